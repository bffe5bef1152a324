package zenrerex.ml.lovestickers.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.Sticker;
import zenrerex.ml.lovestickers.StickerPack;

/**
 * Serves to WhatsApp the online packs that the pack detail screens store on the device: the Hawk
 * list "whatsapp_sticker_packs" and the files under files/stickers_asset/&lt;id&gt;/ (the tray in
 * &lt;id&gt;/try/). URIs: metadata (all packs), metadata/&lt;id&gt;, stickers/&lt;id&gt; and
 * stickers_asset/&lt;id&gt;/&lt;file&gt;, with the columns of the offline provider.
 */
public class StickerContentProvider extends ContentProvider {

    public static final String AUTHORITY = "zenrerex.ml.lovestickers.provider.StickerContentProvider";

    public static final String METADATA = "metadata";
    public static final String STICKERS = "stickers";
    public static final String STICKERS_ASSET = "stickers_asset";
    private static final String PACKS_KEY = "whatsapp_sticker_packs";
    private static final String DEFAULT_EMOJI = "\u2764";

    private static final int METADATA_CODE = 1;
    private static final int METADATA_CODE_FOR_SINGLE_PACK = 2;
    private static final int STICKERS_CODE = 3;
    private static final int STICKERS_ASSET_CODE = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, METADATA, METADATA_CODE);
        MATCHER.addURI(AUTHORITY, METADATA + "/*", METADATA_CODE_FOR_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, STICKERS + "/*", STICKERS_CODE);
        MATCHER.addURI(AUTHORITY, STICKERS_ASSET + "/*/*", STICKERS_ASSET_CODE);
    }

    private static final String[] PACK_COLUMNS = {
            "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
            "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version",
            "whatsapp_will_not_cache_stickers", "animated_sticker_pack"};

    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    /**
     * Providers start before the Application, so Hawk is built here when it is not yet.
     */
    @Override
    public boolean onCreate() {
        ensureHawk();
        return true;
    }

    private void ensureHawk() {
        if (!Hawk.isBuilt()) {
            Hawk.init(getContext()).build();
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int code = MATCHER.match(uri);
        MatrixCursor cursor;
        if (code == METADATA_CODE) {
            cursor = packCursor(getStickerPacks());
        } else if (code == METADATA_CODE_FOR_SINGLE_PACK) {
            List<StickerPack> list = new ArrayList<>();
            StickerPack pack = findPack(uri.getLastPathSegment());
            if (pack != null) {
                list.add(pack);
            }
            cursor = packCursor(list);
        } else if (code == STICKERS_CODE) {
            cursor = new MatrixCursor(STICKER_COLUMNS);
            StickerPack pack = findPack(uri.getLastPathSegment());
            if (pack != null && pack.getStickers() != null) {
                for (Sticker sticker : pack.getStickers()) {
                    cursor.addRow(new Object[]{sticker.imageFileName, emojis(sticker)});
                }
            }
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Opens a sticker of the pack, or its tray (kept in the pack's try/ folder).
     */
    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != STICKERS_ASSET_CODE) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        List<String> segments = uri.getPathSegments();
        String identifier = segments.get(1);
        String fileName = segments.get(2);
        StickerPack pack = findPack(identifier);
        if (pack == null) {
            throw new FileNotFoundException("No pack " + identifier);
        }
        File packDir = new File(new File(getContext().getFilesDir(), STICKERS_ASSET), identifier);
        File file = null;
        if (fileName.equals(pack.trayImageFile)) {
            file = new File(new File(packDir, "try"), pack.trayImageName == null ? fileName : pack.trayImageName);
        } else if (pack.getStickers() != null) {
            for (Sticker sticker : pack.getStickers()) {
                if (fileName.equals(sticker.imageFileName)) {
                    file = new File(packDir, fileName);
                }
            }
        }
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("No such file in pack " + identifier + ": " + fileName);
        }
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        return new AssetFileDescriptor(pfd, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + METADATA;
            case METADATA_CODE_FOR_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + "." + METADATA;
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + STICKERS;
            case STICKERS_ASSET_CODE:
                return uri.getLastPathSegment().toLowerCase().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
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

    private MatrixCursor packCursor(List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
        for (StickerPack pack : packs) {
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                    "", "", pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite,
                    pack.licenseAgreementWebsite, pack.imageDataVersion, pack.avoidCache ? 1 : 0,
                    pack.animatedStickerPack ? 1 : 0});
        }
        return cursor;
    }

    /**
     * The sticker's non-empty emojis, comma-separated; a heart when it has none.
     */
    private static String emojis(Sticker sticker) {
        List<String> list = new ArrayList<>();
        if (sticker.emojis != null) {
            for (String emoji : sticker.emojis) {
                if (!TextUtils.isEmpty(emoji)) {
                    list.add(emoji);
                }
            }
        }
        return list.isEmpty() ? DEFAULT_EMOJI : TextUtils.join(",", list);
    }

    private StickerPack findPack(String identifier) {
        for (StickerPack pack : getStickerPacks()) {
            if (pack.identifier != null && pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    private List<StickerPack> getStickerPacks() {
        ensureHawk();
        List<StickerPack> packs = Hawk.get(PACKS_KEY, new ArrayList<StickerPack>());
        return packs == null ? new ArrayList<>() : packs;
    }
}
