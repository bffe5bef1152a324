/*
 * Shows whose turn it is between rounds and, on continue, opens the matching game screen. The
 * launch extras pick the route. A from? of start, or a reverse of yes, names the first player and
 * leads to Player1GameActivity. A from? of p1 names the second player and leads to
 * Player2GameActivity, and so does a launch with neither extra. Names come from the shared
 * Constant fields, and a banner ad loads under the same rules as the other quiz screens.
 */
package zenrerex.ml.lovestickers.lovequiz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.R;

public class TurnActivity extends AppCompatActivity {
    TextView turnplayer,playername, infoheading;
    MaterialButton button;
    Intent intent;
    String from, whichQuiz;
    String reverse;

    FrameLayout adLayoutFrame;
    RelativeLayout AdViewBanner, bgAdLayoutRelative;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn);
        // initview must run first, because initaction writes to the text views, button and ad
        // layouts it looks up.
        initview();
        initaction();
    }

    private void initaction() {
        intent=getIntent();
        if(intent!=null){
            from=intent.getStringExtra("from?");
            whichQuiz=intent.getStringExtra("whichquiz");
            reverse=intent.getStringExtra("reverse");
            // A non-null from? wins over reverse; a value other than start or p1 leaves the
            // layout's texts and gives the button no action.
            if(from!=null){
                if(from.equals("start")) {
                    turnplayer.setText(Constant.Player1Name + "'s " + getString(R.string.turn));
                    playername.setText(Constant.Player2Name + " " + getString(R.string.willthen));
                }
                if(from.equals("p1")) {
                    // For the second turn the info heading is hidden and the roles of the two
                    // names in the texts are swapped.
                    infoheading.setVisibility(View.INVISIBLE);
                    turnplayer.setText(Constant.Player2Name + "'s " + getString(R.string.turn));
                    playername.setText(getString(R.string.p1thenandwhen) + " " + Constant.Player1Name + "'s.");
                }

                }
            else if(reverse!=null && reverse.equals("yes")){
                Log.d("whewreitis6", "here"+from);
                turnplayer.setText( Constant.Player1Name +"'s "+ getString(R.string.turn));
                playername.setText( Constant.Player2Name +" "+ getString(R.string.willthen));
            }
            else {
                Log.d("whewreitis5", "here"+from);
                turnplayer.setText( Constant.Player1Name +"'s "+ getString(R.string.turn));
                playername.setText( Constant.Player2Name +" "+ getString(R.string.willthen));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(from!=null) {
                        // Going to Player1GameActivity keeps this screen on the back stack, while
                        // going to Player2GameActivity finishes it, so back from the second
                        // player's game skips this screen.
                        if (from.equals("start")) {
                            Log.d("completeddwhichcalled","1");
                            if (whichQuiz != null) {
                                Intent intent = new Intent(TurnActivity.this, Player1GameActivity.class);
                                intent.putExtra("whichquiz", whichQuiz);
                                startActivity(intent);
                            }
                        }
                        if(from.equals("p1")) {
                            if (whichQuiz != null) {
                                Intent intent = new Intent(TurnActivity.this, Player2GameActivity.class);
                                intent.putExtra("whichquiz", whichQuiz);
                                startActivity(intent);
                                finish();
                            }
                        }

                    }
                    else {
                        // Reached from ResultActivity's reverse button after the names were
                        // swapped, so Player1GameActivity starts with the former second player.
                        if (reverse != null && reverse.equals("yes")) {
                            if (whichQuiz != null) {
                                Intent intent = new Intent(TurnActivity.this, Player1GameActivity.class);
                                intent.putExtra("whichquiz", whichQuiz);
                                startActivity(intent);
                            }
                        }
                        else {
                            // With no from? and no reverse of yes, continue leads to
                            // Player2GameActivity and closes this screen.
                            Log.d("completeddwhichcalled","2");
                            if (whichQuiz != null) {
                                Intent intent = new Intent(TurnActivity.this, Player2GameActivity.class);
                                intent.putExtra("whichquiz", whichQuiz);
                                startActivity(intent);
                                finish();
                            }

                        }
                    }
                }
            });
            }

        // Runs even when the intent is null, so the banner state is set whatever route was taken.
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

    private void initview() {
        playername=findViewById(R.id.turnplayerwithname);
        infoheading=findViewById(R.id.info_heading);
        turnplayer=findViewById(R.id.turnplayer);
        button=findViewById(R.id.continuebtn);

        bgAdLayoutRelative = findViewById(R.id.ads_relative);
        AdViewBanner = findViewById(R.id.top_relative);
        adLayoutFrame = findViewById(R.id.banner_adsview);
    }
}
