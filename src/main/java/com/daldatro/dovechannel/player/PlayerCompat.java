/*
 * Thin static wrappers around Android and java.nio APIs: symbolic-link creation, JobInfo.Builder
 * storage and battery constraints, a default-importance notification channel, picture-in-picture
 * params and remote actions, and broadcast receiver registration. Each method makes one direct
 * platform call and adds no logic, state or version check of its own, so callers get the
 * platform's own exceptions and API-level requirements unchanged. The methods share nothing and
 * may be called in any order.
 */
package com.daldatro.dovechannel.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldatro.dovechannel.view.activity.MainActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

/**
 * Compatibility layer for Android API differences.
 * Provides wrapper functions for APIs that vary across OS versions.
 */
public abstract class PlayerCompat {

    public static void createSymbolicLink(
            @NonNull Path link,
            @NonNull Path target,
            @NonNull FileAttribute<?>[] attrs
    ) throws IOException {
        // Fails with FileAlreadyExistsException when something already exists at the link path;
        // the target need not exist.
        Files.createSymbolicLink(link, target, attrs);
    }

    public static void setStorageNotLow(
            @NonNull JobInfo.Builder builder,
            boolean requires
    ) {
        // Only records the constraint on the builder; the scheduler enforces it once the built
        // JobInfo is scheduled.
        builder.setRequiresStorageNotLow(requires);
    }

    public static NotificationChannel createNotificationChannel(
            String id,
            String name
    ) {
        // Only constructs the channel object; it must still be passed to NotificationManager
        // before notifications can post under this id.
        return new NotificationChannel(
                id,
                name,
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static RemoteAction createRemoteAction(
            Icon icon,
            String title,
            String description,
            PendingIntent intent
    ) {
        // The PendingIntent is what fires when the user taps this action in the picture-in-picture
        // window.
        return new RemoteAction(icon, title, description, intent);
    }

    public static void doNothing() {
    }

    public static void setBatteryNotLow(
            @NonNull JobInfo.Builder builder,
            boolean requires
    ) {
        // Like the storage constraint, this is only recorded on the builder until the job is
        // scheduled.
        builder.setRequiresBatteryNotLow(requires);
    }

    public static void registerReceiverCompat(
            @NonNull Context context,
            @Nullable BroadcastReceiver receiver,
            @NonNull IntentFilter filter
    ) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver. With a null
        // receiver the platform only returns a matching sticky intent, which is discarded here.
        context.registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_EXPORTED
        );
    }

    public static void enterPipMode(
            @NonNull MainActivity activity,
            @NonNull PictureInPictureParams params
    ) {
        // The boolean result telling whether the mode was entered is ignored.
        activity.enterPictureInPictureMode(params);
    }

    public static void registerActivityReceiver(
            @NonNull MainActivity activity,
            @Nullable BroadcastReceiver receiver,
            @NonNull IntentFilter filter
    ) {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app or the system, unlike
        // registerReceiverCompat.
        activity.registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
        );
    }
}
