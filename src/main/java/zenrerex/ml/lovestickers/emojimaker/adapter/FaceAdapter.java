/*
 * Presents drawable resources as image tiles in a RecyclerView and turns taps into position
 * callbacks. Creating a holder inflates image_layout and attaches a click handler to the whole
 * tile; binding loads the resource id at that position through Glide with fitCenter scaling. The
 * listener is read when a tap happens, so it can be set before or after tiles appear.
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

public class FaceAdapter extends RecyclerView.Adapter<FaceAdapter.GenericViewHolder> {
    /**
     * Its size sets getItemCount; an empty list shows no tiles, and a null list fails on the first
     * count.
     */
    List<Integer> ImagesList;
    Context context;
    private ClickListener clickListener;

    public FaceAdapter(Context c, List<Integer> item) {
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
        return new GenericViewHolder(columnView, viewType);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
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
            columnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check lets the adapter run without a listener; taps are then
                    // dropped.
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
