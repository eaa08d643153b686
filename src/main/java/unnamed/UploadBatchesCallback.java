package unnamed;

/** Given the upload batches that the measurement service hands back. */
public interface UploadBatchesCallback {
    void onUploadBatches(UploadBatches uploadBatches);
}
