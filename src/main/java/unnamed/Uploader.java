package unnamed;

/** Uploads requests on the executor that its provider gives. */
public final class Uploader {
    public final Object provider;

    public Uploader(Object provider) {
        this.provider = provider;
    }
}
