/*
 * Row holder that finds the nested RecyclerView with id recycler_view_item_categories once, so
 * binding code can fill that inner list without searching the view tree again.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zenrerex.ml.lovestickers.R;

public class OnlinePackMainViewHolder extends RecyclerView.ViewHolder {

    RecyclerView recycle_view_mainpackonline;
    public OnlinePackMainViewHolder(@NonNull View itemView) {
        super(itemView);
        recycle_view_mainpackonline=(RecyclerView)itemView.findViewById(R.id.recycler_view_item_categories);

    }
}
