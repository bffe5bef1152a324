/*
 * Holds references to the views of a sticker pack list row. Besides title, publisher, size, tray
 * icon and preview row, it covers category layouts, several cards, a premium badge and frames that
 * hold ads. Every lookup runs once in the constructor, so binding only sets content and
 * visibility. findViewById returns null for any id the inflated layout lacks, so a field here is
 * null when its view is absent from the row's layout.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import zenrerex.ml.lovestickers.R;

public class StickerPackListItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row's root view itself, assigned directly rather than found by id.
     */
    final View container;
    final ImageView trayimage;
    final ImageView animatedStickerPackIndicator;
    final TextView titleView;
    final TextView publisherView;
    final TextView filesizeView;
    HorizontalScrollView categorylist;
    /**
     * Public as well as final, so code outside this package can reach the preview row; the other
     * fields are package-private.
     */
    final public LinearLayout imageRowView;
    TextView noStickers;
    TextView pubID;
    LinearLayout  LinearTester, LinearEmoji, LinearHearts,
            LinearDiscover, LinearFun, LinearGreetings, LinearOthers, LinearAnimated, LinearSpin, LinearCouple, LinearAll;
    RelativeLayout premium;
    CardView InviteCard,InviteCard2,AnimeCard,fancycard,collagecard,cardpremium,stickermaker1,stickermaker2;
     ImageView adbtnimage1,adbtnimage2;
     LinearLayout layoutadbtn1,layoutadbtn2;
    FrameLayout nativeAdview,nativeAdviewbtm,adLayoutview;
    RelativeLayout bgadlayout;
    TextView textcountads;
    CardView watchtwoadcard;
    LinearLayout btnwatchlayout;
    RelativeLayout shimmerRelative,mainlayoutinlinedbtm,mainlayoutoffline,containerforad;

    /**
     * Each lookup only reads the already inflated itemView, so their order does not matter. Adding
     * a field needs both a declaration and a findViewById call here.
     */
    StickerPackListItemViewHolder(final View itemView) {
        super(itemView);


        container = itemView;
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        publisherView = itemView.findViewById(R.id.sticker_pack_publisher);
        filesizeView = itemView.findViewById(R.id.sticker_pack_filesize);
        categorylist=itemView.findViewById(R.id.hsvMain);
        pubID=itemView.findViewById(R.id.publisheerID);
        trayimage = itemView.findViewById(R.id.tray_image_icon);
        noStickers = itemView.findViewById(R.id.total_stickers);
        imageRowView = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
        animatedStickerPackIndicator = itemView.findViewById(R.id.sticker_pack_animation_indicator);
        premium=itemView.findViewById(R.id.item_pack_premium);
        InviteCard=itemView.findViewById(R.id.card_view_invite);
        InviteCard2=itemView.findViewById(R.id.card_view_invite2);
        AnimeCard=itemView.findViewById(R.id.card_view_invite_anime);
        fancycard=itemView.findViewById(R.id.card_view_invite_fancy);
        collagecard=itemView.findViewById(R.id.card_view_invite_collage);
        cardpremium=itemView.findViewById(R.id.card_view_premium);
        nativeAdview=itemView.findViewById(R.id.nativeads);
        bgadlayout=itemView.findViewById(R.id.ads_relative);
        textcountads=itemView.findViewById(R.id.watch);
        watchtwoadcard=itemView.findViewById(R.id.watchtwoadcard);
        btnwatchlayout=itemView.findViewById(R.id.btnwatchtwoad);
        stickermaker1=itemView.findViewById(R.id.towardsstickrmaker1);
        stickermaker2=itemView.findViewById(R.id.towardsstickrmaker2);
        adLayoutview=itemView.findViewById(R.id.banner_adsview);
        nativeAdviewbtm=itemView.findViewById(R.id.nativeadsbtm);
        mainlayoutinlinedbtm=itemView.findViewById(R.id.mainlayoutinnativebtm);
        LinearAll = itemView.findViewById(R.id.all);
        LinearCouple = itemView.findViewById(R.id.couplelayout);
        LinearSpin = itemView.findViewById(R.id.Spinlayout);
        LinearTester= itemView.findViewById(R.id.loveTesterlayout);
        LinearEmoji = itemView.findViewById(R.id.emojilayout);
        LinearHearts = itemView.findViewById(R.id.heartslayout);
        LinearDiscover= itemView.findViewById(R.id.discoverlayout);
        LinearFun = itemView.findViewById(R.id.funlayout);
        LinearAnimated = itemView.findViewById(R.id.animatedlayout);
        LinearGreetings = itemView.findViewById(R.id.greetingslayout);
        LinearOthers = itemView.findViewById(R.id.otherslayout);


    }
}
