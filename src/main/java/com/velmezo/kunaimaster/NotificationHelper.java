/*
 * Posts the "Time to play" reminder when the daily alarm fires, unless the user has turned
 * notifications off. Tapping it opens AndroidLauncher. On Android 8.0 and later, it creates the
 * high-importance channel first, which posting on those versions requires.
 */
package com.velmezo.kunaimaster;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

class NotificationHelper {
    private static final String NOTIFICATION_CHANNEL_ID = "10001";
    private Context mContext;

    NotificationHelper(Context context) {
        this.mContext = context;
    }

    void createNotification() {

        // The alarm keeps firing every day even when notifications are off; this check is the only
        // thing that suppresses the reminder.
        if (!PreferencesHelper.hasNotification(this.mContext)) {
            return;
        }

        /**Creates an explicit intent for an Activity in your app**/
        Intent resultIntent = new Intent(mContext, AndroidLauncher.class);
        // The context comes from a broadcast receiver, not an activity, so the launch is put in a
        // new task.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 0
                /* Request code */, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mNotifyBuilder = new

                NotificationCompat.Builder(this.mContext, NOTIFICATION_CHANNEL_ID);
        mNotifyBuilder.setSmallIcon(R.drawable.ic_launcher);

        mNotifyBuilder.setContentTitle("Kunai Master")

                .setContentText("Time to play!!!")
                .setAutoCancel(false)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating a channel that already exists with the same ID
        // changes nothing, so this is safe to repeat on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mNotifyBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);

            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // A fixed ID of 0 makes each day's reminder replace the previous one instead of piling up.
        mNotificationManager.notify(0, mNotifyBuilder.build());
    }
}
