/*
 * Backs a RecyclerView of image tiles built from a list of drawable resource ids, forwarding taps
 * as positions. onCreateViewHolder inflates image_layout and wires the click, and onBindViewHolder
 * asks Glide to load the id at the position into the IMG view. getItemCount follows the list size.
 * A ClickListener must be set through setClickListener for taps to reach anyone.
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

public class MouthAdapter extends RecyclerView.Adapter<MouthAdapter.GenericViewHolder> {
    List<Integer> ImagesList;
    Context context;
    private ClickListener clickListener;

    public MouthAdapter(Context c, List<Integer> item) {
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
        // The position indexes straight into the list, e.g. position 2 loads the third id; if the
        // list shrinks without the adapter being notified, get throws.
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
            // Set once per holder; the holder's current layout position is read at click time, not
            // captured here.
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
