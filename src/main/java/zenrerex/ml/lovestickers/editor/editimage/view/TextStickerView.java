package zenrerex.ml.lovestickers.editor.editimage.view;

import android.content.Context;
import android.view.View;

/**
 * Named only as a field type by the emoji maker; text stickers are textmodule.PolishTextView.
 */
public class TextStickerView extends View {
    public TextStickerView(Context context) {
        super(context);
    }
}
