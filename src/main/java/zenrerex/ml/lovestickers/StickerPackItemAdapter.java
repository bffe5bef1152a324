/*
 * Binds a list of online sticker packs into RecyclerView rows using one of three layouts, chosen
 * once per adapter by typeed: 1, 2 or 3, where 3 also caps the row count at three. getItemViewType
 * returns typeed for every position, so onCreateViewHolder inflates the matching layout and
 * onBindViewHolder runs the matching branch. When isConnected is true, each row loads its preview
 * picture with Glide. The row tap then either opens the pack through OnlinePackClickListner or,
 * after a failed load, retries the picture. When isConnected is false, the row shows its
 * no-internet view instead. The list and the listener field are read again at tap time, so
 * setClickListener also affects rows already on screen.
 */
package zenrerex.ml.lovestickers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class StickerPackItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback that row taps report to; it receives the list element at the tapped position.
     */
    public interface OnlinePackClickListner {
        void onPackSelected(StickersOnlineConstantClass pack);
    }

    Context context;
    /**
     * Written only by setSelected and stays -1 until that is called.
     */
    int selPos = -1;
    List<StickersOnlineConstantClass> stickersOnlineConstantList;
    /**
     * Upper bound on the row count, applied by getItemCount only when typeed is 3.
     */
    private final int limit = 3;
    /**
     * Fixed at construction. When true, every bind loads the preview picture; when false, every
     * bind shows the no-internet views instead.
     */
    Boolean isConnected;
    /**
     * One value serves as the view type, the layout choice, the bind branch and the count rule; 1,
     * 2 and 3 are the values the switches handle.
     */
    int typeed;
    /**
     * Name of the pack whose row in layout 1 shows the glow card; when null, the card keeps
     * whatever visibility it already has.
     */
    String glow;

    /**
     * The given context is used only until the first onCreateViewHolder, which replaces it with
     * the RecyclerView's own context.
     */
    public StickerPackItemAdapter(Context applicationContext, List<StickersOnlineConstantClass> stickersOnlineConstantList, Boolean isConnected, OnlinePackClickListner onlinePackClickListner, int typeed, String glow) {
        this.onlinePackClickListner = onlinePackClickListner;
        this.context = applicationContext;
        this.stickersOnlineConstantList = stickersOnlineConstantList;
        this.isConnected = isConnected;
        this.typeed = typeed;
        this.glow = glow;
    }

    /**
     * Fetched again from the default shared preferences each time a holder is created.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Public and also replaceable through setClickListener; the click handlers read this field
     * when tapped, not when they were created.
     */
    public StickerPackItemAdapter.OnlinePackClickListner onlinePackClickListner;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // From here on, Glide.with(context) and the resource lookups in onBindViewHolder use the
        // RecyclerView's context. When that is an Activity context, Glide ties its requests to
        // that Activity's lifecycle.
        context = parent.getContext();

        StickerPackItemAdapter.GenericViewHolder viewHolder = null;

        // viewType always equals typeed (see getItemViewType), so one adapter only creates holders
        // of one layout. For example, typeed 3 makes every row a sticker_horizontal_item.
        switch (viewType) {
            case 1:
                viewHolder = new StickerPackItemAdapter.GenericViewHolder(inflater.inflate(R.layout.sticker_pack_banner_item, parent, false));
                break;
            case 2:
                viewHolder = new StickerPackItemAdapter.GenericViewHolder(inflater.inflate(R.layout.sticker_pack_item_mainscreen, parent, false));
                break;
            case 3:
                viewHolder = new StickerPackItemAdapter.GenericViewHolder(inflater.inflate(R.layout.sticker_horizontal_item, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the field typeed rather than on the holder's view type; the two agree
        // because getItemViewType returns typeed. Case 2 has no break, so for typeed 2 its block
        // runs and then the whole case 3 block runs on the same holder. Glide's into() on the same
        // ImageView replaces the first request with the second, and the name and count get filled
        // in.
        switch (typeed) {
            case 2: {
                StickerPackItemAdapter.GenericViewHolder viewHolder = (GenericViewHolder) holder;
                // Unboxes the Boolean field. The connected branch starts the picture load; the
                // other branch swaps in the no-internet view.
                if (isConnected) {
                    Log.i("wwww", "onBindViewHolder if");
                    // A new spinner is built on every bind to serve as Glide's placeholder while
                    // the picture loads. start() is what makes it animate; the radius and stroke
                    // values are in pixels.
                    final CircularProgressDrawable drawable = new CircularProgressDrawable(context.getApplicationContext());
                    drawable.setColorFilter(context.getApplicationContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.DARKEN);
                    drawable.setColorSchemeColors(context.getResources().getColor(R.color.colorAccent));
                    drawable.setCenterRadius(50f);
                    drawable.setStrokeWidth(5f);
                    drawable.start();

                    // Only a non-empty list is bound. Otherwise this branch changes nothing and
                    // the row's views keep their previous state.
                    if (stickersOnlineConstantList != null && stickersOnlineConstantList.size() > 0) {

                        // Hides the no-internet and loading views and shows the picture and name,
                        // so the row shows only the pack.
                        viewHolder.ll_NoInternet.setVisibility(View.GONE);
                        viewHolder.ll_Loading.setVisibility(View.GONE);
                        viewHolder.PackImage.setVisibility(View.VISIBLE);
                        viewHolder.PackName.setVisibility(View.VISIBLE);

                        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded
                        // result on disk. SIZE_ORIGINAL decodes at the source's full size instead
                        // of the ImageView's size. smallrefresh takes the picture's place if
                        // loading fails.
                        Glide.with(context)
                                .load(stickersOnlineConstantList.get(position).getPackPreviewImg())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(drawable)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .error(R.drawable.smallrefresh)
                                .listener(new RequestListener<Drawable>() {
                                    // On failure, the row tap is rebound to retry the same request
                                    // instead of opening the pack. Returning false lets Glide
                                    // still put the error drawable into the ImageView.
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The retry reuses the same settings and spinner. A
                                                // further failure leaves this retry handler in
                                                // place, so each tap tries again until one load
                                                // succeeds.
                                                Glide.with(context)
                                                        .load(stickersOnlineConstantList.get(position).getPackPreviewImg())
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .placeholder(drawable)
                                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                        .error(R.drawable.smallrefresh)
                                                        .listener(new RequestListener<Drawable>() {
                                                            // Returning false keeps the tap-to-retry handler and
                                                            // lets Glide show the error drawable again.
                                                            @Override
                                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                                return false;
                                                            }

                                                            // Only a successful retry switches the row from
                                                            // retrying to opening the pack.
                                                            @Override
                                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                                // After a successful retry, the next tap opens the
                                                                // pack.
                                                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                                                                    }
                                                                });
                                                                return false;
                                                            }
                                                        }).into(viewHolder.PackImage);
                                            }
                                        });
                                        return false;
                                    }

                                    // Once the picture arrives, a tap opens the pack; returning
                                    // false lets Glide set the picture into the ImageView as
                                    // usual.
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                                            }
                                        });
                                        return false;
                                    }
                                }).into(viewHolder.PackImage);
                        // Set right after the request starts, so a tap opens the pack until Glide
                        // reports back. setOnClickListener replaces the previous handler, so
                        // whichever of this call and the callbacks above runs last decides what a
                        // tap does. For example, a failed load later replaces this handler with
                        // the retry handler.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                            }
                        });
                    }
                } else {
                    Log.i("wwww", "onBindViewHolder else");
                    // No picture request is made and no click handler is set in this branch; the
                    // row only shows the no-internet view.
                    viewHolder.ll_NoInternet.setVisibility(View.VISIBLE);
                    viewHolder.ll_Loading.setVisibility(View.GONE);
                    viewHolder.PackImage.setVisibility(View.GONE);
                    viewHolder.PackName.setVisibility(View.GONE);
                }
            }
            // falls through so the name and sticker count are bound as well
            case 3: {
                // For typeed 3 this block runs alone; for typeed 2 it runs right after the block
                // above on the same holder.
                StickerPackItemAdapter.GenericViewHolder viewHolder = (GenericViewHolder) holder;
                if (isConnected) {
                    Log.i("wwww", "onBindViewHolder if");
                    final CircularProgressDrawable drawable = new CircularProgressDrawable(context.getApplicationContext());
                    drawable.setColorFilter(context.getApplicationContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.DARKEN);
                    drawable.setColorSchemeColors(context.getResources().getColor(R.color.colorAccent));
                    drawable.setCenterRadius(50f);
                    drawable.setStrokeWidth(5f);
                    drawable.start();

                    if (stickersOnlineConstantList != null && stickersOnlineConstantList.size() > 0) {

                        viewHolder.ll_NoInternet.setVisibility(View.GONE);
                        viewHolder.ll_Loading.setVisibility(View.GONE);
                        viewHolder.PackImage.setVisibility(View.VISIBLE);
                        viewHolder.PackName.setVisibility(View.VISIBLE);

                        // Same request and callbacks as in the case 2 block; for typeed 2 this
                        // call supersedes that one on the same ImageView.
                        Glide.with(context)
                                .load(stickersOnlineConstantList.get(position).getPackPreviewImg())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(drawable)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .error(R.drawable.smallrefresh)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Glide.with(context)
                                                        .load(stickersOnlineConstantList.get(position).getPackPreviewImg())
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .placeholder(drawable)
                                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                        .error(R.drawable.smallrefresh)
                                                        .listener(new RequestListener<Drawable>() {
                                                            @Override
                                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                                return false;
                                                            }

                                                            @Override
                                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                                                                    }
                                                                });
                                                                return false;
                                                            }
                                                        }).into(viewHolder.PackImage);
                                            }
                                        });
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                                            }
                                        });
                                        return false;
                                    }
                                }).into(viewHolder.PackImage);
                        // Concatenating with an empty string turns a null PackName into the text
                        // "null" instead of throwing.
                        viewHolder.PackName.setText("" + stickersOnlineConstantList.get(position).PackName);
                        // The count here comes from getPackTotalSticker, while layout 1 counts the
                        // elements of getStickersArray.
                        viewHolder.NoofStickers.setText("No of Stickers: " + stickersOnlineConstantList.get(position).getPackTotalSticker());
                        // As in the block above, this open-pack handler holds until a Glide
                        // callback replaces it.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                            }
                        });
                    }
                } else {
                    Log.i("wwww", "onBindViewHolder else");
                    viewHolder.ll_NoInternet.setVisibility(View.VISIBLE);
                    viewHolder.ll_Loading.setVisibility(View.GONE);
                    viewHolder.PackImage.setVisibility(View.GONE);
                    viewHolder.PackName.setVisibility(View.GONE);
                }
                // Ends both typeed 3 and the fall-through from typeed 2, so neither reaches the
                // case 1 block.
                break;
            }

            // Layout 1 binds like layout 3, but it also toggles the sticker-count view and the
            // glow card.
            case 1: {
                StickerPackItemAdapter.GenericViewHolder viewHolder = (GenericViewHolder) holder;
                if (isConnected) {
                    Log.i("wwww", "onBindViewHolder if");
                    final CircularProgressDrawable drawable = new CircularProgressDrawable(context.getApplicationContext());
                    drawable.setColorFilter(context.getApplicationContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.DARKEN);
                    drawable.setColorSchemeColors(context.getResources().getColor(R.color.colorAccent));
                    drawable.setCenterRadius(50f);
                    drawable.setStrokeWidth(5f);
                    drawable.start();

                    if (stickersOnlineConstantList != null && stickersOnlineConstantList.size() > 0) {

                        viewHolder.ll_NoInternet.setVisibility(View.GONE);
                        viewHolder.ll_Loading.setVisibility(View.GONE);
                        viewHolder.PackImage.setVisibility(View.VISIBLE);
                        viewHolder.PackName.setVisibility(View.VISIBLE);
                        // Unlike the other two layouts, the count view is shown and hidden
                        // together with the name.
                        viewHolder.NoofStickers.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .load(stickersOnlineConstantList.get(position).getPackPreviewImg())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(drawable)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .error(R.drawable.smallrefresh)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Glide.with(context)
                                                        .load(stickersOnlineConstantList.get(position).getPackPreviewImg())
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .placeholder(drawable)
                                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                        .error(R.drawable.smallrefresh)
                                                        .listener(new RequestListener<Drawable>() {
                                                            @Override
                                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                                return false;
                                                            }

                                                            @Override
                                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                                                                    }
                                                                });
                                                                return false;
                                                            }
                                                        }).into(viewHolder.PackImage);
                                            }
                                        });
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                                            }
                                        });
                                        return false;
                                    }
                                }).into(viewHolder.PackImage);
                        viewHolder.PackName.setText("" + stickersOnlineConstantList.get(position).PackName);
                        // Counts the pack's sticker array directly; an array of 30 elements gives
                        // "No of Stickers: 30".
                        viewHolder.NoofStickers.setText("No of Stickers: " + stickersOnlineConstantList.get(position).getStickersArray().size());
                        // With glow set, only rows whose pack name equals it show the glow card
                        // and every other row hides it. Both branches are needed because holders
                        // are reused: a recycled glowing holder must be hidden again. Example:
                        // glow equal to the third pack's name lights only the third row.
                        if (glow != null) {
                            // equals is called on glow, not on the pack name, so a null pack name
                            // simply counts as no match.
                            if (glow.equals(stickersOnlineConstantList.get(position).getPackName())) {
                                viewHolder.glowcard.setVisibility(View.VISIBLE);
                            }
                            else {
                                viewHolder.glowcard.setVisibility(View.GONE);
                            }
                        }
                        // Default open-pack handler, replaced later by whichever Glide callback
                        // runs.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                            }
                        });
                    }
                } else {
                    Log.i("wwww", "onBindViewHolder else");
                    // Also hides the count view; no request is made and no click handler is set.
                    viewHolder.ll_NoInternet.setVisibility(View.VISIBLE);
                    viewHolder.ll_Loading.setVisibility(View.GONE);
                    viewHolder.PackImage.setVisibility(View.GONE);
                    viewHolder.PackName.setVisibility(View.GONE);
                    viewHolder.NoofStickers.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Every position gets the same type, which is what lets onBindViewHolder branch on typeed
     * instead of the holder's type.
     */
    @Override
    public int getItemViewType(int position) {
        return typeed;
    }

    /**
     * One holder class serves all three layouts; each view is looked up once here so binds reuse
     * the references.
     */
    public class GenericViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_NoInternet, ll_Loading;
        ImageView PackImage;
        TextView PackName;
        TextView NoofStickers;
        ImageView Crownimg;

        /**
         * Shown or hidden only by the layout 1 branch, depending on glow.
         */
        CardView glowcard;


        public GenericViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id that the inflated layout does not contain.
            ll_NoInternet = itemView.findViewById(R.id.nointernetll);
            ll_Loading = itemView.findViewById(R.id.loading);
            PackImage = itemView.findViewById(R.id.onlinepackimg);
            PackName = itemView.findViewById(R.id.packName);
            NoofStickers = itemView.findViewById(R.id.noofstickers);
           glowcard= itemView.findViewById(R.id.maincardforglow);
            Crownimg= itemView.findViewById(R.id.crownimg);
        }
    }

    /**
     * Stores the position and asks RecyclerView to rebind every row.
     */
    public void setSelected(int pos) {
        selPos = pos;
        notifyDataSetChanged();
    }


    /**
     * Layout 3 shows at most limit rows: 5 packs give 3 rows, 2 packs give 2. Every other typeed,
     * including values other than 1 and 2, shows the whole list.
     */
    @Override
    public int getItemCount() {
        if (typeed == 3) {
            if (stickersOnlineConstantList.size() > limit) {
                return limit;
            } else {
                return stickersOnlineConstantList.size();
            }
        } else if (typeed == 2) {
            return stickersOnlineConstantList.size();
        } else if (typeed == 1) {
            return stickersOnlineConstantList.size();
        } else {
            return stickersOnlineConstantList.size();

        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Replaces the callback. Rows already bound pick up the new one on their next tap, because
     * their handlers read the field at that moment.
     */
    public void setClickListener(StickerPackItemAdapter.OnlinePackClickListner clickListener) {
        this.onlinePackClickListner = clickListener;
    }

}
