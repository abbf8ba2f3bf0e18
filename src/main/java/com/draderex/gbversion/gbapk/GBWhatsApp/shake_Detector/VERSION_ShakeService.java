/*
 * A background service that owns a ShakeDetector and opens another app's launcher activity on each
 * shake. onCreate builds the detector and, on Android O and later, posts a foreground notification
 * through a newly created channel. onStartCommand starts listening on every start request; repeat
 * requests are harmless because startListening returns early. onDestroy unregisters the detector.
 * START_STICKY asks the system to recreate the service after it is killed.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.shake_Detector;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class VERSION_ShakeService extends Service implements ShakeDetector.ShakeListener {
    ShakeDetector shakeDetector;

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        shakeDetector = new ShakeDetector(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID1 = "your_channel_id";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID1, "Notification Channel Title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID1);
            builder.setContentTitle("");
            builder.setContentText("");


            builder.setSmallIcon(2131232700);

            builder.build();

            Notification notification = builder.build();
            // Promotes the service to the foreground with notification id 1, using the channel
            // created just above.
            startForeground(1, notification);

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shakeDetector.stopListening();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.shakeDetector.startListening((SensorManager) getSystemService(SENSOR_SERVICE));
        return START_STICKY;
    }

    @Override
    public void onShake() {
        // getLaunchIntentForPackage returns null when that package is not installed or has no
        // launcher activity, and the shake is then ignored. FLAG_ACTIVITY_NEW_TASK is required to
        // start an activity from a service context.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (launchIntent != null) {
            startActivity(launchIntent.setPackage("com.whatsapp").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}
