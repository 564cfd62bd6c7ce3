package com.mh.xiaomilauncher.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** A posted notification as the control centre shows it, read from its StatusBarNotification. */
public class Notification {
    public String key;
    public String pack;
    public String groupKey;
    public String app_name;
    /** The small icon and the posting app's launcher icon. */
    public Bitmap icon, appIcon;
    public CharSequence tv_title, tv_text, titleBig, bigText, subText, summaryText, conversation_title;
    public long postTime;
    public boolean showWhen, showChronometer, chronometerCountDown;
    public int progress, progressMax;
    public boolean progressIndeterminate;
    public Bitmap picture;
    public boolean pictureWhenCollapsed;
    /** The large icon: a sender's avatar when personIcon. */
    public Bitmap senderIcon;
    public boolean personIcon;
    public int color;
    public boolean isClearable;
    public boolean isMedia;
    public PendingIntent pendingIntent;
    public List<ActionParsable> actions = new ArrayList<>();
}
