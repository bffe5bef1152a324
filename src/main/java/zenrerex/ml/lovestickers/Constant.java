/*
 * Holds app-wide mutable static state: counters, names, flags and a string array shared between
 * screens without being passed as arguments.
 */
package zenrerex.ml.lovestickers;

public class Constant {
    public static int ok = 0;
    public static String font;
    public static String tempName;
    public static int counterfortemp = 0;
    public static int counterforshow = 0;
    public static int trending = 0;
    public static int countforchangeinterstitial = 0;
    public static int countforgroup = 0;
    public static String text;
    public static String Player1Name;
    public static String Player2Name;
    public static boolean isSelectingFile = false;

    /**
     * When true, the category screen loads no ads and opens paid packs without a rewarded ad.
     */
    public static boolean removeAds = false;
    public static boolean removeAdsreward = false;


    public static String[] stringArray = new String[0];

    /**
     * Swaps in a new empty array instead of clearing the old one.
     */
    public static void clearArray() {
        stringArray = new String[0];
    }


}
