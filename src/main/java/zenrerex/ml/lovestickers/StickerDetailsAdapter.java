/*
 * Shows a list of image URLs as a RecyclerView grid of sticker_item views, loading each one with
 * Glide. The list is held by reference from the constructor, so changes the caller makes appear
 * once the adapter is notified. A ClickListener can be registered, and setSelected records a
 * position and rebinds every item.
 */
package zenrerex.ml.lovestickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class StickerDetailsAdapter extends RecyclerView.Adapter<StickerDetailsAdapter.GenericViewHolder> {
    List<String> ImagesList;
    Context context;

    /**
     * -1 means no item is selected.
     */
    int selPos = -1;

    public StickerDetailsAdapter(Context context, List<String> imagesList) {
        this.context = context;
        this.ImagesList = imagesList;


    }

    private ClickListener clickListener;

    public void setClickListener(final ClickListener clickListener) {

        this.clickListener = clickListener;

    }

    @Override
    public GenericViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
        return new GenericViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final GenericViewHolder holder, final int position) {

        // DATA caches the fetched original on disk, and the same no_internet drawable shows both
        // while loading and on failure.
        Glide.with(context).load(ImagesList.get(position))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.no_internet)
                .error(R.drawable.no_internet)
                .into(holder.emojiImage);


    }


    /**
     * notifyDataSetChanged rebinds every visible item, not just the old and new selections.
     */
    public void setSelected(int position) {
        selPos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // Follows the shared list's current size.
        return ImagesList.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView_) {


        super.onAttachedToRecyclerView(recyclerView_);
    }

    public class GenericViewHolder extends RecyclerView.ViewHolder {
        ImageView emojiImage;

        public GenericViewHolder(final View itemView, final int viewType) {
            super(itemView);
            emojiImage = itemView.findViewById(R.id.IMGsticker);


        }
    }

    public interface ClickListener {
        void onItemClicked(int position);
    }


}
