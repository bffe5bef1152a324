/*
 * Binds a list of ConstantClassChoice items to choice_item rows in a RecyclerView, showing each
 * choice's text. Taps on a row's image are forwarded to a MyInterface callback with the row
 * position and text. The adapter keeps the caller's list by reference, so changes to that list
 * show only after a notify call.
 */
package zenrerex.ml.lovestickers.offlinestickers.lovespinwheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.R;

public class ChoicesAdapter extends RecyclerView.Adapter<ChoicesAdapter.CustomViewHolder> {

    List<ConstantClassChoice> ConstantClassList = new ArrayList<>();
    Context mContext;

    MyInterface myInterface;

    /**
     * This replaces the field initializer's empty list, and a null list would make getItemCount
     * throw.
     */
    public ChoicesAdapter(Context mContext,List<ConstantClassChoice> list, MyInterface myInterface) {
        this.mContext = mContext;
        this.ConstantClassList = list;
        this.myInterface = myInterface;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choice_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, final int position) {
        holder.ChoiceTxt.setText(ConstantClassList.get(position).getChoiceText());
        // The listener captures the position from bind time but reads the text from the list at
        // tap time.
        holder.ChoiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myInterface.ImgClicks(position, ConstantClassList.get(position).getChoiceText());
            }
        });
    }

    @Override
    public int getItemCount() {
        return ConstantClassList.size();
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView ChoiceTxt;
        ImageView ChoiceImg;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ChoiceTxt = itemView.findViewById(R.id.choiceTxt);
            ChoiceImg = itemView.findViewById(R.id.choiceImg1);
        }
    }

    /**
     * The owner of the list implements this to react to image taps.
     */
    public interface MyInterface {
        void ImgClicks(int pos, String txt);
    }
}
