package zenrerex.ml.lovestickers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionsUtils {

    private static final int WRITE_STORAGE_REQUEST_CODE = 101;

    /**
     * True when the app may write to shared storage: always from Android 10 (API 29), where the
     * code writes through MediaStore or app folders, else when WRITE_EXTERNAL_STORAGE is granted.
     * Otherwise the permission is requested and false is returned.
     */
    public static boolean checkWriteStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_REQUEST_CODE);
        return false;
    }
}
