package unnamed;

/** The audio part of the track selection parameters. */
public final class AudioSelectionOptions {
    /** Whether multichannel audio is limited to what the device can spatialize. */
    public boolean constrainChannelCount = true;
}
