package zenrerex.ml.lovestickers.offlinestickers;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zenrerex.ml.lovestickers.R;

/**
 * One cell of a sticker grid (layout sticker_image_item): the sticker image.
 */
public class StickerPreviewViewHolder extends RecyclerView.ViewHolder {

    public ImageView stickerPreviewView;

    public StickerPreviewViewHolder(@NonNull View itemView) {
        super(itemView);
        stickerPreviewView = itemView.findViewById(R.id.sticker_preview);
    }
}
