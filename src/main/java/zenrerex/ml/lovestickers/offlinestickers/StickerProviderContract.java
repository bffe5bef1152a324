/*
 * A subclass passes its authority to the constructor, which registers four URI patterns on a
 * matcher that match exposes. The subclasses' query and openAssetFile branch on the returned
 * codes, while getType and the rejecting insert, delete and update are implemented once here.
 * Subclasses must add cursor rows in the order of PACK_COLUMNS and STICKER_COLUMNS.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What WhatsApp reads from a sticker provider, shared by the offline packs' provider and the one
 * for downloaded and made packs (provider.StickerContentProvider): the URIs metadata,
 * metadata/&lt;id&gt;, stickers/&lt;id&gt; and stickers_asset/&lt;id&gt;/&lt;file&gt;, their
 * columns and types. Both are read-only.
 */
public abstract class StickerProviderContract extends ContentProvider {

    /**
     * The public path segments, also used to build URIs and the files/stickers_asset folder.
     */
    public static final String METADATA = "metadata";
    public static final String STICKERS = "stickers";
    public static final String STICKERS_ASSET = "stickers_asset";

    /**
     * These codes differ from UriMatcher.NO_MATCH (-1), so an unknown URI falls to each switch's
     * default.
     */
    protected static final int METADATA_CODE = 1;
    protected static final int METADATA_CODE_FOR_SINGLE_PACK = 2;
    protected static final int STICKERS_CODE = 3;
    protected static final int STICKERS_ASSET_CODE = 4;

    /**
     * The subclasses' packCursor rows give values positionally, so reordering this array changes
     * which value lands in each column.
     */
    protected static final String[] PACK_COLUMNS = {
            "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
            "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version",
            "whatsapp_will_not_cache_stickers", "animated_sticker_pack"};

    /**
     * File name, then the comma-joined emojis.
     */
    protected static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    private final String authority;
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    protected StickerProviderContract(String authority) {
        this.authority = authority;
        matcher.addURI(authority, METADATA, METADATA_CODE);
        // "*" matches exactly one segment, so metadata/a matches but metadata/a/b does not.
        matcher.addURI(authority, METADATA + "/*", METADATA_CODE_FOR_SINGLE_PACK);
        matcher.addURI(authority, STICKERS + "/*", STICKERS_CODE);
        matcher.addURI(authority, STICKERS_ASSET + "/*/*", STICKERS_ASSET_CODE);
    }

    protected int match(Uri uri) {
        return matcher.match(uri);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        switch (match(uri)) {
            case METADATA_CODE:
                // With authority X this yields vnd.android.cursor.dir/vnd.X.metadata. The
                // single-pack form uses "item" instead of "dir".
                return "vnd.android.cursor.dir/vnd." + authority + "." + METADATA;
            case METADATA_CODE_FOR_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + authority + "." + METADATA;
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd." + authority + "." + STICKERS;
            case STICKERS_ASSET_CODE:
                // Decided by extension alone and case-insensitively: "tray.PNG" gives image/png,
                // and any other name, even "a.jpg", gives image/webp.
                return uri.getLastPathSegment().toLowerCase().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // All three write methods throw, so both providers are read-only.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
