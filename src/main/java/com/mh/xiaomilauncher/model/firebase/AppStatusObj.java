package com.mh.xiaomilauncher.model.firebase;

import unnamed.JsonField;

/**
 * Wrapper that holds the app list object under the "AppObj" key.
 */
public class AppStatusObj {
    @JsonField("AppObj")
    public AppObj appObj;
}
