/*
 * Checks that the daily alarm, the helper's scheduled alarms and Firebase pushes each lead to a
 * posted notification. Tapping a notification opens `SplashActivity` with the extras it needs. The
 * alarm path goes from splash setup, through the `PendingIntent` saved in `AlarmManager`, to the
 * receiver, which is called by hand. Robolectric shadows read the intents stored inside each
 * `PendingIntent` and list the alarms and notifications.
 */
package zenrerex.ml.lovestickers.notifications;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.TreeSet;

import zenrerex.ml.lovestickers.pushnotification.FireBaseNotification;
import zenrerex.ml.lovestickers.ui.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The daily alarm and the push service post notifications whose tap opens the splash. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest {
    /**
     * JUnit makes a new instance per test, so these fields pick up each test's own application and
     * notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Returns the intent saved inside the notification's `contentIntent`, that is, what a tap
     * would launch.
     */
    private Intent tapOf(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void splashArmsTheDailyAlarmWhoseBroadcastPostsANotification() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Reads the intent stored in the operation of the first scheduled alarm.
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmReceiverPacks.class.getName(), alarm.getComponent().getClassName());

        // Calling `onReceive` directly stands in for the alarm firing; exactly one notification
        // must follow.
        new AlarmReceiverPacks().onReceive(app, alarm);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertNotNull(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE));
        Intent tap = tapOf(posted.get(0));
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Yes", tap.getStringExtra("IsNotification"));
    }

    @Test
    public void helperAlarmsBroadcastToTheReceiverEachAtItsHourAndWakeTheDevice() {
        // UTC milliseconds since midnight. The offset below is 22 h minus that value, taken modulo
        // a day, so the local clock reads 22:00; for example, at 09:00 UTC the offset is 13 h.
        long sinceMidnight = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() % AlarmManager.INTERVAL_DAY;
        TimeZone zone = TimeZone.getDefault(), late = new SimpleTimeZone((int) ((22 * AlarmManager.INTERVAL_HOUR
                - sinceMidnight + AlarmManager.INTERVAL_DAY) % AlarmManager.INTERVAL_DAY), "late"); // 22:00 there: every hour passed
        // The default zone is swapped only while scheduling and restored in finally, so later
        // tests see the real zone.
        TimeZone.setDefault(late);
        try {
            new NotificationHelperPacks(app).scheduleNotificationTWOTimes(); // no createNotification first
            new NotificationHelperPacks(app).scheduleNotification();
        } finally {
            TimeZone.setDefault(zone);
        }
        // Trigger times are formatted in the "late" zone as HH:mm, which drops the date; an alarm
        // moved to the next day gives the same text.
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm");
        hour.setTimeZone(late);
        // A sorted set removes repeated times, so the assertion checks which times were set, not
        // how many alarms exist.
        TreeSet<String> set = new TreeSet<>();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            assertEquals(AlarmReceiverPacks.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            set.add(hour.format(alarm.triggerAtTime));
        }
        assertEquals("[20:10, 20:30]", set.toString());
    }

    @Test
    public void pushesArePostedAndEachTapNamesItsOwnPack() {
        Bundle data = new Bundle();
        // The gcm.n.* keys give the RemoteMessage a notification title and body, and `pack_id`
        // travels as a data field.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New stickers");
        data.putString("gcm.n.body", "A fresh love pack is waiting for you");
        data.putString("pack_id", "5");
        FireBaseNotification service = Robolectric.setupService(FireBaseNotification.class);
        service.onMessageReceived(new RemoteMessage(data));

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("New stickers", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The push's tap intent is read from `fullScreenIntent`, not from `contentIntent`.
        Intent tap = shadowOf(posted.get(0).fullScreenIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("5", tap.getStringExtra("pack_id"));

        // A second push's tap carries its own pack, not the first one's.
        data.putString("pack_id", "12");
        data.putString("online_pack_id", "3");
        service.onMessageReceived(new RemoteMessage(data));
        tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).fullScreenIntent).getSavedIntent();
        assertEquals("12", tap.getStringExtra("pack_id"));
        assertEquals("3", tap.getStringExtra("online_pack_id"));
    }
}
