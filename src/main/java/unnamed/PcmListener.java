package unnamed;

/** Told each block of sound the microphone recorded: length samples of buffer. */
public interface PcmListener {
    void onPcmData(short[] buffer, int length);
}
