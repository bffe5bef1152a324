/*
 * Shows a list of quote strings as rows in a RecyclerView and turns a tap on a row into a pick.
 * onCreateViewHolder inflates the quotes layout into a QuoteHolder, and onBindViewHolder puts the
 * string at that position into the row's text and attaches the click handler. getItemCount reads
 * the size of the same List. A tap copies the text to the clipboard, returns it as the activity
 * result and closes the screen, so the Context given at construction must be that Activity.
 */
package zenrerex.ml.lovestickers.emojimaker.quotes;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.emojimaker.textmodule.TextFragment;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteHolder>{

    List<String> list;
    Context context;

    public QuoteAdapter(Context context, List<String> list){
        this.context=context;
        this.list = list;
    }

    @NonNull
    @Override
    public QuoteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.quotes, parent, false);
        return new QuoteHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuoteHolder holder, int position) {

        holder.greetText.setText(list.get(position));
        // Captured as final so the anonymous listener below keeps this bind's string; a recycled
        // row gets a new listener on its next bind.
        final String textGreet = list.get(position);

        // Copy the quote, hand it back to the caller and close the screen
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("Quotes", textGreet));
                Intent intent=new Intent();
                // The caller receives QUOTE_PICKED and reads the quote from the "MESSAGE" extra.
                intent.putExtra("MESSAGE",textGreet);
                ((Activity) context).setResult(TextFragment.QUOTE_PICKED,intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
