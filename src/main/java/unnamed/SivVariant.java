package unnamed;

/** How the output of an AES-GCM-SIV key is prefixed: Tink (5 bytes with the key id), Crunchy, Legacy, none, or standard. */
public enum SivVariant {
    TINK, CRUNCHY, LEGACY, NO_PREFIX, STANDARD
}
