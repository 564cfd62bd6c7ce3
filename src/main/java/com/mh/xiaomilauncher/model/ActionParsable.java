package com.mh.xiaomilauncher.model;

import android.app.PendingIntent;
import android.app.RemoteInput;

/** One action button of a notification; an action with remote inputs is a reply. */
public class ActionParsable {
    public final CharSequence charSequence;
    public final PendingIntent pendingIntent;
    public final RemoteInput[] remoteInputs;
    /** The icon's resource id in the posting app's package. */
    public final int actionIcon;

    public ActionParsable(CharSequence charSequence, PendingIntent pendingIntent, RemoteInput[] remoteInputs, int actionIcon) {
        this.charSequence = charSequence;
        this.pendingIntent = pendingIntent;
        this.remoteInputs = remoteInputs;
        this.actionIcon = actionIcon;
    }
}
