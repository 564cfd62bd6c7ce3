package com.mh.xiaomilauncher.model;

import java.util.ArrayList;
import java.util.List;

/** The notifications of one group (or a single one): lead is the newest. */
public class NotificationRow {
    public final String id;
    public final List<Notification> children = new ArrayList<>();
    public Notification lead;

    public NotificationRow(String id) {
        this.id = id;
    }

    public boolean isGroup() {
        return children.size() > 1;
    }

    /** A group can be cleared when any of its notifications can. */
    public boolean isClearable() {
        for (Notification notification : children) {
            if (notification.isClearable) return true;
        }
        return false;
    }
}
