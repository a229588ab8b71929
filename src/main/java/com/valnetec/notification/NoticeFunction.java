/*
 * Posts a status-bar notification when called through the extension. It reads a title, a text and
 * a loop flag from the arguments, then builds the notification with an icon looked up through the
 * context. On Android 8.0 and later it registers a channel before showing the notification under a
 * fixed id.
 */
package com.valnetec.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NoticeFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.i("NOTICE","调用Notice");
        String title = "";
        String text = "";
        Boolean isLoop = false;
        // If an argument is missing or cannot be converted, the exception is swallowed and the
        // values not yet read keep their defaults; for example, a missing third argument leaves
        // isLoop false.
        try{
            title = args[0].getAsString();
            text = args[1].getAsString();
            isLoop = args[2].getAsBool();
        }catch (Exception e){}


        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getActivity().getApplicationContext(),0,intent,0);
        NotificationManager manager = (NotificationManager) context.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        Log.i("coco", "arg0.getResourceId(\"drawable.room\")");

        Notification.Builder builder = new Notification.Builder(context.getActivity().getApplicationContext());
        builder.setContentText(text)
                .setContentTitle(title)
                .setSmallIcon(context.getResourceId("drawable.room"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());

        // From API 26 a notification needs a channel, so the channel is created on each call and
        // its id is set on the builder.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("001", "my_channel", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(true);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId("001");
        }
        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        if(isLoop){
            // FLAG_INSISTENT makes the sound repeat until the notification is cancelled or opened.
            notification.flags |= Notification.FLAG_INSISTENT;
        }
        // With the fixed id 1, each call replaces the previous notification instead of adding
        // another one.
        manager.notify(1,notification);
        Log.i("coco","通知完毕");
        return null;
    }
}
