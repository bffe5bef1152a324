/*
 * Runs one player's pass through a quiz picked by the "whichquiz" extra, loading the question and
 * four-choice arrays for that category from QuestionAnswer. Each answer-button tap records the
 * button text, advances currentQuestionIndex and shows the next question through loadNewQuestion.
 * When the index reaches totalQuestion, loadNewQuestion hands over to TurnActivity with the quiz
 * name and "p1". The recorded answers are published through Constant.stringArray, and a banner ad
 * is shown or hidden depending on ad settings and network state.
 */
package zenrerex.ml.lovestickers.lovequiz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.R;

public class  Player1GameActivity extends AppCompatActivity implements View.OnClickListener{

    TextView totalQuestionsTextView;
    TextView questionTextView;
    Button ansA,ansB,ansC,ansD;
    Button submitBtn;

    /**
     * Only incremented on the submit path, which compares against QuestionAnswer.correctAnswers.
     */
    int score=0;
    int totalQuestion;
    int currentQuestionIndex=0;
    String selectedAnswer="";
    String[] questionsToShow;
    String[][]  choicestoshow ;
    String quiztoPlay;
    Intent intent;

    /**
     * Answers in question order; one entry per answer-button tap before the quiz ends.
     */
    private final List<String> player1Answers = new ArrayList<>();

    RelativeLayout AdViewBanner, bgadLayoutRelative;
    FrameLayout adLayoutFrame;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quizgame_main);
        intent=getIntent();
        if (intent!=null){

            quiztoPlay=intent.getStringExtra("whichquiz");

            try {
                Bundle params = new Bundle();
                params.putString("Started", quiztoPlay);
                FirebaseAnalytics.getInstance(this).logEvent("Quizes", params);
            }catch (Exception e){
            }

            // The extra must be one of these five names; each case fills QuestionAnswer's arrays
            // for that category before reading them, so the set calls must come first. With no
            // match, totalQuestion stays 0 and the question arrays stay null.
            switch (quiztoPlay){
                case "LifeStyle":
                    QuestionAnswer.setquestionLifestyle(this);
                    QuestionAnswer.setchoicesLifeStyle(this);
                    totalQuestion=QuestionAnswer.questionLifestyle.length;
                    questionsToShow = QuestionAnswer.questionLifestyle;
                    choicestoshow= QuestionAnswer.choicesLifeSTyle;
                    break;

                case "Relationship":
                    QuestionAnswer.setQuestionRelationship(this);
                    QuestionAnswer.setchoicesRelationship(this);
                    totalQuestion=QuestionAnswer.questionRelationship.length;
                    questionsToShow= QuestionAnswer.questionRelationship;
                    choicestoshow=QuestionAnswer.choicesRelationship;
                    break;

                case "Interests":
                    QuestionAnswer.setquestionInterests(this);
                    QuestionAnswer.setchoicesinterestes(this);
                    totalQuestion=QuestionAnswer.questionInterests.length;
                    questionsToShow=QuestionAnswer.questionInterests;
                    choicestoshow=QuestionAnswer.choicesInterests;
                    break;

                case "Friends":
                    QuestionAnswer.setquestionFriends(this);
                    QuestionAnswer.setchoicesFriends(this);
                    totalQuestion=QuestionAnswer.questionFriends.length;
                    questionsToShow=QuestionAnswer.questionFriends;
                    choicestoshow=QuestionAnswer.choicesFriends;
                    break;

                case "Family":
                    QuestionAnswer.setquestionFamily(this);
                    QuestionAnswer.setchoicesFamily(this);
                    totalQuestion=QuestionAnswer.questionFamily.length;
                    questionsToShow=QuestionAnswer.questionFamily;
                    choicestoshow=QuestionAnswer.choicesFamily;
                    break;
            }

        }

        totalQuestionsTextView=findViewById(R.id.total_question);
        questionTextView=findViewById(R.id.question);
        ansA=findViewById(R.id.ans_A);
        ansB=findViewById(R.id.ans_B);
        ansC=findViewById(R.id.ans_C);
        ansD=findViewById(R.id.ans_D);

        submitBtn=findViewById(R.id.submit_btn);
        // The submit button starts hidden, so answering normally goes through the answer buttons
        // alone.
        submitBtn.setVisibility(View.GONE);
        ansA.setOnClickListener(this);
        ansB.setOnClickListener(this);
        ansC.setOnClickListener(this);
        ansD.setOnClickListener(this);

        submitBtn.setOnClickListener(this);

        loadNewQuestion();

        bgadLayoutRelative = findViewById(R.id.ads_relative);
        AdViewBanner = findViewById(R.id.top_relative);
        adLayoutFrame = findViewById(R.id.banner_adsview);
        // The banner is hidden when ads are removed, when there is no network, or when AdsManagerQ
        // has no instance; otherwise AdsManagerQ loads an AdMob banner into adLayoutFrame.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
        } else {
            if (AdsUtils.isNetworkAvailabel(this)) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(this, adLayoutFrame
                            , bgadLayoutRelative,
                            getResources().getString(R.string.smallinlinebannerid));
                } else {
                    AdViewBanner.setVisibility(View.GONE);
                }
            } else {
                AdViewBanner.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Every tap first resets all four answer backgrounds to white.
        ansA.setBackgroundColor(Color.WHITE);
        ansB.setBackgroundColor(Color.WHITE);
        ansC.setBackgroundColor(Color.WHITE);
        ansD.setBackgroundColor(Color.WHITE);

        Button clickedButton=(Button) view;
        // Submit path: one point if the last selected text equals the stored correct answer for
        // this index, then move on.
        if (clickedButton.getId()==R.id.submit_btn){
            if (selectedAnswer.equals(QuestionAnswer.correctAnswers[currentQuestionIndex])){
                score++;
            }
            currentQuestionIndex++;
            loadNewQuestion();
        }else {
            // Once the index equals totalQuestion the turn is over; further taps only show the
            // toast and record nothing.
            if (currentQuestionIndex != totalQuestion) {
                selectedAnswer = clickedButton.getText().toString();
                player1Answers.add(selectedAnswer);
                // Copies the whole list each time, so after three answers Constant.stringArray
                // holds those three strings.
                Constant.stringArray = player1Answers.toArray(new String[0]);
                currentQuestionIndex++;
                loadNewQuestion();
            }else
                Toast.makeText(this, "Your turn ended", Toast.LENGTH_SHORT).show();

        }

    }

    void loadNewQuestion(){
        // Checked before any array access, so the index never reads past the last question;
        // reaching the end starts TurnActivity instead.
        if (currentQuestionIndex== totalQuestion){
            finishQuiz();
            return;
        }
        questionTextView.setText(questionsToShow[currentQuestionIndex]);
        // Each question's choices row needs at least four entries, one per button.
        ansA.setText(choicestoshow[currentQuestionIndex][0]);
        ansB.setText(choicestoshow[currentQuestionIndex][1]);
        ansC.setText(choicestoshow[currentQuestionIndex][2]);
        ansD.setText(choicestoshow[currentQuestionIndex][3]);

        // Shows a 1-based counter: at index 0 of 10 questions it reads "1/10".
        totalQuestionsTextView.setText( currentQuestionIndex+1 + "/" + totalQuestion);

    }

    void finishQuiz(){

        // TurnActivity receives the quiz name so the next turn can load the same category, and
        // "p1" to mark that player one just finished.
        Intent turnIntent = new Intent(this, TurnActivity.class);
        turnIntent.putExtra("whichquiz",quiztoPlay );
        turnIntent.putExtra("from?", "p1");
        startActivity(turnIntent);

    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing SelectQuizActivity to the front
        // instead of creating a new one, and finish drops this quiz from the stack.
        Intent selectQuizIntent=new Intent(Player1GameActivity.this, SelectQuizActivity.class);
        selectQuizIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(selectQuizIntent);
        finish();
    }
}
