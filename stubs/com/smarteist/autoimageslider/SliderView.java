// Stand-in for AutoImageSlider's SliderView (com.smarteist:autoimageslider), which the registry
// does not serve: a pager of the adapter's pages that moves on by itself every few seconds,
// wrapping round after the last page. Only the members the app calls.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {

    private final ViewPager pager;
    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private int scrollTimeInSec = 2;
    private int direction = LAYOUT_DIRECTION_LTR;
    private boolean autoCycle;
    private boolean cycling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!cycling || adapter == null || adapter.getCount() == 0) return;
            int count = adapter.getCount();
            int step = direction == LAYOUT_DIRECTION_RTL ? count - 1 : 1;
            // Moving from the last page back to the first (for example (3 + 1) % 4 = 0)
            // smooth-scrolls back across every page in this stub, unlike the library, whose
            // infinite adapter keeps moving forward.
            pager.setCurrentItem((pager.getCurrentItem() + step) % count, true);
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    /**
     * This stub adds only the pager and draws no page indicator, unlike the library's SliderView,
     * which shows one under the pages.
     */
    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) sliderAdapter;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(container);
                adapter.onBindViewHolder(holder, position);
                container.addView(holder.itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return holder.itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = Math.max(1, seconds);
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) stopAutoCycle();
    }

    public void startAutoCycle() {
        if (!autoCycle || cycling) return;
        cycling = true;
        postDelayed(next, scrollTimeInSec * 1000L);
    }

    public void stopAutoCycle() {
        cycling = false;
        removeCallbacks(next);
    }

    public int getCurrentPagePosition() {
        return pager.getCurrentItem();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoCycle();
        super.onDetachedFromWindow();
    }
}
