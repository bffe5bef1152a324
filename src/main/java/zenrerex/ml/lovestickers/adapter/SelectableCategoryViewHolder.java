/*
 * Taps act on whichever CategoryApi is in mItem: the click handler flips that item's own selected
 * flag, then updates the check mark, then passes the item to the listener, in that order. Taps are
 * ignored while mItem is null.
 */
package zenrerex.ml.lovestickers.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.entity.CategoryApi;

/**
 * One row of item_category_select: the category's title and its check mark. A tap flips the
 * item's selection and tells the listener.
 */
public class SelectableCategoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * By the time this is called, the item's isSelected() already reports the new state.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(CategoryApi item);
    }

    public TextView text_view_item_category_item_select;
    public CheckedTextView textView;
    public CategoryApi mItem;
    private final OnItemSelectedListener itemSelectedListener;

    public SelectableCategoryViewHolder(View view, OnItemSelectedListener listener) {
        super(view);
        itemSelectedListener = listener;
        text_view_item_category_item_select = view.findViewById(R.id.text_view_item_category_item_select);
        textView = view.findViewById(R.id.checked_text_item);
        view.setOnClickListener(v -> {
            if (mItem == null) {
                return;
            }
            // The state is kept on the item rather than the view, so a recycled row can show it
            // again through setChecked.
            mItem.setSelected(!mItem.isSelected());
            setChecked(mItem.isSelected());
            itemSelectedListener.onItemSelected(mItem);
        });
    }

    /**
     * Changes only the check mark; the item's selected flag is left as it is.
     */
    public void setChecked(boolean value) {
        textView.setChecked(value);
    }
}
