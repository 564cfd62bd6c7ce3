/*
 * Gson model in which baseUrl matches its own field name and the list comes from "App".
 */
package com.mh.xiaomilauncher.model.firebase;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AppObj {
    public String baseUrl;

    @SerializedName("App")
    public ArrayList<App> app;
}
