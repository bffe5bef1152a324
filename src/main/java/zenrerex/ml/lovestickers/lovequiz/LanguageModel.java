package zenrerex.ml.lovestickers.lovequiz;

/**
 * One row of the Language screen: the language name shown and an icon id (0 when the row has no
 * icon).
 */
public class LanguageModel {
    int icon;
    String countryName;

    public LanguageModel(int icon, String countryName) {
        this.icon = icon;
        this.countryName = countryName;
    }

    public String getCountryName() {
        return countryName;
    }
}
