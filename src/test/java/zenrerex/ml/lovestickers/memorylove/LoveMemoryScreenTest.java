/*
 * Exercises `LoveMemoryScreen` through the dialogs its views open. `tap()` clicks a view, clicks
 * one item in the dialog that appears, and returns the dialog that follows, so calls chain as
 * `setText(tap(...))` or `pickDate(tap(...))`. Native graphics mode makes drawing produce real
 * pixels, which the crop, mask, colour and wave checks read back. Each test starts with
 * FileProvider roots cleared and the `first_runed` flag off; only the tour test turns the flag on.
 * The other helpers search the view tree, send raw touches, and wait for Glide's background
 * loading.
 */
package zenrerex.ml.lovestickers.memorylove;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.flask.colorpicker.ColorPickerView;
import com.karumi.dexter.DexterActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Calendar;

import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.TestSupport;
import zenrerex.ml.lovestickers.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoveMemoryScreenTest {

    /**
     * Robolectric hands each test its own application instance, so the field is set in `setUp`.
     */
    private Application app;

    /**
     * With the flag left off, no tour overlay covers the views the other tests click.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.forgetFileProviderRoots();
        app = RuntimeEnvironment.getApplication();
        AppPreference.getInstance(app).setBoolean("first_runed", false);
    }

    /**
     * Runs every task already due on the main looper without moving the clock, so delayed work
     * stays queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoveMemoryScreen open() {
        return Robolectric.buildActivity(LoveMemoryScreen.class).setup().get();
    }

    /** Taps a view, then the item of the dialog it opens; returns the next dialog. */
    private static Dialog tap(View view, int item) {
        view.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Works for any dialog that holds the `edittextname` field and the `Buttonoktitle` button:
     * nickname, top title and bottom title.
     */
    private static void setText(Dialog titleDialog, String text) {
        ((EditText) titleDialog.findViewById(R.id.edittextname)).setText(text);
        titleDialog.findViewById(R.id.Buttonoktitle).performClick();
        idle();
    }

    /**
     * Month is zero-based as in Calendar, so `Calendar.MARCH` is 2.
     */
    private static void pickDate(Dialog dateDialog, int year, int month, int day) {
        ((DatePicker) dateDialog.findViewById(R.id.DatePicker)).updateDate(year, month, day);
        dateDialog.findViewById(R.id.Buttonok).performClick();
        idle();
    }

    /**
     * Down time and event time are both now, with no meta state; each call sends one event, so a
     * tap needs a DOWN followed by an UP.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * The view must already be laid out: a zero width or height makes `createBitmap` throw.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws the drawable at 24×24 and returns the middle pixel, a cheap fingerprint for telling
     * two drawables apart.
     */
    private static int centre(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 24, 24);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(12, 12);
    }

    /**
     * Depth-first search, parent before children; returns the first match or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Requires an exact text match and `isShown()`, so text in a hidden view or under a hidden
     * parent does not count.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Coordinates are fractions of the bitmap's size, truncated to int; a fraction of 1 would fall
     * outside it.
     */
    private static int pixel(Bitmap b, float fx, float fy) {
        return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
    }

    /** Waits for Glide to show a bitmap in the view: red in the middle, clear at (fx, fy). */
    private static void awaitRedClearAt(ImageView view, float fx, float fy) throws Exception {
        // Glide decodes off the main thread, so the loop alternates idle and a 20 ms sleep for up
        // to 300 rounds, about six seconds.
        for (int i = 0; i < 300; i++) {
            idle();
            if (view.getDrawable() instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
                if (pixel(b, 0.5f, 0.6f) == Color.RED && Color.alpha(pixel(b, fx, fy)) == 0) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("masked photo not shown");
    }

    @Test
    public void photoIsPickedCroppedAndShownInTheChosenMask() throws Exception {
        // Granting the permission up front skips the Dexter request, so the tap goes straight to
        // the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A 200×100 photo whose left half (x < 100) is red and right half blue, so the colour seen
        // shows where the crop landed.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.BLUE);
        for (int x = 0; x < 100; x++) for (int y = 0; y < 100; y++) photo.setPixel(x, y, Color.RED);
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LoveMemoryScreen screen = open();
        ImageView slot = screen.findViewById(R.id.profile_image1);
        tap(slot, R.id.profileimage);

        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked image is returned as a file Uri, which makes the screen start the crop
        // activity next.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        ShadowActivity.IntentForResult cropRequest = shadow.getNextStartedActivityForResult();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        // The frame starts as the middle square; the user drags it all the way left, over the red half.
        CropImageView frame = find(crop.getWindow().getDecorView(), CropImageView.class);
        float cx = frame.getWidth() / 2f, cy = frame.getHeight() / 2f;
        touch(frame, MotionEvent.ACTION_DOWN, cx, cy);
        touch(frame, MotionEvent.ACTION_MOVE, 0, cy);
        touch(frame, MotionEvent.ACTION_UP, 0, cy);
        // `button1` is the crop screen's done action. The activity finishes with its result, which
        // is passed back to the screen as the crop's result.
        crop.findViewById(android.R.id.button1).performClick();
        assertTrue(crop.isFinishing());
        shadow.receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The red crop, cut to the starting circle: red middle, clear corners.
        awaitRedClearAt(slot, 0.01f, 0.01f);
        // The heart mask: the dip at the top middle, inside the circle, turns clear.
        tap(slot, R.id.Avatar).findViewById(R.id.i1).performClick();
        // Point (0.5, 0.2) lies inside the earlier circle, so it only turns clear after the heart
        // mask is applied.
        awaitRedClearAt(slot, 0.5f, 0.2f);
    }

    @Test
    public void permissionRefusedForGoodShowsTheDetailsDialog() {
        LoveMemoryScreen screen = open();
        tap(screen.findViewById(R.id.profile_image2), R.id.profileimage);
        Intent ask = shadowOf(app).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // -1 is `PackageManager.PERMISSION_DENIED` for the single storage permission asked.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, new int[]{-1});
        idle();

        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        assertTrue(shows(details.getWindow().getDecorView(), screen.getString(R.string.memory_permission_message)));
        // Clears anything started earlier, so the next started activity read is the one launched
        // by the dialog's button.
        shadowOf(app).clearNextStartedActivities();
        ((androidx.appcompat.app.AlertDialog) details).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's own details page through a "package:" Uri.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void nicknamesGendersColourAndStarSignsFromTwoBirthdays() {
        LoveMemoryScreen screen = open();
        TextView name1 = screen.findViewById(R.id.name1), name2 = screen.findViewById(R.id.name2);
        // Both nicknames go through the same dialog and end up on their own name views.
        setText(tap(name1, R.id.Nickname), "Sam");
        setText(tap(name2, R.id.Nickname), "Alex");
        assertEquals("Sam", name1.getText().toString());
        assertEquals("Alex", name2.getText().toString());

        ImageView gender1 = screen.findViewById(R.id.gender1);
        int before = centre(gender1.getDrawable());
        tap(gender1, R.id.Gender);
        // Comparing centre pixels shows the gender icon became the female drawable and differs
        // from the first one.
        assertEquals(centre(screen.getDrawable(R.drawable.female)), centre(gender1.getDrawable()));
        assertNotEquals(before, centre(gender1.getDrawable()));

        TextView star1 = screen.findViewById(R.id.star1), star2 = screen.findViewById(R.id.star2);
        // Background Colour on a star view opens a colour picker dialog that holds a
        // `ColorPickerView`.
        Dialog picker = tap(star1, R.id.BackgroundColor);
        ColorPickerView wheel = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        // The right edge of the wheel is pure red.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() - 2, wheel.getHeight() / 2f);
        touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() - 2, wheel.getHeight() / 2f);
        ((AlertDialog) picker).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        int tint = star1.getBackgroundTintList().getDefaultColor();
        // The touch lands 2 px inside the edge, so the test accepts a strong red rather than pure
        // `0xFFFF0000`.
        assertTrue(Color.red(tint) > 200 && Color.green(tint) < 80 && Color.blue(tint) < 80);

        pickDate(tap(star1, R.id.Birthday), 1990, Calendar.MARCH, 25);
        pickDate(tap(star2, R.id.Birthday), 1992, Calendar.AUGUST, 10);
        // March 25 falls in Aries (March 21 to April 19) and August 10 in Leo (July 23 to August
        // 22).
        assertEquals("Aries", star1.getText().toString());
        assertEquals("Leo", star2.getText().toString());
    }

    @Test
    public void startDateSetsDaysAndWaveLevelAndShapeAndTitlesChange() {
        LoveMemoryScreen screen = open();
        TextView days = screen.findViewById(R.id.noofDays);
        Calendar start = Calendar.getInstance();
        // A start date twelve days ago must show a day count of exactly "12".
        start.add(Calendar.DAY_OF_MONTH, -12);
        pickDate(tap(days, R.id.changedate), start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        assertEquals("12", days.getText().toString());
        // A birthday sets a star sign and leaves the wave at the start date's level.
        pickDate(tap(screen.findViewById(R.id.star1), R.id.Birthday), 1990, Calendar.MARCH, 25);

        // In the shape dialog, i4 is the square shape.
        tap(days, R.id.changeshape).findViewById(R.id.i4).performClick();
        idle();
        View wave = screen.findViewById(R.id.wave);
        Bitmap b = draw(wave);
        // The fill colour is taken 6 px above the bottom centre, well inside the filled part of
        // the wave.
        int w = b.getWidth(), h = b.getHeight(), fill = b.getPixel(w / 2, h - 6);
        // Square: filled to the bottom corner. Middle level: filled at half height, not near the top.
        assertEquals(fill, b.getPixel(6, h - 6));
        assertEquals(fill, b.getPixel(w / 2, h / 2));
        assertNotEquals(fill, b.getPixel(w / 2, h / 6));

        TextView top = screen.findViewById(R.id.topTitle), bottom = screen.findViewById(R.id.bottomTitle);
        Dialog title = tap(top, R.id.changetoptitle);
        // The title dialog opens with the current top title, "In Love", already filled in.
        assertEquals("In Love", ((EditText) title.findViewById(R.id.edittextname)).getText().toString());
        setText(title, "Together");
        setText(tap(bottom, R.id.changebottomtitle), "Days so far");
        assertEquals("Together", top.getText().toString());
        assertEquals("Days so far", bottom.getText().toString());
    }

    @Test
    public void shareSendsTheCardThroughTheFileProvider() throws Exception {
        LoveMemoryScreen screen = open();
        screen.findViewById(R.id.shareITfromhere).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        idle();

        // The share button in the dialog starts a chooser wrapping an `ACTION_SEND` intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The card travels as a content Uri under the app's FileProvider authority; reading it
        // back proves the file can be resolved.
        assertEquals("zenrerex.ml.lovestickers.fileprovider", image.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(image)) {
            Bitmap card = android.graphics.BitmapFactory.decodeStream(in);
            // The shared card's width equals `mainSS`, the layout the card is drawn from.
            assertEquals(screen.findViewById(R.id.mainSS).getWidth(), card.getWidth());
        }
        // The share button is visible again after the share.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shareITfromhere).getVisibility());
    }

    @Test
    public void tourShowsTwoStepsOnTheFirstOpenOnly() {
        AppPreference.getInstance(app).setBoolean("first_runed", true);
        LoveMemoryScreen screen = open();
        // The tour step shows after a delay, so 700 ms of looper time is needed before looking for
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        View decor = screen.getWindow().getDecorView();
        String first = screen.getString(R.string.memory_tour_days), second = screen.getString(R.string.memory_tour_couple);
        assertTrue(shows(decor, first));
        // A tap anywhere, here at (5, 5), moves the tour on: the first tap leads to the second
        // step, the second tap ends it.
        touch(decor, MotionEvent.ACTION_DOWN, 5, 5);
        touch(decor, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(shows(decor, second));
        assertTrue(!shows(decor, first));
        touch(decor, MotionEvent.ACTION_DOWN, 5, 5);
        touch(decor, MotionEvent.ACTION_UP, 5, 5);
        idle();
        assertTrue(!shows(decor, second));

        // A second opening within the same test shows no tour, so the first opening used up the
        // flag.
        LoveMemoryScreen again = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(!shows(again.getWindow().getDecorView(), first));
    }
}
