/*
 * Lets the user build an emoji picture from image stickers and typed text, then hands the result
 * back to the calling screen as a bitmap. onCreate fills the drawable id lists and starts
 * keyboard-height tracking. It then runs initVars, initViews, initFunctionality and initListeners
 * in that order, because the listeners use views and sizes set by the earlier steps. The floating
 * menu rebuilds a bottom sheet whose tabs swap adapters on one shared grid, and a tapped item is
 * decoded and added as a child of totakeit through one of the three addSticker methods. Saving
 * hides every sticker border before the capture.
 */
package zenrerex.ml.lovestickers.emojimaker.emojimaker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.easystudio.rotateimageview.RotateZoomImageView;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hold1.keyboardheightprovider.KeyboardHeightProvider;
import com.vipul.hp_hp.library.Layout_to_Image;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import zenrerex.ml.lovestickers.BitmapTransfer;
import zenrerex.ml.lovestickers.MyUtil;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.editor.editimage.fragment.AddTextFragment;
import zenrerex.ml.lovestickers.editor.editimage.view.TextStickerView;
import zenrerex.ml.lovestickers.emojimaker.ComponentInfo;
import zenrerex.ml.lovestickers.emojimaker.ImageUtils;
import zenrerex.ml.lovestickers.emojimaker.ListFragment;
import zenrerex.ml.lovestickers.emojimaker.ResizableStickerView;
import zenrerex.ml.lovestickers.emojimaker.adapter.BGColorAdapter;
import zenrerex.ml.lovestickers.emojimaker.adapter.BubbleAdapter;
import zenrerex.ml.lovestickers.emojimaker.adapter.EyesAdapter;
import zenrerex.ml.lovestickers.emojimaker.adapter.FaceAdapter;
import zenrerex.ml.lovestickers.emojimaker.adapter.FontAdapter;
import zenrerex.ml.lovestickers.emojimaker.adapter.MouthAdapter;
import zenrerex.ml.lovestickers.emojimaker.adapter.TextureAdapter;
import zenrerex.ml.lovestickers.emojimaker.fragment.EmojiFace;
import zenrerex.ml.lovestickers.emojimaker.fragment.Eyes;
import zenrerex.ml.lovestickers.emojimaker.fragment.Mouth;
import zenrerex.ml.lovestickers.emojimaker.textmodule.PolishText;
import zenrerex.ml.lovestickers.emojimaker.textmodule.PolishTextView;
import zenrerex.ml.lovestickers.emojimaker.textmodule.PolishView;
import zenrerex.ml.lovestickers.emojimaker.textmodule.Preference;
import zenrerex.ml.lovestickers.emojimaker.textmodule.TextFragment;

/**
 * Emoji maker screen. Image stickers (face, eyes, mouth, texture, bubble) are added as
 * ResizableStickerView children of totakeit, and text goes into polishView through TextFragment.
 * Saving captures screenShotTaken and returns it through BitmapTransfer.bitmap.
 */
public class EmojiActivity extends AppCompatActivity implements ResizableStickerView.TouchEventListener
{
    AnimatorSet setScaleDownAndUp;
    Animator scaleTextDown;
    Animator scaleTextUp;

    private int xDelta;
    private int yDelta;


    /**
     * Callback created in textFragment() and registered on the fragment. onDone adds finished text
     * to polishView, and onBackButton closes the fragment only while polishView holds no stickers.
     */
    public TextFragment.TextEditor textEditor;
    /**
     * Stays null until textFragment() runs. The keyboard listener in onCreate checks it, so
     * positive keyboard heights reported before then are not stored at all.
     */
    public TextFragment textFragment;

    /**
     * Floating button whose click rebuilds and shows the main bottom sheet through
     * MainBottomSheetDialog.
     */
    FloatingActionButton menu;
    private EmojiActivity context;
    Layout_to_Image layout_to_image;
    private BGColorAdapter adaptercolor;
    private RecyclerView colorrecycler;
    /**
     * Selection flags read by the zoom buttons in showBottomSheetDialog. A value of exactly 1
     * makes a zoom click resize eye1, eye2 or mouth respectively, and any other value leaves that
     * view alone. All three start at 0.
     */
    public int touched1 = 0;
    public int touched2 = 0;
    public int touched3 = 0;
    private FaceAdapter faceAdapter;
    private EyesAdapter eyesAdapter;
    private MouthAdapter mouthAdapter;
    private TextureAdapter textureAdapter;
    private RecyclerView fontrecycleriRecycler;

    private  BubbleAdapter bubbleAdapter;

    private FontAdapter fontAdapter;
    /**
     * Font names shown by FontAdapter. Their order must stay in step with the position checks in
     * the font click listener, where position 0 sets barlow_medium and position 8 sets pmedium.
     */
    List<String> fontlist;
    /**
     * Holds the text stickers. textFragment() unlocks it and adds each PolishTextView to its
     * sticker list, and the save handler turns off its borders and icons before the capture.
     */
    public PolishView polishView;

    /**
     * The one RecyclerView from the main bottom sheet that every tab reuses; a tab click only
     * swaps which adapter it shows.
     */
    private RecyclerView genericRecycler;

    /**
     * Holds resolved color ints rather than resource ids, so the color click listener can pass an
     * entry straight to setTextColor.
     */
    List<Integer> colorlist;
    /**
     * Drawable resource ids for each category. A list index equals the adapter position reported
     * on click, so reordering a list changes which image each grid cell adds.
     */
    List<Integer> faceImagesList;
    List<Integer> eyesImagesList;
    List<Integer> mouthImagesList;
    List<Integer> textureImagesList;

    List<Integer> bubbleImagesList;

    /**
     * Target of every edit made in showBottomSheetDialog: the typed text, the font choice and the
     * text color are all applied to this view.
     */
    TextView emojiTextView;
    /**
     * Set back to false on each sticker touch-down in onTouchDown.
     */
    boolean touchChange = false;
    int tAlpha = 100;
    int tColor = Color.WHITE;
    int shadowColor = Color.BLACK;
    int shadowProg = 0;
    int bgAlpha = 0;
    int bgColor = 0;
    String bgDrawable = "0";
    String fromWhere;
    float rotation = 0;

    /**
     * Side panel that hosts listFragment. btn_layControls slides it in and out, and the button is
     * hidden while the panel is open.
     */
    FrameLayout lay_container;
    Button btn_layControls;

    ImageView faceImg;
    ImageView goBack;
    Bitmap finalBitmap;
    Bitmap capturedBitmap, bitmap3;
    RelativeLayout wholelayout;
    Button saveImg;
    RelativeLayout exportImg;
    /**
     * Parent of every image sticker. Stickers are kept only as its children, so
     * removeImageViewControll finds them by scanning getChildAt.
     */
    RelativeLayout totakeit;
    /**
     * Set visible in initViews, then hidden with a transparent background in the save handler just
     * before the capture.
     */
    RelativeLayout demofit;
    /**
     * Container whose drawing cache becomes the saved image. Whatever is drawn inside it at save
     * time ends up in the result, which is why borders and icons are switched off first.
     */
    RelativeLayout screenShotTaken;
    Button adText;
    RelativeLayout bgtoget;
    RotateZoomImageView eye1;
    RotateZoomImageView eye2;
    RotateZoomImageView mouth;
    NavigationTabStrip navigationTabStrip;

    /**
     * Set once in initVars from the display metrics, with screenHeight reduced by 105 dp. Each new
     * sticker receives both values through optimizeScreen.
     */
    float screenWidth, screenHeight;
    private final static int TEXT_ACTIVITY = 908;
    /**
     * Reports keyboard height changes to the lambda registered in onCreate.
     */
    private KeyboardHeightProvider keyboardProvider;
    private ViewPager viewPager;
    private List<String> mFragmentTitleList;
    private List<Fragment> mFragmentList;
    private Context mContext;
    public AddTextFragment mAddTextFragment;
    public TextStickerView mTextStickerView;
    public ListFragment listFragment;
    private Activity activity;
    /**
     * Last view passed to onTouchDown.
     */
    private View focusedView;
    Uri uri;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        // setContentView must run before initViews, because its findViewById calls resolve against
        // the inflated activity_emoji layout.
        setContentView(R.layout.activity_emoji);

        // The id lists are filled before any dialog is built, because MainBottomSheetDialog passes
        // them to adapters and its click handlers index into them.
        faceImagesList = new ArrayList<>();
        eyesImagesList = new ArrayList<>();
        mouthImagesList = new ArrayList<>();
        textureImagesList = new ArrayList<>();

        bubbleImagesList = new ArrayList<>();

        addDataToFace();
        addDataToEyes();
        addDataToMouth();
        addDataToTexture();

        addDataToBubble();

        // Resets the stored keyboard height to 0. Reads of it return 0 until the provider reports
        // a positive height while textFragment exists.
        Preference.setKeyboard(EmojiActivity.this.getApplicationContext(), 0);
        keyboardProvider = new KeyboardHeightProvider(this);
        // A height of zero or below is stored, negated, as the notch height, so -24 stores 24 and
        // 0 stores 0.
        keyboardProvider.addKeyboardListener((height) -> {

            if(height<=0){
                Preference.setHeightOfNotch(getApplicationContext(), -height);
            }else{
                // A positive height is added to the stored notch height. A notch of 24 and a
                // keyboard of 800 give 824, which sizes the text fragment's bottom toolbar and is
                // also saved as the keyboard height. Positive heights are ignored while no text
                // fragment exists.
                if(textFragment!=null){
                    textFragment.updateAddTextBottomToolbarHeight(Preference.getHeightOfNotch(getApplicationContext())+height);
                    Preference.setKeyboard(EmojiActivity.this.getApplicationContext(),Preference.getHeightOfNotch(getApplicationContext())+height);
                    Preference.setKeyboard(EmojiActivity.this.getApplicationContext(),height+Preference.getHeightOfNotch(getApplicationContext()));
                }
            }
        });


        // initListeners must come after initViews. It attaches handlers to menu, goBack and
        // saveImg and gives listFragment the totakeit, lay_container and btn_layControls views,
        // and all of these are null until initViews assigns them.
        initVars();
        initViews();
        initFunctionality();
        initListeners();

    }



    /**
     * Opens the text editor. polishView is unlocked before the fragment is shown. Each call shows
     * a new TextFragment, replaces textFragment and textEditor, and registers the new editor as
     * the fragment's listener.
     */
    public void textFragment() {
        polishView.setLocked(false);
        textFragment = TextFragment.show(this);
        textEditor = new TextFragment.TextEditor() {

            // Each confirmed text becomes a new PolishTextView appended to polishView's sticker
            // list. polishView is made visible, and its surface is given a transparent background
            // at 0.99 alpha.
            @Override
            public void onDone(PolishText inputText) {
                // If an UnsatisfiedLinkError is raised here, the remaining steps are skipped and
                // the text is not added, with no message to the user.
                try {
                    polishView.setVisibility(View.VISIBLE);
                    polishView.getSurface().setBackground(getResources().getDrawable(R.color.transparentt));
                    polishView.getSurface().setAlpha(0.99f);
                    polishView.getStickers().add(new PolishTextView(EmojiActivity.this.getApplicationContext(), inputText));
                } catch (UnsatisfiedLinkError error) {

                }
            }

            // Back closes the fragment only when polishView holds no stickers; once any text
            // exists, back leaves the fragment open. An IllegalStateException from dismiss is
            // caught and ignored.
            @Override
            public void onBackButton() {

                if (polishView.getStickers().isEmpty()) {
                    try {
                        textFragment.dismiss();
                    } catch (IllegalStateException ise) {

                    }
                }
            }
        };
        textFragment.setOnTextEditorListener(textEditor);
    }


    /**
     * Every sticker touch-down arrives here: touchChange is reset, and touchDown records the view
     * and hides all sticker borders.
     */
    @Override
    public void onTouchDown(View view) {

        touchChange = false;
        touchDown(view);
    }

    /**
     * Wires the menu, back and save buttons and loads listFragment into the side panel.
     */
    private void initListeners() {
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainBottomSheetDialog();
            }
        });


        //Define Layout (Reqd.)
        listFragment = new ListFragment();
        // listFragment receives the sticker parent, the panel and the toggle button before it is
        // shown, so it works on the same views this activity uses.
        listFragment.setLayouts(totakeit, lay_container, btn_layControls);

        //Display list of layout
        showFragment(listFragment);


        // Back closes the screen without setting a result. The caller gets the default
        // RESULT_CANCELED, and BitmapTransfer.bitmap is left as it was.
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        // Prepares the canvas for export. Sticker borders are hidden, each layer's background is
        // cleared to transparent, demofit is removed, and polishView's borders and icons are
        // switched off. The capture then holds only sticker and text content.
        saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                removeImageViewControll();

                totakeit.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                exportImg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                demofit.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                demofit.setVisibility(View.GONE);
                screenShotTaken.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                polishView.showBorder = false;
                polishView.showIcons = false;

                // The drawing cache is enabled and built only after all the visual changes above,
                // so the captured bitmap reflects the hidden borders and cleared backgrounds.
                screenShotTaken.setDrawingCacheEnabled(true);
                screenShotTaken.buildDrawingCache();

                // getDrawingCache can return null, for example when the view has no size.
                // scalePreserveRatio then passes the null through, and BitmapTransfer.bitmap
                // becomes null.
                capturedBitmap = screenShotTaken.getDrawingCache();
                screenShotTaken.setDrawingCacheEnabled(true);

                // The image is handed back only through the static BitmapTransfer.bitmap, scaled
                // into a 512x512 transparent square. Because scalePreserveRatio draws onto a new
                // bitmap, the stored result does not share pixels with the view's drawing cache.
                BitmapTransfer.bitmap = scalePreserveRatio(capturedBitmap, 512, 512);

                // The result intent carries no extras; RESULT_OK only signals that
                // BitmapTransfer.bitmap has been set.
                setResult(RESULT_OK, new Intent());
                // Returns control to the calling activity, which then receives RESULT_OK. The
                // static bitmap outlives this activity.
                finish();



            }
        });


    }


    /**
     * Draws view onto the given bitmap at the view's own size and returns that same bitmap object.
     * The bitmap must be mutable, because Canvas rejects immutable bitmaps. Any part of the view
     * outside the bitmap's bounds is clipped.
     */
    public Bitmap getbitmapforview(Bitmap bitmap, View view) {
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Saves inImage into the device's shared image collection through
     * MediaStore.Images.Media.insertImage with the title "Title". It returns the content URI
     * string that call reports, parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.WEBP, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Looks up the editor views and sets two view-level click handlers. listFragment does not
     * exist yet at this point; the panel toggle handler reads it only when clicked, which is after
     * initListeners has run.
     */
    private void initViews() {

        polishView = findViewById(R.id.photo_editor_view);
        goBack = findViewById(R.id.goBack);
        menu = findViewById(R.id.floating_action_button);
        saveImg = findViewById(R.id.save);

        exportImg = findViewById(R.id.maineditor);

        totakeit = findViewById(R.id.totake);
        screenShotTaken = findViewById(R.id.screenShothere);
        demofit = findViewById(R.id.fordemofit);
        // demofit starts visible, and only the save handler hides it.
        demofit.setVisibility(View.VISIBLE);


        wholelayout = findViewById(R.id.toplayouttt);

        // A click delivered to totakeit itself hides every sticker's border.
        totakeit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageViewControll();
            }
        });


        btn_layControls = (Button) findViewById(R.id.btn_layControls);
        lay_container = (FrameLayout) findViewById(R.id.lay_container);



        // Toggles the side panel. Opening hides the toggle, calls getLayoutChild(true) on
        // listFragment, shows the panel and slides it to a translationX equal to its left edge
        // over 200 ms.
        btn_layControls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (lay_container.getVisibility() == View.GONE) {
                    btn_layControls.setVisibility(View.GONE);
                    listFragment.getLayoutChild(true);
                    lay_container.setVisibility(View.VISIBLE);
                    lay_container.animate().translationX(lay_container.getLeft()).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();

                } else {
                    // Closing slides the panel left by the distance of its right edge. A panel
                    // spanning 0 to 300 px moves to -300, which puts it fully off screen when its
                    // left edge is at 0.
                    lay_container.setVisibility(View.VISIBLE);
                    lay_container.animate().translationX(-lay_container.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();


                    // The delayed hide uses the same 200 ms as the animation. The panel is set
                    // GONE and the toggle reappears only after the slide has finished; hiding it
                    // at once would cut the animation short.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lay_container.setVisibility(View.GONE);
                            btn_layControls.setVisibility(View.VISIBLE);

                        }
                    }, 200);

                }
            }
        });


    }



    /**
     * Replaces whatever is in lay_container with the given fragment under the tag "fragment".
     * commit() is asynchronous, so the fragment's views exist only after the transaction runs on
     * the main thread.
     */
    private void showFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, fragment, "fragment").commit();
    }


    /**
     * Fills fontlist and colorlist and computes the size limits passed to every sticker.
     */
    private void initVars() {
        activity = this;
        mContext = getApplicationContext();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        fontlist = new ArrayList<>();
        colorlist = new ArrayList<>();
        addfonttotext();
        addDataforcolor();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = (float) displayMetrics.widthPixels;
        // screenHeight is the display height minus 105 dp. If dpToPx turns 105 into 315 px, a 2340
        // px tall display gives 2025. This is the height handed to each sticker's optimizeScreen.
        screenHeight = (float) (displayMetrics.heightPixels - ImageUtils.dpToPx(EmojiActivity.this, 105));

    }


    /**
     * Builds a three-page adapter in the order Face, Eyes, Mouth. Page index and title index match
     * because addFragment appends to both lists together.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new EmojiFace(), "Face");
        adapter.addFragment(new Eyes(), "Eyes");
        adapter.addFragment(new Mouth(), "Mouth");
        viewPager.setAdapter(adapter);
    }


    /**
     * Empty step in the onCreate sequence; it runs after initViews and before initListeners.
     */
    private void initFunctionality() {

    }


    /**
     * Builds the text sheet anew on each call, with new adapters for the color and font rows.
     * Every listener writes to emojiTextView or to the three zoomable views.
     */
    private void showBottomSheetDialog() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_layout);

        ImageView zoomIn = bottomSheetDialog.findViewById(R.id.zoomIn);
        ImageView zoomOut = bottomSheetDialog.findViewById(R.id.zoomOut);

        EditText editText = bottomSheetDialog.findViewById(R.id.changeText);
        ImageView okBtn = bottomSheetDialog.findViewById(R.id.ok);

        fontrecycleriRecycler = bottomSheetDialog.findViewById(R.id.emojifont_rv);
        colorrecycler = bottomSheetDialog.findViewById(R.id.emojitextcolor_rv);
        adaptercolor = new BGColorAdapter(this, colorlist);
        // Both rows are horizontal with reverseLayout set to true, so item 0 sits at the right end
        // and the list grows leftwards.
        colorrecycler.setLayoutManager(new LinearLayoutManager(EmojiActivity.this, RecyclerView.HORIZONTAL, true));
        colorrecycler.setAdapter(adaptercolor);
        adaptercolor.notifyDataSetChanged();

        fontAdapter = new FontAdapter(this, fontlist);
        fontrecycleriRecycler.setLayoutManager(new LinearLayoutManager(EmojiActivity.this, RecyclerView.HORIZONTAL, true));
        fontrecycleriRecycler.setAdapter(fontAdapter);
        fontAdapter.notifyDataSetChanged();

        // Each zoom-in click grows every view whose flag is 1 by 10 px in width and height,
        // starting from its current laid-out size, so 140 by 140 becomes 150 by 150. The params
        // change after requestLayout still takes effect, because the layout pass runs later on the
        // main thread.
        zoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("emojiCounter", MyUtil.counter + "");

                if (touched1 == 1) {
                    eye1.requestLayout();
                    int imgWidht = eye1.getWidth();
                    int imgHeight = eye1.getHeight();

                    eye1.getLayoutParams().height = imgHeight + 10;
                    eye1.getLayoutParams().width = imgWidht + 10;

                }


                if (touched2 == 1) {
                    eye2.requestLayout();
                    int imgWidht = eye2.getWidth();
                    int imgHeight = eye2.getHeight();

                    eye2.getLayoutParams().height = imgHeight + 10;
                    eye2.getLayoutParams().width = imgWidht + 10;

                }

                if (touched3 == 1) {
                    mouth.requestLayout();
                    int imgWidht = mouth.getWidth();
                    int imgHeight = mouth.getHeight();

                    mouth.getLayoutParams().height = imgHeight + 10;
                    mouth.getLayoutParams().width = imgWidht + 10;
                }


            }
        });

        // Shrinks each flagged view by 10 px per click in the same way, so 150 by 150 goes back to
        // 140 by 140.
        zoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (touched1 == 1) {
                    eye1.requestLayout();
                    int imgWidht = eye1.getWidth();
                    int imgHeight = eye1.getHeight();

                    eye1.getLayoutParams().height = imgHeight - 10;
                    eye1.getLayoutParams().width = imgWidht - 10;
                }


                if (touched2 == 1) {
                    eye2.requestLayout();
                    int imgWidht = eye2.getWidth();
                    int imgHeight = eye2.getHeight();

                    eye2.getLayoutParams().height = imgHeight - 10;
                    eye2.getLayoutParams().width = imgWidht - 10;

                }

                if (touched3 == 1) {
                    mouth.requestLayout();
                    int imgWidht = mouth.getWidth();
                    int imgHeight = mouth.getHeight();

                    mouth.getLayoutParams().height = imgHeight - 10;
                    mouth.getLayoutParams().width = imgWidht - 10;

                }
            }
        });

        // Mirrors the sheet's EditText into emojiTextView on every change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The 5-character LengthFilter is set on emojiTextView, not on the EditText. The
                // user can type any length, but setText in onTextChanged keeps only the first 5
                // characters, so typing "smiley" shows "smile". The filter array is replaced on
                // every edit.
                emojiTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                emojiTextView.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Hides the soft keyboard using the EditText's window token, then closes the sheet. Edits
        // already applied to emojiTextView stay in place.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                bottomSheetDialog.dismiss();
            }
        });

        // Maps a row position to a bundled font. The checks follow fontlist order, so position 3
        // ("CreamCake") loads R.font.creamcake. Positions above 8 change nothing.
        fontAdapter.setClickListener(new FontAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                Log.d("clickValue", MyUtil.counter + "");

                if (position == 0) {
                    emojiTextView.setTypeface(ResourcesCompat.getFont(EmojiActivity.this, R.font.barlow_medium));
                }

                if (position == 1) {
                    emojiTextView.setTypeface(ResourcesCompat.getFont(EmojiActivity.this, R.font.bodoamat));
                }
                if (position == 2) {
                    emojiTextView.setTypeface(ResourcesCompat.getFont(EmojiActivity.this, R.font.charming));
                }
                if (position == 3) {
                    emojiTextView.setTypeface(ResourcesCompat.getFont(EmojiActivity.this, R.font.creamcake));
                }
                if (position == 4) {
                    emojiTextView.setTypeface(ResourcesCompat.getFont(EmojiActivity.this, R.font.doodlefont));
                }
                if (position == 5) {
                    emojiTextView.setTypeface(ResourcesCompat.getFont(EmojiActivity.this, R.font.littlecomet));
                }
                if (position == 6) {
                    emojiTextView.setTypeface(ResourcesCompat.getFont(EmojiActivity.this, R.font.pbold));
                }
                if (position == 7) {
                    emojiTextView.setTypeface(ResourcesCompat.getFont(EmojiActivity.this, R.font.pregul));
                }
                if (position == 8) {
                    emojiTextView.setTypeface(ResourcesCompat.getFont(EmojiActivity.this, R.font.pmedium));
                }
            }
        });

        // Applies the color stored at the clicked position. Positions 0 and 1 hold the same
        // yellow.
        adaptercolor.setClickListener(new BGColorAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                Log.d("clickValue", MyUtil.counter + "");

                emojiTextView.setTextColor(colorlist.get(position));
            }
        });

        bottomSheetDialog.show();

    }

    /**
     * Builds a new main bottom sheet on every menu click, with fresh adapters for all five
     * categories. The face tab is selected at the start, and each tab click restyles the tabs and
     * swaps the adapter shown by genericRecycler.
     */
    private void MainBottomSheetDialog() {

        final BottomSheetDialog dialog = new BottomSheetDialog(EmojiActivity.this);

        dialog.setContentView(R.layout.maindialoguebottomsheet);
        // Dragging is disabled, so a drag gesture cannot move or close the sheet.
        dialog.getBehavior().setDraggable(false);
        RelativeLayout facelayout = dialog.findViewById(R.id.facelayout);
        RelativeLayout eyeslayout = dialog.findViewById(R.id.eyeslayout);
        RelativeLayout mouthlayout = dialog.findViewById(R.id.mouthlayout);
        RelativeLayout texturelayout = dialog.findViewById(R.id.texturelayout);

        RelativeLayout bubbleLayout= dialog.findViewById(R.id.bubblelayout);

        TextView addTextTv = dialog.findViewById(R.id.addTextforsticker);

        genericRecycler=dialog.findViewById(R.id.customlistforall);


        facelayout.setBackgroundColor(getResources().getColor(R.color.bgbar));
        eyeslayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
        mouthlayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
        bubbleLayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));

        faceAdapter = new FaceAdapter(EmojiActivity.this,faceImagesList);
        // Uses five columns. The grid starts with faceAdapter to match the face tab highlighted
        // above.
        genericRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(),5));
        genericRecycler.setAdapter(faceAdapter);


        // The other adapters are built up front, so a tab click only has to call setAdapter.
        eyesAdapter = new EyesAdapter(EmojiActivity.this,eyesImagesList);
        mouthAdapter = new MouthAdapter(EmojiActivity.this,mouthImagesList);
        textureAdapter = new TextureAdapter(EmojiActivity.this,textureImagesList);

        bubbleAdapter = new BubbleAdapter(EmojiActivity.this,bubbleImagesList);

        TextView facetv = dialog.findViewById(R.id.faceTv);
        TextView eyestv = dialog.findViewById(R.id.eyesTv);
        TextView mouthtv = dialog.findViewById(R.id.mouthTv);
        TextView texturetv = dialog.findViewById(R.id.textureTv);
        TextView bubbletv = dialog.findViewById(R.id.bubbleTv);
        ImageView facedot = dialog.findViewById(R.id.dotface);
        ImageView eyesdot = dialog.findViewById(R.id.doteyes);
        ImageView mouthdot = dialog.findViewById(R.id.dotmouth);
        ImageView texturedot = dialog.findViewById(R.id.dottexture);
        ImageView bubbledot = dialog.findViewById(R.id.dotbubble);


        // setTypeface(tf, BOLD) marks the selected tab, and Typeface.create(tf, NORMAL) clears the
        // style on the others.
        facetv.setTypeface(facetv.getTypeface(), Typeface.BOLD);
        eyestv.setTypeface(Typeface.create(eyestv.getTypeface(), Typeface.NORMAL));
        mouthtv.setTypeface(Typeface.create(mouthtv.getTypeface(), Typeface.NORMAL));
        texturetv.setTypeface(Typeface.create(mouthtv.getTypeface(), Typeface.NORMAL));
        bubbletv.setTypeface(Typeface.create(mouthtv.getTypeface(), Typeface.NORMAL));

        // Each tab handler follows the same pattern. It highlights its own layout with bgbar and
        // the others with bgbarno, bolds its own label, shows only its own dot, and points
        // genericRecycler at its adapter.
        facelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                facelayout.setBackgroundColor(getResources().getColor(R.color.bgbar));
                eyeslayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                mouthlayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                texturelayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                bubbleLayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));

                facetv.setTypeface(facetv.getTypeface(), Typeface.BOLD);
                eyestv.setTypeface(Typeface.create(eyestv.getTypeface(), Typeface.NORMAL));
                mouthtv.setTypeface(Typeface.create(mouthtv.getTypeface(), Typeface.NORMAL));
                texturetv.setTypeface(Typeface.create(mouthtv.getTypeface(), Typeface.NORMAL));
                bubbletv.setTypeface(Typeface.create(mouthtv.getTypeface(), Typeface.NORMAL));

                facedot.setVisibility(View.VISIBLE);
                eyesdot.setVisibility(View.GONE);
                mouthdot.setVisibility(View.GONE);
                texturedot.setVisibility(View.GONE);
                bubbledot.setVisibility(View.GONE);

                genericRecycler.setAdapter(faceAdapter);


            }
        });

        // A face pick decodes the drawable at that position, adds it through addStickerFace (the
        // largest placement, 412 dp square), then closes the sheet.
        faceAdapter.setClickListener(new FaceAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {

                addStickerFace("", "", BitmapFactory.decodeResource(activity.getResources(), faceImagesList.get(position)));
                dialog.dismiss();
            }
        });


        eyeslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                facelayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                eyeslayout.setBackgroundColor(getResources().getColor(R.color.bgbar));
                mouthlayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                texturelayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                bubbleLayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));


                facetv.setTypeface(Typeface.create(facetv.getTypeface(), Typeface.NORMAL));
                eyestv.setTypeface(eyestv.getTypeface(), Typeface.BOLD);
                mouthtv.setTypeface(Typeface.create(mouthtv.getTypeface(), Typeface.NORMAL));
                texturetv.setTypeface(Typeface.create(texturetv.getTypeface(), Typeface.NORMAL));
                bubbletv.setTypeface(Typeface.create(bubbletv.getTypeface(), Typeface.NORMAL));

                facedot.setVisibility(View.GONE);
                eyesdot.setVisibility(View.VISIBLE);
                mouthdot.setVisibility(View.GONE);
                bubbledot.setVisibility(View.GONE);
                texturedot.setVisibility(View.GONE);

                genericRecycler.setAdapter(eyesAdapter);

            }
        });

        // Eye picks use addSticker, which places a 140 dp square centered in totakeit.
        eyesAdapter.setClickListener(new EyesAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {

                addSticker("", "", BitmapFactory.decodeResource(activity.getResources(), eyesImagesList.get(position)));
                dialog.dismiss();
            }
        });


        mouthlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                facelayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                eyeslayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                mouthlayout.setBackgroundColor(getResources().getColor(R.color.bgbar));
                texturelayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                bubbleLayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));

                facetv.setTypeface(Typeface.create(facetv.getTypeface(), Typeface.NORMAL));
                eyestv.setTypeface(Typeface.create(eyestv.getTypeface(), Typeface.NORMAL));
                mouthtv.setTypeface(mouthtv.getTypeface(), Typeface.BOLD);
                texturetv.setTypeface(Typeface.create(texturetv.getTypeface(), Typeface.NORMAL));
                bubbletv.setTypeface(Typeface.create(bubbletv.getTypeface(), Typeface.NORMAL));


                facedot.setVisibility(View.GONE);
                eyesdot.setVisibility(View.GONE);
                mouthdot.setVisibility(View.VISIBLE);

                bubbledot.setVisibility(View.GONE);

                texturedot.setVisibility(View.GONE);

                genericRecycler.setAdapter(mouthAdapter);

            }
        });


        // Mouth picks share addSticker with eyes, so both start at the same size and position.
        mouthAdapter.setClickListener(new MouthAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {


                addSticker("", "", BitmapFactory.decodeResource(activity.getResources(), mouthImagesList.get(position)));
                dialog.dismiss();
            }
        });

        texturelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                facelayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                eyeslayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                mouthlayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                texturelayout.setBackgroundColor(getResources().getColor(R.color.bgbar));
                bubbleLayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));

                facetv.setTypeface(Typeface.create(facetv.getTypeface(), Typeface.NORMAL));
                eyestv.setTypeface(Typeface.create(eyestv.getTypeface(), Typeface.NORMAL));
                mouthtv.setTypeface(Typeface.create(mouthtv.getTypeface(), Typeface.NORMAL));
                texturetv.setTypeface(mouthtv.getTypeface(), Typeface.BOLD);
                bubbletv.setTypeface(Typeface.create(bubbletv.getTypeface(), Typeface.NORMAL));

                facedot.setVisibility(View.GONE);
                eyesdot.setVisibility(View.GONE);
                mouthdot.setVisibility(View.GONE);
                texturedot.setVisibility(View.VISIBLE);
                bubbledot.setVisibility(View.GONE);

                genericRecycler.setAdapter(textureAdapter);


            }
        });

        // Texture picks use addStickerTypo, which places a 185 by 102 dp box.
        textureAdapter.setClickListener(new TextureAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                addStickerTypo("", "", BitmapFactory.decodeResource(activity.getResources(), textureImagesList.get(position)));
                dialog.dismiss();
            }

        });

        bubbleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                facelayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                eyeslayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                mouthlayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                texturelayout.setBackgroundColor(getResources().getColor(R.color.bgbarno));
                bubbleLayout.setBackgroundColor(getResources().getColor(R.color.bgbar));

                facetv.setTypeface(Typeface.create(facetv.getTypeface(), Typeface.NORMAL));
                eyestv.setTypeface(Typeface.create(eyestv.getTypeface(), Typeface.NORMAL));
                mouthtv.setTypeface(Typeface.create(mouthtv.getTypeface(), Typeface.NORMAL));
                texturetv.setTypeface(Typeface.create(mouthtv.getTypeface(), Typeface.NORMAL));
                bubbletv.setTypeface(bubbletv.getTypeface(), Typeface.BOLD);

                facedot.setVisibility(View.GONE);
                eyesdot.setVisibility(View.GONE);
                mouthdot.setVisibility(View.GONE);
                texturedot.setVisibility(View.GONE);
                bubbledot.setVisibility(View.VISIBLE);

                genericRecycler.setAdapter(bubbleAdapter);
            }
        });

        // Bubble picks share addStickerTypo with textures.
        bubbleAdapter.setClickListener(new BubbleAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                addStickerTypo("", "", BitmapFactory.decodeResource(activity.getResources(), bubbleImagesList.get(position)));
                dialog.dismiss();
            }
        });


         // Closes this sheet before opening the text editor, so only the text fragment is on
         // screen.
         addTextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                textFragment();
            }
         });

        dialog.show();
    }


    /**
     * This callback and the other TouchEventListener callbacks below have empty bodies. Of all
     * sticker events, only onTouchDown changes state in this activity.
     */
    @Override
    public void onRotateDown(View stickerView) {

    }

    @Override
    public void onRotateMove(View stickerView) {

    }

    @Override
    public void onRotateUp(View stickerView) {

    }

    @Override
    public void onTouchUp(View stickerView) {

    }

    /**
     * No per-sticker list is kept here, so nothing needs updating on delete;
     * removeImageViewControll reads totakeit's children afresh on each call.
     */
    @Override
    public void onDelete() {

    }

    @Override
    public void onEdit(View stickerView, Uri uri) {

    }

    @Override
    public void onScaleDown(View stickerView) {

    }

    @Override
    public void onTouchMove(View stickerView) {


    }

    @Override
    public void onScaleMove(View stickerView) {

    }

    @Override
    public void onScaleUp(View stickerView) {

    }

    /**
     * Hides the border of every ResizableStickerView directly inside totakeit and skips other
     * child types. The child count is read once, which holds because the loop adds or removes no
     * children. Runs on sticker touch-down, on a click on totakeit and before the save capture.
     */
    public void removeImageViewControll() {
        int iCount = totakeit.getChildCount();
        int i = 0;
        while (i < iCount) {
            View view = totakeit.getChildAt(i);
            if (view instanceof ResizableStickerView) {
                ((ResizableStickerView) view).setBorderVisibility(false);
            }
            i++;
        }
    }

    /**
     * Adds a 140 dp square sticker whose box is centered on totakeit. With totakeit 1080 px wide
     * and 70 dp equal to 210 px, X is 540 - 210 = 330, and the 420 px width reaches 750, centered
     * on 540. The position comes from totakeit's current size, so a call before layout gives -210.
     */
    private void addSticker(String resId, String STKR_PATH, Bitmap bitmap) {
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.setPOS_X((float) (totakeit.getWidth() / 2 - ImageUtils.dpToPx(EmojiActivity.this, 70)));
        componentInfo.setPOS_Y((float) (totakeit.getHeight() / 2 - ImageUtils.dpToPx(EmojiActivity.this, 70)));
        componentInfo.setWIDTH(ImageUtils.dpToPx(EmojiActivity.this, 140));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(EmojiActivity.this, 140));
        componentInfo.setROTATION(0.0f);
        componentInfo.setRES_ID(resId);
        componentInfo.setBITMAP(bitmap);
        componentInfo.setCOLORTYPE("");
        componentInfo.setTYPE("STICKER");
        componentInfo.setSTC_OPACITY(100);
        componentInfo.setSTC_COLOR(0);
        componentInfo.setSTKR_PATH(STKR_PATH);
        componentInfo.setFIELD_TWO("0,0");
        // optimizeScreen and setComponentInfo run before addView. Registering this activity as the
        // listener means its TouchEventListener methods, onTouchDown among them, receive this
        // sticker's events.
        ResizableStickerView resizableStickerView = new ResizableStickerView(this);
        resizableStickerView.optimizeScreen(screenWidth, screenHeight);
        resizableStickerView.setComponentInfo(componentInfo);
        totakeit.addView(resizableStickerView);
        resizableStickerView.setOnTouchCallbackListener(this);
        // Each new sticker starts with its border hidden.
        resizableStickerView.setBorderVisibility(false);
        Log.i("dddd", "Sticker Added");
        Log.i("dddd", "txt_stkr_rel.size =" + totakeit.getChildCount());
        for (int i = 0; i < totakeit.getChildCount(); i++) {
            totakeit.getChildAt(i).getTag();
        }

    }

    /**
     * Same steps as addSticker, but with a 185 by 102 dp box and the same 70 dp offsets, so the
     * box is not centered. At 3 px per dp on a 1080 by 1080 totakeit, X and Y are both 330 and the
     * box is 555 by 306 px, so its center falls at (607.5, 483).
     */
    private void addStickerTypo(String resId, String STKR_PATH, Bitmap bitmap) {
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.setPOS_X((float) (totakeit.getWidth() / 2 - ImageUtils.dpToPx(EmojiActivity.this, 70)));
        componentInfo.setPOS_Y((float) (totakeit.getHeight() / 2 - ImageUtils.dpToPx(EmojiActivity.this, 70)));
        componentInfo.setWIDTH(ImageUtils.dpToPx(EmojiActivity.this, 185));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(EmojiActivity.this, 102));
        componentInfo.setROTATION(0.0f);
        componentInfo.setRES_ID(resId);
        componentInfo.setBITMAP(bitmap);
        componentInfo.setCOLORTYPE("");
        componentInfo.setTYPE("STICKER");
        componentInfo.setSTC_OPACITY(100);
        componentInfo.setSTC_COLOR(0);
        componentInfo.setSTKR_PATH(STKR_PATH);
        componentInfo.setFIELD_TWO("0,0");
        ResizableStickerView resizableStickerView = new ResizableStickerView(this);
        resizableStickerView.optimizeScreen(screenWidth, screenHeight);
        resizableStickerView.setComponentInfo(componentInfo);
        totakeit.addView(resizableStickerView);
        resizableStickerView.setOnTouchCallbackListener(this);
        resizableStickerView.setBorderVisibility(false);
        Log.i("dddd", "Sticker Added");
        Log.i("dddd", "txt_stkr_rel.size =" + totakeit.getChildCount());
        for (int i = 0; i < totakeit.getChildCount(); i++) {
            totakeit.getChildAt(i).getTag();
        }
    }

    /**
     * Face placement: a 412 dp square offset 190 dp left and 270 dp up from the middle of
     * totakeit. Its center sits 16 dp right of and 64 dp above the middle. At 3 px per dp on a
     * 1080 px square, X = 540 - 570 = -30 and Y = 540 - 810 = -270, so the face extends past the
     * left and top edges.
     */
    private void addStickerFace(String resId, String STKR_PATH, Bitmap bitmap) {
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.setPOS_X((float) (totakeit.getWidth() / 2 - ImageUtils.dpToPx(EmojiActivity.this, 190)));
        componentInfo.setPOS_Y((float) (totakeit.getHeight() / 2 - ImageUtils.dpToPx(EmojiActivity.this, 270)));
        componentInfo.setWIDTH(ImageUtils.dpToPx(EmojiActivity.this, 412));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(EmojiActivity.this, 412));
        componentInfo.setROTATION(0.0f);
        componentInfo.setRES_ID(resId);
        componentInfo.setBITMAP(bitmap);
        componentInfo.setCOLORTYPE("");
        componentInfo.setTYPE("STICKER");
        componentInfo.setSTC_OPACITY(100);
        componentInfo.setSTC_COLOR(0);
        componentInfo.setSTKR_PATH(STKR_PATH);
        componentInfo.setFIELD_TWO("0,0");
        ResizableStickerView resizableStickerView = new ResizableStickerView(this);
        resizableStickerView.optimizeScreen(screenWidth, screenHeight);
        resizableStickerView.setComponentInfo(componentInfo);
        totakeit.addView(resizableStickerView);
        resizableStickerView.setOnTouchCallbackListener(this);
        resizableStickerView.setBorderVisibility(false);
        Log.i("dddd", "Sticker Added");
        Log.i("dddd", "txt_stkr_rel.size =" + totakeit.getChildCount());
        for (int i = 0; i < totakeit.getChildCount(); i++) {
            totakeit.getChildAt(i).getTag();
        }
    }




    /**
     * Forty mouth drawables, mouth_1 to mouth_40 in order, so position n adds mouth_(n+1).
     */
    private void addDataToMouth() {
        mouthImagesList.add(R.drawable.mouth_1);
        mouthImagesList.add(R.drawable.mouth_2);
        mouthImagesList.add(R.drawable.mouth_3);
        mouthImagesList.add(R.drawable.mouth_4);
        mouthImagesList.add(R.drawable.mouth_5);
        mouthImagesList.add(R.drawable.mouth_6);
        mouthImagesList.add(R.drawable.mouth_7);
        mouthImagesList.add(R.drawable.mouth_8);
        mouthImagesList.add(R.drawable.mouth_9);
        mouthImagesList.add(R.drawable.mouth_10);
        mouthImagesList.add(R.drawable.mouth_11);
        mouthImagesList.add(R.drawable.mouth_12);
        mouthImagesList.add(R.drawable.mouth_13);
        mouthImagesList.add(R.drawable.mouth_14);
        mouthImagesList.add(R.drawable.mouth_15);
        mouthImagesList.add(R.drawable.mouth_16);
        mouthImagesList.add(R.drawable.mouth_17);
        mouthImagesList.add(R.drawable.mouth_18);
        mouthImagesList.add(R.drawable.mouth_19);
        mouthImagesList.add(R.drawable.mouth_20);
        mouthImagesList.add(R.drawable.mouth_21);
        mouthImagesList.add(R.drawable.mouth_22);
        mouthImagesList.add(R.drawable.mouth_23);
        mouthImagesList.add(R.drawable.mouth_24);
        mouthImagesList.add(R.drawable.mouth_25);
        mouthImagesList.add(R.drawable.mouth_26);
        mouthImagesList.add(R.drawable.mouth_27);
        mouthImagesList.add(R.drawable.mouth_28);
        mouthImagesList.add(R.drawable.mouth_29);
        mouthImagesList.add(R.drawable.mouth_30);
        mouthImagesList.add(R.drawable.mouth_31);
        mouthImagesList.add(R.drawable.mouth_32);
        mouthImagesList.add(R.drawable.mouth_33);
        mouthImagesList.add(R.drawable.mouth_34);
        mouthImagesList.add(R.drawable.mouth_35);
        mouthImagesList.add(R.drawable.mouth_36);
        mouthImagesList.add(R.drawable.mouth_37);
        mouthImagesList.add(R.drawable.mouth_38);
        mouthImagesList.add(R.drawable.mouth_39);
        mouthImagesList.add(R.drawable.mouth_40);
    }



    /**
     * Twenty-five texture drawables, typo1 to typo25 in order, so position n adds typo(n+1).
     */
    private void addDataToTexture() {
        textureImagesList.add(R.drawable.typo1);
        textureImagesList.add(R.drawable.typo2);
        textureImagesList.add(R.drawable.typo3);
        textureImagesList.add(R.drawable.typo4);
        textureImagesList.add(R.drawable.typo5);
        textureImagesList.add(R.drawable.typo6);
        textureImagesList.add(R.drawable.typo7);
        textureImagesList.add(R.drawable.typo8);
        textureImagesList.add(R.drawable.typo9);
        textureImagesList.add(R.drawable.typo10);
        textureImagesList.add(R.drawable.typo11);
        textureImagesList.add(R.drawable.typo12);
        textureImagesList.add(R.drawable.typo13);
        textureImagesList.add(R.drawable.typo14);
        textureImagesList.add(R.drawable.typo15);
        textureImagesList.add(R.drawable.typo16);
        textureImagesList.add(R.drawable.typo17);
        textureImagesList.add(R.drawable.typo18);
        textureImagesList.add(R.drawable.typo19);
        textureImagesList.add(R.drawable.typo20);
        textureImagesList.add(R.drawable.typo21);
        textureImagesList.add(R.drawable.typo22);
        textureImagesList.add(R.drawable.typo23);
        textureImagesList.add(R.drawable.typo24);
        textureImagesList.add(R.drawable.typo25);

    }

    /**
     * Twenty-one bubble drawables, cloud_1 to cloud_21 in order.
     */
    private void addDataToBubble() {
        bubbleImagesList.add(R.drawable.cloud_1);
        bubbleImagesList.add(R.drawable.cloud_2);
        bubbleImagesList.add(R.drawable.cloud_3);

        bubbleImagesList.add(R.drawable.cloud_4);
        bubbleImagesList.add(R.drawable.cloud_5);
        bubbleImagesList.add(R.drawable.cloud_6);
        bubbleImagesList.add(R.drawable.cloud_7);
        bubbleImagesList.add(R.drawable.cloud_8);
        bubbleImagesList.add(R.drawable.cloud_9);
        bubbleImagesList.add(R.drawable.cloud_10);
        bubbleImagesList.add(R.drawable.cloud_11);
        bubbleImagesList.add(R.drawable.cloud_12);
        bubbleImagesList.add(R.drawable.cloud_13);
        bubbleImagesList.add(R.drawable.cloud_14);
        bubbleImagesList.add(R.drawable.cloud_15);
        bubbleImagesList.add(R.drawable.cloud_16);
        bubbleImagesList.add(R.drawable.cloud_17);
        bubbleImagesList.add(R.drawable.cloud_18);
        bubbleImagesList.add(R.drawable.cloud_19);
        bubbleImagesList.add(R.drawable.cloud_20);
        bubbleImagesList.add(R.drawable.cloud_21);


    }



    /**
     * Thirty-three face drawables. Some numbers are missing from the sequence, so from index 2 on
     * the position and the name number differ: position 2 adds face_4 and position 17 adds
     * face_24.
     */
    private void addDataToFace() {
        faceImagesList.add(R.drawable.face_1);
        faceImagesList.add(R.drawable.face_2);
        faceImagesList.add(R.drawable.face_4);
        faceImagesList.add(R.drawable.face_6);
        faceImagesList.add(R.drawable.face_7);
        faceImagesList.add(R.drawable.face_9);
        faceImagesList.add(R.drawable.face_10);
        faceImagesList.add(R.drawable.face_11);
        faceImagesList.add(R.drawable.face_12);
        faceImagesList.add(R.drawable.face_13);
        faceImagesList.add(R.drawable.face_14);
        faceImagesList.add(R.drawable.face_15);
        faceImagesList.add(R.drawable.face_16);
        faceImagesList.add(R.drawable.face_17);
        faceImagesList.add(R.drawable.face_18);
        faceImagesList.add(R.drawable.face_19);
        faceImagesList.add(R.drawable.face_20);
        faceImagesList.add(R.drawable.face_24);
        faceImagesList.add(R.drawable.face_25);
        faceImagesList.add(R.drawable.face_26);
        faceImagesList.add(R.drawable.face_27);
        faceImagesList.add(R.drawable.face_28);
        faceImagesList.add(R.drawable.face_29);
        faceImagesList.add(R.drawable.face_30);
        faceImagesList.add(R.drawable.face_32);
        faceImagesList.add(R.drawable.face_33);
        faceImagesList.add(R.drawable.face_34);
        faceImagesList.add(R.drawable.face_35);
        faceImagesList.add(R.drawable.face_36);
        faceImagesList.add(R.drawable.face_37);
        faceImagesList.add(R.drawable.face_38);
        faceImagesList.add(R.drawable.face_39);
        faceImagesList.add(R.drawable.face_40);


    }

    /**
     * Nine display names. The index order is what ties each name to the font set in the font click
     * listener.
     */
    private void addfonttotext() {
        fontlist.add("Barlow");
        fontlist.add("Bodoamat");
        fontlist.add("Charming");
        fontlist.add("CreamCake");
        fontlist.add("DoodleFont");
        fontlist.add("Littlecommet");
        fontlist.add("PBold");
        fontlist.add("Pregular");
        fontlist.add("PMedium");

    }

    /**
     * Eighty-one eye drawables from eye_1 to eye_82, without eye_24. From position 23 on, the name
     * number is the position plus 2, so position 23 adds eye_25.
     */
    private void addDataToEyes() {

        eyesImagesList.add(R.drawable.eye_1);
        eyesImagesList.add(R.drawable.eye_2);
        eyesImagesList.add(R.drawable.eye_3);
        eyesImagesList.add(R.drawable.eye_4);
        eyesImagesList.add(R.drawable.eye_5);
        eyesImagesList.add(R.drawable.eye_6);
        eyesImagesList.add(R.drawable.eye_7);
        eyesImagesList.add(R.drawable.eye_8);
        eyesImagesList.add(R.drawable.eye_9);
        eyesImagesList.add(R.drawable.eye_10);
        eyesImagesList.add(R.drawable.eye_11);
        eyesImagesList.add(R.drawable.eye_12);
        eyesImagesList.add(R.drawable.eye_13);
        eyesImagesList.add(R.drawable.eye_14);
        eyesImagesList.add(R.drawable.eye_15);
        eyesImagesList.add(R.drawable.eye_16);
        eyesImagesList.add(R.drawable.eye_17);
        eyesImagesList.add(R.drawable.eye_18);
        eyesImagesList.add(R.drawable.eye_19);
        eyesImagesList.add(R.drawable.eye_20);
        eyesImagesList.add(R.drawable.eye_21);
        eyesImagesList.add(R.drawable.eye_22);
        eyesImagesList.add(R.drawable.eye_23);
        eyesImagesList.add(R.drawable.eye_25);
        eyesImagesList.add(R.drawable.eye_26);
        eyesImagesList.add(R.drawable.eye_27);
        eyesImagesList.add(R.drawable.eye_28);
        eyesImagesList.add(R.drawable.eye_29);
        eyesImagesList.add(R.drawable.eye_30);
        eyesImagesList.add(R.drawable.eye_31);
        eyesImagesList.add(R.drawable.eye_32);
        eyesImagesList.add(R.drawable.eye_33);
        eyesImagesList.add(R.drawable.eye_34);
        eyesImagesList.add(R.drawable.eye_35);
        eyesImagesList.add(R.drawable.eye_36);
        eyesImagesList.add(R.drawable.eye_37);
        eyesImagesList.add(R.drawable.eye_38);
        eyesImagesList.add(R.drawable.eye_39);
        eyesImagesList.add(R.drawable.eye_40);
        eyesImagesList.add(R.drawable.eye_41);
        eyesImagesList.add(R.drawable.eye_42);
        eyesImagesList.add(R.drawable.eye_43);
        eyesImagesList.add(R.drawable.eye_44);
        eyesImagesList.add(R.drawable.eye_45);
        eyesImagesList.add(R.drawable.eye_46);
        eyesImagesList.add(R.drawable.eye_47);
        eyesImagesList.add(R.drawable.eye_48);
        eyesImagesList.add(R.drawable.eye_49);
        eyesImagesList.add(R.drawable.eye_50);
        eyesImagesList.add(R.drawable.eye_51);
        eyesImagesList.add(R.drawable.eye_52);
        eyesImagesList.add(R.drawable.eye_53);
        eyesImagesList.add(R.drawable.eye_54);
        eyesImagesList.add(R.drawable.eye_55);
        eyesImagesList.add(R.drawable.eye_56);
        eyesImagesList.add(R.drawable.eye_57);
        eyesImagesList.add(R.drawable.eye_58);
        eyesImagesList.add(R.drawable.eye_59);
        eyesImagesList.add(R.drawable.eye_60);
        eyesImagesList.add(R.drawable.eye_61);
        eyesImagesList.add(R.drawable.eye_62);
        eyesImagesList.add(R.drawable.eye_63);
        eyesImagesList.add(R.drawable.eye_64);
        eyesImagesList.add(R.drawable.eye_65);
        eyesImagesList.add(R.drawable.eye_66);
        eyesImagesList.add(R.drawable.eye_67);
        eyesImagesList.add(R.drawable.eye_68);
        eyesImagesList.add(R.drawable.eye_69);
        eyesImagesList.add(R.drawable.eye_70);
        eyesImagesList.add(R.drawable.eye_71);
        eyesImagesList.add(R.drawable.eye_72);
        eyesImagesList.add(R.drawable.eye_73);
        eyesImagesList.add(R.drawable.eye_74);
        eyesImagesList.add(R.drawable.eye_75);
        eyesImagesList.add(R.drawable.eye_76);
        eyesImagesList.add(R.drawable.eye_77);
        eyesImagesList.add(R.drawable.eye_78);
        eyesImagesList.add(R.drawable.eye_79);
        eyesImagesList.add(R.drawable.eye_80);
        eyesImagesList.add(R.drawable.eye_81);
        eyesImagesList.add(R.drawable.eye_82);


    }

    /**
     * Forty-four colors resolved once in initVars. The list is only ever appended to, so adapter
     * positions stay valid for the life of the activity.
     */
    private void addDataforcolor() {

        colorlist.add(getResources().getColor(R.color.yellow));
        colorlist.add(getResources().getColor(R.color.yellow));
        colorlist.add(getResources().getColor(R.color.blue));
        colorlist.add(getResources().getColor(R.color.Aquamarine));
        colorlist.add(getResources().getColor(R.color.YellowGreen));
        colorlist.add(getResources().getColor(R.color.SandyBrown));
        colorlist.add(getResources().getColor(R.color.Tomato));

        colorlist.add(getResources().getColor(R.color.Teal));

        colorlist.add(getResources().getColor(R.color.SkyBlue));
        colorlist.add(getResources().getColor(R.color.Sienna));
        colorlist.add(getResources().getColor(R.color.RoyalBlue));

        colorlist.add(getResources().getColor(R.color.Red));

        colorlist.add(getResources().getColor(R.color.Purple));
        colorlist.add(getResources().getColor(R.color.Peru));
        colorlist.add(getResources().getColor(R.color.SeaGreen));
        colorlist.add(getResources().getColor(R.color.menuBackgroun));
        colorlist.add(getResources().getColor(R.color.MediumBlue));
        colorlist.add(getResources().getColor(R.color.golden));
        colorlist.add(getResources().getColor(R.color.PowderBlue));
        colorlist.add(getResources().getColor(R.color.Plum));

        colorlist.add(getResources().getColor(R.color.pink));
        colorlist.add(getResources().getColor(R.color.orange));
        colorlist.add(getResources().getColor(R.color.black));
        colorlist.add(getResources().getColor(R.color.Azure));
        colorlist.add(getResources().getColor(R.color.successColor));

        colorlist.add(getResources().getColor(R.color.Violet));
        colorlist.add(getResources().getColor(R.color.Tan));
        colorlist.add(getResources().getColor(R.color.Turquoise));
        colorlist.add(getResources().getColor(R.color.search_layover_bg));
        colorlist.add(getResources().getColor(R.color.Snow));

        colorlist.add(getResources().getColor(R.color.PeachPuff));
        colorlist.add(getResources().getColor(R.color.PapayaWhip));
        colorlist.add(getResources().getColor(R.color.PaleTurquoise));
        colorlist.add(getResources().getColor(R.color.PaleGoldenrod));
        colorlist.add(getResources().getColor(R.color.PaleVioletRed));
        colorlist.add(getResources().getColor(R.color.PaleGreen));
        colorlist.add(getResources().getColor(R.color.OrangeRed));
        colorlist.add(getResources().getColor(R.color.OliveDrab));
        colorlist.add(getResources().getColor(R.color.normalColor));
        colorlist.add(getResources().getColor(R.color.Navy));
        colorlist.add(getResources().getColor(R.color.NavajoWhite));
        colorlist.add(getResources().getColor(R.color.MistyRose));
        colorlist.add(getResources().getColor(R.color.MintCream));
        colorlist.add(getResources().getColor(R.color.menuSelector));


    }



    /**
     * Pager adapter that keeps fragments and titles in two parallel lists. addFragment keeps them
     * the same length, so getItem and getPageTitle agree on each position. A position outside 0 to
     * size-1 throws IndexOutOfBoundsException from List.get.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Records the touched view. Only a ResizableStickerView touch clears the borders of all
     * stickers; other views are just recorded.
     */
    private void touchDown(View view) {
        this.focusedView = view;
        if (view instanceof ResizableStickerView) {
            removeImageViewControll();
        }
    }


    /**
     * Writes bitmap as a PNG to Pictures/Emoji Maker and shows a toast with the outcome. On API 29
     * and above the file goes through MediaStore with a RELATIVE_PATH. Below that it is written as
     * a plain file in the public Pictures directory.
     */
    public static void saveImage(Activity activity, String fileName, Bitmap bitmap) {
        OutputStream fileOutputStream;
        try {
            String dirPath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dirPath = Environment.DIRECTORY_PICTURES + File.separator + "Emoji Maker";
                ContentResolver contentResolver = activity.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, dirPath);
                // insert returns null if MediaStore does not create the row. requireNonNull then
                // throws, and the catch below turns that into a toast showing the exception.
                fileOutputStream = contentResolver.openOutputStream(Objects.requireNonNull(contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)));
            } else {
                dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Emoji Maker";
                File file = new File(dirPath);
                if (!file.exists()) {
                    // mkdir creates only the last folder, so it depends on the public Pictures
                    // directory already existing.
                    file.mkdir();
                }
                // Only the pre-29 path appends a random number from 0 to 9999 to the name. The API
                // 29+ path uses fileName exactly as given.
                fileName = fileName + new Random().nextInt(10000);
                fileOutputStream = new FileOutputStream(new File(dirPath, fileName + ".png"));
            }
            // Quality 100 has no effect for PNG, which is lossless. The stream is flushed and
            // closed before the result is checked, so the file is complete when the scanner runs.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            Objects.requireNonNull(fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Only a successful compress leads to the media scan and the saved toast; a false
            // result gives the generic failure toast.
            if (compressed) {
                new SingleMediaScanner(activity.getApplicationContext(), dirPath + File.separator + fileName + ".png");
                Toast.makeText(activity.getApplicationContext(), "Saved to '" + Environment.DIRECTORY_PICTURES + File.separator + "Emoji Maker'", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity.getApplicationContext(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception from the steps above, including IO errors, is logged and its text
            // shown in a toast; nothing is rethrown.
            Log.d("imageSaveExc", e.toString());
            Toast.makeText(activity.getApplicationContext(), "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    // Scales the bitmap to fit inside the given size and centers it on a transparent canvas of that size.
    public static Bitmap scalePreserveRatio(Bitmap imageBitmap, int imageViewWidth, int imageViewHeight) {
        // Null input or a non-positive target size returns the input unchanged, including null.
        if ((imageViewHeight <= 0 || imageViewWidth <= 0) || imageBitmap == null) {
            return imageBitmap;
        }
        int newWidth;
        int newHeight;
        int bitmapWidth = imageBitmap.getWidth();
        int bitmapHeight = imageBitmap.getHeight();
        // The width fit is tried first: both sides are scaled by scaleWidth, and if either side
        // then exceeds the target, both are scaled by scaleHeight instead. For 1024 by 2048 into
        // 512 by 512, the width fit gives 512 by 1024, which is too tall, so the height fit gives
        // 256 by 512.
        float scaleWidth = ((float) imageViewWidth) / ((float) bitmapWidth);
        float scaleHeight = ((float) imageViewHeight) / ((float) bitmapHeight);
        newWidth = (int) Math.floor(bitmapWidth * scaleWidth);
        newHeight = (int) Math.floor(bitmapHeight * scaleWidth);
        if (newWidth > imageViewWidth || newHeight > imageViewHeight) {
            newWidth = (int) Math.floor(bitmapWidth * scaleHeight);
            newHeight = (int) Math.floor(bitmapHeight * scaleHeight);
        }
        // createScaledBitmap with filtering makes the scaled copy, which is drawn onto a new
        // ARGB_8888 bitmap of exactly the target size. Areas the image does not cover stay fully
        // transparent.
        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, newWidth, newHeight, true);
        Bitmap backgroundBitmap = Bitmap.createBitmap(imageViewWidth, imageViewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBitmap);
        Paint p = new Paint();
        p.setColor(Color.TRANSPARENT);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), p);
        float x, y;
        // Compares aspect ratios to choose the axis to center on. 256 by 512 has ratio 0.5, below
        // 1, so x = (512 - 256) / 2 = 128 and y = 0. A 2048 by 1024 source fits as 512 by 256 with
        // ratio 2, giving x = 0 and y = 128.
        if (((float) newWidth) / newHeight >= (((float) imageViewWidth) / imageViewHeight)) {
            x = 0;
            y = (imageViewHeight - newHeight) / 2.0f;
        } else {
            x = (imageViewWidth - newWidth) / 2.0f;
            y = 0;
        }
        canvas.drawBitmap(imageBitmap, x, y, null);
        return backgroundBitmap;
    }

}
