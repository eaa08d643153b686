/*
 * Value object pairing a file list with an optional organisation id, compared, hashed and printed
 * by both fields.
 */
package unnamed;

import java.util.List;

public final class FilesPayload extends FilesPayloadBase {

    public final List files;
    public final String orgId;

    public FilesPayload(List files, String orgId) {
        super();
        this.files = files;
        this.orgId = orgId;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equals = true;
        if (other != this) {
            // Any FilesPayloadBase is cast to FilesPayload; files must be non-null here and in
            // hashCode, while orgId may be null on either side.
            if (other instanceof FilesPayloadBase) {
                FilesPayload filesPayload = (FilesPayload) (FilesPayloadBase) other;
                return !(this.files.equals(filesPayload.files) && (this.orgId == null ? filesPayload.orgId == null : this.orgId.equals(filesPayload.orgId))) ? false : equals;
            }
            equals = false;
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        // A null orgId contributes 0 to the hash.
        return ((1000003 * (this.files.hashCode() ^ 1000003)) ^ (this.orgId == null ? hashCode : this.orgId.hashCode()));
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.append(new StringBuilder("FilesPayload{files=").append(this.files).append(", orgId="), this.orgId, "}");
    }
}
