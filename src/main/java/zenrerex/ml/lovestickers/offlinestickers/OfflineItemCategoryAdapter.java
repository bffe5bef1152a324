/*
 * Shows CategoryModel entries in a RecyclerView as tiles with a name and an image, plus a dot that
 * is visible only on the first row. View types come from each model's getViewType, and holders are
 * created and bound here only for type 1. Tapping a tile plays a scale-down then scale-up
 * animation on it and, if a listener was set through setClickListener, reports the tapped
 * position.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.R;

public class OfflineItemCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set to the parent's context on each onCreateViewHolder call; null before the first.
     */
    Context mycontext;

    /**
     * Replaced by the constructor argument, which is kept by reference, so the caller's list and
     * this adapter share one list.
     */
    private List<CategoryModel> categoryList = new ArrayList<>();

    public int selectedPosition = 0;

    private final Activity activity;

    public OfflineItemCategoryAdapter(Activity activity, List<CategoryModel> categoryLists) {
        categoryList = categoryLists;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mycontext = parent.getContext();

        switch (viewType) {

            case 1:
                View view = inflater.inflate(R.layout.item_category_offline, parent, false);
                viewHolder = new OfflineCategoryItemViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the model itself, so both onCreateViewHolder and
        // onBindViewHolder depend on each entry's getViewType.
        return categoryList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                final OfflineCategoryItemViewHolder categoryViewHolder = (OfflineCategoryItemViewHolder) holder;
                categoryViewHolder.categoryName.setText(categoryList.get(position).CategoryName);
                categoryViewHolder.categoryImage.setImageResource(categoryList.get(position).categoryImage);
                // Both branches are needed because holders are recycled. Without the explicit
                // GONE, a holder reused from position 0 would keep showing the dot.
                if(position==0){
                    categoryViewHolder.dotImage.setVisibility(View.VISIBLE);
                }
                else{
                    categoryViewHolder.dotImage.setVisibility(View.GONE);
                }

                // The listener captures the position this holder was bound at, and reports that
                // position when tapped.
                categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //Set Effect on Item Click in List//
                        ButtonAnimation(view);

                        if (categoryItemClickListener != null) {
                            categoryItemClickListener.onCategoryItemClick(position);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Inflates fresh scale-down and scale-up animators for each call and plays them one after the
     * other on the target, so taps in quick succession do not share animator state.
     */
    public void ButtonAnimation(Object targetObj) {
        Animator scaleDown2 = AnimatorInflater.loadAnimator(activity.getApplicationContext(), R.anim.scale_down2);
        Animator scaleUp2 = AnimatorInflater.loadAnimator(activity.getApplicationContext(), R.anim.scale_up2);

        AnimatorSet animatorSet = new AnimatorSet();

        scaleDown2 = AnimatorInflater.loadAnimator(activity.getApplicationContext(), R.anim.scale_down2);
        scaleDown2.setTarget(targetObj);

        scaleUp2 = AnimatorInflater.loadAnimator(activity.getApplicationContext(), R.anim.scale_up2);
        scaleUp2.setTarget(targetObj);

        animatorSet = new AnimatorSet();
        // The scale-up starts only when the scale-down ends.
        animatorSet.playSequentially(scaleDown2, scaleUp2);

        animatorSet.start();
    }

    /**
     * Null until setClickListener is called; taps then still animate but report nothing.
     */
    OnCategoryItemClickListener categoryItemClickListener;

    public void setClickListener(OnCategoryItemClickListener onCategoryItemClickListener) {
        categoryItemClickListener = onCategoryItemClickListener;
    }


    public interface OnCategoryItemClickListener {
        void onCategoryItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

}
