/*
 * Runs a fixed sequence of checks: identifier, name and publisher, tray file name, URLs, e-mail,
 * tray image, sticker count, then each sticker's name, emoji count and image. It stops at the
 * first failure. Image bytes come through StickerPackLoader.fetchStickerAsset, and each image must
 * be within a byte limit and decode to an exact square of the expected MIME type.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

/**
 * Checks a pack against WhatsApp's sticker pack rules. Every failure is an IllegalStateException
 * whose message names the pack (and the sticker, where one is at fault).
 */
public class StickerPackValidator {

    private static final int MAX_CHAR_COUNT = 128;
    private static final int MIN_STICKERS = 3;
    private static final int MAX_STICKERS = 30;
    private static final int MAX_EMOJIS = 3;
    private static final int STICKER_SIZE = 512;
    private static final int TRAY_SIZE = 96;
    /**
     * These limits are in bytes: 102400 for a static sticker, 512000 for an animated one and 51200
     * for a tray.
     */
    private static final long STATIC_STICKER_LIMIT = 100 * 1024;
    private static final long ANIMATED_STICKER_LIMIT = 500 * 1024;
    private static final long TRAY_LIMIT = 50 * 1024;

    public static void verifyStickerPackValidity(@NonNull Context context, @NonNull OfflineStickerPack stickerPack) throws IllegalStateException {
        // Appended to every message so the failing pack can be identified.
        String pack = ", pack: " + stickerPack.name;
        String id = stickerPack.identifier;
        // Length is checked before the pattern. "my pack_1" passes, but "pack/1" fails because "/"
        // is not in the allowed set.
        if (TextUtils.isEmpty(id) || id.length() > MAX_CHAR_COUNT || !id.matches("[a-zA-Z0-9_.\\- ]+")) {
            throw new IllegalStateException("identifier must be 1 to 128 of a-z, A-Z, 0-9, _, -, . and space: " + id + pack);
        }
        checkText(stickerPack.name, "name", pack);
        checkText(stickerPack.publisher, "publisher", pack);
        if (TextUtils.isEmpty(stickerPack.trayImageFile)) {
            throw new IllegalStateException("tray image file is empty" + pack);
        }
        // An empty or null URL passes. Only a non-empty one is checked.
        checkUrl(stickerPack.androidPlayStoreLink, "android play store link", pack);
        checkUrl(stickerPack.iosAppStoreLink, "ios app store link", pack);
        checkUrl(stickerPack.publisherWebsite, "publisher website", pack);
        checkUrl(stickerPack.privacyPolicyWebsite, "privacy policy website", pack);
        checkUrl(stickerPack.licenseAgreementWebsite, "license agreement website", pack);
        // The e-mail is optional, so only a non-empty value must match EMAIL_ADDRESS.
        if (!TextUtils.isEmpty(stickerPack.publisherEmail) && !Patterns.EMAIL_ADDRESS.matcher(stickerPack.publisherEmail).matches()) {
            throw new IllegalStateException("publisher email is not valid: " + stickerPack.publisherEmail + pack);
        }

        checkImage(context, stickerPack, stickerPack.trayImageFile, "image/png", TRAY_SIZE, TRAY_LIMIT, "tray image");

        List<Sticker> stickers = stickerPack.getStickers();
        // The count is checked only after the tray image has passed.
        if (stickers.size() < MIN_STICKERS || stickers.size() > MAX_STICKERS) {
            throw new IllegalStateException("sticker count should be between 3 and 30, found " + stickers.size() + pack);
        }
        // One limit applies to every sticker of the pack, chosen by the pack's animated flag.
        long limit = stickerPack.animatedStickerPack ? ANIMATED_STICKER_LIMIT : STATIC_STICKER_LIMIT;
        for (Sticker sticker : stickers) {
            if (TextUtils.isEmpty(sticker.imageFileName)) {
                throw new IllegalStateException("sticker file name is empty" + pack);
            }
            // A null emoji list passes, and so do zero to three emojis.
            if (sticker.emojis != null && sticker.emojis.size() > MAX_EMOJIS) {
                throw new IllegalStateException("a sticker can have at most 3 emojis" + pack + ", sticker: " + sticker.imageFileName);
            }
            checkImage(context, stickerPack, sticker.imageFileName, "image/webp", STICKER_SIZE, limit, "sticker");
        }
    }

    private static void checkText(String value, String field, String pack) {
        // length() counts UTF-16 units, so an emoji can count as two characters toward the 128.
        if (TextUtils.isEmpty(value) || value.length() > MAX_CHAR_COUNT) {
            throw new IllegalStateException(field + " must be 1 to 128 characters" + pack);
        }
    }

    private static void checkUrl(String url, String field, String pack) {
        if (!TextUtils.isEmpty(url) && (!(URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) || !Patterns.WEB_URL.matcher(url).matches())) {
            throw new IllegalStateException(field + " is not a valid http(s) url: " + url + pack);
        }
    }

    /**
     * Reads the file through the provider, then checks its byte size and decoded bounds and type.
     */
    private static void checkImage(Context context, OfflineStickerPack stickerPack, String file, String mimeType, int side, long maxBytes, String what) {
        String where = ", pack: " + stickerPack.name + ", " + what + ": " + file;
        byte[] bytes;
        try {
            // IllegalArgumentException is caught along with IOException so that every open failure
            // becomes the same IllegalStateException.
            bytes = StickerPackLoader.fetchStickerAsset(stickerPack.identifier, file, context.getContentResolver());
        } catch (IOException | IllegalArgumentException e) {
            throw new IllegalStateException("cannot open " + what + where, e);
        }
        // With a limit of 102400, a file of 102401 bytes fails and one of exactly 102400 bytes
        // passes.
        if (bytes.length > maxBytes) {
            throw new IllegalStateException(what + " should be less than " + (maxBytes / 1024) + " KB, found " + bytes.length + " bytes" + where);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // When decoding fails, BitmapFactory leaves outWidth at -1 and outMimeType null, so
        // undecodable bytes also fail here, with "-1x-1 null" in the message.
        if (options.outWidth != side || options.outHeight != side || !mimeType.equals(options.outMimeType)) {
            throw new IllegalStateException(what + " should be a " + side + "x" + side + " " + mimeType + " image, found "
                    + options.outWidth + "x" + options.outHeight + " " + options.outMimeType + where);
        }
    }
}
