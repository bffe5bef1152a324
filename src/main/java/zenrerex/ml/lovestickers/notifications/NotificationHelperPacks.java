/*
 * Posts a rotating series of sticker-pack notifications and schedules the repeating alarms that
 * trigger them. A schedule method registers RTC_WAKEUP alarms whose broadcast reaches
 * AlarmReceiverPacks, which builds a fresh helper and calls createNotification. createNotification
 * reads a counter from the default SharedPreferences, advances it, and chooses the title and text
 * for that step. It creates the channel on Android O and later, then posts under one fixed id with
 * a tap action that opens SplashActivity. The counter under the key "NotificationCurrentQuestion"
 * carries state from one alarm to the next, and saveData and getData read and write it.
 */
package zenrerex.ml.lovestickers.notifications;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.ui.SplashActivity;

public class NotificationHelperPacks {
    private final Context mContext;
    /**
     * Reassigned inside the counter branches, so whichever builder was assigned last before notify
     * is the one that gets posted.
     */
    NotificationCompat.Builder mBuilder;
    /**
     * The same id is passed to every builder and to the channel created on O and later, so the
     * posted notification lands in that channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "1001";
    /**
     * Every notification is posted under this one id, so each new one replaces the previous one
     * instead of stacking.
     */
    private static int notifid = 100;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    int val;
    CharSequence message;

    NotificationHelperPacks(Context ctx) {
        mContext = ctx;
    }

    /**
     * Holds the activity PendingIntent that opens SplashActivity, used as the tap action (and as
     * the action button on the default builder).
     */
    private PendingIntent broadcast;

    /**
     * The alarms' PendingIntent: the given DISPLAY_NOTIFICATION intent, sent to AlarmReceiverPacks,
     * which posts the notification. Alarms with the same request code replace each other.
     */
    private PendingIntent alarmBroadcast(Intent notificationIntent, int requestCode) {
        return PendingIntent.getBroadcast(mContext, requestCode, notificationIntent.setClass(mContext, AlarmReceiverPacks.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The order matters: build the tap intent, build a default notification, advance the stored
     * counter and replace the builder for steps 2 to 13, create the channel, then post.
     */
    void createNotification() {
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();



        Intent intentreceiver = new Intent(mContext, SplashActivity.class);
        // The PendingIntent is started from a notification rather than from an activity, so
        // NEW_TASK lets SplashActivity launch in its own task.
        intentreceiver.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This extra lets SplashActivity tell that it was opened from a notification.
        intentreceiver.putExtra("IsNotification","Yes");

        Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION").addCategory(Intent.CATEGORY_DEFAULT);


        // From Android S on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // required there. On older versions, FLAG_UPDATE_CURRENT refreshes the extras of an
        // existing PendingIntent with request code 1010.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            broadcast = PendingIntent.getActivity(mContext, 1010, intentreceiver, PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            broadcast = PendingIntent.getActivity(mContext, 1010, intentreceiver, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        //Create Notification and enable its setting
        mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        message="Couple are made in Heavens";
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.drawable.iconstickeronline);
        // This default is posted only when no counter branch below matches. Its later
        // setAutoCancel(false) overrides the true set just above, so tapping it does not dismiss
        // it.
        mBuilder.setContentTitle("You & Me")
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(false)

                .addAction(R.drawable.iconstickeronline, "", broadcast)


                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(broadcast);



        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);


        // getData returns 0 when nothing is stored, which counts as a first run: the counter is
        // set to 1, then the step below makes it 2.
        val=getData(mContext);
        if(val<0|| val==0)
        {
            val=1;
            saveData(mContext,val);
        }

        // val is at least 1 here, so this block runs on every call and advances the counter by one
        // before choosing a message.
        if(val!=0)
        {
            val++;
            saveData(mContext,val);

            // Trace: a first run stores 2 and shows this step; later runs read 2, 3 and so on up
            // to 12, giving 3 to 13. Each step swaps in its own builder with auto-cancel on and no
            // action button. A stored value of 13 or more never reaches a branch, so the default
            // builder above is posted.
            if(val==2) {

                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="Couple are made in Heavens";
                mBuilder.setAutoCancel(true);
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("You & Me")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);



                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            }

            // Steps 3 to 12 follow the same pattern as step 2: a fresh builder with its own title
            // and message, auto-cancel on, the default notification sound and the SplashActivity
            // tap intent.
            if(val==3)
            {
                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="You are My LifeLine!";
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("Lifeline")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);

                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            }
            if(val==4)
            {
                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="I love you With Full Heart!!!";
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("I Love You")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);


                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            }
            if(val==5)
            {
                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="When I look at you, I see the rest of my life in front of my eyes.";
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("Cute Emojis")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);


                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            }
            if(val==6)
            {
                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="Come and Grab this Awesome Pack!";
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("Lovely emotions")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);


                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            }
            if(val==7)
            {
                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="Your Presence Make My Current Moments The best.";
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("Love at Last")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);


                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            }
            if(val==8)
            {
                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="Loved Ones are precious! Keep them with You. They are source of great motivation.";
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("80")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);


                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            }
            if(val==9)
            {
                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="Say GoodNight Warmly! It is good to start or end day with Love!!!";
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("Good Night")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);


                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            }
            if(val==10)
            {
                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="Have You tried this Amazing Pack???";
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("Love Animated")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);


                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            }
            if(val==11)
            {
                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="Why not to try these Super cool so cute Love Stickers???";
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("Cuteness Overloaded")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);


                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            }

            if(val==12)
            {
                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="Lets Propose Once Again...";
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("Kisses Pack 2")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);


                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            }


            if(val==13)
            {
                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
                message="Red hearts are symbol of True Love!!! You must check them out!!!";
                mBuilder.setSmallIcon(R.drawable.iconstickeronline);
                mBuilder.setContentTitle("Red Hearts")
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setAutoCancel(true)

                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(broadcast);


                mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

                // last message reached, start the cycle over
                val=1;
                // Storing 1 means the next call skips the first-run reset, increments to 2 and
                // shows the first message again, so the cycle runs through twelve messages.
                saveData(mContext,val);

            }




        }




        //Create Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // IMPORTANCE_HIGH together with the sound lets the notification appear as a heads-up
            // alert on O and later.
            int importance = NotificationManager.IMPORTANCE_HIGH;


            NotificationChannel mNotificationChannel =
                    new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);

            mNotificationChannel.enableLights(true);
            mNotificationChannel.setLightColor(Color.BLUE);
            mNotificationChannel.enableVibration(true);
            // The values alternate off and on durations in milliseconds, starting with a 100 ms
            // wait.
            mNotificationChannel.setVibrationPattern(new long[]
                    {100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});



            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);



             // This runs on every call. Once a channel with this id exists, Android keeps its
             // importance, lights and vibration settings, so changes here do not reach devices
             // that already created it.
             mNotificationManager.createNotificationChannel(mNotificationChannel);

        }


        // On O and later a notification posted to a channel that does not exist is not shown,
        // which is why the channel is created before this call.
        mNotificationManager.notify(notifid, mBuilder.build());
    }

    /**
     * commit writes synchronously before returning, so the next alarm's getData sees the new
     * counter. Its boolean result is ignored.
     */
    public void saveData(Context context, int mQuestionNumber){
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("NotificationCurrentQuestion", mQuestionNumber);
        editor.commit();
    }
    /**
     * Returns 0 when the key is absent, which createNotification treats as the start of the cycle.
     */
    public int getData(Context context){
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int savedCurrentNumber = prefs.getInt("NotificationCurrentQuestion", 0);
        return savedCurrentNumber;
    }

    /**
     * Schedules one daily alarm at 20:10:00 local time under request code 1010, so any other alarm
     * with that code is replaced. From API 19 on, repeating alarms are inexact, so delivery can
     * drift from the set time.
     */
    public void scheduleNotification() {
        Calendar calendar = Calendar.getInstance();

        // Only the hour, minute and second are set. The date and the milliseconds stay at their
        // current values.
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 10);


        calendar.set(Calendar.SECOND, 0);


        // The second Calendar captures the current time to compare against. Example: at 19:00 the
        // target is still ahead and fires today; at 21:00 it is behind, so the first alarm moves
        // to 20:10 tomorrow.
        Calendar calendar1 = Calendar.getInstance();


        long millis = calendar.getTimeInMillis();
        long millis1 = calendar1.getTimeInMillis();

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // If the target is equal to or after now, the first trigger is today; otherwise the else
        // branch pushes it to tomorrow so it does not fire at once.
        if (millis >= millis1) {
            Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION").addCategory(Intent.CATEGORY_DEFAULT);


            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmBroadcast(notificationIntent, 1010));

        } else {

            // time already passed today
            Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION").addCategory(Intent.CATEGORY_DEFAULT);


            // add 1 day to the scheduled time: 20:10 tomorrow, waking the device as above
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmBroadcast(notificationIntent, 1010));
        }

    }

    /**
     * Schedules two daily alarms at 16:35 and 20:30, each moved to tomorrow if its time has
     * already passed today. The 16:35 alarm reuses request code 1010, so it replaces the 20:10
     * alarm set by scheduleNotification.
     */
    public void scheduleNotificationTWOTimes() {
        Log.i("nnnn", "schedule Notification Called");
        Calendar calendar = Calendar.getInstance();

        // The first target is 16:35:00 today, with the milliseconds kept from the current time.
        calendar.set(Calendar.HOUR_OF_DAY, 16);
        calendar.set(Calendar.MINUTE, 35);


        calendar.set(Calendar.SECOND, 0);


        Calendar calendar1 = Calendar.getInstance();


        long millis = calendar.getTimeInMillis();
        long millis1 = calendar1.getTimeInMillis();

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // The same past-or-future check as in scheduleNotification: at 17:00 the 16:35 alarm
        // starts tomorrow, while the 20:30 one still starts today.
        if (millis >= millis1) {
            Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION").addCategory(Intent.CATEGORY_DEFAULT);


            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmBroadcast(notificationIntent, 1010));

        } else {

            // set from next day
            Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION").addCategory(Intent.CATEGORY_DEFAULT);


            // add 1 day to the scheduled time
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmBroadcast(notificationIntent, 1010));
        }

        //Second one at 8:30 PM
        Calendar calendar3 = Calendar.getInstance();


        // The second target is 20:30:00 today, built on a separate Calendar so the first one is
        // left unchanged.
        calendar3.set(Calendar.HOUR_OF_DAY, 20);
        calendar3.set(Calendar.MINUTE, 30);


        calendar3.set(Calendar.SECOND, 0);


        Calendar calendar4 = Calendar.getInstance();


        long millis3 = calendar3.getTimeInMillis();
        long millis4 = calendar4.getTimeInMillis();

        // The 20:30 alarm takes its own request code, so it does not replace the 16:35 one above.
        if (millis3 >= millis4) {
            Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION").addCategory(Intent.CATEGORY_DEFAULT);

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar3.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmBroadcast(notificationIntent, 1011));

        } else {

            // set from next day
            Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION").addCategory(Intent.CATEGORY_DEFAULT);


            // add 1 day to the scheduled time
            calendar3.add(Calendar.DAY_OF_MONTH, 1);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar3.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmBroadcast(notificationIntent, 1011));
        }

    }

    /**
     * Sets one alarm at 16:46 that repeats every INTERVAL_HALF_DAY, so it fires about 16:46 and
     * 04:46. It reuses request code 1010, replacing other alarms with that code.
     */
    public void scheduleNotificationTWOTimesTimer() {
        Log.i("nnnn", "schedule Notification Called");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Seconds and milliseconds keep the current time's values, and there is no check for a
        // time already past today. AlarmManager delivers an alarm with a past start time right
        // away, then every twelve hours from that start.
        calendar.set(Calendar.HOUR_OF_DAY, 16);
        calendar.set(Calendar.MINUTE, 46);

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HALF_DAY, alarmBroadcast(new Intent("android.media.action.DISPLAY_NOTIFICATION").addCategory(Intent.CATEGORY_DEFAULT), 1010));
    }
}
