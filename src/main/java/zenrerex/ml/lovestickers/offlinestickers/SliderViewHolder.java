/*
 * Row holder for a slider item: finds the ClickableViewPager and its DotsIndicator once at
 * construction, so binding code reaches both without repeated lookups.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.ui.views.ClickableViewPager;

public class SliderViewHolder extends RecyclerView.ViewHolder {
    ClickableViewPager view_pager_slide;
    DotsIndicator view_pager_indicator;

    SliderViewHolder(View itemView) {
        super(itemView);
        view_pager_indicator=(DotsIndicator)itemView.findViewById(R.id.dots_indicator);
        view_pager_slide=(ClickableViewPager) itemView.findViewById(R.id.view_pager_slide);
    }
}
