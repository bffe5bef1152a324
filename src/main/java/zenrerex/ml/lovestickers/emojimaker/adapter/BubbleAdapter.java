/*
 * Supplies a RecyclerView with image tiles, one per integer in the given list, and reports which
 * tile was tapped. Each integer is handed to Glide as a drawable resource id and drawn into the
 * IMG view of image_layout. A tap anywhere on the tile passes its layout position to the most
 * recently set ClickListener, or does nothing if none is set.
 */
package zenrerex.ml.lovestickers.emojimaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import zenrerex.ml.lovestickers.R;

public class BubbleAdapter extends RecyclerView.Adapter<BubbleAdapter.GenericViewHolder> {
    /**
     * Kept by reference; after changing it the adapter must be notified before the list shows the
     * change.
     */
    List<Integer> ImagesList;
    Context context;
    private ClickListener clickListener;

    public BubbleAdapter(Context c, List<Integer> item) {
        context = c;
        this.ImagesList = item;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View columnView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_layout, parent, false);
        return new BubbleAdapter.GenericViewHolder(columnView, viewType);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
        // fitCenter scales the image down or up to fit inside the view while keeping its aspect
        // ratio.
        Glide.with(context).load(ImagesList.get(position)).fitCenter().into(holder.emojiImage);
    }

    @Override
    public int getItemCount() {
        return this.ImagesList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class GenericViewHolder extends RecyclerView.ViewHolder {
        ImageView emojiImage;

        public GenericViewHolder(View columnView, int viewType) {
            super(columnView);
            this.emojiImage = columnView.findViewById(R.id.IMG);
            // The listener is on the whole tile, so taps on padding around the image count too.
            columnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClicked(getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface ClickListener {
        void onItemClicked(int position);
    }
}
