/*
 * Walks the banner gallery from locked to unlocked and on to saving. The first card shows its
 * lock, and a tap offers the ad instead of opening. After the ad and its congratulations the locks
 * are gone, and a tap starts the viewer with that banner's URL. The viewer is then built from the
 * captured intent. Its Save is checked through the content resolver: the MediaStore table inserted
 * into, the relative path, the image bytes written and the toast.
 */
package zenrerex.ml.lovestickers;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import zenrerex.ml.lovestickers.adapter.DataAdapterKt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zenrerex.ml.lovestickers.OnlinePackDetailsTest.waitFor;

/**
 * The love banner gallery, with the storage stand-in running: 50 banners, locked until one
 * rewarded ad; an unlocked banner opens its viewer, whose Save writes it to the pictures
 * collection.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewArrivallTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bannersUnlockWithOneRewardedAdAndSaveGoesToThePicturesCollection() throws Exception {
        // Resetting to 0 before the gallery is built makes every banner start locked, even if an
        // earlier test in this process unlocked them.
        DataAdapterKt.setUnlocked(0); // the unlock lasts as long as the process
        Activity gallery = Robolectric.buildActivity(NewArrivall.class).setup().get();
        RecyclerView list = gallery.findViewById(R.id.newarivals_rv);
        // Both an adapter and a bound first holder are needed before the count and the card views
        // can be read.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(50, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        waitFor(() -> ((ImageView) first.findViewById(R.id.imagearrived)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(View.VISIBLE, first.findViewById(R.id.lockIt).getVisibility());

        first.performClick();
        // A locked banner starts nothing; the tap only shows the offer dialog.
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        shadowOf(getMainLooper()).idle();
        // A different row from the one tapped is checked, showing the single ad unlocks every
        // banner.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.lockIt).getVisibility());
        row.performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailArrivalScreen.class.getName(), viewer.getComponent().getClassName());
        // Row 1 is the second banner, and file names count from 1, so its URL ends in banner_002.
        assertEquals("https://storage.example/banners/banner_002.png", viewer.getStringExtra("URL"));

        Activity detail = Robolectric.buildActivity(DetailArrivalScreen.class, viewer).setup().get();
        ImageView photo = detail.findViewById(R.id.photo_view);
        waitFor(() -> photo.getDrawable() != null);
        ShadowContentResolver resolver = shadowOf(detail.getContentResolver());
        resolver.setNextDatabaseIdForInserts(0); // the saved row will be .../media/1
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Registering a stream for the new row's URI before Save makes the bytes the screen writes
        // land in saved.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        detail.findViewById(R.id.download).performClick();

        // The first insert is the new picture row, and its values carry the folder that the toast
        // names.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("Pictures/LoveStickers", insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Bitmap png = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        // The same 2-to-1 integer ratio as the banner's shape, checked on the bytes actually
        // written.
        assertEquals(2, png.getWidth() / png.getHeight());
        assertEquals("Saved to 'Pictures/LoveStickers'", ShadowToast.getTextOfLatestToast());
    }
}
