package com.mh.xiaomilauncher.model;

/** One song of the device's music (MediaStore.Audio). */
public class SongModel {
    private final long mId;
    private final String mTitle;
    private final String mData;

    public SongModel(long id, String title, String data) {
        mId = id;
        mTitle = title;
        mData = data;
    }

    public long getmId() {
        return mId;
    }

    public String getmTitle() {
        return mTitle;
    }

    /** The file path the player plays. */
    public String getmData() {
        return mData;
    }
}
