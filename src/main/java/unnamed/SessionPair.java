/*
 * Pairs an HttpSession with a SendSession in two final fields, each set once by the constructor.
 */
package unnamed;

public final class SessionPair {
    public final HttpSession okHttpSession;
    public final SendSession sendSession;

    public SessionPair(HttpSession okHttpSession, SendSession sendSession) {
        this.okHttpSession = okHttpSession;
        this.sendSession = sendSession;
    }
}
