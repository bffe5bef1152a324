/*
 * Serves the sticker packs bundled in the app's assets. query and openAssetFile both send the URI
 * through the matcher inherited from StickerProviderContract, then look up packs by identifier.
 * The pack list comes from getStickerPackList, which parses contents.json once under the instance
 * lock and keeps it for the provider's lifetime. Pack rows come from packCursor in PACK_COLUMNS
 * order, and sticker rows join each sticker's emojis with commas. openAssetFile opens a file only
 * after packHasFile finds that the pack names it.
 */
package zenrerex.ml.lovestickers.offlinestickers;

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
public class StickerContentProvider extends StickerProviderContract {

    /**
     * The matcher routes are registered under this string, so a URI with any other authority gets
     * no match and is rejected.
     */
    public static final String AUTHORITY = "zenrerex.ml.lovestickers.offlinestickers.StickerContentProvider";

    public static final Uri AUTHORITY_URI = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(METADATA).build();

    private static final String CONTENT_FILE_NAME = "contents.json";

    public StickerContentProvider() {
        super(AUTHORITY);
    }

    // Read from contents.json on first use, then kept.
    private List<OfflineStickerPack> stickerPackList;

    /**
     * Nothing is loaded here. The pack list is read on the first query or file open, so a broken
     * contents.json shows up there as an IllegalStateException rather than at startup.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int code = match(uri);
        MatrixCursor cursor;
        if (code == METADATA_CODE) {
            cursor = packCursor(getStickerPackList());
        } else if (code == METADATA_CODE_FOR_SINGLE_PACK) {
            // An unknown identifier gives an empty cursor, not an error.
            List<OfflineStickerPack> list = new ArrayList<>();
            OfflineStickerPack pack = findPack(uri.getLastPathSegment());
            if (pack != null) {
                list.add(pack);
            }
            cursor = packCursor(list);
        } else if (code == STICKERS_CODE) {
            // As with a single pack, an unknown identifier leaves this cursor with columns but no
            // rows.
            cursor = new MatrixCursor(STICKER_COLUMNS);
            OfflineStickerPack pack = findPack(uri.getLastPathSegment());
            if (pack != null) {
                for (Sticker sticker : pack.getStickers()) {
                    // The emoji list is joined with commas, so two emojis a and b become "a,b",
                    // and a sticker without emojis gets an empty string.
                    cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                }
            }
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Registers the URI so that observers of it can be told when its data changes.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Opens assets/<identifier>/<file>, only for a file the pack names (a sticker or its tray).
     */
    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        if (match(uri) != STICKERS_ASSET_CODE) {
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
            // openAssetFile may only throw FileNotFoundException, so the IOException is rethrown
            // as one, keeping its message.
            throw new FileNotFoundException("Cannot open asset " + identifier + "/" + fileName + ": " + e.getMessage());
        }
    }

    private MatrixCursor packCursor(List<OfflineStickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
        for (OfflineStickerPack pack : packs) {
            // The values must keep PACK_COLUMNS order. The two booleans go out as the integers 1
            // or 0.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                    pack.androidPlayStoreLink, pack.iosAppStoreLink, pack.publisherEmail,
                    pack.publisherWebsite, pack.privacyPolicyWebsite, pack.licenseAgreementWebsite,
                    pack.imageDataVersion, pack.avoidCache ? 1 : 0, pack.animatedStickerPack ? 1 : 0});
        }
        return cursor;
    }

    /**
     * Linear search in which the first pack with the identifier wins. Returns null when none
     * matches.
     */
    private OfflineStickerPack findPack(String identifier) {
        for (OfflineStickerPack pack : getStickerPackList()) {
            if (pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    /**
     * Checks the tray file name first, then each sticker's file name.
     */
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

    /**
     * Synchronized so that concurrent binder calls parse contents.json only once. When parsing
     * fails, the field stays null, so the next call tries again.
     */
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
        // Copies the stream in 16 KB chunks until read returns -1, then decodes the whole buffer
        // as UTF-8 JSON.
        byte[] data = new byte[16384];
        int read;
        while ((read = inputStream.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, read);
        }
        JSONObject root = new JSONObject(buffer.toString("UTF-8"));
        // The store links sit at the root, not per pack, and are copied into every pack. A missing
        // link becomes "".
        String androidPlayStoreLink = root.optString("android_play_store_link", "");
        String iosAppStoreLink = root.optString("ios_app_store_link", "");
        JSONArray packs = root.getJSONArray("sticker_packs");
        List<OfflineStickerPack> list = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject p = packs.getJSONObject(i);
            // getString throws JSONException for a missing required key, which fails the whole
            // file. The optional keys fall back to "", "1" for image_data_version, or false.
            OfflineStickerPack pack = new OfflineStickerPack(p.getString("identifier"), p.getString("name"),
                    p.getString("publisher"), p.getString("tray_image_file"), p.optString("publisher_email", ""),
                    p.optString("publisher_website", ""), p.optString("privacy_policy_website", ""),
                    p.optString("license_agreement_website", ""), p.optString("image_data_version", "1"),
                    p.optBoolean("avoid_cache", false), p.optBoolean("animated_sticker_pack", false));
            pack.setAndroidPlayStoreLink(androidPlayStoreLink);
            pack.setIosAppStoreLink(iosAppStoreLink);
            List<Sticker> stickers = new ArrayList<>();
            // "stickers" is required in each pack, but "emojis" is optional and leaves an empty
            // list when absent.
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
