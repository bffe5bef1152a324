/*
 * Shows a list of CategoryApi items as checkable rows and keeps track of the choice through each
 * item's own selected flag. Each row holder reports a tap back to this adapter. In
 * single-selection mode the adapter clears the other items and rebinds the list, then passes the
 * item to the listener given at construction. getSelectedItems reads the same flags.
 */
package zenrerex.ml.lovestickers.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.entity.CategoryApi;

public class CategorySelectAdapter extends RecyclerView.Adapter implements SelectableCategoryViewHolder.OnItemSelectedListener {
    private final List<CategoryApi> mValues;
    SelectableCategoryViewHolder.OnItemSelectedListener listener;
    Activity activity;
    private boolean isMultiSelectionEnabled = false;

    /**
     * Items are copied one by one into a new list, so later adds or removals in the caller's list
     * do not change the rows. The CategoryApi objects themselves are shared, so the caller sees
     * selection flags set here.
     */
    public CategorySelectAdapter(SelectableCategoryViewHolder.OnItemSelectedListener listener, List<CategoryApi> items, boolean isMultiSelectionEnabled,Activity activity) {
        this.listener = listener;
        this.isMultiSelectionEnabled = isMultiSelectionEnabled;
        this.activity = activity;

        mValues = new ArrayList<>();
        for (CategoryApi item : items) {
            mValues.add(item);
        }
    }

    @Override
    public SelectableCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_select, parent, false);
        // Passing this adapter as the holder's listener sends each row tap through onItemSelected
        // below before it reaches the outer listener.
        return new SelectableCategoryViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SelectableCategoryViewHolder selectableHolder = (SelectableCategoryViewHolder) holder;
        final CategoryApi item = mValues.get(position);
        String title = item.getTitle();

        selectableHolder.text_view_item_category_item_select.setText(title);

        // The check mark is resolved from the current theme: the platform's multiple-choice
        // indicator in multi-selection mode, and the single-choice indicator otherwise.
        if (isMultiSelectionEnabled) {
            TypedValue value = new TypedValue();
            selectableHolder.textView.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, value, true);
            int attributeResourceId = value.resourceId;
            selectableHolder.textView.setCheckMarkDrawable(attributeResourceId);
        } else {
            TypedValue value = new TypedValue();
            selectableHolder.textView.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, value, true);
            int attributeResourceId = value.resourceId;
            selectableHolder.textView.setCheckMarkDrawable(attributeResourceId);
        }

        // The holder keeps the bound item so it can hand it back on a tap. Its check state comes
        // from the item's flag, so a recycled holder does not keep its previous row's state.
        selectableHolder.mItem = item;
        selectableHolder.setChecked(selectableHolder.mItem.isSelected());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public List<CategoryApi> getSelectedItems() {
        List<CategoryApi> itemsSelected = new ArrayList<>();

        for (CategoryApi item : mValues) {
            if (item.isSelected()) {
                itemsSelected.add(item);
            }
        }

        return itemsSelected;
    }

    @Override
    public int getItemViewType(int position) {
        if (isMultiSelectionEnabled) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onItemSelected(CategoryApi item) {

        // In single-selection mode every item not equal to the passed one is unselected, and the
        // matching item is set selected only if the passed item already is. notifyDataSetChanged
        // then rebinds all rows so their check marks follow the flags.
        if (!isMultiSelectionEnabled) {
            for (CategoryApi catItem : mValues) {
                if (!catItem.equals(item)) {
                    if (catItem.isSelected()) {
                        catItem.setSelected(false);
                    }
                } else {
                    if (item.isSelected()) {
                        catItem.setSelected(true);
                    }
                }
            }
            notifyDataSetChanged();
        }
        listener.onItemSelected(item);
    }
}
