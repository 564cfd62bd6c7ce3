/*
 * Mirrors the system's active notifications into the static notifications map as model objects, so
 * the control centre can read them without a reference to the service. On connect, refresh queues
 * loadActive, which rebuilds the whole map. Each post or removal callback hands its
 * StatusBarNotification to a NotificationPostTask, and onPosted then updates one entry. toModel
 * copies the fields the panel shows out of the notification and its extras, drawing icons to
 * bitmaps through iconBitmap. After each change notifyHome broadcasts, and the receiver reloads
 * from the map.
 */
package com.mh.xiaomilauncher.notifications;

import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import unnamed.TaskRunnable;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;


import com.mh.xiaomilauncher.model.ActionParsable;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.util.Util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.NotificationPostTask;

/**
 * The system binds this listener once the user grants notification access. Every post and
 * removal goes through NotificationPostTask onto the executor, which keeps {@link #notifications}
 * (the active notifications as the control centre shows them, by key) and then tells the home
 * with the local broadcast "from_notification_service" + package name.
 */
public class NotificationService extends NotificationListenerService {

    /**
     * One core thread, one maximum and an unbounded queue, so queued loads run one after another
     * and two refreshes never clear and fill the map at once.
     */
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /** The connected listener; null while notification access is off. */
    public static NotificationListenerService listener;
    /**
     * Keyed by StatusBarNotification key; a concurrent map because the worker thread writes while
     * the UI thread reads values.
     */
    public static final Map<String, Notification> notifications = new ConcurrentHashMap<>();

    public Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Used for the package name that ends the broadcast action.
        appContext = getApplicationContext();
    }

    @Override
    public void onListenerConnected() {
        // Set before refresh runs, since refresh queues work only when listener is this service.
        listener = this;
        refresh();
    }

    @Override
    public void onListenerDisconnected() {
        // While null, refresh queues nothing and ControlCenter's dismiss cancels nothing.
        listener = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The byte picks the kind of callback: 0 for a post, 1 for a removal.
        new NotificationPostTask(this, sbn, (byte) 0).run();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        new NotificationPostTask(this, sbn, (byte) 1).run();
    }

    /** Reads every active notification again and tells the home. */
    public static void refresh() {
        NotificationListenerService service = listener;
        // instanceof is false for null, so with no connected listener nothing is queued.
        if (service instanceof NotificationService) {
            executor.execute(((NotificationService) service)::loadActive);
        }
    }

    /**
     * Both this and refreshNotifications only call refresh.
     */
    public static void refreshAll() {
        refresh();
    }

    public static void refreshNotifications() {
        refresh();
    }

    /** Worker thread: the list from getActiveNotifications replaces the kept one. */
    public void loadActive() {
        StatusBarNotification[] active;
        try {
            active = getActiveNotifications();
        } catch (SecurityException e) {
            // The kept map stays as it was and no broadcast is sent.
            return;
        }
        // Clearing first drops entries the system no longer lists; entries whose Notification is
        // null are skipped.
        notifications.clear();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                if (sbn.getNotification() != null) notifications.put(sbn.getKey(), toModel(sbn));
            }
        }
        notifyHome();
    }

    /** Worker thread: a post adds or replaces the notification, a removal drops it. */
    public void onPosted(StatusBarNotification sbn, boolean posted) {
        // A later post with the same key replaces the earlier model, so an updated notification
        // keeps one entry.
        if (posted) notifications.put(sbn.getKey(), toModel(sbn));
        else notifications.remove(sbn.getKey());
        notifyHome();
    }

    /** Tells the home (TaskRunnable 2: a failed broadcast is logged). */
    private void notifyHome() {
        new TaskRunnable(this, new Intent("from_notification_service" + appContext.getPackageName()), (byte) 2).run();
    }

    public Notification toModel(StatusBarNotification sbn) {
        android.app.Notification source = sbn.getNotification();
        Bundle extras = source.extras;
        Notification notification = new Notification();
        notification.key = sbn.getKey();
        notification.pack = sbn.getPackageName();
        notification.groupKey = sbn.getGroupKey();
        notification.postTime = sbn.getPostTime();
        PackageManager pm = getPackageManager();
        try {
            notification.app_name = pm.getApplicationLabel(pm.getApplicationInfo(notification.pack, 0)).toString();
            notification.appIcon = Util.drawableToBmp(this, pm.getApplicationIcon(notification.pack), 48);
        } catch (Exception e) {
            notification.app_name = notification.pack;
        }
        notification.icon = iconBitmap(sbn, source.getSmallIcon());
        notification.senderIcon = iconBitmap(sbn, source.getLargeIcon());
        // A messaging-style notification carries EXTRA_MESSAGES, so its large icon is taken to be
        // the sender's avatar.
        notification.personIcon = extras.containsKey(android.app.Notification.EXTRA_MESSAGES);
        notification.tv_title = extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
        notification.tv_text = extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
        notification.titleBig = extras.getCharSequence(android.app.Notification.EXTRA_TITLE_BIG);
        notification.bigText = extras.getCharSequence(android.app.Notification.EXTRA_BIG_TEXT);
        notification.subText = extras.getCharSequence(android.app.Notification.EXTRA_SUB_TEXT);
        notification.summaryText = extras.getCharSequence(android.app.Notification.EXTRA_SUMMARY_TEXT);
        notification.conversation_title = extras.getCharSequence(android.app.Notification.EXTRA_CONVERSATION_TITLE);
        notification.showWhen = extras.getBoolean(android.app.Notification.EXTRA_SHOW_WHEN);
        notification.showChronometer = extras.getBoolean(android.app.Notification.EXTRA_SHOW_CHRONOMETER);
        notification.chronometerCountDown = extras.getBoolean(android.app.Notification.EXTRA_CHRONOMETER_COUNT_DOWN);
        // Missing extras read as 0, false or null, so a notification with no progress has progress
        // and progressMax both 0.
        notification.progress = extras.getInt(android.app.Notification.EXTRA_PROGRESS);
        notification.progressMax = extras.getInt(android.app.Notification.EXTRA_PROGRESS_MAX);
        notification.progressIndeterminate = extras.getBoolean(android.app.Notification.EXTRA_PROGRESS_INDETERMINATE);
        notification.picture = extras.getParcelable(android.app.Notification.EXTRA_PICTURE);
        notification.color = source.color;
        notification.isClearable = sbn.isClearable();
        // A media session token in the extras marks the notification as media; the control centre
        // lists these apart from the rows.
        notification.isMedia = extras.containsKey(android.app.Notification.EXTRA_MEDIA_SESSION);
        notification.pendingIntent = source.contentIntent;
        if (source.actions != null) {
            for (android.app.Notification.Action action : source.actions) {
                RemoteInput[] inputs = action.getRemoteInputs();
                // Only a resource icon yields an id, which belongs to the posting app's package;
                // any other icon type, or none, gives 0.
                notification.actions.add(new ActionParsable(action.title, action.actionIntent, inputs,
                        action.getIcon() != null && action.getIcon().getType() == Icon.TYPE_RESOURCE ? action.getIcon().getResId() : 0));
            }
        }
        return notification;
    }

    private Bitmap iconBitmap(StatusBarNotification sbn, Icon icon) {
        if (icon == null) return null;
        try {
            // The icon is loaded in the posting app's package context so its resources resolve
            // there, then drawn to a bitmap of size 48; any failure gives null.
            return Util.drawableToBmp(this, icon.loadDrawable(createPackageContext(sbn.getPackageName(), 0)), 48);
        } catch (Exception e) {
            return null;
        }
    }
}
