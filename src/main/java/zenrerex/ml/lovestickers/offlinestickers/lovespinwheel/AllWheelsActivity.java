/*
 * Shows a menu of five spin-wheel cards with a banner ad row, and opens SpinWheelActivity for the
 * card the user taps. A tap goes through CardClick, which starts ButtonAnimation for the press
 * effect; 200 ms later action calls startActivity(int), which logs an analytics event and passes
 * the card's wheel code as the "Wheel" extra. The adDialogueLoad dialog is built in onCreate,
 * shown by loadingAd and closed by dismissProgressDialog, which onDestroy calls so no showing
 * dialog outlives the activity.
 */
package zenrerex.ml.lovestickers.offlinestickers.lovespinwheel;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.MyUtil;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.Render;

public class AllWheelsActivity extends AppCompatActivity {

    /**
     * Set in onCreate from the singleton, but the banner branch calls getInstance() again instead
     * of reading this field.
     */
    AdsManagerQ adsManagerQ;
    /**
     * Built in onCreate with this activity as its owner, so loadingAd must not run before
     * onCreate.
     */
    Dialog adDialogueLoad;
    RelativeLayout bgAdLayoutRelative;
    RelativeLayout AdViewBanner;
    FrameLayout adLayoutFrame;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_wheels_activity);

        // onCreate already runs on the UI thread, so runOnUiThread runs this at once. The flag
        // keeps the screen on only while this window is showing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        adsManagerQ = AdsManagerQ.getInstance();
        adDialogueLoad = new Dialog(this);

        bgAdLayoutRelative = findViewById(R.id.ads_relative);
        AdViewBanner = findViewById(R.id.top_relative);
        adLayoutFrame = findViewById(R.id.banner_adsview);

        // The banner row is hidden when Constant.removeAds is set or no AdsManagerQ instance
        // exists. Otherwise the loader gets the frame to fill, the background layout and the
        // banner id string.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
        } else {
            if (AdsManagerQ.getInstance() != null) {
                AdsManagerQ.getInstance().loadadmobbannerAd(AllWheelsActivity.this, adLayoutFrame, bgAdLayoutRelative, getResources().getString(R.string.banneridSpinWheel));
            } else {
                AdViewBanner.setVisibility(View.GONE);
            }
        }

    }






    /**
     * Shows the loading dialog. It is not cancelable, so it stays until dismissProgressDialog or
     * onDestroy closes it. Any exception, such as the window being unavailable, is swallowed, so
     * the dialog may just not appear.
     */
    public void loadingAd(final Context context) {
        try {
            adDialogueLoad.setCancelable(false);
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dim starts at 0 and is raised to 0.7 only after show(), once the window is attached.
            adDialogueLoad.getWindow().setDimAmount(0f);
            adDialogueLoad.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            adDialogueLoad.setContentView(R.layout.loadingad);
            // The swing animation starts 100 ms later so that the dialog's fullview exists in the
            // shown layout. The context parameter only feeds Render.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {

                    final Render render = new Render(context);
                    render.setAnimation(MyUtil.Swing(adDialogueLoad.findViewById(R.id.fullview)));
                    render.start();

                }
            }, 100);
            adDialogueLoad.show();
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adDialogueLoad.getWindow().setGravity(Gravity.CENTER);
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (adDialogueLoad.getWindow() != null) {
                adDialogueLoad.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                adDialogueLoad.getWindow().setDimAmount(0.7f);
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * Overloads Activity.startActivity; the inner startActivity(intent) calls resolve to the
     * framework method because their argument is an Intent. Analytics failures are swallowed, so
     * navigation still happens. For i = 3, the "Spins" event carries Started = "3" and the extra
     * is Wheel = "c3". Values outside 1 to 5 log the event but open nothing.
     */
    void startActivity(int i){
        try{
            Bundle bundle = new Bundle();
            bundle.putString("Started",""+i);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("Spins", bundle);
        }catch (Exception ignored){}

        Intent intent=new Intent(AllWheelsActivity.this,SpinWheelActivity.class);
        if (i==1){
            intent.putExtra("Wheel","c1");
            startActivity(intent);
            // Replaces the default transition with the enter/exit animations, and must come right
            // after startActivity.
            overridePendingTransition(R.anim.enter,R.anim.exit);
        }else
        if (i==2){
            intent.putExtra("Wheel","c2");
            startActivity(intent);
            overridePendingTransition(R.anim.enter,R.anim.exit);
        }else
        if (i==3){
            intent.putExtra("Wheel","c3");
            startActivity(intent);
            overridePendingTransition(R.anim.enter,R.anim.exit);
        }else
        if (i==4){
            intent.putExtra("Wheel","c4");
            startActivity(intent);
            overridePendingTransition(R.anim.enter,R.anim.exit);
        }else
        if (i==5){
            intent.putExtra("Wheel","c5");
            startActivity(intent);
            overridePendingTransition(R.anim.enter,R.anim.exit);
        }
    }

    void action(int i) {
        startActivity(i);
    }


    @Override
    protected void onDestroy() {
        // Dismissing before super keeps the dialog window from staying attached to a destroyed
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    public void dismissProgressDialog() {

        // The null check covers a call before onCreate built the dialog, and isShowing skips a
        // dialog that was never shown.
        if (adDialogueLoad != null && adDialogueLoad.isShowing())
            adDialogueLoad.dismiss();
    }

    /**
     * Routes taps by view id: goBack finishes, and card1 to card5 map to wheels 1 to 5. Each card
     * plays the press animation first and opens its wheel 200 ms later on the main looper, so a
     * second tap inside that window schedules another launch.
     */
    public void CardClick(View view){
        switch (view.getId()){
            case R.id.goBack:
                finish();
                break;
            case R.id.card1:
                ButtonAnimation(view);
                android.os.Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        action(1);
                    }
                }, 200);
                break;
            case R.id.card2:
                ButtonAnimation(view);
                android.os.Handler handler2 = new Handler(Looper.getMainLooper());
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        action(2);
                    }
                }, 200);
                break;
            case R.id.card3:
                ButtonAnimation(view);
                android.os.Handler handler3 = new Handler(Looper.getMainLooper());
                handler3.postDelayed(new Runnable() {
                    public void run() {
                        action(3);
                    }
                }, 200);
                break;
            case R.id.card4:
                ButtonAnimation(view);
                android.os.Handler handler4 = new Handler(Looper.getMainLooper());
                handler4.postDelayed(new Runnable() {
                    public void run() {
                        action(4);
                    }
                }, 200);
                break;
            case R.id.card5:
                ButtonAnimation(view);
                android.os.Handler handler5 = new Handler(Looper.getMainLooper());
                handler5.postDelayed(new Runnable() {
                    public void run() {
                        action(5);
                    }
                }, 200);
                break;
        }
    }
    /**
     * Only animatorDown1 and animatorUp1 are bound to the target and played, scale_down2 then
     * scale_up2, one after the other. The parameter is Object because Animator.setTarget takes any
     * object.
     */
    public void ButtonAnimation(Object object){
        Animator animatorDown=AnimatorInflater.loadAnimator(this,R.anim.scale_down2);
        Animator animatorup=AnimatorInflater.loadAnimator(this,R.anim.scale_up2);
        AnimatorSet animatorSet=new AnimatorSet();
        Animator animatorDown1=AnimatorInflater.loadAnimator(this,R.anim.scale_down2);
        animatorDown1.setTarget(object);
        Animator animatorUp1=AnimatorInflater.loadAnimator(this,R.anim.scale_up2);
        animatorUp1.setTarget(object);
        AnimatorSet animatorSetss=new AnimatorSet();
        animatorSetss.playSequentially(animatorDown1,animatorUp1);
        animatorSetss.start();
    }

}
