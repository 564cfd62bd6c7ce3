package com.mh.xiaomilauncher.model.firebase;

import java.util.ArrayList;

/**
 * The market config's list of promoted apps (entries are FirebaseCommonParams).
 */
public class Apps {
    private ArrayList<Object> apps = new ArrayList<>();

    public ArrayList<Object> getApps() {
        return apps;
    }
}
