package zenrerex.ml.lovestickers.offlinestickers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import zenrerex.ml.lovestickers.R;

/**
 * Base of the pack detail screens: handles WhatsApp's answer to the ENABLE_STICKER_PACK request
 * that the screens start with request code 200. A cancelled add that carries WhatsApp's
 * "validation_error" is shown to the user in a message dialog.
 */
public abstract class AddStickerPackActivity extends BaseActivity {
    static final int ADD_PACK = 200;
    private static final String TAG = "AddStickerPackActivity";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_PACK && resultCode == Activity.RESULT_CANCELED && data != null) {
            final String validationError = data.getStringExtra("validation_error");
            if (validationError != null) {
                Log.e(TAG, "Validation failed: " + validationError);
                MessageDialogFragment.newInstance(R.string.title_validation_error, validationError)
                        .show(getSupportFragmentManager(), "validation error");
            }
        }
    }
}
