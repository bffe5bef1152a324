/*
 * Declares one callback for receiving a back-button press.
 */
package zenrerex.ml.lovestickers;

public interface OnBackPressed {
    void onBackPressed();
}
