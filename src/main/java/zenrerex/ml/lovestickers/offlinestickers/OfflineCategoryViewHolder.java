/*
 * Holds a category row view and finds its nested RecyclerView once, at construction, so binding
 * code can reach it directly.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import zenrerex.ml.lovestickers.R;

public class OfflineCategoryViewHolder extends RecyclerView.ViewHolder  {

    RecyclerView recycle_view_category;

    public OfflineCategoryViewHolder(View itemView) {
        super(itemView);

        recycle_view_category = itemView.findViewById(R.id.recycler_view_item_categories);

    }

}
