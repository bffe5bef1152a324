/*
 * Binds a list of saved sticker packs into RecyclerView rows. Each row shows the pack name, a
 * sticker count, an icon and up to three preview stickers. A tap on the row or on its edit button
 * passes the row position to the supplied MyInterface. The delete button passes the pack object
 * itself, so the host screen decides what happens in each case. The adapter only reads the list it
 * was given.
 */
package zenrerex.ml.lovestickers.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.emojimaker.StickerPackModelSaved;

public class SavedStickerAdapter extends RecyclerView.Adapter<SavedStickerAdapter.StickerPackListItemViewHolder> {
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;
    /**
     * These URIs are fields shared by every bind call rather than locals, so they keep whatever
     * the most recently bound row stored in them.
     */
    Uri iconUri, firstStickerUri, secondStickerUri, thirdStickerUri;
    MyInterface myInterface;
    private Context ctx;
    private List<StickerPackModelSaved> stickerPacks;
    private int maxNumberOfStickersInARow;
    private int minMarginBetweenImages;

    SavedStickerAdapter(Context ctx, List<StickerPackModelSaved> stickerPacks,  MyInterface myInterface) {
        this.ctx = ctx;
        this.stickerPacks = stickerPacks;
        this.myInterface = myInterface;
    }

    @Override
    public StickerPackListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_sticker_item, parent, false);
        return new StickerPackListItemViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id belongs to a slot in the list rather than to a
        // particular pack.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only reuses a holder for the
        // same position. onCreateViewHolder ignores the type and inflates the same layout for all
        // of them.
        return position;
    }

    @Override
    public void onBindViewHolder(final StickerPackListItemViewHolder holder, final int position) {
        holder.titleView.setText(stickerPacks.get(position).getName());

        // Reset first so that a pack with no stickers leaves iconUri null and skips setImageURI,
        // instead of loading the previous row's URI.
        iconUri = null;
        if (stickerPacks.get(position).getStickers().size()>0){
            iconUri = stickerPacks.get(position).getStickers().get(0);
        }

        if (iconUri != null) {
            holder.iconimage.setImageURI(iconUri);
        }

        // The count is a string: null or "" shows "0 Stickers", while "12" shows "12 Stickers".
        if (stickerPacks.get(position).getStickerscount() != null&&
        !stickerPacks.get(position).getStickerscount().equals("")){
            holder.noofStickers.setText(stickerPacks.get(position).getStickerscount() + " Stickers");
        }
        else {
            holder.noofStickers.setText("0 Stickers");
        }

        // Each preview slot is filled only when the pack has enough stickers. A pack with two
        // stickers sets the first and second views and leaves the third view as it was.
        if (stickerPacks.get(position).getStickers().size()>0) {
            firstStickerUri = stickerPacks.get(position).getStickers().get(0);
            if (firstStickerUri != null) {
                holder.firstImage.setImageURI(firstStickerUri);
            }
        }
        if (stickerPacks.get(position).getStickers().size()>1) {
            secondStickerUri = stickerPacks.get(position).getStickers().get(1);
            if (secondStickerUri != null) {
                holder.secondImage.setImageURI(secondStickerUri);
            }
        }
        if (stickerPacks.get(position).getStickers().size()>2) {
            thirdStickerUri = stickerPacks.get(position).getStickers().get(2);
            if (thirdStickerUri != null) {
                holder.thirdImage.setImageURI(thirdStickerUri);
            }
        }

        // The listeners capture the position passed to this bind call, not the holder's later
        // adapter position.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                myInterface.packClicked(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                myInterface.packClicked(position);
            }
        });


        holder.delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Delete hands over the pack object looked up at the captured position, rather
                // than the index.
                myInterface.packClickeddelete(stickerPacks.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return stickerPacks == null ? 0 : stickerPacks.size();
    }

    /**
     * The margin is stored on every call, but rows are only refreshed when the per-row count
     * actually changes, so repeated calls with the same count cost nothing.
     */
    void setImageRowSpec(int maxNumberOfStickersInARow, int minMarginBetweenImages) {
        this.minMarginBetweenImages = minMarginBetweenImages;
        if (this.maxNumberOfStickersInARow != maxNumberOfStickersInARow) {
            this.maxNumberOfStickersInARow = maxNumberOfStickersInARow;
            notifyDataSetChanged();
        }
    }

    /**
     * Callbacks implemented by the host to react to row, edit and delete taps.
     */
    public interface MyInterface {
        void packClicked(int pos);
        void packClickeddelete( StickerPackModelSaved pack);
    }

    /**
     * Looks up each row's child views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    class StickerPackListItemViewHolder extends RecyclerView.ViewHolder {
         final TextView titleView;
         final LinearLayout imageRowView;
         final LinearLayout imageRowView2;
         final ImageView iconimage;
         final TextView noofStickers;
         final ImageView edit,delete,firstImage,secondImage,thirdImage;

        StickerPackListItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.sticker_pack_title);
            imageRowView = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
            imageRowView2 = itemView.findViewById(R.id.sticker_packs_list_item_image_list2);
            iconimage = itemView.findViewById(R.id.iconimage);
            noofStickers = itemView.findViewById(R.id.noofstickers);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
            firstImage = itemView.findViewById(R.id.i1);
            secondImage = itemView.findViewById(R.id.i2);
            thirdImage = itemView.findViewById(R.id.i3);
        }
    }
}
