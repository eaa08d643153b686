package unnamed;

/**
 * A frame of a media file's metadata (an ID3 frame), known by its id. A frame that describes
 * the media, such as a picture, writes itself into the media's details.
 */
public abstract class Frame {
    public final String id;

    public Frame(String id) {
        this.id = id;
    }

    /** Adds what this frame tells to the media's details; most frames add nothing. */
    public void writeTo(ViewEvent details) {
    }

    @Override
    public String toString() {
        return id;
    }
}
