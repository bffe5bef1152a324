package zenrerex.ml.lovestickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The love banner viewer, with the storage stand-in running: Share hands the shown banner to
 * other apps as an image through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailArrivalScreenTest {

    @Test
    public void shareSendsTheBannerThroughTheFileProvider() throws Exception {
        // Runs before the screen is built, so the share below resolves its FileProvider roots for
        // this test's application.
        TestSupport.forgetFileProviderRoots();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DetailArrivalScreen.class)
                .putExtra("URL", "https://storage.example/banners/banner_007.png");
        Activity activity = Robolectric.buildActivity(DetailArrivalScreen.class, start).setup().get();
        ImageView photo = activity.findViewById(R.id.photo_view);
        // Share is pressed only once a drawable is present, since the shown banner is what gets
        // shared.
        OnlinePackDetailsTest.waitFor(() -> photo.getDrawable() != null);

        activity.findViewById(R.id.shareee).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("Share sent nothing", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("zenrerex.ml.lovestickers.fileprovider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertNotNull(shared);
            // This is integer division, so any width from twice up to under three times the height
            // passes; e.g. 1000 by 500 gives 2.
            assertEquals(2, shared.getWidth() / shared.getHeight());
        }
    }
}
