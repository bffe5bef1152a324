/*
 * Supplies slider pages for a SplashSlider list, each showing one item's image in the myimage view
 * of splashslider_layout. The list is kept by reference, and getCount reads its current size.
 */
package zenrerex.ml.lovestickers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.model.SplashSlider;

public class SplashSliderAdapter extends SliderViewAdapter<SplashSliderAdapter.SliderAdapterViewHolder> {
    private final List<SplashSlider> mSliderItems;

    public SplashSliderAdapter(Context context, ArrayList<SplashSlider> arrayList) {
        this.mSliderItems = arrayList;
    }

    public SliderAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // With a null parent, the inflated root's layout parameters are dropped.
        return new SliderAdapterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.splashslider_layout, null));
    }

    public void onBindViewHolder(SliderAdapterViewHolder sliderAdapterViewHolder, int i) {
        // Wrapping the value in an Integer makes Glide treat it as a drawable resource id, and
        // fitCenter scales the image to fit inside the view without cropping.
        Glide.with(sliderAdapterViewHolder.itemView).load(Integer.valueOf(this.mSliderItems.get(i).getImgUrl())).fitCenter().into(sliderAdapterViewHolder.imageViewBackground);
    }

    public int getCount() {
        return this.mSliderItems.size();
    }

    static class SliderAdapterViewHolder extends ViewHolder {
        ImageView imageViewBackground;
        View itemView;

        public SliderAdapterViewHolder(View view) {
            super(view);
            this.imageViewBackground = view.findViewById(R.id.myimage);
            this.itemView = view;
        }
    }


}
