/*
 * Supplies ViewPager pages, one per SlideModel. Each page is an inflated slide layout whose image
 * view Glide fills from the model's image id. The adapter adds pages to the container and removes
 * them itself, uses each page view as its own key object, and reports every page as changed, so a
 * data-set notification rebuilds all pages.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.R;

public class OfflineSlideAdapter extends PagerAdapter {

    private Activity activity;
    private List<SlideModel> slideList = new ArrayList<>();


    public  OfflineSlideAdapter(Activity activity, List<SlideModel> slideList){

        // Kept by reference, so getCount follows the caller's list.
        this.slideList = slideList;

        this.activity = activity;
    }


    @Override
    public int getCount() {
        return slideList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_slide_one, container, false);
        ImageView imageView = view.findViewById(R.id.image_view_item_slide_one);
        // The page is added to the container here and returned as its key, which isViewFromObject
        // compares by identity.
        container.addView(view);
        // Boxing the id as an Integer makes Glide load it as a drawable resource id.
        Glide.with(this.activity).load(Integer.valueOf(slideList.get(position).getSlideImage())).into(imageView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The older overload that takes a View casts its container to ViewPager to remove the page.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }


    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no state of its own.
        return null;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills the full width of the pager.
        return 1.0f;
    }


    @Override
    public int getItemPosition(Object object) {
        // Causes all pages to be recreated when
        // notifyDataSetChanged is called
        return POSITION_NONE;
    }

    private static String getLastBitFromUrl(final String url) {

        return url.replaceFirst(".*/([^/?]+).*", "$1");

    }

}
