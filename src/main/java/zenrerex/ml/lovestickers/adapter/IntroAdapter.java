/*
 * Builds the pages of a ViewPager from a list of slide codes, inflating one layout per code and
 * adding it to the pager. The inflated view is itself the page object, so isViewFromObject
 * compares by identity and destroyItem removes that view. Since getItemPosition reports no fixed
 * position and saveState keeps nothing, pages are rebuilt rather than restored.
 */
package zenrerex.ml.lovestickers.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.R;

public class IntroAdapter extends PagerAdapter {
    private List<Integer> slideList = new ArrayList();
    private Context mContext;

    /**
     * Every page is destroyed and rebuilt on notifyDataSetChanged.
     */
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public IntroAdapter(Context context, List<Integer> list) {
        this.slideList = list;
        this.mContext = context;
    }

    public int getCount() {
        return this.slideList.size();
    }


    /**
     * Each page takes the full pager width.
     */
    public float getPageWidth(int i) {
        return 1.0f;
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        LayoutInflater mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.item_slide_1, viewGroup, false);
        View inflate;
        View inflate2;
        // The codes map to layouts as follows: 1 to item_slide_2, 2 to item_slide_1, 3 to
        // item_slide_love, 4 to item_slide_spinwheel, 5 to item_slide_3 and 6 to item_slide_4. For
        // example, a list of [2, 1] shows item_slide_1 and then item_slide_2.
        switch (this.slideList.get(i).intValue()) {
            case 1:
                inflate = mLayoutInflater.inflate(R.layout.item_slide_2, viewGroup, false);
                viewGroup.addView(inflate);
                return inflate;
            case 2:
                inflate2 = mLayoutInflater.inflate(R.layout.item_slide_1, viewGroup, false);
                viewGroup.addView(inflate2);
                return inflate2;
            case 3:
                inflate2 = mLayoutInflater.inflate(R.layout.item_slide_love, viewGroup, false);
                viewGroup.addView(inflate2);
                return inflate2;
            case 4:
                inflate2 = mLayoutInflater.inflate(R.layout.item_slide_spinwheel, viewGroup, false);
                viewGroup.addView(inflate2);
                return inflate2;
            case 5:
                inflate = mLayoutInflater.inflate(R.layout.item_slide_3, viewGroup, false);
                viewGroup.addView(inflate);
                return inflate;
            case 6:
                inflate2 = mLayoutInflater.inflate(R.layout.item_slide_4, viewGroup, false);
                viewGroup.addView(inflate2);
                return inflate2;
            // A code outside 1 to 6 adds no view and returns null as the page object.
            default:
                return null;
        }
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    /**
     * This overload receives the pager as a plain View and casts it to ViewPager to remove the
     * page.
     */
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == ((View) obj);
    }


}
