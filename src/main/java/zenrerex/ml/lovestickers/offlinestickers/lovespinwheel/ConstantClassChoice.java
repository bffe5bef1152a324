/*
 * Holds the text of one choice, which ChoicesAdapter shows in a row and passes to its tap
 * callback.
 */
package zenrerex.ml.lovestickers.offlinestickers.lovespinwheel;

public class ConstantClassChoice {

    String ChoiceText;

    public String getChoiceText() {
        return ChoiceText;
    }

    public void setChoiceText(String choiceText) {
        this.ChoiceText = choiceText;
    }

}
