/*
 * Builds ViewPager pages, one per image resource id, each a new ImageView that Glide fills using
 * fitCenter. The ImageView itself is the page object, so isViewFromObject compares by identity and
 * destroyItem removes it from the container.
 */
package zenrerex.ml.lovestickers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ViewPagerAdapterEmoji extends PagerAdapter {

    private Context context;
    private ArrayList<Integer> imageUrls;


    public ViewPagerAdapterEmoji(Context context, ArrayList<Integer> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
         // Glide loads an Integer entry as a drawable resource id.
         Glide.with(context)
                   .load(imageUrls.get(position))
                   .fitCenter()
                   .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
