/*
 * Adapts a list of online sticker packs for a RecyclerView, drawing every row in one of two
 * layouts picked by the typeed value given at construction. Each bind either fills the row with
 * the pack's preview, name, sticker count, crown and glow highlight, or shows a no-internet panel,
 * depending on the isConnected flag. Glide loads the preview, and its load callbacks decide what
 * tapping a row does: select the pack through the OnlinePackClickListner or retry the image load.
 * Crown visibility combines the pack's paid flag, a per-pack value in the default
 * SharedPreferences and the global Constant.removeAds flag.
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

/**
 * Every row shares the layout chosen by typeed, so one GenericViewHolder class serves both
 * layouts.
 */
public class CategoryPackItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the position passed to setSelected; -1 until that method is called.
     */
    int selPos = -1;
    /**
     * Row cap for type 1: getItemCount never returns more than this for that type.
     */
    private final int limit = 3;
    /**
     * Read when a row is tapped, not when it is bound, so replacing it through setClickListener
     * also changes rows that are already on screen.
     */
    public OnlinePackClickListner onlinePackClickListner;
    List<CategoryOnlineConstantClass> stickersOnlineConstantList;
    Context context;
    /**
     * Read on every bind, and no setter changes it, so the connection state given to the
     * constructor applies to every row.
     */
    Boolean isConnected;
    /**
     * Decides the row layout, the bind branch and the item count; only 1 and 2 have layouts and
     * bind branches.
     */
    int typeed;
    /**
     * Pack name to highlight in type 1 rows; null means the glow card is never shown or hidden by
     * the bind.
     */
    String glow;
    /**
     * Filled in onCreateViewHolder; onBindViewHolder reads per-pack purchase values from it.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * The list is kept by reference, so later changes to it show up on the next count or bind.
     */
    public CategoryPackItemAdapter(Context context, List<CategoryOnlineConstantClass> stickersOnlineConstantList, Boolean isConnected, OnlinePackClickListner onlinePackClickListner, int typeed, String glow) {
        this.onlinePackClickListner = onlinePackClickListner;
        this.context = context;
        this.stickersOnlineConstantList = stickersOnlineConstantList;
        this.isConnected = isConnected;
        this.typeed = typeed;
        this.glow = glow;
    }

    /**
     * Inflates the layout for the adapter-wide view type: 1 gives sticker_horizontal_item, 2 gives
     * sticker_pack_item_mainscreen.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Loaded here because RecyclerView creates a holder before it binds one, so preferences is
        // set before onBindViewHolder reads it.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Replaces the constructor's context with the parent's, and later Glide requests and color
        // lookups use this one.
        context = parent.getContext();


        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.sticker_horizontal_item, parent, false);
                viewHolder = new GenericViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.sticker_pack_item_mainscreen, parent, false);
                viewHolder = new GenericViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Binds by typeed rather than by the holder's view type; both match because getItemViewType
     * returns typeed.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Case 2 is the main-screen pack row; case 1 is the horizontal row, which also handles the
        // glow highlight.
        switch (typeed) {
            case 2:
                GenericViewHolder homeViewHolder = (GenericViewHolder) holder;
                // When connected, the no-internet and loading panels are hidden and the pack
                // content is shown.
                if (isConnected) {
                    Log.i("wwww", "onBindViewHolder if");
                    // A fresh spinner is built for each bind and used as the Glide placeholder, so
                    // each row animates its own while its preview loads.
                    final CircularProgressDrawable drawable = new CircularProgressDrawable(context.getApplicationContext());
                    drawable.setColorFilter(context.getApplicationContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.DARKEN);
                    drawable.setColorSchemeColors(context.getResources().getColor(R.color.colorAccent));
                    drawable.setCenterRadius(50f);
                    drawable.setStrokeWidth(5f);
                    // Started here so the spinner is already turning when Glide shows it as the
                    // placeholder.
                    drawable.start();
                    // RecyclerView only binds positions below getItemCount, which is the list size
                    // or less, so this passes for any bound row.
                    if (stickersOnlineConstantList != null && stickersOnlineConstantList.size() > 0) {
                        homeViewHolder.ll_NoInternet.setVisibility(View.GONE);
                        homeViewHolder.ll_Loading.setVisibility(View.GONE);
                        homeViewHolder.PackImage.setVisibility(View.VISIBLE);
                        homeViewHolder.PackName.setVisibility(View.VISIBLE);
                        homeViewHolder.NoofStickers.setVisibility(View.VISIBLE);
                        // SIZE_ORIGINAL loads the preview at its source size rather than the
                        // view's size; DiskCacheStrategy.ALL keeps both the source and the decoded
                        // result on disk; on failure the smallrefresh drawable is shown as a retry
                        // hint.
                        Glide.with(context)
                                .load(stickersOnlineConstantList.get(position).getPackPreviewImg())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(drawable)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .error(R.drawable.smallrefresh)
                                .listener(new RequestListener<Drawable>() {
                                    // A failed load swaps the row's tap action from selecting the
                                    // pack to reloading the preview.
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Tapping the item retries loading the preview image
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Repeats the first request unchanged, so a retry
                                                // gets the same placeholder, caching and error
                                                // image.
                                                Glide.with(context)
                                                        .load(stickersOnlineConstantList.get(position).getPackPreviewImg())
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .placeholder(drawable)
                                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                        .error(R.drawable.smallrefresh)
                                                        .listener(new RequestListener<Drawable>() {
                                                            @Override
                                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                                // Leaving the tap action alone here keeps the retry
                                                                // handler in place, so each further tap tries the
                                                                // load again until it succeeds.
                                                                return false;
                                                            }

                                                            @Override
                                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                                // After a successful retry, the next tap selects
                                                                // the pack.
                                                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                                                                    }
                                                                });
                                                                // Returning false lets Glide put the loaded image
                                                                // into PackImage as usual.
                                                                return false;
                                                            }
                                                        })
                                                        .into(homeViewHolder.PackImage);
                                            }
                                        });
                                        // Returning false lets Glide still show the smallrefresh
                                        // error drawable.
                                        return false;
                                    }

                                    // A successful load sets the tap action to pack selection, the
                                    // same one set at the end of this branch.
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The listener captures the position from this bind,
                                                // so it reports the pack that was at that index when
                                                // the row was bound.
                                                onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                                            }
                                        });
                                        return false;
                                    }

                                })
                                .into(homeViewHolder.PackImage);

                        // The empty-string prefix turns a null PackName into the text "null"
                        // instead of failing setText.
                        homeViewHolder.PackName.setText("" + stickersOnlineConstantList.get(position).PackName);
                        // The count is the size of the pack's sticker array, e.g. 12 entries gives
                        // "12 Stickers".
                        homeViewHolder.NoofStickers.setText(stickersOnlineConstantList.get(position).getStickersArray().size() + " Stickers");

                        // getPaidPack must not return null here, since equals is called on it.
                        if (stickersOnlineConstantList.get(position).getPaidPack().equals("yes")) {
                            homeViewHolder.Crownimg.setVisibility(View.VISIBLE);
                        } else {
                            homeViewHolder.Crownimg.setVisibility(View.GONE);
                        }
                        // Downloaded packs no longer show the paid crown
                        String purchased = preferences.getString("packdownload" + stickersOnlineConstantList.get(position).getPackName(), null);
                        // The two later checks can only hide the crown, so a downloaded pack or
                        // removed ads wins over a paid flag: a paid pack named Hearts with
                        // "packdownloadHearts" set to "yes" shows no crown.
                        if (purchased != null) {
                            if (purchased.equals("yes")) {
                                homeViewHolder.Crownimg.setVisibility(View.GONE);
                            }
                        }
                        // When Constant.removeAds is set, no row shows a crown.
                        if (Constant.removeAds) {
                            homeViewHolder.Crownimg.setVisibility(View.GONE);
                        }


                        // Makes the row selectable before the preview finishes loading; a failed
                        // load afterwards replaces this with the retry handler.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onlinePackClickListner.onPackSelected(stickersOnlineConstantList.get(position));
                            }
                        });
                    }
                } else {
                    // Offline rows show only the no-internet panel; the crown and tap action are
                    // left as they were.
                    Log.i("wwww", "onBindViewHolder else");
                    homeViewHolder.ll_NoInternet.setVisibility(View.VISIBLE);
                    homeViewHolder.ll_Loading.setVisibility(View.GONE);
                    homeViewHolder.PackImage.setVisibility(View.GONE);
                    homeViewHolder.PackName.setVisibility(View.GONE);
                    homeViewHolder.NoofStickers.setVisibility(View.GONE);
                }
                break;
            // Unlike case 2, this branch sets no tap action right away, so a row only becomes
            // tappable once a Glide callback runs.
            case 1:
                GenericViewHolder homeViewHolder1 = (GenericViewHolder) holder;
                // Same connected flow as case 2: spinner placeholder, preview load, name, count
                // and crown, plus the glow check further down.
                if (isConnected) {
                    Log.i("wwww", "onBindViewHolder if");
                    final CircularProgressDrawable drawable = new CircularProgressDrawable(context.getApplicationContext());
                    drawable.setColorFilter(context.getApplicationContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.DARKEN);
                    drawable.setColorSchemeColors(context.getResources().getColor(R.color.colorAccent));
                    drawable.setCenterRadius(50f);
                    drawable.setStrokeWidth(5f);
                    drawable.start();
                    if (stickersOnlineConstantList != null && stickersOnlineConstantList.size() > 0) {
                        homeViewHolder1.ll_NoInternet.setVisibility(View.GONE);
                        homeViewHolder1.ll_Loading.setVisibility(View.GONE);
                        homeViewHolder1.PackImage.setVisibility(View.VISIBLE);
                        homeViewHolder1.PackName.setVisibility(View.VISIBLE);
                        homeViewHolder1.NoofStickers.setVisibility(View.VISIBLE);
                        homeViewHolder1.NoofStickers.setVisibility(View.VISIBLE);
                        // Same request as in case 2; its callbacks choose the row's tap action.
                        Glide.with(context)
                                .load(stickersOnlineConstantList.get(position).getPackPreviewImg())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(drawable)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .error(R.drawable.smallrefresh)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Tapping the item retries loading the preview image
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A tap after the first failure reloads the preview
                                                // once with the same settings.
                                                Glide.with(context)
                                                        .load(stickersOnlineConstantList.get(position).getPackPreviewImg())
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .placeholder(drawable)
                                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                        .error(R.drawable.smallrefresh)
                                                        .listener(new RequestListener<Drawable>() {
                                                            @Override
                                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                                // After a second failure the tap action is set to do
                                                                // nothing, so the row stops retrying and selecting.
                                                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {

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
                                                                // Returning false leaves Glide to set the image on
                                                                // PackImage itself.
                                                                return false;
                                                            }
                                                        })
                                                        .into(homeViewHolder1.PackImage);
                                            }
                                        });
                                        return false;
                                    }

                                    // Only a successful load makes a type 1 row select its pack
                                    // when tapped.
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

                                })
                                .into(homeViewHolder1.PackImage);

                        // The null-to-"null" text and array-size count work the same as in case 2.
                        homeViewHolder1.PackName.setText("" + stickersOnlineConstantList.get(position).PackName);
                        homeViewHolder1.NoofStickers.setText(stickersOnlineConstantList.get(position).getStickersArray().size() + " Stickers");

                        // Crown rules match case 2: shown for a paid pack and hidden when the pack
                        // is downloaded or ads are removed.
                        if (stickersOnlineConstantList.get(position).getPaidPack().equals("yes")) {
                            homeViewHolder1.Crownimg.setVisibility(View.VISIBLE);
                        } else {
                            homeViewHolder1.Crownimg.setVisibility(View.GONE);
                        }
                        // Downloaded packs no longer show the paid crown
                        String purchased = preferences.getString("packdownload" + stickersOnlineConstantList.get(position).getPackName(), null);
                        if (purchased != null) {
                            if (purchased.equals("yes")) {
                                homeViewHolder1.Crownimg.setVisibility(View.GONE);
                            }
                        }
                        // Checked last, so it hides the crown whatever the two earlier checks
                        // decided.
                        if (Constant.removeAds) {
                            homeViewHolder1.Crownimg.setVisibility(View.GONE);
                        }
                        // Highlight the pack whose name matches glow
                        if (glow != null) {
                            // An exact, case-sensitive name match shows the glow card; any other
                            // pack in the row hides it.
                            if (glow.equals(stickersOnlineConstantList.get(position).getPackName())) {
                                homeViewHolder1.glowcard.setVisibility(View.VISIBLE);
                            } else {
                                homeViewHolder1.glowcard.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Same offline layout as case 2; the glow card is not changed here.
                    Log.i("wwww", "onBindViewHolder else");
                    homeViewHolder1.ll_NoInternet.setVisibility(View.VISIBLE);
                    homeViewHolder1.ll_Loading.setVisibility(View.GONE);
                    homeViewHolder1.PackImage.setVisibility(View.GONE);
                    homeViewHolder1.PackName.setVisibility(View.GONE);
                    homeViewHolder1.NoofStickers.setVisibility(View.GONE);
                }
                break;
        }


    }


    /**
     * Returns typeed for every position, so every row gets the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return typeed;
    }

    /**
     * Stores the position, then rebinds every row through notifyDataSetChanged.
     */
    public void setSelected(int position) {
        selPos = position;
        notifyDataSetChanged();
    }

    /**
     * Type 1 shows at most limit rows: a list of 5 packs gives 3 rows, a list of 2 gives 2.
     */
    @Override
    public int getItemCount() {
        if (typeed == 1) {
            if (stickersOnlineConstantList.size() > limit) {
                return limit;
            }
            return stickersOnlineConstantList.size();
        }
        // For type 2 and any other value the count falls through to the full list size.
        if (typeed == 2) {
            stickersOnlineConstantList.size();
        }
        return stickersOnlineConstantList.size();
    }

    /**
     * Only calls the base implementation.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Fields whose id is missing from the inflated layout stay null after findViewById, so each
     * bind branch only touches views its layout has.
     */
    public class GenericViewHolder extends RecyclerView.ViewHolder {
        TextView titlecategory;
        LinearLayout ll_NoInternet, ll_Loading;
        ImageView PackImage, Crownimg;
        TextView PackName, NoofStickers;
        CardView glowcard;

        /**
         * Finds every child view once, when the holder is created, so binds do not search the
         * layout again.
         */
        public GenericViewHolder(View v) {
            super(v);
            ll_NoInternet = (LinearLayout) v.findViewById(R.id.nointernetll);
            ll_Loading = (LinearLayout) v.findViewById(R.id.loading);
            PackImage = (ImageView) v.findViewById(R.id.onlinepackimg);
            PackName = (TextView) v.findViewById(R.id.packName);
            NoofStickers = (TextView) v.findViewById(R.id.noofstickers);
            // Only the type 1 bind reads this card, for the glow highlight.
            glowcard = (CardView) v.findViewById(R.id.maincardforglow);
            Crownimg = (ImageView) v.findViewById(R.id.crownimg);
        }
    }

    /**
     * Swaps the listener used by every row, both already bound and bound later, since the click
     * handlers read the field when tapped.
     */
    public void setClickListener(OnlinePackClickListner itemClickListener) {
        this.onlinePackClickListner = itemClickListener;
    }

    /**
     * Receives the pack item at the tapped row's bound position, and only from rows whose tap
     * action is set to selection.
     */
    public interface OnlinePackClickListner {
        public void onPackSelected(CategoryOnlineConstantClass stickers);
    }

}
