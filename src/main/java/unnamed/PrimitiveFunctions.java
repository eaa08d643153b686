package unnamed;

/** Which primitive a key makes: aesEax is the AES-EAX authenticated cipher. */
public final class PrimitiveFunctions {
    public static final PrimitiveFunctions aesEax = new PrimitiveFunctions("AES/EAX");

    public final String name;

    public PrimitiveFunctions(String name) {
        this.name = name;
    }
}
