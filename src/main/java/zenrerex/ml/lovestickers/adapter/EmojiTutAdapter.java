/*
 * Feeds an image slider with one page per SplashSlider item, each showing that item's image in the
 * myimage view of emojitut_layout. The list is kept by reference, so getCount always reports its
 * current size.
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

public class EmojiTutAdapter extends SliderViewAdapter<EmojiTutAdapter.EMojiAdapterViewHolder> {
    private final List<SplashSlider> mSliderItems;
    Context context;
    int Position;

    public EmojiTutAdapter(Context context, ArrayList<SplashSlider> arrayList) {
        this.context = context;
        this.mSliderItems = arrayList;
    }

    public EMojiAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflating with a null parent means the layout's root layout parameters are not applied.
        return new EMojiAdapterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emojitut_layout, null));
    }

    public void onBindViewHolder(EMojiAdapterViewHolder adapterEMojiViewHolder, int position) {
        // The image value is wrapped in an Integer, and Glide loads an Integer as a drawable
        // resource id.
        Glide.with(adapterEMojiViewHolder.itemView).load(Integer.valueOf(this.mSliderItems.get(position).getImgUrl())).into(adapterEMojiViewHolder.imageViewBackground);
    }

    public int getCount() {
        return this.mSliderItems.size();
    }

    static class EMojiAdapterViewHolder extends ViewHolder {
        ImageView imageViewBackground;
        View itemView;

        public EMojiAdapterViewHolder(View view) {
            super(view);
            this.imageViewBackground = view.findViewById(R.id.myimage);
            this.itemView = view;
        }
    }


}
