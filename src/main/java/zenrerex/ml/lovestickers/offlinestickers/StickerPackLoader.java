/*
 * Reads sticker packs from the app's StickerContentProvider and returns them fully loaded.
 * fetchStickerPacks queries the provider for pack rows and turns each row into an
 * OfflineStickerPack. It rejects duplicate identifiers and an empty result. Then, for each pack,
 * it queries the sticker list, reads every sticker file through the provider to record its byte
 * size, and runs StickerPackValidator. Every step is a separate provider query built from the pack
 * identifier and sticker file name. Any failure ends the whole load with an exception.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StickerPackLoader {

    /**
     * When any step after a successful query fails, including the duplicate and empty checks
     * below, its exception is rethrown unchanged. It throws IllegalStateException when the query
     * gives no cursor, because reading a null cursor fails first. Errors close the cursor and are
     * rethrown unchanged.
     */
    public static ArrayList<OfflineStickerPack> fetchStickerPacks(Context context) throws IllegalStateException {
        // Declared outside the try so both catch blocks and the normal path can close it.
        Cursor cursor = null;
        ArrayList<OfflineStickerPack> stickerPackList;

        try {
            cursor = context.getContentResolver().query(StickerContentProvider.AUTHORITY_URI, null, null, null, null);
            // Holds identifiers seen so far; a second pack with the same identifier stops the
            // whole load.
            Set<String> identifierSet = new HashSet<>();

            stickerPackList = fetchFromContentProvider(cursor);

            for (OfflineStickerPack stickerPack : stickerPackList) {
                if (identifierSet.contains(stickerPack.identifier)) {
                    throw new IllegalStateException("sticker pack identifiers should be unique, there are more than one pack with identifier:" + stickerPack.identifier);
                } else {
                    identifierSet.add(stickerPack.identifier);
                }
            }

            if (stickerPackList.isEmpty()) {
                throw new IllegalStateException("There should be at least one sticker pack in the app");
            }

            // Stickers and their sizes are attached before validation, so the validator is handed
            // each pack complete.
            for (OfflineStickerPack stickerPack : stickerPackList) {
                List<Sticker> stickers = getStickersForPack(context, stickerPack);
                stickerPack.setStickers(stickers);
                StickerPackValidator.verifyStickerPackValidity(context, stickerPack);
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor == null) {
                throw new IllegalStateException("could not fetch from content provider, zenrerex.ml.lovestickers.offlinestickers.StickerContentProvider");
            }
            throw e;
        } catch (Error e) {
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }

        // On success the cursor stays open until every pack's stickers are loaded and validated,
        // although only the pack list was read from it.
        if (cursor != null) {
            cursor.close();
        }
        return stickerPackList;
    }

    /**
     * Loads a pack's sticker list and sets each sticker's size to its file's byte length. A
     * missing or unreadable file (IOException or IllegalArgumentException) becomes an
     * IllegalStateException naming pack and sticker. The empty-file IllegalStateException thrown
     * inside the try passes through unchanged, since the catch only takes those two types.
     */
    private static List<Sticker> getStickersForPack(Context context, OfflineStickerPack stickerPack) {
        List<Sticker> stickers = fetchFromContentProviderForStickers(stickerPack.identifier, context.getContentResolver());
        for (Sticker sticker : stickers) {
            try {
                byte[] bytes = fetchStickerAsset(stickerPack.identifier, sticker.imageFileName, context.getContentResolver());
                if (bytes.length <= 0) {
                    throw new IllegalStateException("Asset file is empty, pack: " + stickerPack.name + ", sticker: " + sticker.imageFileName);
                }
                // Worked example: a 20,000-byte file is read by fetchStickerAsset as 16384 plus
                // 3616 bytes, giving a size of 20000.
                sticker.setSize(bytes.length);
            } catch (IOException | IllegalArgumentException e) {
                throw new IllegalStateException("Asset file doesn't exist. pack: " + stickerPack.name + ", sticker: " + sticker.imageFileName, e);
            }
        }
        return stickers;
    }

    /**
     * Builds one pack per cursor row, reading columns by name, so column order does not matter.
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column. The do-while
     * reads the first row before any check, so the cursor must be non-null and hold at least one
     * row.
     */
    @NonNull
    private static ArrayList<OfflineStickerPack> fetchFromContentProvider(Cursor cursor) {
        ArrayList<OfflineStickerPack> stickerPackList = new ArrayList<>();
        cursor.moveToFirst();
        do {
            String identifier = cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_identifier"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_name"));
            String publisher = cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_publisher"));
            String trayImage = cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_icon"));
            String androidPlayStoreLink = cursor.getString(cursor.getColumnIndexOrThrow("android_play_store_link"));
            String iosAppLink = cursor.getString(cursor.getColumnIndexOrThrow("ios_app_download_link"));
            String publisherEmail = cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_publisher_email"));
            String publisherWebsite = cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_publisher_website"));
            String privacyPolicyWebsite = cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_privacy_policy_website"));
            String licenseAgreementWebsite = cursor.getString(cursor.getColumnIndexOrThrow("sticker_pack_license_agreement_website"));
            String imageDataVersion = cursor.getString(cursor.getColumnIndexOrThrow("image_data_version"));
            // Both flags are stored as shorts where any value above 0 is true: 1 gives true, 0
            // gives false.
            boolean avoidCache = cursor.getShort(cursor.getColumnIndexOrThrow("whatsapp_will_not_cache_stickers")) > 0;
            boolean animatedStickerPack = cursor.getShort(cursor.getColumnIndexOrThrow("animated_sticker_pack")) > 0;
            OfflineStickerPack stickerPack;
            stickerPack = new OfflineStickerPack(identifier, name, publisher, trayImage, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, avoidCache, animatedStickerPack);

            // The store links are set after construction because the constructor takes no
            // parameters for them.
            stickerPack.setAndroidPlayStoreLink(androidPlayStoreLink);
            stickerPack.setIosAppStoreLink(iosAppLink);
            stickerPackList.add(stickerPack);
        } while (cursor.moveToNext());


        return stickerPackList;
    }

    /**
     * Queries the pack's stickers path for file name and emoji columns. A null or empty cursor
     * gives an empty list rather than an error.
     */
    @NonNull
    private static List<Sticker> fetchFromContentProviderForStickers(String identifier, ContentResolver contentResolver) {
        Uri uri = getStickerListUri(identifier);
        String[] projection = {"sticker_file_name", "sticker_emoji"};
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        List<Sticker> stickers = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow("sticker_file_name"));
                String emojisConcatenated = cursor.getString(cursor.getColumnIndexOrThrow("sticker_emoji"));
                // With no emoji text the list stays empty and resizable. Otherwise it becomes the
                // fixed-size list from Arrays.asList, split on commas without trimming, so "a,b"
                // gives ["a","b"] but "a, b" keeps the leading space.
                List<String> emojis = new ArrayList<>(3);
                if (!TextUtils.isEmpty(emojisConcatenated)) {
                    emojis = Arrays.asList(emojisConcatenated.split(","));
                }
                stickers.add(new Sticker(name, emojis));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return stickers;
    }

    /**
     * Reads a whole sticker file into memory through its stickers_asset URI, in 16384-byte chunks
     * until read returns -1. It does blocking I/O, hence WorkerThread. Try-with-resources closes
     * both streams on every path, including the early throw.
     */
    @WorkerThread
    static byte[] fetchStickerAsset(@NonNull final String identifier, @NonNull final String name, ContentResolver contentResolver) throws IOException {
        try (InputStream inputStream = contentResolver.openInputStream(getStickerAssetUri(identifier, name));
             ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            // openInputStream can return null; that is turned into an IOException, so callers
            // handle a single failure type.
            if (inputStream == null) {
                throw new IOException("cannot read sticker asset:" + identifier + "/" + name);
            }
            int read;
            byte[] data = new byte[16384];

            while ((read = inputStream.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, read);
            }
            return buffer.toByteArray();
        }
    }

    /**
     * Builds the content URI with path stickers/<identifier>; appendPath encodes the identifier,
     * so its characters cannot add extra path segments.
     */
    private static Uri getStickerListUri(String identifier) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority("zenrerex.ml.lovestickers.offlinestickers.StickerContentProvider")
                .appendPath("stickers")
                .appendPath(identifier)
                .build();
    }

    /**
     * Builds stickers_asset/<identifier>/<stickerName> with each segment encoded. It is
     * package-private so other classes here can open the same file.
     */
    static Uri getStickerAssetUri(String identifier, String stickerName) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("zenrerex.ml.lovestickers.offlinestickers.StickerContentProvider")
                .appendPath("stickers_asset")
                .appendPath(identifier)
                .appendPath(stickerName)
                .build();
    }
}
