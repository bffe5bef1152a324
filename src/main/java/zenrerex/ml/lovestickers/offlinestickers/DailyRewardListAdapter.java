/*
 * Shows offline sticker packs as rows, each with a tray image, the pack name and a sticker count,
 * and passes row taps to one registered listener. The caller hands in the list at construction and
 * the adapter reads it directly. getItemCount returns the list's size, and onBindViewHolder reads
 * the element at each position. Tray images load through Glide with the application context.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import zenrerex.ml.lovestickers.R;

public class DailyRewardListAdapter extends RecyclerView.Adapter<DailyRewardListAdapter.RewardedPackListItemViewHolder> {

    /**
     * Stored exactly as passed in, so any later changes the caller makes to this list are what
     * getItemCount and binding see.
     */
    public ArrayList<OfflineStickerPack> stickerPacks;
    /**
     * Null until setClickListener is called; while it is null, taps on a row do nothing.
     */
    OnPackClickListener onPackClickListener;
    int Position;
    Context context;

    public DailyRewardListAdapter(Context context, ArrayList<OfflineStickerPack> stickerPacks) {
        this.context = context;
        this.stickerPacks = stickerPacks;
    }

    @NonNull
    @Override
    public RewardedPackListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.rewardsystempacks, parent, false);
        return new DailyRewardListAdapter.RewardedPackListItemViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(RewardedPackListItemViewHolder holder, int position) {

        final OfflineStickerPack stickerPack = stickerPacks.get(position);

        synchronized (stickerPack) {
            stickerPack.notify();
            stickerPack.notifyAll();
        }


        // If either field is null there is no tray image, and a reused row's old one is cleared.
        if (stickerPack.identifier != null && stickerPack.trayImageFile != null) {
            Glide.with(context.getApplicationContext())
                    .load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(holder.trayimage);
        } else {
            Glide.with(context.getApplicationContext()).clear(holder.trayimage);
        }
        holder.titleView.setText(stickerPack.name);

        // The count reads as "N Stickers", for example "12 Stickers". A null sticker list sets
        // empty text, so a reused row does not keep its old count.
        if (stickerPack.getStickers() != null) {
            holder.noStickers.setText(stickerPack.getStickers().size() + " Stickers");
        } else {
            holder.noStickers.setText("");
        }

        // The listener receives the position captured when the row was bound, plus the whole list
        // rather than only the tapped pack.
        holder.container.setOnClickListener(v -> {
            if (onPackClickListener != null) {
                onPackClickListener.onPackClick(position, stickerPacks);
            }
        });

    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }


    public void setClickListener(OnPackClickListener onPackClickListener) {
        this.onPackClickListener = onPackClickListener;
    }

    public interface OnPackClickListener {
        void onPackClick(int position, ArrayList<OfflineStickerPack> stickerPacks);
    }

    /**
     * Looks up the title, tray image and count views once for each inflated row; the row's root
     * view itself is the click target.
     */
    static class RewardedPackListItemViewHolder extends RecyclerView.ViewHolder {

        final TextView titleView;
        final ImageView trayimage;
        final View container;
        TextView noStickers;

        RewardedPackListItemViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            titleView = itemView.findViewById(R.id.sticker_pack_title);
            trayimage = itemView.findViewById(R.id.tray_image_icon);
            noStickers = itemView.findViewById(R.id.total_stickers);
        }

    }


}
