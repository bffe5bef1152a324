/*
 * Looks up the cell's name text, icon image and dot view once from the inflated item view and
 * keeps them in package fields, so the strip's adapter can bind each cell without searching the
 * view again.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zenrerex.ml.lovestickers.R;

/**
 * A cell of the offline category strip (layout item_category_offline).
 */
public class OfflineCategoryItemViewHolder extends RecyclerView.ViewHolder {
    TextView categoryName;
    ImageView categoryImage;
    View dotImage;

    public OfflineCategoryItemViewHolder(View itemView) {
        super(itemView);
        categoryName = itemView.findViewById(R.id.categoryName);
        categoryImage = itemView.findViewById(R.id.categoryImage);
        dotImage = itemView.findViewById(R.id.dotImage);
    }
}
