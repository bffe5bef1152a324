/*
 * Lists the five quiz topics in a vertical RecyclerView, each with its picture and how many times
 * it has been completed, and shows a banner ad when allowed. SelectQuizAdapter handles the choice
 * of a topic; back returns to PlayerNameActivity and closes this screen.
 */
package zenrerex.ml.lovestickers.lovequiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.R;

public class SelectQuizActivity extends AppCompatActivity {
    RecyclerView recyclerView;

    RecyclerView.Adapter mAdapter;

    List<QuizSelectModel> quizList;
    RecyclerView.LayoutManager layoutManager;

    FrameLayout adLayoutFrame;

    RelativeLayout AdViewBanner, bgAdLayoutRelative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_quiz);
        recyclerView = findViewById(R.id.selectquizlist);
        // Item changes do not alter the RecyclerView's own size, which lets it skip relaying out
        // itself when items change.
        recyclerView.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        quizList=new ArrayList<>();

        // The first field is the name the adapter sends as the whichquiz extra. The completion
        // count is read from AppPreference under timescompeted plus that same name, so both must
        // stay spelled alike.
        quizList.add(new QuizSelectModel("LifeStyle", getString(R.string.timescompeted)+" "+AppPreference.getInstance(this).getInteger("timescompetedLifeStyle"), getResources().getDrawable(R.drawable.lifestyle)));
        quizList.add(new QuizSelectModel("Interests", getString(R.string.timescompeted)+" "+AppPreference.getInstance(this).getInteger("timescompetedInterests"), getResources().getDrawable(R.drawable.interests)));
        quizList.add(new QuizSelectModel("Family", getString(R.string.timescompeted)+" "+AppPreference.getInstance(this).getInteger("timescompetedFamily"), getResources().getDrawable(R.drawable.familyy)));
        quizList.add(new QuizSelectModel("Friends", getString(R.string.timescompeted)+" "+AppPreference.getInstance(this).getInteger("timescompetedFriends"), getResources().getDrawable(R.drawable.friendship)));
        quizList.add(new QuizSelectModel("Relationship", getString(R.string.timescompeted)+" "+AppPreference.getInstance(this).getInteger("timescompetedRelationship"), getResources().getDrawable(R.drawable.relationship)));
        mAdapter=new SelectQuizAdapter(this, quizList);
        recyclerView.setAdapter(mAdapter);


        bgAdLayoutRelative = findViewById(R.id.ads_relative);
        AdViewBanner = findViewById(R.id.top_relative);
        adLayoutFrame = findViewById(R.id.banner_adsview);
        // Same banner rules as the other quiz screens: removed ads, no network or no AdsManagerQ
        // instance each hide the top ad area.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
        } else {
            if (AdsUtils.isNetworkAvailabel(this)) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(this, adLayoutFrame, bgAdLayoutRelative, getResources().getString(R.string.smallinlinebannerid));
                }else {
                    AdViewBanner.setVisibility(View.GONE);
                }
            } else {
                AdViewBanner.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(SelectQuizActivity.this,PlayerNameActivity.class);
        // REORDER_TO_FRONT brings an existing PlayerNameActivity in the task forward instead of
        // stacking a new copy, and finish removes this list from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

}
