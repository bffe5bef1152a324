/*
 * Shows a modal, untitled dialog with one text field and reports the result through a callback.
 * Back presses and outside taps cannot close it; only OK and Cancel do, and only OK calls the
 * callback.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.util.function.Consumer;

import zenrerex.ml.lovestickers.R;

public class ShowAlertDialog {


    /**
     * Shows a dialog prefilled with percentage. percentage must not be null, and an empty value
     * leaves the field blank. OK hands the value to onEdited once the user has entered it.
     */
    public void showEditDialog(Context context, String percentage, final Consumer<String> onEdited) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.edit_love_dialogue);
        // A transparent window background hides the default dialog frame, so only the inflated
        // layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText showPercentage = (EditText) dialog.findViewById(R.id.edit_percent);

        if (!percentage.isEmpty()) {

            showPercentage.setText(percentage);
        }


        // A one-element array, because the anonymous click listener may only capture effectively
        // final locals but must update this value.
        final String[] newPercentage = {percentage};

        Button okButton = dialog.findViewById(R.id.okBtn);
        Button cancelBtn = dialog.findViewById(R.id.cancelBtn);

        //OK BTN CLICK
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK passes the field's text, or the original percentage when the field is empty.
                // For example, prefilled "80" and cleared by the user still passes "80".
                if (!showPercentage.getText().toString().isEmpty()) {

                    newPercentage[0] = showPercentage.getText().toString();
                }
                onEdited.accept(newPercentage[0]);


                dialog.cancel();

            }
        });

        //CANCEL BTN CLICK
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.cancel();
            }
        });

        dialog.show();
    }


}
