/*
 * Receives Firebase Cloud Messaging pushes, and for those with a notification payload posts a
 * high-priority system notification whose full-screen intent opens SplashActivity.
 * onMessageReceived stores the title and body in fields and passes them, with the message, to
 * sendNotification. That method copies pack data from the data payload into the intent extras,
 * makes sure the channel exists and posts the notification under a fixed id. Pushes that carry
 * only data are ignored here.
 */
package zenrerex.ml.lovestickers.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.ui.SplashActivity;

public class FireBaseNotification extends FirebaseMessagingService {
    private static final String TAG = "FireBaseNotification";
    /**
     * Rebuilt on every push; it is kept as a field only between building the intent and building
     * the notification.
     */
    PendingIntent pi;
    String title;
    String mesage;

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        if (remoteMessage.getNotification() != null) {

            // A missing title or body stays null, so the notification leaves that line out.
            title = remoteMessage.getNotification().getTitle();
            mesage = remoteMessage.getNotification().getBody();
            sendNotification(title, mesage, remoteMessage);
        }
    }


    private void sendNotification(String title, String messageBody, RemoteMessage remoteMessage) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing SplashActivity to the front and closes the
        // activities above it, instead of stacking another copy.
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // pack_id is forwarded only when present and non-empty; the online screen's keys as they
        // come.
        if (!remoteMessage.getData().isEmpty()) {
            if (remoteMessage.getData().get("pack_id") != null) {
                if (!Objects.requireNonNull(remoteMessage.getData().get("pack_id")).isEmpty()) {
                    intent.putExtra("pack_id", "" + (remoteMessage.getData().get("pack_id")));
                }
            }
            // A key missing from the data map puts a null String extra under that name.
            for (String key : new String[]{"online_pack_id", "pack_name", "pack_category"}) intent.putExtra(key, remoteMessage.getData().get(key));
        }
        // Always set, so SplashActivity can tell it was opened from a push.
        intent.putExtra("IsNotification", "Yes");

        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION")
                .addCategory(Intent.CATEGORY_DEFAULT);
        int pendingFlags;
        // Android 12 and later require a mutability flag. Extras don't count when matching
        // PendingIntents, so FLAG_UPDATE_CURRENT gives the one with request code 0 each push's extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            pi = PendingIntent.getActivity(getApplicationContext(), 0, intent, pendingFlags);
        } else {
            pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            pi = PendingIntent.getActivity(getApplicationContext(), 0, intent, pendingFlags);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist from Android 8 on. Creating one again with an existing id does not change
        // its importance, so repeating this on each push is harmless. The channel's id and name
        // are both the app_name string, which matches the builder's channel id.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Before Android 8, setPriority and setDefaults (sound, vibration, lights) decide how
        // intrusive the notification is; from Android 8 on, the channel's importance decides.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "" + getResources().getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.iconstickeronline)
                        .setColor(getResources().getColor(R.color.black))
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.iconstickeronline))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setChannelId(getResources().getString(R.string.app_name))
                        .setFullScreenIntent(pi, true);



        // With a constant id, each new push replaces the previous notification instead of adding
        // another.
        int notificationId = 1;

        notificationManager.notify(notificationId, notificationBuilder.build());

    }

    /**
     * Sends the "new_notification" action through LocalBroadcastManager, so only receivers
     * registered in this app's process get it.
     */
    private void broadcastNewNotification() {
        Intent intent = new Intent("new_notification");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
