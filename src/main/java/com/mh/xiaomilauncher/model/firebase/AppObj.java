package com.mh.xiaomilauncher.model.firebase;

import java.util.ArrayList;

import unnamed.JsonField;

public class AppObj {
    public String baseUrl;

    /**
     * Read from the capitalised "App" key.
     */
    @JsonField("App")
    public ArrayList<App> app;
}
