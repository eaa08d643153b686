package unnamed;

/** The output of one track: its format, its sample bytes and each sample's time and size. */
public interface TrackSampleOutput {
    void f(MediaFormat format);

    void a(int length, ParsableByteArray data);

    void b(long timeUs, int flags, int size, int offset, Object cryptoData);
}
