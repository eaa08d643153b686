/*
 * Holds a track's format fields, filled either from a FormatBuilder or by copying another Format;
 * the builder's container MIME type is not carried over.
 */
package unnamed;

import java.util.List;

/** A media track's format: its id, sample type, language and caption settings. */
public final class Format {
    public String id;
    public String sampleMimeType;
    public String language;
    public int selectionFlags;
    /**
     * -1 while no caption channel is set.
     */
    public int accessibilityChannel = -1;
    public List<byte[]> initializationData;

    public Format() {
    }

    public Format(FormatBuilder builder) {
        this.id = builder.id;
        this.sampleMimeType = builder.sampleMimeType;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.accessibilityChannel = builder.accessibilityChannel;
        // The list is assigned, not copied, so the builder and this format share it.
        this.initializationData = builder.initializationData;
    }

    public Format(Format source) {
        this.id = source.id;
        this.sampleMimeType = source.sampleMimeType;
        this.language = source.language;
        this.selectionFlags = source.selectionFlags;
        this.accessibilityChannel = source.accessibilityChannel;
        // Shares the source's list as well, so a change made through one format shows in the
        // other.
        this.initializationData = source.initializationData;
    }
}
