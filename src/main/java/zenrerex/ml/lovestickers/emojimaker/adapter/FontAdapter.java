/*
 * Shows a list of font names in a RecyclerView, each drawn in the typeface it names, and reports
 * taps by position. Binding compares the name at a position against nine fixed strings, loads the
 * matching font resource with ResourcesCompat, then sets the name as the label. The click handler
 * on the label forwards the layout position to the ClickListener if one is set.
 */
package zenrerex.ml.lovestickers.emojimaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zenrerex.ml.lovestickers.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.GenericViewHolder> {
    List<String> fontNames;
    Context context;
    private ClickListener clickListener;

    public FontAdapter(Context c, List<String> item) {
        context = c;
        this.fontNames = item;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public FontAdapter.GenericViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View columnView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fontlayout, parent, false);
        return new FontAdapter.GenericViewHolder(columnView, viewType);
    }

    @Override
    public void onBindViewHolder(FontAdapter.GenericViewHolder holder, int position) {
        // The comparisons are exact and case-sensitive, so a list entry must be spelled as here,
        // e.g. "Littlecommet" or "Pregular"; each if stands alone rather than being chained, so
        // all nine run on every bind, yet at most one can match.
        if(fontNames.get(position).equals("Barlow")){
            // getFont loads the font resource on each bind; no result is cached here.
            holder.fontText.setTypeface(ResourcesCompat.getFont(context, R.font.barlow_medium));
        }
        if(fontNames.get(position).equals("Bodoamat")){
            holder.fontText.setTypeface(ResourcesCompat.getFont(context, R.font.bodoamat));
        }
        if(fontNames.get(position).equals("Charming")){
            holder.fontText.setTypeface(ResourcesCompat.getFont(context, R.font.charming));
        }
        if(fontNames.get(position).equals("CreamCake")){
            holder.fontText.setTypeface(ResourcesCompat.getFont(context, R.font.creamcake));
        }
        if(fontNames.get(position).equals("DoodleFont")){
            holder.fontText.setTypeface(ResourcesCompat.getFont(context, R.font.doodlefont));
        }
        if(fontNames.get(position).equals("Littlecommet")){
            holder.fontText.setTypeface(ResourcesCompat.getFont(context, R.font.littlecomet));
        }
        if(fontNames.get(position).equals("PBold")){
            holder.fontText.setTypeface(ResourcesCompat.getFont(context, R.font.pbold));
        }
        if(fontNames.get(position).equals("Pregular")){
            holder.fontText.setTypeface(ResourcesCompat.getFont(context, R.font.pregul));
        }
        if(fontNames.get(position).equals("PMedium")){
            holder.fontText.setTypeface(ResourcesCompat.getFont(context, R.font.pmedium));
        }
        // A name matching none of the strings still shows as text, but keeps the default typeface
        // or, for a recycled view, the font from its previous position.
        holder.fontText.setText(fontNames.get(position));
    }

    @Override
    public int getItemCount() {
        return this.fontNames.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class GenericViewHolder extends RecyclerView.ViewHolder {
        TextView fontText;

        public GenericViewHolder(View columnView, int viewType) {
            super(columnView);
            this.fontText = columnView.findViewById(R.id.txtfontView);
            // Only the text view is clickable, and the position it sends indexes fontNames.
            fontText.setOnClickListener(new View.OnClickListener() {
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
