/*
 * A callback interface whose single no-argument method, onGoToNext, implementers supply.
 */
package zenrerex.ml.lovestickers;

public interface GoToFragment {

    void onGoToNext();

}
