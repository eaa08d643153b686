package unnamed;

import org.apache.mina.core.session.IdleStatus;

/**
 * A filter of a connection's event chain. Each event is passed on to the next filter unchanged
 * unless a subclass handles it.
 */
public abstract class BaseFilter {

    /** Called before the filter is added to chain under name. */
    public void onPreAdd(FilterChain chain, String name) {
    }

    public void sessionCreated(ClickCallback next, SessionSocket session) {
        next.fireSessionCreated(session);
    }

    public void sessionOpened(ClickCallback next, SessionSocket session) {
        next.fireSessionOpened(session);
    }

    public void sessionClosed(ClickCallback next, SessionSocket session) {
        next.fireSessionClosed(session);
    }

    public void sessionIdle(ClickCallback next, SessionSocket session, IdleStatus status) {
        next.fireSessionIdle(session, status);
    }

    public void exceptionCaught(ClickCallback next, SessionSocket session, Throwable cause) {
        next.fireExceptionCaught(session, cause);
    }

    public void messageReceived(ClickCallback next, SessionSocket session, Object message) {
        next.fireMessageReceived(session, message);
    }

    public void messageSent(ClickCallback next, SessionSocket session, WriteRequest request) {
        next.fireMessageSent(session, request);
    }

    public void filterWrite(ClickCallback next, SessionSocket session, WriteRequest request) {
        next.fireFilterWrite(session, request);
    }

    public void filterClose(ClickCallback next, SessionSocket session) {
        next.fireFilterClose(session);
    }
}
