/*
 * Turns a list of drawable resource ids into tappable image tiles for a RecyclerView.
 * onBindViewHolder loads the id at each position with Glide into the tile's IMG view. Each
 * holder's click handler reports its layout position to the current ClickListener; with no
 * listener set, taps are ignored.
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

public class EyesAdapter  extends RecyclerView.Adapter<EyesAdapter.GenericViewHolder> {
    List<Integer> ImagesList;
    Context context;
    /**
     * May be replaced at any time; holders read this field at tap time, so a new listener takes
     * effect for tiles already on screen.
     */
    private EyesAdapter.ClickListener clickListener;

    public EyesAdapter(Context c, List<Integer> item) {
        context = c;
        this.ImagesList = item;
    }

    public void setClickListener(EyesAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public EyesAdapter.GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View columnView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_layout, parent, false);
        return new EyesAdapter.GenericViewHolder(columnView, viewType);
    }

    @Override
    public void onBindViewHolder(EyesAdapter.GenericViewHolder holder, int position) {
        // Glide loads asynchronously and cancels any earlier request on the same view, so a
        // recycled tile does not keep showing a stale image.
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
                    if (clickListener != null) {
                        // getLayoutPosition reflects the tile as currently drawn, which may lag
                        // the adapter's data while an update is pending.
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
