/*
 * Binds each QuizSelectModel to a card showing its name, completion text and image, and starts the
 * turn screen for the tapped quiz. A tap opens TurnActivity with from? set to start and the quiz
 * name as whichquiz, which TurnActivity reads to announce the first player's turn.
 */
package zenrerex.ml.lovestickers.lovequiz;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import zenrerex.ml.lovestickers.R;

public class SelectQuizAdapter extends RecyclerView.Adapter<SelectQuizAdapter.CustomViewHolder>{
    Context context;
    List<QuizSelectModel> quizList;
    ClickListener clickListener;
    public int mSelectedItem = 0;
    public SelectQuizAdapter(Context context, List<QuizSelectModel> quizList) {
        this.context=context;
        this.quizList = quizList;
    }
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.selectquizitem, parent, false);
        return new CustomViewHolder(view);
    }
    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Every row is fully rebound from quizList, so a recycled holder never keeps an earlier
        // row's text or image.
        holder.quizname.setText(quizList.get(position).getQuizname());
        holder.quiztimescompleted.setText(quizList.get(position).getTimescompeted());
        // Glide loads the model's Drawable into the image view and ties the request to the
        // adapter's context.
        Glide.with(context)
                .load(quizList.get(position).getQuizImage())
                .into(holder.quizImagedd);
        holder.quizselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be able to start activities; SelectQuizActivity passes itself.
                Intent intent=new Intent(context, TurnActivity.class);
                intent.putExtra("from?", "start");
                intent.putExtra("whichquiz", ""+quizList.get(position).getQuizname());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return quizList.size();
    }
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
    /**
     * Looks up the four views once per inflated row, so binding does not search the layout again.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        CardView quizselect;
        ImageView quizImagedd;
        TextView quizname, quiztimescompleted;
        public CustomViewHolder(View itemView) {
            super(itemView);
            this.quizname = itemView.findViewById(R.id.quizheading);
            this.quiztimescompleted = itemView.findViewById(R.id.quizcompletedTxt);
            this.quizselect = itemView.findViewById(R.id.cardInfoselectquiz);
            this.quizImagedd= itemView.findViewById(R.id.quizImage);
        }
    }
    public interface ClickListener {
        void onInfoClicked(int position);
    }
}
