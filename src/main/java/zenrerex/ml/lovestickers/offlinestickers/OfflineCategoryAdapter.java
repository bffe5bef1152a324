/*
 * Declares an empty public class with no fields or methods.
 */
package zenrerex.ml.lovestickers.offlinestickers;

public class OfflineCategoryAdapter {

}
