/*
 * Receives each scheduled alarm broadcast and hands it to a new NotificationHelperPacks, which
 * picks and posts the next notification in its rotation.
 */
package zenrerex.ml.lovestickers.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiverPacks extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelperPacks notificationHelper = new NotificationHelperPacks(context);
        notificationHelper.createNotification();




    }
}
