/*
 * Base activity whose toolbar up action behaves as a back press, plus a reusable message dialog
 * fragment that carries its title resource and message in its arguments bundle and builds an alert
 * with an OK button from them when shown.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true marks the up navigation as handled after the back press.
        return true;
    }

    public static final class MessageDialogFragment extends DialogFragment {
        private static final String ARG_TITLE_ID = "title_id";
        private static final String ARG_MESSAGE = "message";

        static DialogFragment newInstance(@StringRes int titleId,
                                          @NonNull String message) {
            DialogFragment dialog = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_TITLE_ID, titleId);
            args.putString(ARG_MESSAGE, message);
            // Keeping the values in arguments rather than fields lets the fragment rebuild its
            // dialog after the system recreates it.
            dialog.setArguments(args);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int titleId = getArguments().getInt(ARG_TITLE_ID);
            String message = getArguments().getString(ARG_MESSAGE);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss());
            // A title id of 0 means no title, so the dialog shows only the message.
            if (titleId != 0) {
                builder.setTitle(titleId);
            }
            return builder.create();
        }
    }
}
