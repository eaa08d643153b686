/*
 * Encodes a FilesPayload by adding its files and orgId values to the encoder context under the two
 * field keys, with one shared INSTANCE serving every call.
 */
package unnamed;

import java.io.IOException;

public final class UploadRequestEncoder implements ObjectEncoder {
    public static final UploadRequestEncoder INSTANCE = new UploadRequestEncoder();
    public static final FieldKey FILES = FieldKey.of("files");
    public static final FieldKey ORG_ID = FieldKey.of("orgId");

    @Override
    public final void encode(Object value, Object out) throws IOException {
        FilesPayload payload = (FilesPayload) value;
        EncoderContext context = (EncoderContext) out;
        context.add(FILES, payload.files);
        context.add(ORG_ID, payload.orgId);
    }
}
