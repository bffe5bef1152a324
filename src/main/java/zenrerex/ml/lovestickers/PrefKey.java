package zenrerex.ml.lovestickers;

/**
 * Names of the keys kept through AppPreference.
 */
public class PrefKey {
    /**
     * Epoch milliseconds of the last time the ad-based unlock was stamped.
     */
    public static final String DateTime = "DateTime";
    /**
     * Epoch milliseconds of the start of the current daily-reward week.
     */
    public static final String DateTime2 = "DateTime2";
    public static final String RemoveAdsPrefs = "RemoveAdsPrefs";
    public static final String ADDToWhatsAppClickThree = "ADDToWhatsAppClickThree";
    public static final String ADDToWhatsAppClickFive = "ADDToWhatsAppClickFive";
    public static final String languageKey = "languageKey";
    public static final String languagePos = "languagePos";
}
