package com.calroro.computerlauncher2.model;

/**
 * A song of the device's music library as the music widget plays it: its MediaStore id, artist,
 * title, file path, display name, duration (ms), album id (for the cover) and its position in the
 * list being played.
 */
public class SongModel {
    private final long mId;
    private final String mArtist;
    private final String mTitle;
    private final String mData;
    private final String mDisplayName;
    private final long mDuration;
    private final long mAlbumId;
    private int listPos;

    public SongModel(long id, String artist, String title, String data, String displayName,
                     long duration, long albumId, int listPos) {
        this.mId = id;
        this.mArtist = artist;
        this.mTitle = title;
        this.mData = data;
        this.mDisplayName = displayName;
        this.mDuration = duration;
        this.mAlbumId = albumId;
        this.listPos = listPos;
    }

    public long getmId() { return mId; }
    public String getmArtist() { return mArtist; }
    public String getmTitle() { return mTitle; }
    public String getmData() { return mData; }
    public long getmAlbumId() { return mAlbumId; }

    public void setListPos(int listPos) {
        this.listPos = listPos;
    }
}
