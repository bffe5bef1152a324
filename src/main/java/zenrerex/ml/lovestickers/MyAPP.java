package zenrerex.ml.lovestickers;

/**
 * App-wide flags.
 */
public class MyAPP {
    /**
     * Set while the user is away in a file or gallery picker started by the app.
     */
    public static boolean isSelectingFile = false;
}
