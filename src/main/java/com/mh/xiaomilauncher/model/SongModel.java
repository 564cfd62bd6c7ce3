package com.mh.xiaomilauncher.model;

/** One song of the device's music (MediaStore.Audio), as FileUtils3.querySongs reads it; index is its place in that list. */
public class SongModel {
    private final long mId;
    private final String mArtist;
    private final String mTitle;
    private final String mData;
    private final String mDisplayName;
    private final long mDuration;
    private final long mAlbumId;
    private final int mIndex;

    public SongModel(long id, String artist, String title, String data, String displayName, long duration, long albumId, int index) {
        mId = id;
        mArtist = artist;
        mTitle = title;
        mData = data;
        mDisplayName = displayName;
        mDuration = duration;
        mAlbumId = albumId;
        mIndex = index;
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
