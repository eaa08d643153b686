package unnamed;

import java.io.IOException;

public final class UploadRequestEncoder implements aj4 {
    public static final UploadRequestEncoder INSTANCE = new UploadRequestEncoder();
    public static final bz1 FILES = bz1.a("files");
    public static final bz1 ORG_ID = bz1.a("orgId");

    @Override
    public final void a(Object value, Object out) throws IOException {
        fz0 payload = (fz0) value;
        bj4 context = (bj4) out;
        context.a(FILES, ((at) payload).a);
        context.a(ORG_ID, ((at) payload).b);
    }
}
