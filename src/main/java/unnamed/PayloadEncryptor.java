/*
 * Encrypts a byte payload into fixed 256-byte blocks and packs them, together with an MD5 digest
 * of the whole payload, into a PayloadMessage builder. initialize must succeed before hash,
 * encryptChunk or buildMessage, because random and digest are only assigned there. buildMessage
 * splits the payload into 255-byte chunks. encryptChunk length-prefixes each chunk and pads it
 * with random bytes to a full block, runs it through the encryptors, then XORs it with a keystream
 * when a key is given.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

public final class PayloadEncryptor {
    public final Object lock = new Object();
    public boolean initialized = false;
    public SecureRandom random;
    public MessageDigest digest;
    public final TraceFactory monitor;

    public PayloadEncryptor(TraceFactory monitor) {
        this.monitor = monitor;
    }

    public final void initialize() {
        // Returns early if the check under the lock finds setup done. A missing MD5 provider is
        // recorded on the trace and leaves initialized false, while any other failure is recorded
        // and rethrown.
        synchronized (this) {
            if (initialized) {
                return;
            }
        }
        SecureRandom localRandom = new SecureRandom();
        synchronized (PayloadEncryptor.this) {
            Trace2 trace = monitor.newTrace(202);
            try {
                trace.begin();
                this.random = localRandom;
                this.digest = MessageDigest.getInstance("MD5");
                this.initialized = true;
            }
            catch (NoSuchAlgorithmException e) {
                trace.recordError((Throwable) e);
            }
            catch (Throwable th) {
                trace.recordError(th);
                throw th;
            }
            finally {
                trace.end();
            }
        }
    }

    public final byte[] encryptChunk(byte[] message, String key, boolean hashed) {
        // Block sizes: one length byte plus 255 payload bytes makes 256, and when hashed, 239
        // bytes plus the length byte plus a 16-byte MD5 digest also makes 256.
        int chunkLen = hashed ? 239 : 255;
        int messageLen = message.length;
        Checks.checkArgument(messageLen <= chunkLen);

        ByteBuffer buffer = ByteBuffer.allocate(chunkLen + 1).put((byte) messageLen);
        // Example: an unhashed 10-byte message becomes the byte 10, the 10 message bytes, and then
        // 245 random bytes.
        if (messageLen < chunkLen) {
            byte[] paddingBytes = new byte[chunkLen - messageLen];
            random.nextBytes(paddingBytes);
            message = Arrays.copyOf(message, message.length + paddingBytes.length);
            System.arraycopy(paddingBytes, 0, message, messageLen, paddingBytes.length);
        }
        buffer.put(message);
        message = buffer.array();

        if (hashed) {
            message = ByteBuffer.allocate(256).put(hash(message)).put(message).array();
        }

        byte[] encryptedMessage = new byte[256];
        Encryptor[] encryptors = (Encryptor[]) new ItemBinderSet((byte) 1).contents;
        int encryptorLen = encryptors.length;
        for (int i = 0; i < 12; ++i) {
            encryptors[i].transform(message, encryptedMessage);
        }

        if (!StringUtil.isNullOrEmpty(key)) {
            byte[] keyInBytes;
            if (key.length() > 32) {
                keyInBytes = key.substring(0, 32).getBytes(StandardCharsets.UTF_8);
            } else {
                keyInBytes = key.getBytes(StandardCharsets.UTF_8);
            }
            // RC4-style keystream keyed with at most 32 bytes of the key
            AdEventHandler arc4 = new AdEventHandler(keyInBytes);
            int i = 0, j = 0;
            for (int k = 0; k < 256; k++) {
                byte[] state = (byte[]) arc4.target;
                // Masking with 0xFF keeps indices within 0..255 even though Java reads bytes as
                // signed values.
                i = (i + 1) & 0xFF;
                int arc4Idx = state[i];
                j = (j + arc4Idx) & 0xFF;
                state[i] = state[j];
                state[j] = (byte) arc4Idx;
                int keyOffset = state[(state[i] + arc4Idx) & 0xFF];
                encryptedMessage[k] = (byte) (encryptedMessage[k] ^ (byte) keyOffset);
            }
        }
        return encryptedMessage;
    }

    public final byte[] hash(byte[] message) {
        // digest is shared state, so reset, update and digest run under lock to keep concurrent
        // calls from mixing their inputs.
        synchronized (lock) {
            digest.reset();
            digest.update(message);
            return digest.digest();
        }
    }

    public final ServiceProxy buildMessage(String key, byte[] message) {
        ServiceProxy builder = PayloadMessage.newBuilder();

        byte[] fingerprint = hash(message);
        ByteSlice fingerprintBytes = ByteSlices.copyOf(fingerprint, 0, fingerprint.length);
        builder.copyOnWrite();
        ((PayloadMessage) builder.primary).setDigest(fingerprintBytes);

        // Split into chunks of at most 255 bytes; an empty message still yields one empty chunk
        ArrayList<byte[]> chunks = new ArrayList<>();
        // Example: 510 bytes gives 509/255 + 1 = 2 chunks, and 511 bytes gives 3.
        for (int i = 0; i < (message.length - 1) / 255 + 1; i++) {
            int start = i * 255;
            int end = Math.min(message.length, start + 255);
            chunks.add(Arrays.copyOfRange(message, start, end));
        }

        for (byte[] chunk : chunks) {
            ByteSlice msgBytes = ByteSlices.copyOf(encryptChunk(chunk, key, false), 0, 256);
            builder.copyOnWrite();
            ((PayloadMessage) builder.primary).addChunk(msgBytes);
        }

        return builder;
    }
}
