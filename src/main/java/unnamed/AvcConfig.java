/*
 * Parses an AVC decoder configuration record from a SampleBuffer2 into an immutable AvcConfig. The
 * static parse reads the buffer strictly in order: a 4-byte skip, the NAL length-size byte, the
 * SPS list and then the PPS list, copying each parameter set behind a 4-byte start code. The first
 * SPS is then decoded by SpsParser to fill the profile, level, size and codec-string values. With
 * no SPS those values stay at their defaults. Reading past the end of the buffer is reported as a
 * ContainerParseException.
 */
package unnamed;

import java.util.ArrayList;

public final class AvcConfig {
    /**
     * Raw byte arrays: every SPS first, in record order, then every PPS, each beginning with the 4
     * start-code bytes.
     */
    public final ArrayList nalUnits;
    public final int configurationVersion;
    public final int profileIdc;
    public final int profileCompatibility;
    public final int levelIdc;
    public final int spsWidth;
    public final int spsHeight;
    public final int chromaFormat;
    public final int bitDepth;
    public final int nalLengthSize;
    public final float pixelAspectRatio;
    public final String codecString;

    public AvcConfig(ArrayList nalUnits, int configurationVersion, int profileIdc, int profileCompatibility, int levelIdc, int spsWidth, int spsHeight, int chromaFormat, int bitDepth, int nalLengthSize, float pixelAspectRatio, String codecString) {
        this.nalUnits = nalUnits;
        this.configurationVersion = configurationVersion;
        this.profileIdc = profileIdc;
        this.profileCompatibility = profileCompatibility;
        this.levelIdc = levelIdc;
        this.spsWidth = spsWidth;
        this.spsHeight = spsHeight;
        this.chromaFormat = chromaFormat;
        this.bitDepth = bitDepth;
        this.nalLengthSize = nalLengthSize;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecString = codecString;
    }

    /**
     * Expects the buffer positioned so that 4 bytes are skipped before the length-size byte, and
     * advances it through the last PPS.
     */
    public static AvcConfig parse(SampleBuffer2 sampleBuffer) throws ContainerParseException {
        try {
            sampleBuffer.skip(4);

            int firstByte = sampleBuffer.readUnsignedByte();
            // The low two bits hold the length size minus one, so 0xFF gives 3 + 1 = 4. A result
            // of 3 is rejected with an IllegalStateException, which the catch below does not
            // convert.
            int nalLengthSize = (firstByte & 0x03) + 1;
            if (nalLengthSize == 3) {
                throw new IllegalStateException();
            }

            ArrayList nalUnits = new ArrayList();

            // Only the low five bits count SPS entries, so there are at most 31. The PPS count
            // below uses the whole byte.
            int numSps = (sampleBuffer.readUnsignedByte() & 0x1F);
            for (int i = 0; i < numSps; i++) {
                int spsLength = sampleBuffer.readUnsignedShort();
                // The position is read before the skip, so the copy below takes the spsLength
                // bytes just passed over. A length that runs past the data end surfaces as
                // ArrayIndexOutOfBoundsException.
                int offset = sampleBuffer.position;
                sampleBuffer.skip(spsLength);
                byte[] data = sampleBuffer.data;
                byte[] startCode = NalUtil.START_CODE;
                // Each copy is 4 bytes longer than the payload so that the start code fits in
                // front.
                byte[] spsWithStartCode = new byte[spsLength + 4];
                System.arraycopy(NalUtil.START_CODE, 0, spsWithStartCode, 0, 4);
                System.arraycopy(data, offset, spsWithStartCode, 4, spsLength);
                nalUnits.add(spsWithStartCode);
            }

            int numPps = sampleBuffer.readUnsignedByte();
            for (int i = 0; i < numPps; i++) {
                int ppsLength = sampleBuffer.readUnsignedShort();
                int offset = sampleBuffer.position;
                sampleBuffer.skip(ppsLength);
                byte[] data = sampleBuffer.data;
                byte[] startCode = NalUtil.START_CODE;
                byte[] ppsWithStartCode = new byte[ppsLength + 4];
                System.arraycopy(NalUtil.START_CODE, 0, ppsWithStartCode, 0, 4);
                System.arraycopy(data, offset, ppsWithStartCode, 4, ppsLength);
                nalUnits.add(ppsWithStartCode);
            }

            String codecString = null;
            int profileIdc = -1;
            int profileCompatibility = -1;
            int levelIdc = -1;
            int spsWidth = -1;
            int spsHeight = -1;
            int bitDepth = -1;
            int chromaFormat = -1;
            // These are the values kept when the record has no SPS: -1 for the numeric fields, a
            // ratio of 1 and a null codec string.
            int maxReorderFrames = 16;
            float pixelAspectRatio = 1.0f;

            if (numSps > 0) {
                byte[] firstSps = (byte[]) nalUnits.get(0);
                // Offset 5 skips the 4 start-code bytes plus the one-byte NAL header, so SpsParser
                // sees only the SPS payload.
                int startOffset = 5;
                int endOffset = firstSps.length;
                SpsInfo sps = SpsParser.parse(firstSps, startOffset, endOffset);
                profileIdc = sps.profileIdc;
                profileCompatibility = sps.profileCompatibility;
                levelIdc = sps.croppedWidth + 8;
                spsWidth = sps.croppedHeight + 8;
                spsHeight = sps.lumaBitDepth;
                chromaFormat = sps.chromaFormat;
                bitDepth = sps.colorTransfer;
                maxReorderFrames = sps.maxReorderFrames;
                pixelAspectRatio = sps.pixelAspectRatio;

                // Each value is written as two uppercase hex digits; for example, profile 100,
                // compatibility 0 and level 40 give "avc1.640028".
                codecString = String.format(
                        "avc1.%02X%02X%02X",
                        sps.profile,
                        sps.compatibility,
                        sps.level
                );
            }

            return new AvcConfig(
                    nalUnits,
                    nalLengthSize,
                    profileIdc,
                    profileCompatibility,
                    levelIdc,
                    spsWidth,
                    spsHeight,
                    chromaFormat,
                    bitDepth,
                    maxReorderFrames,
                    pixelAspectRatio,
                    codecString
            );
        } catch (ArrayIndexOutOfBoundsException e) {
            // Only out-of-bounds reads are turned into a ContainerParseException; other runtime
            // exceptions propagate unchanged.
            throw ContainerParseException.fromMalformedInput(e, "Error parsing AVC config");
        }
    }
}
