/*
 * RecyclerView that passes all constructors through unchanged and only alters fading edges.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
  public BottomFadingRecyclerView(Context context) {
    super(context);
  }

  public BottomFadingRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BottomFadingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected float getTopFadingEdgeStrength() {
    // Zero strength means the top fading edge is never drawn; other edges keep the default
    // strength.
    return 0.0f;
  }
}
