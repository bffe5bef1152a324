package zenrerex.ml.lovestickers.memorylove;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import zenrerex.ml.lovestickers.R;

public class DetailsDialog {

    /**
     * Tells the user that a permission was refused for good and offers the app's settings page,
     * where it can still be granted.
     */
    public static void showDetailsDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.memory_permission_title)
                .setMessage(R.string.memory_permission_message)
                .setPositiveButton(R.string.memory_open_settings, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
