/*
 * Converts PCM audio between sample encodings as an AudioProcessorBase stage, with the mode byte
 * choosing 16-bit or float output. configureFormat checks the input encoding and returns the
 * output format, or PcmFormat.NONE when the input already has the target encoding. process sizes
 * an output buffer from the input encoding and converts every sample from position to limit. It
 * then marks the input consumed and flips the output for reading.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Mode 0 converts the input to 16-bit PCM, any other mode converts it to float PCM.
public final class PcmAudioProcessor extends AudioProcessorBase {
  /**
   * Read by both configureFormat and process, so one instance keeps one conversion direction.
   */
  public final byte mode;

  public PcmAudioProcessor(byte mode) {
    this.mode = mode;
  }

  @Override
  public final PcmFormat configureFormat(PcmFormat inputAudioFormat) throws DescriptiveException {
    switch (this.mode) {
      case 0:
        int encoding = inputAudioFormat.encoding;
        if (!Constants.isHandledEncoding(encoding)) {
          throw new DescriptiveException("Unhandled input format:", inputAudioFormat);
        } else {
          // Only encoding 2 maps to NONE here; every other handled encoding gets a format with the
          // same rate and channel count and encoding 2.
          return encoding != 2 ? new PcmFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 2) : PcmFormat.NONE;
        }
      default:
        encoding = inputAudioFormat.encoding;
        if (!Constants.isHandledEncoding(encoding)) {
          throw new DescriptiveException("Unhandled input format:", inputAudioFormat);
        } else {
          // Same rule as mode 0, with encoding 4 as the target.
          return encoding != 4 ? new PcmFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4) : PcmFormat.NONE;
        }
    }
  }

  @Override
  public final void process(ByteBuffer byteBuffer) {
    switch (this.mode) {
      case 0:
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // Output size compares the bytes per input sample with 2 output bytes per sample: 12 bytes
        // of 3-byte samples give 8, and 16 bytes of 8-byte samples give 4.
        int size = limit - position;
        int outputSize;
        switch (inputFormat.encoding) {
          case 1342177280 -> {
            outputSize = size / 3 * 2;
          }
          case 3 -> {
            outputSize = size * 2;
          }
          case 268435456 -> {
            outputSize = size;
          }
          case 21 -> {
            outputSize = size / 3 * 2;
          }
          case 22 -> {
            outputSize = size / 2;
          }
          case 1610612736 -> {
            outputSize = size / 2;
          }
          case 1879048192 -> {
            outputSize = size / 4;
          }
          case 4 -> {
            outputSize = size / 2;
          }
          case 1895825408 -> {
            outputSize = size / 2;
          }
          case 1912602624 -> {
            outputSize = size / 4;
          }
          default -> {
            // An encoding with no case here fails without writing output; this includes encoding
            // 2, which configureFormat maps to NONE.
            Failures.fail();
            return;
          }
        }

        ByteBuffer outputBuffer = this.allocateOutput(outputSize);
        switch (inputFormat.encoding) {
          // Writes byte position+1 and then byte position, the low-then-high order that the float
          // cases below also use, keeping two of each three bytes.
          case 1342177280 -> {
            while (position < limit) {
              outputBuffer.put(byteBuffer.get(position + 1));
              outputBuffer.put(byteBuffer.get(position));
              position += 3;
            }
            break;
          }
          case 3 -> {
            while (position < limit) {
              // Unsigned 8-bit input is recentred by subtracting 128 and becomes the high byte
              // over a zero low byte: 200 becomes 72, and 128 becomes 0.
              outputBuffer.put((byte) 0);
              outputBuffer.put((byte) ((byteBuffer.get(position) & 255) - 128));
              ++position;
            }
            break;
          }
          case 268435456 -> {
            while (position < limit) {
              // Swaps the two bytes of each 2-byte sample.
              outputBuffer.put(byteBuffer.get(position + 1));
              outputBuffer.put(byteBuffer.get(position));
              position += 2;
            }
            break;
          }
          case 21 -> {
            // Keeps bytes position+1 and position+2 of each 3-byte sample, in that order, and
            // drops the first.
            while (position < limit) {
              outputBuffer.put(byteBuffer.get(position + 1));
              outputBuffer.put(byteBuffer.get(position + 2));
              position += 3;
            }
            break;
          }
          case 22 -> {
            // Keeps the last two bytes of each 4-byte sample, in order.
            while (position < limit) {
              outputBuffer.put(byteBuffer.get(position + 2));
              outputBuffer.put(byteBuffer.get(position + 3));
              position += 4;
            }
            break;
          }
          case 1610612736 -> {
            while (position < limit) {
              // Keeps the first two bytes of each 4-byte sample, swapped.
              outputBuffer.put(byteBuffer.get(position + 1));
              outputBuffer.put(byteBuffer.get(position));
              position += 4;
            }
            break;
          }
          case 1879048192 -> {
            while (position < limit) {
              // The double is read in the buffer's byte order, clamped to [-1, 1] and scaled by
              // 32767. So 0.5 gives 16383 after truncation, and any value above 1 gives 32767.
              short sample = (short) (int) (Math.max(-1.0, Math.min(byteBuffer.getDouble(position), 1.0)) * 32767.0);
              outputBuffer.put((byte) (sample & 255));
              outputBuffer.put((byte) (sample >> 8 & 255));
              position += 8;
            }
            break;
          }
          case 4 -> {
            while (position < limit) {
              // Same clamp and scale as the double case, reading one float per 4 bytes.
              float value = byteBuffer.getFloat(position);
              String tag = Constants.tag;
              short sample = (short) (int) (Math.max(-1.0F, Math.min(value, 1.0F)) * 32767.0F);
              outputBuffer.put((byte) (sample & 255));
              outputBuffer.put((byte) (sample >> 8 & 255));
              position += 4;
            }
            break;
          }
          case 1895825408 -> {
            while (position < limit) {
              // The int is byte-reversed before being read as a float, so input in the other byte
              // order decodes correctly.
              float value = Float.intBitsToFloat(Integer.reverseBytes(byteBuffer.getInt(position)));
              String tag = Constants.tag;
              short sample = (short) (int) (Math.max(-1.0F, Math.min(value, 1.0F)) * 32767.0F);
              outputBuffer.put((byte) (sample & 255));
              outputBuffer.put((byte) (sample >> 8 & 255));
              position += 4;
            }
            break;
          }
          case 1912602624 -> {
            while (position < limit) {
              // Like the double case above, with the 8 bytes reversed first.
              short sample = (short) (int) (Math.max(-1.0,
                  Math.min(Double.longBitsToDouble(Long.reverseBytes(byteBuffer.getLong(position))), 1.0)) * 32767.0);
              outputBuffer.put((byte) (sample & 255));
              outputBuffer.put((byte) (sample >> 8 & 255));
              position += 8;
            }
            break;
          }
          default -> {
            Failures.fail();
            return;
          }
        }

        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) outputBuffer).flip();
        // This return keeps mode 0 from falling through into the float conversion below.
        return;
      default:
        position = byteBuffer.position();
        limit = byteBuffer.limit();
        size = limit - position;
        switch (inputFormat.encoding) {
          case 1342177280 /*24bit*/:
            // Four output bytes per sample: 12 bytes of 3-byte samples give 16, and each 8-bit
            // input byte gives 4.
            outputSize = size / 3 * 4;
            break;
          case 3 /*8bit*/:
            outputSize = size * 4;
            break;
          case 2 /*16bit*/:
            outputSize = size * 2;
            break;
          case 268435456 /*16bit*/:
            outputSize = size * 2;
            break;
          case 21 /*24bit*/:
            outputSize = size / 3 * 4;
            break;
          case 22 /*32bit*/:
            outputSize = size;
            break;
          case 1610612736 /*32bit*/:
            outputSize = size;
            break;
          case 1879048192 /*f64bit*/:
            outputSize = size / 2;
            break;
          case 1895825408 /*f32bit*/:
            outputSize = size;
            break;
          case 1912602624 /*f64bit*/:
            outputSize = size / 2;
            break;
          // Encoding 4, the float target, has no case here, matching configureFormat, which
          // returns NONE for it.
          default:
            Failures.fail();
            return;
        }

        outputBuffer = this.allocateOutput(outputSize);
        switch (inputFormat.encoding) {
          case 1342177280 -> {
            while (position < limit) {
              // Each 3-byte sample is packed by IntPacking.fromBytes with a zero fourth byte; the
              // case 21 below passes the same bytes in the opposite order.
              putNormalizedFloat(IntPacking.fromBytes(byteBuffer.get(position), byteBuffer.get(position + 1),
                  byteBuffer.get(position + 2), (byte) 0), outputBuffer);
              position += 3;
            }
            break;
          }
          case 3 -> {
            while (position < limit) {
              // The recentred 8-bit value moves into the top byte of an int, so putNormalizedFloat
              // scales it like any 32-bit sample: 255 becomes 127 << 24, about 0.99.
              putNormalizedFloat((byteBuffer.get(position) & 255) - 128 << 24, outputBuffer);
              ++position;
            }
            break;
          }
          case 2 -> {
            while (position < limit) {
              // 16-bit samples shift into the top half of the int, so 16384 becomes 1 << 30, which
              // normalises to 0.5.
              putNormalizedFloat(byteBuffer.getShort(position) << 16, outputBuffer);
              position += 2;
            }
            break;
          }
          case 268435456 -> {
            while (position < limit) {
              putNormalizedFloat(Short.reverseBytes(byteBuffer.getShort(position)) << 16, outputBuffer);
              position += 2;
            }
            break;
          }
          case 21 -> {
            while (position < limit) {
              putNormalizedFloat(IntPacking.fromBytes(byteBuffer.get(position + 2), byteBuffer.get(position + 1),
                  byteBuffer.get(position), (byte) 0), outputBuffer);
              position += 3;
            }
            break;
          }
          case 22 -> {
            while (position < limit) {
              putNormalizedFloat(byteBuffer.getInt(position), outputBuffer);
              position += 4;
            }
            break;
          }
          case 1610612736 -> {
            while (position < limit) {
              putNormalizedFloat(Integer.reverseBytes(byteBuffer.getInt(position)), outputBuffer);
              position += 4;
            }
            break;
          }
          case 1879048192 -> {
            while (position < limit) {
              // Double input is narrowed to float directly, with no clamping.
              outputBuffer.putFloat((float) byteBuffer.getDouble(position));
              position += 8;
            }
            break;
          }
          case 1895825408 -> {
            while (position < limit) {
              // Byte-reversed before decoding, for float input in the other byte order.
              outputBuffer.putFloat(Float.intBitsToFloat(Integer.reverseBytes(byteBuffer.getInt(position))));
              position += 4;
            }
            break;
          }
          case 1912602624 -> {
            while (position < limit) {
              outputBuffer.putFloat((float) Double.longBitsToDouble(Long.reverseBytes(byteBuffer.getLong(position))));
              position += 8;
            }
            break;
          }
          default -> {
            Failures.fail();
            return;
          }
        }

        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) outputBuffer).flip();
    }
  }

  // Scales a signed 32-bit sample to [-1, 1] and writes the float bits.
  public static void putNormalizedFloat(int value, ByteBuffer buffer) {
    // Multiplies by the reciprocal of 2^31, so 1 << 30 gives 0.5 and Integer.MIN_VALUE gives -1.0.
    float normalized = (float) ((double) value * 4.656612875245797E-10);
    int bits;
    if (Float.isNaN(normalized)) {
      bits = 0;
    } else {
      bits = Float.floatToIntBits(normalized);
    }

    // putInt writes the float bits in the output buffer's byte order.
    buffer.putInt(bits);
  }
}
