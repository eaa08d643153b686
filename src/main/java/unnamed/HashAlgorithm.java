package unnamed;

/** The hash functions a signature key may name. */
public enum HashAlgorithm {
    SHA1,
    SHA224,
    SHA256,
    SHA384,
    SHA512
}
