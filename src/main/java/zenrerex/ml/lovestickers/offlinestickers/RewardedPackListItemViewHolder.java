/*
 * Row holder for a rewarded pack item: the constructor looks up the title, tray icon and sticker
 * count views once, so each bind only sets their content.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zenrerex.ml.lovestickers.R;

public class RewardedPackListItemViewHolder extends RecyclerView.ViewHolder {
    final View container;
    final ImageView trayimage;
    final TextView titleView;
    TextView noStickers;

    RewardedPackListItemViewHolder(final View itemView) {
        super(itemView);


        // The row's root view itself, kept as is rather than found by id.
        container = itemView;
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        trayimage = itemView.findViewById(R.id.tray_image_icon);
        noStickers = itemView.findViewById(R.id.total_stickers);

    }
}
