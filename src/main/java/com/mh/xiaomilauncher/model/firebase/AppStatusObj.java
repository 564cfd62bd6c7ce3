/*
 * Gson root wrapper whose single field reads the nested "AppObj" object.
 */
package com.mh.xiaomilauncher.model.firebase;

import com.google.gson.annotations.SerializedName;

public class AppStatusObj {
    @SerializedName("AppObj")
    public AppObj appObj;
}
