package com.mh.xiaomilauncher.handler;

import android.os.Process;

/**
 * A user profile with its serial number. The current user has no suffix, so its ids stay the
 * plain component names.
 */
public class UserHandle {
    private final long serial;
    private final android.os.UserHandle handle;

    public UserHandle(long serial, android.os.UserHandle user) {
        this.serial = serial;
        this.handle = user;
    }

    public boolean isCurrentUser() {
        return handle == null || handle.equals(Process.myUserHandle());
    }

    public android.os.UserHandle getRealHandle() {
        return handle;
    }

    public android.os.UserHandle getUserHandle() {
        return handle;
    }

    /** base for the current user, else base + separator + serial. */
    public String addUserSuffixToString(String base, char separator) {
        if (isCurrentUser()) return base;
        return base + separator + serial;
    }
}
