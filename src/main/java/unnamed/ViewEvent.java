package unnamed;

/** The details of a media item that its metadata frames write into: its artwork so far. */
public final class ViewEvent {
    /** The ID3 picture type of a front cover. */
    private static final int FRONT_COVER = 3;
    public byte[] artworkData;
    public Integer artworkDataType;

    /** Keeps the picture unless a front cover is already kept and this one is not a front cover. */
    public ViewEvent addPicture(int pictureType, byte[] data) {
        if (artworkData == null || pictureType == FRONT_COVER
                || artworkDataType == null || artworkDataType != FRONT_COVER) {
            artworkData = data.clone();
            artworkDataType = pictureType;
        }
        return this;
    }
}
