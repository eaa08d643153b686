/*
 * Holds an ID3 attached picture ("APIC") frame: MIME type, description, picture type and image
 * bytes, all fixed at construction. writeTo passes only the picture type and bytes to the view
 * event, and toString leaves out the image data.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class ApicFrame extends Frame {
    public final String description;
    public final String mimeType;
    public final byte[] pictureData;
    public final int pictureType;

    /**
     * mimeType must be non-null because equals, hashCode and toString call it directly;
     * description may be null.
     */
    public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    @Override
    public final void writeTo(ViewEvent viewEvent) {
        viewEvent.addPicture(this.pictureType, this.pictureData);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && ApicFrame.class == obj.getClass()) {
                ApicFrame frame = (ApicFrame) obj;
                // Arrays.equals compares the picture bytes by content, so two frames that hold
                // copies of one image are equal.
                if (this.pictureType == frame.pictureType && this.mimeType.equals(frame.mimeType) && Objects.equals(this.description, frame.description) && Arrays.equals(this.pictureData, frame.pictureData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.mimeType.hashCode();
        String description = this.description;
        // Every field that equals compares feeds the hash, with the bytes hashed by content, so
        // equal frames hash alike; a null description counts as 0.
        return Arrays.hashCode(this.pictureData) + ((PrefsHelper.combineHash(this.pictureType, 527, 31, hashCode) * 31) + (description != null ? description.hashCode() : 0)) * 31;
    }

    @Override // unnamed.Frame
    public final String toString() {
        String id = this.id;
        String mimeType = this.mimeType;
        String description = this.description;
        // The capacity is exact: 11 and 14 are the lengths of ": mimeType=" and ", description=",
        // and a null description is written as "null".
        StringBuilder sb = new StringBuilder(String.valueOf(description).length() + id.length() + 11 + mimeType.length() + 14);
        FileNames.appendAll(sb, id, ": mimeType=", mimeType, ", description=");
        sb.append(description);
        return sb.toString();
    }
}
