/*
 * Feeds a RecyclerView with one row per TagModel, inflating item_tag_online and filling each row's
 * text, image and background from the model at that position. A tap plays a scale-down-then-up
 * animation on the row view. If a listener was set through setClickListener, the tap then reports
 * the bound position to it. The constructor stores the caller's list reference, so the item count
 * follows that list's current size.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.R;

public class OnlineItemTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TagModel> taglist=new ArrayList<>();
    private final Activity activity;
    /**
     * Stays null until setClickListener is called; until then taps only animate.
     */
    OnTAgItemClickListener tagItemClickListener;
    public int selectedPosition=0;
    Context mycontext;

    public OnlineItemTagAdapter(Activity activity, List<TagModel> taglist) {
        this.taglist = taglist;
        this.activity = activity;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mycontext = parent.getContext();
        View view = inflater.inflate(R.layout.item_tag_online, parent, false);
        return new tagItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
// The cast holds because onCreateViewHolder returns nothing but tagItemViewHolder instances.
tagItemViewHolder tagHolder= (tagItemViewHolder) holder;

            tagHolder.tagName.setText(taglist.get(position).tagName);
            // tagImage and tagBg are used as drawable resource ids, not as bitmaps or URLs.
            tagHolder.tagImage.setImageResource(taglist.get(position).tagImage);
        tagHolder.tagbg.setBackgroundResource(taglist.get(position).tagBg);
            tagHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The animation runs before the null check, so it plays even when no listener
                    // is set.
                    ButtonAnimation(v);
                    if (tagItemClickListener!=null)
                        tagItemClickListener.onTagItemClick(position);
                }
            });
        }

    /**
     * Inflates the scale_down2 and scale_up2 animators, aims them at the given object (the tapped
     * row view here) and plays them one after the other through an AnimatorSet. Fresh animators
     * are built on every call, so each tap gets its own set.
     */
    public void ButtonAnimation( Object object) {
        Animator scaleDown= AnimatorInflater.loadAnimator(activity.getApplicationContext(),R.anim.scale_down2);
        Animator scaleUp= AnimatorInflater.loadAnimator(activity.getApplicationContext(),R.anim.scale_up2);
        Animator scaleDownCopy;
        AnimatorSet animatorSet;
        animatorSet = new AnimatorSet();

        scaleDownCopy= AnimatorInflater.loadAnimator(activity.getApplicationContext(),R.anim.scale_down2);
        scaleDown.setTarget(object);
        scaleUp= AnimatorInflater.loadAnimator(activity.getApplicationContext(),R.anim.scale_up2);
        scaleUp.setTarget(object);

        animatorSet.playSequentially(scaleDown,scaleUp);
        animatorSet.start();
    }

    /**
     * Replaces any earlier listener; passing null turns the position callbacks off again.
     */
    public void setClickListener(OnTAgItemClickListener itemClickListener) {
        this.tagItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return taglist.size();
    }

    /**
     * Implemented by the owner of the list to learn which adapter position was tapped.
     */
    public interface OnTAgItemClickListener {
        void onTagItemClick(int position);
    }
}
