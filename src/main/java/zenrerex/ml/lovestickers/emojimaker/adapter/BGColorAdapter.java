/*
 * Shows color swatches in a RecyclerView, one per integer in the supplied list, and reports taps
 * by position. Each holder inflates bgcolor_layout and puts a click handler on its IMGcolor
 * layout; binding paints that layout's background with the color at the position.
 */
package zenrerex.ml.lovestickers.emojimaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zenrerex.ml.lovestickers.R;

public class BGColorAdapter extends RecyclerView.Adapter<BGColorAdapter.GenericViewHolder> {
    List<Integer> colorList;
    Context context;
    private ClickListener clickListener;

    public BGColorAdapter(Context c, List<Integer> item) {
        context = c;
        this.colorList = item;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View columnView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bgcolor_layout, parent, false);
        return new BGColorAdapter.GenericViewHolder(columnView, viewType);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position) {
        // Each integer is taken as an ARGB color, so 0xFFFF0000 gives opaque red and a value whose
        // alpha byte is zero shows nothing.
        holder.colorSwatch.setBackgroundColor(colorList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.colorList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class GenericViewHolder extends RecyclerView.ViewHolder {
        LinearLayout colorSwatch;

        public GenericViewHolder(View columnView, int viewType) {
            super(columnView);

            this.colorSwatch = columnView.findViewById(R.id.IMGcolor);
            // The handler sits on the swatch view found inside the inflated layout rather than on
            // the layout's root.
            colorSwatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The listener is looked up when the tap happens, so one set after the
                        // swatches appear still receives it; with none set the tap is dropped.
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
