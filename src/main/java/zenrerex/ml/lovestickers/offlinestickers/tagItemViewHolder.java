/*
 * Holds one row's views for a RecyclerView adapter, looked up once in the constructor so each bind
 * can reuse them.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zenrerex.ml.lovestickers.R;

public class tagItemViewHolder extends RecyclerView.ViewHolder {

    LinearLayout tagbg;
    ImageView tagImage;
    TextView tagName;

    public tagItemViewHolder(View itemView) {
        super(itemView);
        // The row layout must contain tagBg, tagImage and tagText, or these fields stay null.
        tagbg=itemView.findViewById(R.id.tagBg);
        tagImage=itemView.findViewById(R.id.tagImage);
        tagName=itemView.findViewById(R.id.tagText);
    }


}
