/*
 * Finds out which of the two packages is installed and enabled, then queries the whitelist-check
 * provider of each one present. Every failure along the way, from the package manager or the
 * query, ends in false.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp (consumer and business) whether a pack of this app is already added, through
 * their sticker_whitelist_check providers. A pack counts as added only when every installed
 * WhatsApp says so; with no WhatsApp installed it is not added.
 */
class WhitelistCheck {
    /**
     * Fixed to the offline provider's authority, so the question is always about packs served
     * under that authority.
     */
    private static final String AUTHORITY = "zenrerex.ml.lovestickers.offlinestickers.StickerContentProvider";
    private static final String CONSUMER_PACKAGE = "com.whatsapp";
    private static final String BUSINESS_PACKAGE = "com.whatsapp.w4b";

    static boolean isWhitelisted(Context context, String identifier) {
        try {
            PackageManager packageManager = context.getPackageManager();
            boolean consumerInstalled = isInstalled(CONSUMER_PACKAGE, packageManager);
            boolean businessInstalled = isInstalled(BUSINESS_PACKAGE, packageManager);
            if (!consumerInstalled && !businessInstalled) {
                return false;
            }
            // A package that is not installed counts as agreeing. If only the consumer app is
            // present and it reports 1, the result is true.
            boolean consumerAdded = !consumerInstalled || isAddedIn(context, CONSUMER_PACKAGE, identifier);
            boolean businessAdded = !businessInstalled || isAddedIn(context, BUSINESS_PACKAGE, identifier);
            return consumerAdded && businessAdded;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isInstalled(String packageName, PackageManager packageManager) {
        try {
            // An installed but disabled app counts as not installed.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean isAddedIn(Context context, String whatsappPackage, String identifier) {
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(whatsappPackage + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", AUTHORITY)
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only an integer 1 in the first row counts as added. getColumnIndexOrThrow throws
                // when the column is missing, and isWhitelisted turns that into false.
                return cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
            }
        }
        // A null or empty cursor counts as not added.
        return false;
    }
}
