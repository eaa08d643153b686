/*
 * Parses the leading fields of an H.264 sequence parameter set into an SpsInfo. parse creates a
 * reader over a byte range. Every read goes through readBit, which moves a shared byte and bit
 * cursor and drops emulation prevention bytes when it crosses a byte boundary. Fields are read
 * strictly in bitstream order, so each field that is ignored must still be consumed. The result
 * holds the cropped picture size, the bit depths, the colour description and the pixel aspect
 * ratio.
 */
package unnamed;

/** Reads an H.264 sequence parameter set (ITU-T H.264, 7.3.2.1.1), skipping emulation prevention bytes. */
public final class SpsParser {
    /** Pixel aspect ratios of aspect_ratio_idc 1 to 16 (Table E-1). */
    private static final float[] ASPECT_RATIOS = {1f, 1f, 12f / 11f, 10f / 11f, 16f / 11f, 40f / 33f, 24f / 11f,
            20f / 11f, 32f / 11f, 80f / 33f, 18f / 11f, 15f / 11f, 64f / 33f, 160f / 99f, 4f / 3f, 3f / 2f, 2f};

    private final byte[] data;
    private final int limit;
    private int bytePos;
    /**
     * Bit index 0 to 7 within data[bytePos], where 0 is the most significant bit.
     */
    private int bitPos;

    private SpsParser(byte[] data, int offset, int limit) {
        this.data = data;
        this.bytePos = offset;
        this.limit = limit;
    }

    private int readBit() {
        int bit = (data[bytePos] >> (7 - bitPos)) & 1;
        if (++bitPos == 8) {
            bitPos = 0;
            bytePos++;
            // 0x00 0x00 0x03: the 0x03 only keeps a start code from appearing, and is skipped
            if (bytePos < limit && data[bytePos] == 3 && bytePos >= 2 && data[bytePos - 1] == 0 && data[bytePos - 2] == 0) {
                bytePos++;
            }
        }
        return bit;
    }

    private int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | readBit();
        }
        return value;
    }

    private boolean readFlag() {
        return readBit() == 1;
    }

    /** An unsigned Exp-Golomb value. */
    private int readUe() {
        int zeros = 0;
        while (readBit() == 0) {
            zeros++;
        }
        // For the bits 00111, the loop counts two zeros and stops at the 1. readBits(2) then reads
        // 11 = 3, giving (1 << 2) − 1 + 3 = 6.
        return (1 << zeros) - 1 + (zeros > 0 ? readBits(zeros) : 0);
    }

    /** A signed Exp-Golomb value. */
    private int readSe() {
        int code = readUe();
        // Codes 0, 1, 2, 3 and 4 map to 0, 1, −1, 2 and −2.
        return (code % 2 == 0 ? -1 : 1) * ((code + 1) / 2);
    }

    private void skipScalingList(int size) {
        int last = 8;
        int next = 8;
        for (int i = 0; i < size; i++) {
            if (next != 0) {
                // Each delta is applied modulo 256. Once next reaches 0, no more deltas are read,
                // and the remaining entries repeat last.
                next = (last + readSe() + 256) % 256;
            }
            last = next == 0 ? last : next;
        }
    }

    /** Parses the set in data from offset (after the NAL header) to limit. */
    public static SpsInfo parse(byte[] data, int offset, int limit) {
        SpsParser in = new SpsParser(data, offset, limit);
        int profile = in.readBits(8);
        int compatibility = in.readBits(8);
        int level = in.readBits(8);
        in.readUe(); // seq_parameter_set_id
        int chromaFormatIdc = 1;
        boolean separateColourPlane = false;
        int bitDepthLumaMinus8 = 0;
        int bitDepthChromaMinus8 = 0;
        // Only these profiles carry the chroma format, bit depth and scaling matrix fields. Other
        // profiles keep chroma_format_idc 1 and bit depth offsets of 0.
        if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44 || profile == 83
                || profile == 86 || profile == 118 || profile == 128 || profile == 138 || profile == 139
                || profile == 134 || profile == 135) {
            chromaFormatIdc = in.readUe();
            if (chromaFormatIdc == 3) {
                separateColourPlane = in.readFlag();
            }
            bitDepthLumaMinus8 = in.readUe();
            bitDepthChromaMinus8 = in.readUe();
            in.readFlag(); // qpprime_y_zero_transform_bypass_flag
            if (in.readFlag()) { // seq_scaling_matrix_present_flag
                // With chroma format 3 there are 12 lists, otherwise 8. The first six are 4×4
                // lists of 16 entries and the rest are 8×8 lists of 64.
                int lists = chromaFormatIdc != 3 ? 8 : 12;
                for (int i = 0; i < lists; i++) {
                    if (in.readFlag()) {
                        in.skipScalingList(i < 6 ? 16 : 64);
                    }
                }
            }
        }
        in.readUe(); // log2_max_frame_num_minus4
        int picOrderCntType = in.readUe();
        if (picOrderCntType == 0) {
            in.readUe(); // log2_max_pic_order_cnt_lsb_minus4
        } else if (picOrderCntType == 1) {
            in.readFlag(); // delta_pic_order_always_zero_flag
            in.readSe(); // offset_for_non_ref_pic
            in.readSe(); // offset_for_top_to_bottom_field
            int cycle = in.readUe();
            // Consumes the offset_for_ref_frame values of the cycle.
            for (int i = 0; i < cycle; i++) {
                in.readSe();
            }
        }
        in.readUe(); // max_num_ref_frames
        in.readFlag(); // gaps_in_frame_num_value_allowed_flag
        int widthInMbs = in.readUe() + 1;
        int heightInMapUnits = in.readUe() + 1;
        boolean frameMbsOnly = in.readFlag();
        if (!frameMbsOnly) {
            in.readFlag(); // mb_adaptive_frame_field_flag
        }
        in.readFlag(); // direct_8x8_inference_flag
        int width = widthInMbs * 16;
        // When frame_mbs_only is false, map units are field pairs, so the height doubles. For
        // example, 120 width units and 68 frame-only map units give 1920×1088.
        int height = (2 - (frameMbsOnly ? 1 : 0)) * heightInMapUnits * 16;
        if (in.readFlag()) { // frame_cropping_flag
            int left = in.readUe();
            int right = in.readUe();
            int top = in.readUe();
            int bottom = in.readUe();
            int chromaArrayType = separateColourPlane ? 0 : chromaFormatIdc;
            int cropUnitX;
            int cropUnitY;
            if (chromaArrayType == 0) {
                cropUnitX = 1;
                cropUnitY = 2 - (frameMbsOnly ? 1 : 0);
            } else {
                cropUnitX = chromaArrayType == 3 ? 1 : 2;
                // For 4:2:0 frame-only video, both crop units are 2. A bottom offset of 4 removes
                // 8 rows, so 1088 becomes 1080.
                cropUnitY = (chromaArrayType == 1 ? 2 : 1) * (2 - (frameMbsOnly ? 1 : 0));
            }
            width -= (left + right) * cropUnitX;
            height -= (top + bottom) * cropUnitY;
        }
        float pixelAspectRatio = 1f;
        // −1 marks colour values the stream does not signal.
        int colorPrimaries = -1;
        int colorRange = -1;
        int colorTransfer = -1;
        if (in.readFlag()) { // vui_parameters_present_flag
            if (in.readFlag()) { // aspect_ratio_info_present_flag
                int aspectRatioIdc = in.readBits(8);
                // The value 255 carries an explicit 16-bit width and height. A zero in either one
                // keeps the ratio at 1.
                if (aspectRatioIdc == 255) {
                    int sarWidth = in.readBits(16);
                    int sarHeight = in.readBits(16);
                    if (sarWidth != 0 && sarHeight != 0) {
                        pixelAspectRatio = sarWidth / (float) sarHeight;
                    }
                } else if (aspectRatioIdc < ASPECT_RATIOS.length) {
                    pixelAspectRatio = ASPECT_RATIOS[aspectRatioIdc];
                }
            }
            if (in.readFlag()) { // overscan_info_present_flag
                in.readFlag();
            }
            if (in.readFlag()) { // video_signal_type_present_flag
                in.readBits(3); // video_format
                // Full range gives 1 and limited range gives 2.
                colorRange = in.readFlag() ? 1 : 2;
                if (in.readFlag()) { // colour_description_present_flag
                    colorPrimaries = in.readBits(8);
                    colorTransfer = in.readBits(8);
                    in.readBits(8); // matrix_coefficients
                }
            }
        }
        // The maxReorderFrames argument is always 16 here and is not read from the stream.
        return new SpsInfo(profile, compatibility, level, width, height, bitDepthLumaMinus8, bitDepthChromaMinus8,
                colorPrimaries, colorRange, colorTransfer, 16, pixelAspectRatio);
    }
}
