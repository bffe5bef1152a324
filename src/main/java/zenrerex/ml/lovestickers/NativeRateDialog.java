/*
 * Shows a five-star rating dialog over the given activity. Tapping a star stores the count in
 * star_number, swaps the illustration and texts, and redraws the stars and the submit label
 * through setStarBar. The submit card then reads that count: four or five stars open the store
 * listing and mark the app as rated, one to three stars offer an e-mail with the typed feedback,
 * and zero stars only shake the star row. The exit flag decides whether a low-rating submit also
 * finishes the activity.
 */
package zenrerex.ml.lovestickers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import zenrerex.ml.lovestickers.emojimaker.textmodule.Preference;

/**
 * Handles every click itself: the five stars, the submit card and the later card all register this
 * dialog as their listener in initView, and onClick tells them apart by view id.
 */
public class NativeRateDialog extends Dialog implements View.OnClickListener{
    private CardView text_view_submit,later;
    private ViewGroup linear_layout_RatingBar;
    private ImageView imageViewRate;
    private TextView textViewTitle,textViewleavfeedback;
    TextView submitorfeed;
    /**
     * Star views in left-to-right order, so index i is lit when i is below star_number.
     */
    private final ImageView[] imageViewStars = new ImageView[5];
    /**
     * Chosen rating from 0 to 5; 0 means no star has been tapped yet, and a submit tap then only
     * shakes the star row.
     */
    private int star_number;
    private EditText feedbacktext;

    private LinearLayout introbox,mainlayouted;

    /**
     * When true, a submit with one to three stars also finishes the activity after dismissing; the
     * four-or-five-star path does not read it.
     */
    private final boolean exit;
    private final Activity activity;

    public NativeRateDialog(Activity activity, boolean exit) {
        super(activity);
        this.activity = activity;
        this.exit = exit;
        // The layout must be set before initView, since initView looks up every view in it.
        setContentView(R.layout.dialog_rate);
        initView();
        setCancelable(true);

        // Shakes the star row once on opening to draw the eye to it.
        linear_layout_RatingBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
        star_number = 0;

        // A transparent window background lets the layout's cards show their own shape; the dim
        // amount is then raised to 0.7 with FLAG_DIM_BEHIND so the activity behind is darkened.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0);
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(0.7f);
        }
    }

    /**
     * Looks up the views, wires the click listeners and fills imageViewStars; the title stays
     * hidden until a star is tapped.
     */
    private void initView() {

        submitorfeed=findViewById(R.id.txtsubmittt);
        mainlayouted=findViewById(R.id.mainlayouttttt);
        feedbacktext=findViewById(R.id.writesomething);
        introbox=findViewById(R.id.introrateus);
        text_view_submit = (CardView) findViewById(R.id.text_view_submit);
        later=findViewById(R.id.text_view_maybelater);
        linear_layout_RatingBar=(ViewGroup) findViewById(R.id.linear_layout_RatingBar);
        text_view_submit.setOnClickListener(this);
        later.setOnClickListener(this);
        imageViewRate = (ImageView)findViewById(R.id.lottie);
        textViewTitle = (TextView)findViewById(R.id.textViewRateTitle);
        textViewleavfeedback = (TextView)findViewById(R.id.leavefedback);
        textViewTitle.setVisibility(View.GONE);
        ImageView imageViewStar1 = (ImageView) findViewById(R.id.image_view_star_1);
        ImageView imageViewStar2 = (ImageView) findViewById(R.id.image_view_star_2);
        ImageView imageViewStar3 = (ImageView) findViewById(R.id.image_view_star_3);
        ImageView imageViewStar4 = (ImageView) findViewById(R.id.image_view_star_4);
        ImageView imageViewStar5 = (ImageView) findViewById(R.id.image_view_star_5);
        imageViewStar1.setOnClickListener(this);
        imageViewStar2.setOnClickListener(this);
        imageViewStar3.setOnClickListener(this);
        imageViewStar4.setOnClickListener(this);
        imageViewStar5.setOnClickListener(this);
        imageViewStars[0] = imageViewStar1;
        imageViewStars[1] = imageViewStar2;
        imageViewStars[2] = imageViewStar3;
        imageViewStars[3] = imageViewStar4;
        imageViewStars[4] = imageViewStar5;
    }

    /**
     * Dispatches on the clicked view id. A tap on later dismisses and then falls through to the
     * final switch, where no case matches, so nothing else happens.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.text_view_maybelater)
        {
            dismiss();
        }
        // High ratings open the store page, lower ones send feedback by e-mail
        if (id == R.id.text_view_submit &&star_number>=4) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=zenrerex.ml.lovestickers")));
            Preference.setRated(activity, true);
            dismiss();
        }
        else {
            // Reached for one to three stars; the e-mail chooser opens only if the feedback box
            // holds text, but the dialog is dismissed either way.
            if (id == R.id.text_view_submit && star_number > 0) {
                if(!feedbacktext.getText().toString().isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type narrows the chooser to apps that handle e-mail, and
                    // EXTRA_EMAIL takes a String array holding the recipient.
                    intent.setType("message/rfc822");
                    intent.putExtra(Intent.EXTRA_TEXT, feedbacktext.getText().toString());
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getContext().getResources().getString(R.string.developersemail)});
                    activity.startActivity(Intent.createChooser(intent, "Send Email"));

                }
                // Dismiss comes before finish so the dialog is closed before its owning activity
                // goes away.
                if(exit)
                {
                    dismiss();
                    activity.finish();
                }else dismiss();

            } else {
                // Here either a star was tapped, or submit was tapped with star_number still 0.
                if (id != R.id.text_view_submit) {
                    switch (id) {
                        // Stars one to three show the feedback box and share the same title and
                        // text, differing only in the illustration.
                        case R.id.image_view_star_1:
                            feedbacktext.setVisibility(View.VISIBLE);
                            introbox.setVisibility(View.GONE);
                            star_number = 1;
                            imageViewRate.setImageResource(R.drawable.ri1);
                            textViewTitle.setText(getContext().getResources().getString(R.string.rating_title_1));
                            textViewTitle.setVisibility(View.VISIBLE);
                            textViewleavfeedback.setText(getContext().getResources().getString(R.string.rating_text_1));
                            textViewleavfeedback.setVisibility(View.VISIBLE);
                            setStarBar();
                            break;

                        case R.id.image_view_star_2:
                            introbox.setVisibility(View.GONE);
                            feedbacktext.setVisibility(View.VISIBLE);
                            star_number = 2;
                            imageViewRate.setImageResource(R.drawable.ri2);
                            textViewTitle.setText(getContext().getResources().getString(R.string.rating_title_1));
                            textViewTitle.setVisibility(View.VISIBLE);
                            textViewleavfeedback.setText(getContext().getResources().getString(R.string.rating_text_1));
                            textViewleavfeedback.setVisibility(View.VISIBLE);
                            setStarBar();
                            break;
                        case R.id.image_view_star_3:
                            introbox.setVisibility(View.GONE);
                            feedbacktext.setVisibility(View.VISIBLE);
                            star_number = 3;
                            imageViewRate.setImageResource(R.drawable.ri3);
                            textViewTitle.setText(getContext().getResources().getString(R.string.rating_title_1));
                            textViewTitle.setVisibility(View.VISIBLE);
                            textViewleavfeedback.setText(getContext().getResources().getString(R.string.rating_text_1));
                            textViewleavfeedback.setVisibility(View.VISIBLE);
                            setStarBar();
                            break;
                        // Stars four and five hide the feedback box, since those ratings go to the
                        // store instead of e-mail.
                        case R.id.image_view_star_4:
                            introbox.setVisibility(View.GONE);
                            feedbacktext.setVisibility(View.GONE);
                            star_number = 4;
                            imageViewRate.setImageResource(R.drawable.ri4);
                            textViewTitle.setText(getContext().getResources().getString(R.string.rating_title_2));
                            textViewTitle.setVisibility(View.VISIBLE);
                            textViewleavfeedback.setText(getContext().getResources().getString(R.string.rating_text_4));
                            textViewleavfeedback.setVisibility(View.VISIBLE);
                            setStarBar();
                            break;
                        case R.id.image_view_star_5:
                            introbox.setVisibility(View.GONE);
                            feedbacktext.setVisibility(View.GONE);
                            star_number = 5;
                            imageViewRate.setImageResource(R.drawable.ri5);
                            textViewTitle.setText(getContext().getResources().getString(R.string.rating_title_2));
                            textViewTitle.setVisibility(View.VISIBLE);
                            textViewleavfeedback.setText(getContext().getResources().getString(R.string.rating_text_4));
                            textViewleavfeedback.setVisibility(View.VISIBLE);
                            setStarBar();
                            break;
                    }
                } else {
                    // Submit without a chosen star is refused; shaking the star row prompts the
                    // user to pick one first.
                    linear_layout_RatingBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                }
            }
        }
    }

    /**
     * Lights the stars up to star_number and picks the submit label. With 3, indices 0 to 2 turn
     * on, 3 and 4 turn off, and the label reads the feedback title. With 4 or more it reads the
     * submit text, matching the branch onClick will take.
     */
    private void setStarBar() {
        for(int i = 0; i < imageViewStars.length; i++) {
            if(i < star_number) {
                imageViewStars[i].setImageResource(R.drawable.ic_round_star_on);
            } else {
                imageViewStars[i].setImageResource(R.drawable.ic_round_star);
            }
        }
        if (star_number<4){
            submitorfeed.setText(R.string.rating_dialog_feedback_title);
        }
        else{
            submitorfeed.setText(R.string.rating_dialog_submit);
        }
    }
}
