/*
 * Binds the list of language models to rows that show each name, outlining the one row whose
 * position equals mSelectedItem. A tap on a row's text moves the selection, rebinds every row so
 * only one outline remains, and reports the new position to the registered ClickListener. The
 * starting selection comes from the constructor.
 */
package zenrerex.ml.lovestickers.lovequiz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zenrerex.ml.lovestickers.R;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.CustomViewHolder> {
    /**
     * Adapter position of the outlined row; set by the constructor and by taps.
     */
    public int mSelectedItem=0;
    Context context;
    List<LanguageModel> languageModelList;
    ClickListener clickListener;
    public LanguageAdapter(Context context,List<LanguageModel> languageModelList, int mSelectedItem){
        this.context=context;
        this.languageModelList=languageModelList;
        this.mSelectedItem=mSelectedItem;
    }


    @NonNull
    @Override
    public LanguageAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.language_layout,parent,false);

        return new CustomViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull LanguageAdapter.CustomViewHolder holder, int position) {
        // The else branch clears the background because recycled views keep the outline from the
        // row they showed earlier.
        if (mSelectedItem==position){
            holder.languageName.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.stroke_bg_blue, context.getTheme()));
        }else {
            holder.languageName.setBackground(null);
        }
        holder.languageName.setText(languageModelList.get(position).getCountryName());

    }

    @Override
    public int getItemCount() {
        return languageModelList.size();
    }
    public void setClickListener(ClickListener listener){
        clickListener=listener;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder{
        TextView languageName;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            languageName=itemView.findViewById(R.id.language_text);


            languageName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current position, which is what the list
                    // index in the hosting activity expects; notifyDataSetChanged then rebinds all
                    // rows so the old outline is cleared.
                    mSelectedItem=getAdapterPosition();
                    notifyDataSetChanged();
                    // Taps before a listener is set still move the highlight but report nothing.
                    if (clickListener!=null){
                        clickListener.onLanguageClicked(mSelectedItem);
                    }
                }
            });

        }
    }

    public interface ClickListener{
        void onLanguageClicked(int pos);

    }

}
