/*
 * An empty public class with no fields or methods.
 */
package zenrerex.ml.lovestickers;

public class DataBindingTriggerClass {

}
