/*
 * Android service that keeps a VPN notification in step with the VPN state and turns the
 * notification's disconnect button into a callback. Each start through onStartCommand registers
 * this service as the home screen's status listener, so state changes arrive in onStatusChanged.
 * On CONNECTED that method shows a foreground notification on API 26 and up, or a plain ongoing
 * one on older versions; any other state removes the notification. The disconnect button sends a
 * DISCONNECT_VPN intent back to this service, which removes the notification and passes the action
 * to the static ActionListener. Binding hands out a LocalBinder only for the START_SERVICE action.
 */
package com.draderex.gbversion.gbapk.VPN.Utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.draderex.gbversion.gbapk.R;
import com.draderex.gbversion.gbapk.VPN.Activity.FV_HomeScreen;

public class FV_VpnService extends Service implements FV_HomeScreen.VpnStatusListener {
    /**
     * Static, so one listener is shared by every instance and each setActionListener call replaces
     * the previous one.
     */
    private static ActionListener actionListener;
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        /**
         * Lets a client in the same process that bound with START_SERVICE call methods such as
         * stopNotification directly.
         */
        public FV_VpnService getService() {
            return FV_VpnService.this;
        }
    }

    /**
     * onStatusChanged compares only against CONNECTED; every other value removes the notification.
     */
    public enum VpnState {
        CONNECTED,
        DISCONNECTED,
        VPNPAUSED,
        CONNECTING_SERVER_REPLIED,
        CONNECTING_NO_SERVER_REPLY_YET,
        NONETWORK,
        NOTCONNECTED,
        START,
        AUTH_FAILED,
        WAITING_FOR_USER_INPUT,
        UNKNOWN
    }

    public interface ActionListener {
        void onAction(String action);
    }

    public static void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @SuppressLint({"DefaultLocale", "WrongConstant"})
    private void showConnectionNotification(String text, String ticker, long when, VpnState vpnState) {
        Notification notification;
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(getBaseContext(), FV_HomeScreen.class), PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, "com.privatevpn.master");
        } else {
            builder = new Notification.Builder(this);
        }
        // The disconnect action targets this service, so tapping it arrives in onStartCommand with
        // the DISCONNECT_VPN action.
        Intent intent = new Intent(this, FV_VpnService.class);
        intent.setAction("DISCONNECT_VPN");
        PendingIntent disconnectIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.addAction(R.drawable.ad2_ic_close, "DISCONNECT", disconnectIntent);
        }
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(text);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(true);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.drawable.ad2_small_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ad_ic_launcher));
        if (when != 0) {
            builder.setWhen(when);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(Notification.CATEGORY_SERVICE);
            builder.setLocalOnly(true);
        }
        if (!(ticker == null || ticker.equals(""))) {
            builder.setTicker(ticker);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = null;
        }
        notification.defaults = 0;
        // Replaces any defaults with lights only, so posting the notification brings no default
        // sound or vibration.
        notification.defaults = Notification.DEFAULT_LIGHTS;
        // Keeps the notification in place when the user clears all notifications.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        if (vpnState == VpnState.CONNECTED) {
            try {
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(120192, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void startForegroundNotification() {
        // This channel id must match the builders' id and the id deleted in stopNotification. Low
        // importance shows the notification without a sound; none (0) would hide it.
        NotificationChannel notificationChannel = new NotificationChannel("com.privatevpn.master", "com.privatevpn.master_Channel", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        // Same DISCONNECT_VPN intent as in showConnectionNotification, handled by onStartCommand.
        Intent intent = new Intent(this, FV_VpnService.class);
        intent.setAction("DISCONNECT_VPN");
        Notification notification = new NotificationCompat.Builder(this, "com.privatevpn.master").setOngoing(true).setSmallIcon(R.drawable.ad2_small_icon).setContentTitle("VPN is connected").setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_SERVICE).setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, FV_HomeScreen.class), PendingIntent.FLAG_IMMUTABLE)).addAction(R.drawable.ad2_ic_close, "DISCONNECT", PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)).build();
        // This foreground id differs from the one used with notify; stopNotification removes it
        // through stopForeground, not by id.
        startForeground(2, notification);
    }

    @Override
    public void onStatusChanged(VpnState vpnState) {
        System.out.println(">>>> onVpn state changed..." + vpnState);
        // Any state other than CONNECTED, including a pause or a failure, removes the
        // notification.
        if (vpnState != VpnState.CONNECTED) {
            stopNotification();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        } else {
            showConnectionNotification("Connected", "VPN EXPRESS", 0, vpnState);
        }
    }

    /**
     * Also runs from onStartCommand when the disconnect button is tapped, before the listener is
     * told.
     */
    public void stopNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the foreground notification goes with the foreground state, then the whole
            // channel is removed. startForegroundNotification recreates it on the next CONNECTED.
            stopForeground(true);
            notificationManager.deleteNotificationChannel("com.privatevpn.master");
        } else {
            notificationManager.cancel(120192);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        String action = intent.getAction();
        // A null or different action yields a null binder, so such clients get no LocalBinder.
        if (action == null || !action.equals("START_SERVICE")) {
            return null;
        }
        return this.binder;
    }

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println(">>>> background service running");
        // Registration happens on every start, so each state change from the home screen reaches
        // this instance's onStatusChanged.
        FV_HomeScreen.setStatusListener(this);
        if (intent != null && "DISCONNECT_VPN".equals(intent.getAction())) {
            stopNotification();
            if (actionListener != null) {
                actionListener.onAction("DISCONNECT_VPN");
            }
        }
        // After the system kills the service it restarts it with a null intent, which the check
        // above allows for.
        return START_STICKY;
    }
}
