package com.mh.xiaomilauncher.model;

/**
 * One app of the market config's app list (Firebase "market" config): its name and its store
 * package, as InstallAppDialog offers it.
 */
public class FirebaseCommonParams {
    public String name;
    public String pkg;
}
