/*
 * Runs a six-slide intro pager that finishes by opening RemoveAds, forwarding the sticker pack
 * list it received. The user moves through the slides by tapping a slide, by the Continue/DONE
 * button, by a back arrow, by the back key, or by a Skip link shown only on the third slide. The
 * page listeners keep the button label and the visibility of the arrow and of Skip in step with
 * the current page. Tapping the last slide, DONE and Skip all build the same RemoveAds intent with
 * "fromwhere" set to "slider" and then finish this screen.
 */
package zenrerex.ml.lovestickers.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.Manager.PrefManager;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.adapter.IntroAdapter;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.services.RemoveAds;
import zenrerex.ml.lovestickers.ui.views.ClickableViewPager;

public class SlideActivity extends AppCompatActivity {

    /**
     * The six entries are passed to IntroAdapter, and its size decides which page counts as last,
     * namely index 5.
     */
    private final List<Integer> slideList = new ArrayList<>();
    private LinearLayout linear_layout_next;
    private Button text_view_next_done;
    TextView Skiped;
    ImageView gobackslide;
    private DotsIndicator view_pager_indicator;
    private ClickableViewPager view_pager_slide;
    private RelativeLayout relative_layout_slide;
    private IntroAdapter slide_adapter;
    private PrefManager prefManager;
    private ArrayList<OfflineStickerPack> stickerPackList;
    boolean dialogShown;
    Dialog dialogadload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide);
        Intent intent = getIntent();
        // May be null when the starting intent has no such extra; it is forwarded to RemoveAds
        // unchanged.
        stickerPackList = intent.getParcelableArrayListExtra("sticker_pack_list");
        dialogadload = new Dialog(SlideActivity.this);
        slideList.add(1);
        slideList.add(2);
        slideList.add(3);
        slideList.add(4);
        slideList.add(5);
        slideList.add(6);
        text_view_next_done = findViewById(R.id.button_try_again_btn);
        Skiped = findViewById(R.id.skipeddd);
        gobackslide = findViewById(R.id.goBackk);
        view_pager_indicator = findViewById(R.id.dots_indicatorrr);
        view_pager_slide = findViewById(R.id.view_pager_slide);
        relative_layout_slide = findViewById(R.id.relative_layout_slide);
        slide_adapter = new IntroAdapter(SlideActivity.this, slideList);
        view_pager_slide.setAdapter(slide_adapter);
        // Keeps one page on each side of the current one built, so neighbouring slides are ready
        // while swiping.
        view_pager_slide.setOffscreenPageLimit(1);
        view_pager_slide.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping slides 0 to 4 advances; tapping the last slide (5) leaves for RemoveAds.
                if (position + 1 < slideList.size()) {
                    view_pager_slide.setCurrentItem(position + 1);
                } else {
                    Intent mIntent = new Intent(getApplicationContext(), RemoveAds.class);
                    mIntent.putExtra("sticker_pack_list", stickerPackList);
                    mIntent.putExtra("fromwhere", "slider");
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
            }
        });

        text_view_next_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label becomes "DONE" only through onPageSelected on the last page, so this
                // branch leaves for RemoveAds, and on any other page the button advances by one
                // slide.
                if (text_view_next_done.getText().equals("DONE")) {

                    Intent mIntent = new Intent(getApplicationContext(), RemoveAds.class);
                    mIntent.putExtra("sticker_pack_list", stickerPackList);
                    mIntent.putExtra("fromwhere", "slider");
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();

                } else {
                    if (view_pager_slide.getCurrentItem() < slideList.size()) {
                        view_pager_slide.setCurrentItem(view_pager_slide.getCurrentItem() + 1);
                    }
                }
            }
        });
        view_pager_slide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the left-hand page while a drag is in progress, so a drag
                // from page 2 toward page 3 keeps Skip visible until the pager settles; the back
                // arrow is hidden only on page 0.
                if (position == 0) {
                    gobackslide.setVisibility(View.GONE);
                } else {
                    gobackslide.setVisibility(View.VISIBLE);
                }
                if (position == 2) {
                    Skiped.setVisibility(View.VISIBLE);
                } else {
                    Skiped.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageSelected(int position) {
                // For page 5, 5 + 1 equals 6, the list size, so the label reads "DONE"; stepping
                // back to page 4 restores "Continue".
                if (position + 1 == slideList.size()) {
                    text_view_next_done.setText("DONE");
                } else {
                    text_view_next_done.setText("Continue");
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        Skiped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent mIntent = new Intent(getApplicationContext(), RemoveAds.class);
                mIntent.putExtra("sticker_pack_list", stickerPackList);
                mIntent.putExtra("fromwhere", "slider");
                startActivity(mIntent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
        });
        gobackslide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view_pager_slide.getCurrentItem() > 0) {
                    view_pager_slide.setCurrentItem(view_pager_slide.getCurrentItem() - 1);
                }
            }
        });
        view_pager_indicator.setViewPager(view_pager_slide);
    }


    @Override
    public void onBackPressed() {

        // The back key steps back one slide; on the first slide finishAffinity closes this
        // activity together with the activities below it in the same task.
        if (view_pager_slide.getCurrentItem() > 0) {
            view_pager_slide.setCurrentItem(view_pager_slide.getCurrentItem() - 1);
        } else {
            finishAffinity();
        }
    }
}
