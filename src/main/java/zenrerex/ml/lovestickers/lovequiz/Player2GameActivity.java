/*
 * Runs the second player's turn of a two-player quiz. The "whichquiz" extra picks one of five
 * question sets from QuestionAnswer, each question is shown with Player2Name in front, and tapping
 * a choice compares its text with Player1's stored answer at the same index in
 * Constant.stringArray. currentQuestionIndex and score are the only game state. Every tap advances
 * the index and calls loadNewQuestion, which hands off to finishQuiz once the index reaches
 * totalQuestion. finishQuiz records a completion count and an analytics event, then replaces this
 * screen with ResultActivity carrying the score. A result dialog and the sharing helpers turn a
 * card view into a PNG in the cache and offer it through the system share sheet.
 */
package zenrerex.ml.lovestickers.lovequiz;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.daasuu.cat.CountAnimationTextView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.R;

public class Player2GameActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Four choices per question, with row i matching questionsToShow[i]. loadNewQuestion reads
     * columns 0 to 3, so every row needs at least four entries.
     */
    String[][] choicestoshow;
    String[] questionsToShow;
    TextView questionTextView, totalQuestionsTextView;
    Button ansA, ansB, ansC, ansD;
    Button submitBtn;

    int score = 0;
    /**
     * Starts at 10 but onCreate replaces it with the length of the chosen question array. Reaching
     * it ends the quiz.
     */
    int totalQuestion = 10;
    /**
     * Index of the question on screen. The same index picks the Player1 answer to compare against.
     */
    int currentQuestionIndex = 0;


    /**
     * Text of the last tapped choice. Only the submit branch of onClick reads it without setting
     * it first.
     */
    String selectedAnswer = "";
    Intent intent;
    RelativeLayout AdViewBanner;
    FrameLayout adLayoutFrame;
    RelativeLayout bgAdLayoutRelative;
    String loverName;
    String yourName;
    int loveScored;
    Dialog resultDialogue;
    String quiztoPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quizgame_main);
        QuestionAnswer.setquestionLifestyle(this);
        intent = getIntent();
        if (intent != null) {

            intent = getIntent();
            // This is the same key that restartQuiz and reverseRolls pass on, so a replay or role
            // swap keeps the same question set.
            quiztoPlay = intent.getStringExtra("whichquiz");
            // Each case loads its questions and choices, points both display arrays at them and
            // sets totalQuestion from the question count.
            switch (quiztoPlay) {
                case "LifeStyle":
                    QuestionAnswer.setquestionLifestyle(this);
                    QuestionAnswer.setchoicesLifeStyle(this);
                    totalQuestion = QuestionAnswer.questionLifestyle.length;
                    questionsToShow = QuestionAnswer.questionLifestyle;
                    choicestoshow = QuestionAnswer.choicesLifeSTyle;
                    break;
                case "Family":
                    QuestionAnswer.setquestionFamily(this);
                    QuestionAnswer.setchoicesFamily(this);
                    totalQuestion = QuestionAnswer.questionFamily.length;
                    questionsToShow = QuestionAnswer.questionFamily;
                    choicestoshow = QuestionAnswer.choicesFamily;

                    break;
                case "Friends":
                    QuestionAnswer.setquestionFriends(this);
                    QuestionAnswer.setchoicesFriends(this);
                    totalQuestion = QuestionAnswer.questionFriends.length;
                    questionsToShow = QuestionAnswer.questionFriends;
                    choicestoshow = QuestionAnswer.choicesFriends;
                    break;
                case "Interests":
                    QuestionAnswer.setquestionInterests(this);
                    QuestionAnswer.setchoicesinterestes(this);
                    totalQuestion = QuestionAnswer.questionInterests.length;
                    questionsToShow = QuestionAnswer.questionInterests;
                    choicestoshow = QuestionAnswer.choicesInterests;
                    break;
                case "Relationship":
                    QuestionAnswer.setQuestionRelationship(this);
                    QuestionAnswer.setchoicesRelationship(this);
                    totalQuestion = QuestionAnswer.questionRelationship.length;
                    questionsToShow = QuestionAnswer.questionRelationship;
                    choicestoshow = QuestionAnswer.choicesRelationship;
                    break;

            }

        }

        totalQuestionsTextView = findViewById(R.id.total_question);
        questionTextView = findViewById(R.id.question);
        ansA = findViewById(R.id.ans_A);
        ansB = findViewById(R.id.ans_B);
        ansC = findViewById(R.id.ans_C);
        ansD = findViewById(R.id.ans_D);
        submitBtn = findViewById(R.id.submit_btn);
        // Submit stays hidden, so one tap on a choice both answers and advances. The submit branch
        // in onClick runs only if this button is made visible.
        submitBtn.setVisibility(View.GONE);
        ansA.setOnClickListener(this);
        ansB.setOnClickListener(this);
        ansC.setOnClickListener(this);
        ansD.setOnClickListener(this);


        submitBtn.setOnClickListener(this);

        // Must come after the findViewById calls and the set selection, because it writes the
        // first question from questionsToShow into these views.
        loadNewQuestion();
        resultDialogue = new Dialog(this);
        bgAdLayoutRelative = findViewById(R.id.ads_relative);
        AdViewBanner = findViewById(R.id.top_relative);
        adLayoutFrame = (FrameLayout) findViewById(R.id.banner_adsview);
        // The banner is hidden in three cases: ads removed, no network, or no AdsManagerQ
        // instance. Only otherwise is a load requested into adLayoutFrame.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
        } else {
            if (AdsUtils.isNetworkAvailabel(this)) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(Player2GameActivity.this, adLayoutFrame, bgAdLayoutRelative, getResources().getString(R.string.smallinlinebannerid));
                } else {
                    AdViewBanner.setVisibility(View.GONE);
                }

            } else {
                AdViewBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds and shows the result dialog. The score is animated as a percentage, and the three
     * buttons swap roles, replay, or share the card. Any exception during setup is caught and
     * ignored.
     */
    protected void ResultDialogue() {

        try {
            resultDialogue.setCancelable(true);
            resultDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            resultDialogue.getWindow().setDimAmount(0);
            resultDialogue.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            resultDialogue.setContentView(R.layout.resultdialogue);
            resultDialogue.show();
            // Before show() the dim is zero. After show() the window gets FLAG_DIM_BEHIND at 0.7,
            // so the screen behind darkens while the dialog is up.
            resultDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (resultDialogue.getWindow() != null) {
                resultDialogue.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                resultDialogue.getWindow().setDimAmount(0.7f);
            }


            MaterialButton reverseRole = (MaterialButton) resultDialogue.findViewById(R.id.reverseRole);
            MaterialButton replay = (MaterialButton) resultDialogue.findViewById(R.id.replaygame);


            final CardView shareCard = (CardView) resultDialogue.findViewById(R.id.congratulation_card);

            TextView showTipsTV = (TextView) resultDialogue.findViewById(R.id.showTipsTV);
            LinearLayout linear_layouttt = (LinearLayout) resultDialogue.findViewById(R.id.linear_layouttt);
            LinearLayout bottombuttons = (LinearLayout) resultDialogue.findViewById(R.id.bottombuttons);


            CountAnimationTextView count_animation_textViewed = (CountAnimationTextView) resultDialogue.findViewById(R.id.count_animation_textViewed);
            showTipsTV.setText("How well do you know me between " + Constant.Player1Name + " and " + Constant.Player2Name);

            MaterialButton shareResult = (MaterialButton) resultDialogue.findViewById(R.id.shareResult);
            Log.d("scoredddd", "" + score);
            // Percent is (score + 1) * 10, except that 9 gives 100. For example, 5 gives 60 and 0
            // gives 10. A score above 9 or below 0 starts no animation.
            if (score == 9) {
                count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 100);
            } else if (score == 8) {
                count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 90);
            } else if (score == 7) {
                count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 80);
            } else if (score == 6) {
                count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 70);
            } else if (score == 5) {
                count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 60);
            } else if (score == 4) {
                count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 50);
            } else if (score == 3) {
                count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 40);
            } else if (score == 2) {
                count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 30);
            } else if (score == 1) {
                count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 20);
            } else if (score == 0) {
                count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 10);
            }


            reverseRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultDialogue.dismiss();
                    // Swaps the two names through Constant.tempName, so the player who answered
                    // here becomes Player1 for the reversed round.
                    Constant.tempName = Constant.Player1Name;
                    Constant.Player1Name = Constant.Player2Name;
                    Constant.Player2Name = Constant.tempName;
                    reverseRolls();

                }
            });
            replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultDialogue.dismiss();
                      restartQuiz();
                }
            });
            shareResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultDialogue.dismiss();
                    // Hides the two layouts while the card is drawn to a bitmap, then shows them
                    // again. The capture runs synchronously inside share, so they are restored
                    // only after it returns.
                    linear_layouttt.setVisibility(View.GONE);
                    bottombuttons.setVisibility(View.GONE);
                    try {
                        share(shareCard);
                    } catch (Exception e) {
                    }
                    linear_layouttt.setVisibility(View.VISIBLE);
                    bottombuttons.setVisibility(View.VISIBLE);

                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Draws the card into a bitmap, writes it to the cache and opens the share sheet. A null
     * bitmap skips sharing. Any exception is caught and ignored, including createBitmap rejecting
     * a zero-sized view that has not been laid out.
     */
    public void share(CardView card) {
        try {
            Bitmap bitmap = null;
            bitmap = convertLayoutToImage(card);
            if (bitmap != null) {
                Uri contentUri = saveImage(bitmap);
                shareImageUri(contentUri);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Writes to the same cache/images/shared_image.png each time, so every share overwrites the
     * previous image. PNG is lossless, so the quality value 90 has no effect. Returns a
     * FileProvider content URI for the file, or null if writing throws an IOException.
     */
    private Uri saveImage(Bitmap image) {
        File imagesFolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagesFolder.mkdirs();
            File file = new File(imagesFolder, "shared_image.png");
            FileOutputStream stream = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();
            uri = FileProvider.getUriForFile(this, "zenrerex.ml.lovestickers.fileprovider",
                    file);
        } catch (IOException e) {
        }
        return uri;
    }


    /**
     * The read grant lets the app picked in the chooser open the content URI. The image/png type
     * matches the file that saveImage writes.
     */
    private void shareImageUri(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "Love compatibility between");
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, " Shared via " + getResources().getString(R.string.app_name)));
    }

    private Bitmap convertLayoutToImage(CardView card) {
        return getBitmapFromView(card);
    }

    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        try {
            // The bitmap matches the view's current size, so the view must already be laid out.
            // The background is painted first, or plain white if there is none, and then the view
            // draws over it. Running out of memory returns null, which share treats as nothing to
            // send.
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);

        } catch (OutOfMemoryError e) {
            return null;
        }
        return returnedBitmap;
    }

    /**
     * Handles all four choice buttons and the submit button. For example, at index 2, tapping a
     * choice whose text equals Constant.stringArray[2] adds one to score; the index becomes 3 and
     * the fourth question appears as 4/10.
     */
    @Override
    public void onClick(View view) {
        //reset answer backgrounds to white
        ansA.setBackgroundColor(Color.WHITE);
        ansB.setBackgroundColor(Color.WHITE);
        ansC.setBackgroundColor(Color.WHITE);
        ansD.setBackgroundColor(Color.WHITE);


        // The cast holds because only Buttons are registered with this listener in onCreate.
        Button clickedBtn = (Button) view;

        if (clickedBtn.getId() == R.id.submit_btn) {
            // The answer is compared with Player1's answer at the current index in
            // Constant.stringArray, so that array must have at least totalQuestion entries.
            if (selectedAnswer.equals(Constant.stringArray[currentQuestionIndex])) {
                score++;
            }
            currentQuestionIndex++;
            loadNewQuestion();
        } else {
            // choices button clicked
            if (currentQuestionIndex != totalQuestion) {
                // The comparison is exact string equality on the button text, so Player1's stored
                // answer must match the choice text character for character.
                selectedAnswer = clickedBtn.getText().toString();
                if (selectedAnswer.equals(Constant.stringArray[currentQuestionIndex])) {
                    score++;
                }
                currentQuestionIndex++;
                loadNewQuestion();

            } else {
                Toast.makeText(this, "Quiz Finished", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Ends the quiz when the index reaches totalQuestion. Otherwise it shows the question at that
     * index with Player2Name in front and fills the four buttons from the same row of
     * choicestoshow.
     */
    void loadNewQuestion() {

        if (currentQuestionIndex == totalQuestion) {
            finishQuiz();
            return;
        }
        questionTextView.setText(Constant.Player2Name + " " + questionsToShow[currentQuestionIndex]);
        ansA.setText(choicestoshow[currentQuestionIndex][0]);
        ansB.setText(choicestoshow[currentQuestionIndex][1]);
        ansC.setText(choicestoshow[currentQuestionIndex][2]);
        ansD.setText(choicestoshow[currentQuestionIndex][3]);
        // Integer addition runs before string concatenation, so index 0 of 10 shows 1/10, not
        // 01/10.
        totalQuestionsTextView.setText(currentQuestionIndex + 1 + "/" + totalQuestion);

    }

    /**
     * Runs once the index reaches totalQuestion, after the last answer has been compared. The
     * per-quiz counter key is timescompeted plus the quiz name, for example timescompetedFamily,
     * and it is read and written back one higher. Analytics failures are caught, so they never
     * block the move to ResultActivity. finish() removes this screen, so back does not return to
     * the finished quiz.
     */
    void finishQuiz() {

        Constant.clearArray();
        AppPreference.getInstance(this).setInteger("timescompeted" + quiztoPlay, AppPreference.getInstance(this).getInteger("timescompeted" + quiztoPlay) + 1);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ENDED", quiztoPlay);
            FirebaseAnalytics.getInstance(this).logEvent("Quizes", bundle);
        } catch (Exception e) {
        }
        QuizSelectModel quizSelectModel = new QuizSelectModel();
        quizSelectModel.setTimescompeted("" + AppPreference.getInstance(this).getInteger("timescompeted" + quiztoPlay));

        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("score", score);
        intent.putExtra("whichquiz", quiztoPlay);
        startActivity(intent);
        finish();

    }

    /**
     * Resets the counters and opens a fresh instance with the same quiz. This instance is not
     * finished, so it stays underneath.
     */
    void restartQuiz() {
        score = 0;
        currentQuestionIndex = 0;
        Intent i = new Intent(this, Player2GameActivity.class);
        i.putExtra("whichquiz", quiztoPlay);
        startActivity(i);

    }

    /**
     * Sends the same quiz to TurnActivity with reverse set to yes. The caller has already swapped
     * the names before this runs.
     */
    void reverseRolls() {
        score = 0;
        currentQuestionIndex = 0;
        Intent i = new Intent(this, TurnActivity.class);
        i.putExtra("whichquiz", quiztoPlay);
        i.putExtra("reverse", "yes");
        startActivity(i);

    }

    /**
     * Uses the same percent mapping as ResultDialogue but by ranges. Any score of 9 or more gives
     * 100, 7 gives 80 and 0 gives 10; a negative score starts no animation. The score parameter
     * shadows the field.
     */
    public void showResults(CountAnimationTextView count_animation_textViewed, int score) {
        Log.d("scoredddd", "" + score);
        if (score >= 9) {
            count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 100);
        } else if (score < 9 && score >= 8) {
            count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 90);
        } else if (score >= 7 && score < 8) {
            count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 80);
        } else if (score >= 6 && score < 7) {
            count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 70);
        } else if (score >= 5 && score < 6) {
            count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 60);
        } else if (score >= 4 && score < 5) {
            count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 50);
        } else if (score >= 3 && score < 4) {
            count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 40);
        } else if (score >= 2 && score < 3) {
            count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 30);
        } else if (score >= 1 && score < 2) {
            count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 20);
        } else if (score == 0) {
            count_animation_textViewed.setAnimationDuration(5000).countAnimation(0, 10);
        }
    }
}
