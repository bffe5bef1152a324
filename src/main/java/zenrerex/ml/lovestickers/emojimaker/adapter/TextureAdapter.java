/*
 * Lists image resources as tappable tiles in a RecyclerView. Each tile comes from image_layout;
 * binding loads the resource id at its position into the IMG view using Glide with fitCenter. A
 * tap on the tile sends the tile's layout position to the registered ClickListener, if any. That
 * position is an index into the list passed to the constructor.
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

public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.GenericViewHolder> {
    /**
     * Held as given, not copied; Glide treats each value as a drawable resource id.
     */
    List<Integer> ImagesList;
    Context context;
    private ClickListener clickListener;

    public TextureAdapter(Context c, List<Integer> item) {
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
            // The click is attached once when the holder is created and serves every position the
            // holder is later bound to.
            columnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The listener is read at tap time, so replacing it through
                        // setClickListener affects tiles already shown.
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
