/*
 * Plain data holder for one entry in a quiz selection list: a display name, a completion count
 * kept as text, and an image.
 */
package zenrerex.ml.lovestickers.lovequiz;

import android.graphics.drawable.Drawable;

public class QuizSelectModel {
    Drawable quizImage;
    /**
     * The count is stored as given and never parsed.
     */
    String  quizname,timescompeted;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public QuizSelectModel() {
    }

    /**
     * Takes the image last, unlike the field declaration order.
     */
    public QuizSelectModel( String quizname, String timescompeted, Drawable quizImage) {

        this.quizname = quizname;
        this.timescompeted = timescompeted;
        this.quizImage = quizImage;
    }

    public Drawable getQuizImage() {
        return quizImage;
    }

    public void setQuizImage( Drawable quizImage) {
        this.quizImage = quizImage;
    }


    public String getQuizname() {
        return quizname;
    }

    public void setQuizname(String quizname) {
        this.quizname = quizname;
    }

    public String getTimescompeted() {
        return timescompeted;
    }

    public void setTimescompeted(String timescompeted) {
        this.timescompeted = timescompeted;
    }
}
