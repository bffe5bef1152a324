package zenrerex.ml.lovestickers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: boots the app from its launcher activity under Robolectric, lets the main
 * looper (and the app's background loading) run, follows every screen the app opens by itself,
 * prints each activity's name and saves a PNG of it into target/screens/. The app's preferences
 * are kept in target/start-data between runs, so a first run reaches the slides and a later run
 * the home screen. Runs only with -Dstart (mvn -B test -Dtest=StartApp -Dstart=1).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("start") == null) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        File saved = new File("target/start-data/shared_prefs");
        File prefs = new File(app.getDataDir(), "shared_prefs");
        copy(saved, prefs);
        File screens = new File("target/screens");
        screens.mkdirs();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(app, found.get(0).activityInfo.name);
        Intent next = launch;
        for (int screen = 1; next != null && screen <= 6; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen " + screen + ": " + type.getName());
            next = runUntilNextScreen(app);
            save(activity, new File(screens, String.format("%02d-%s.png", screen, type.getSimpleName())));
        }
        for (int i = 0; i < 10; i++) {
            runFor(100); // lets the last screen's pending writes finish
        }
        copy(prefs, saved);
    }

    /** Runs the main looper, with pauses for the app's worker threads, until a screen is started. */
    private static Intent runUntilNextScreen(Application app) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            runFor(100);
            Intent started = shadowOf(app).getNextStartedActivity();
            while (started != null && (started.getComponent() == null
                    || !started.getComponent().getPackageName().equals(app.getPackageName()))) {
                started = shadowOf(app).getNextStartedActivity();
            }
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    private static void runFor(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
