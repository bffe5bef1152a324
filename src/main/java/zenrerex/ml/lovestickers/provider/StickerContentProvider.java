/*
 * Serves packs that the app stores with Hawk. getStickerPacks reads the list again for every query
 * and file open, so newly stored packs appear without a restart. Each URI is routed by the
 * inherited matcher; cursors mirror the offline provider's rows, except that the store link
 * columns are blank and empty emojis are replaced. openAssetFile maps a requested name to a file
 * under the app's files directory and opens it read-only.
 */
package zenrerex.ml.lovestickers.provider;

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
import zenrerex.ml.lovestickers.offlinestickers.StickerProviderContract;

/**
 * Serves to WhatsApp the online packs that the pack detail screens store on the device: the Hawk
 * list "whatsapp_sticker_packs" and the files under files/stickers_asset/&lt;id&gt;/ (the tray in
 * &lt;id&gt;/try/). URIs: metadata (all packs), metadata/&lt;id&gt;, stickers/&lt;id&gt; and
 * stickers_asset/&lt;id&gt;/&lt;file&gt;, as StickerProviderContract sets them out.
 */
public class StickerContentProvider extends StickerProviderContract {

    public static final String AUTHORITY = "zenrerex.ml.lovestickers.provider.StickerContentProvider";

    /**
     * The Hawk key under which the pack list is stored, read on every request.
     */
    private static final String PACKS_KEY = "whatsapp_sticker_packs";
    private static final String DEFAULT_EMOJI = "\u2764";

    public StickerContentProvider() {
        super(AUTHORITY);
    }

    /**
     * Providers start before the Application, so Hawk is built here when it is not yet.
     */
    @Override
    public boolean onCreate() {
        ensureHawk();
        return true;
    }

    private void ensureHawk() {
        // Initialises Hawk only once per process; later calls do nothing.
        if (!Hawk.isBuilt()) {
            Hawk.init(getContext()).build();
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        int code = match(uri);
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
            // A pack with a null sticker list gives an empty cursor.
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
        if (match(uri) != STICKERS_ASSET_CODE) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        List<String> segments = uri.getPathSegments();
        String identifier = segments.get(1);
        String fileName = segments.get(2);
        StickerPack pack = findPack(identifier);
        if (pack == null) {
            throw new FileNotFoundException("No pack " + identifier);
        }
        // The pack's folder is <files dir>/stickers_asset/<identifier>.
        File packDir = new File(new File(getContext().getFilesDir(), STICKERS_ASSET), identifier);
        File file = null;
        // The tray name is checked first. When trayImageName is set it is the name on disk:
        // trayImageFile "tray.png" with trayImageName "t1.png" opens <id>/try/t1.png.
        if (fileName.equals(pack.trayImageFile)) {
            file = new File(new File(packDir, "try"), pack.trayImageName == null ? fileName : pack.trayImageName);
        } else if (pack.getStickers() != null) {
            // The loop does not stop at the first match, but every matching name resolves to the
            // same file.
            for (Sticker sticker : pack.getStickers()) {
                if (fileName.equals(sticker.imageFileName)) {
                    file = new File(packDir, fileName);
                }
            }
        }
        // The name must belong to the pack and the file must exist on disk.
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("No such file in pack " + identifier + ": " + fileName);
        }
        // Opened read-only whatever mode the caller asked for.
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // Offset 0 with UNKNOWN_LENGTH exposes the whole file.
        return new AssetFileDescriptor(pfd, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    private MatrixCursor packCursor(List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
        for (StickerPack pack : packs) {
            // The two store link columns are "" for every pack.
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
        // ["a", "", "b"] gives "a,b", and an all-empty or null list gives DEFAULT_EMOJI.
        return list.isEmpty() ? DEFAULT_EMOJI : TextUtils.join(",", list);
    }

    private StickerPack findPack(String identifier) {
        for (StickerPack pack : getStickerPacks()) {
            // Packs with a null identifier are skipped rather than causing a NullPointerException.
            if (pack.identifier != null && pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        return null;
    }

    private List<StickerPack> getStickerPacks() {
        // Checked again here so that no read reaches Hawk before it is built.
        ensureHawk();
        // A missing key gives a new empty list, and a stored null is also turned into an empty
        // list.
        List<StickerPack> packs = Hawk.get(PACKS_KEY, new ArrayList<StickerPack>());
        return packs == null ? new ArrayList<>() : packs;
    }
}
