/*
 * Holds one mutable static integer, changed_1, which starts at 10.
 */
package zenrerex.ml.lovestickers;

public class R_D {
    public static int changed_1 = 10;

}
