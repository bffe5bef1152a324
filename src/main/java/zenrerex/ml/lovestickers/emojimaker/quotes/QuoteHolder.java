/*
 * Holds a row view and looks up its greetMsg text view once, so QuoteAdapter can set each quote's
 * text without repeating findViewById.
 */
package zenrerex.ml.lovestickers.emojimaker.quotes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zenrerex.ml.lovestickers.R;

class QuoteHolder extends RecyclerView.ViewHolder
{
    ImageView shareGreet;
    ImageView CopyGreet;
    TextView greetText;

    public QuoteHolder(@NonNull View itemView) {
        super(itemView);

        greetText= itemView.findViewById(R.id.greetMsg);
    }
}
