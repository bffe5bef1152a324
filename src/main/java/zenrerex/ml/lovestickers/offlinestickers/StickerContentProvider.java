package zenrerex.ml.lovestickers.offlinestickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the offline packs described in assets/contents.json, to this app (StickerPackLoader) and
 * to WhatsApp: metadata (all packs), metadata/<id> (one pack), stickers/<id> (the pack's stickers)
 * and stickers_asset/<id>/<file> (the bytes of a sticker or tray image of the pack).
 */
public class StickerContentProvider extends ContentProvider {

    public static final String AUTHORITY = "zenrerex.ml.lovestickers.offlinestickers.StickerContentProvider";

    public static final String METADATA = "metadata";
    public static final String STICKERS = "stickers";
    public static final String STICKERS_ASSET = "stickers_asset";

    public static final Uri AUTHORITY_URI = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(METADATA).build();

    private static final String CONTENT_FILE_NAME = "contents.json";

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

    // Read from contents.json on first use, then kept.
    private List<OfflineStickerPack> stickerPackList;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int code = MATCHER.match(uri);
        MatrixCursor cursor;
        if (code == METADATA_CODE) {
            cursor = packCursor(getStickerPackList());
        } else if (code == METADATA_CODE_FOR_SINGLE_PACK) {
            List<OfflineStickerPack> list = new ArrayList<>();
            OfflineStickerPack pack = findPack(uri.getLastPathSegment());
            if (pack != null) {
                list.add(pack);
            }
            cursor = packCursor(list);
        } else if (code == STICKERS_CODE) {
            cursor = new MatrixCursor(STICKER_COLUMNS);
            OfflineStickerPack pack = findPack(uri.getLastPathSegment());
            if (pack != null) {
                for (Sticker sticker : pack.getStickers()) {
                    cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                }
            }
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Opens assets/<identifier>/<file>, only for a file the pack names (a sticker or its tray).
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
        OfflineStickerPack pack = findPack(identifier);
        if (pack == null || !packHasFile(pack, fileName)) {
            throw new FileNotFoundException("No such file in pack " + identifier + ": " + fileName);
        }
        try {
            return getContext().getAssets().openFd(identifier + "/" + fileName);
        } catch (IOException e) {
            throw new FileNotFoundException("Cannot open asset " + identifier + "/" + fileName + ": " + e.getMessage());
        }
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
                String fileName = uri.getLastPathSegment();
                if (fileName.toLowerCase().endsWith(".png")) {
                    return "image/png";
                }
                return "image/webp";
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

    private MatrixCursor packCursor(List<OfflineStickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
        for (OfflineStickerPack pack : packs) {
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                    pack.androidPlayStoreLink, pack.iosAppStoreLink, pack.publisherEmail,
                    pack.publisherWebsite, pack.privacyPolicyWebsite, pack.licenseAgreementWebsite,
                    pack.imageDataVersion, pack.avoidCache ? 1 : 0, pack.animatedStickerPack ? 1 : 0});
        }
        return cursor;
    }

    private OfflineStickerPack findPack(String identifier) {
        for (OfflineStickerPack pack : getStickerPackList()) {
            if (pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    private static boolean packHasFile(OfflineStickerPack pack, String fileName) {
        if (fileName.equals(pack.trayImageFile)) {
            return true;
        }
        for (Sticker sticker : pack.getStickers()) {
            if (fileName.equals(sticker.imageFileName)) {
                return true;
            }
        }
        return false;
    }

    private synchronized List<OfflineStickerPack> getStickerPackList() {
        if (stickerPackList == null) {
            try (InputStream inputStream = getContext().getAssets().open(CONTENT_FILE_NAME)) {
                stickerPackList = readContentFile(inputStream);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException(CONTENT_FILE_NAME + " could not be read", e);
            }
        }
        return stickerPackList;
    }

    private static List<OfflineStickerPack> readContentFile(InputStream inputStream) throws IOException, JSONException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] data = new byte[16384];
        int read;
        while ((read = inputStream.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, read);
        }
        JSONObject root = new JSONObject(buffer.toString("UTF-8"));
        String androidPlayStoreLink = root.optString("android_play_store_link", "");
        String iosAppStoreLink = root.optString("ios_app_store_link", "");
        JSONArray packs = root.getJSONArray("sticker_packs");
        List<OfflineStickerPack> list = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject p = packs.getJSONObject(i);
            OfflineStickerPack pack = new OfflineStickerPack(p.getString("identifier"), p.getString("name"),
                    p.getString("publisher"), p.getString("tray_image_file"), p.optString("publisher_email", ""),
                    p.optString("publisher_website", ""), p.optString("privacy_policy_website", ""),
                    p.optString("license_agreement_website", ""), p.optString("image_data_version", "1"),
                    p.optBoolean("avoid_cache", false), p.optBoolean("animated_sticker_pack", false));
            pack.setAndroidPlayStoreLink(androidPlayStoreLink);
            pack.setIosAppStoreLink(iosAppStoreLink);
            List<Sticker> stickers = new ArrayList<>();
            JSONArray stickerArray = p.getJSONArray("stickers");
            for (int j = 0; j < stickerArray.length(); j++) {
                JSONObject s = stickerArray.getJSONObject(j);
                List<String> emojis = new ArrayList<>();
                JSONArray emojiArray = s.optJSONArray("emojis");
                if (emojiArray != null) {
                    for (int k = 0; k < emojiArray.length(); k++) {
                        emojis.add(emojiArray.getString(k));
                    }
                }
                stickers.add(new Sticker(s.getString("image_file"), emojis));
            }
            pack.setStickers(stickers);
            list.add(pack);
        }
        return list;
    }
}
