/*
 * Sits in a filter chain in one of two modes chosen by the constructor. In logging mode every
 * session and message event is written to a logger and then passed to the next filter on the
 * calling thread. In executor mode, events whose type is in a stored set are wrapped in an IoEvent
 * and handed to the executor, while the rest go straight to the next filter. The fields state and
 * executor hold different types in each mode, so the event methods switch on mode before casting
 * them. onPreAdd keeps one executor-mode instance from entering the same chain twice.
 */
package unnamed;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoEventType;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class EventDispatchFilter extends BaseFilter {
    /**
     * Holds the Executor used by dispatch in executor mode; in logging mode it holds a logger
     * named after this class, which messageReceived reads.
     */
    public final Object executor;
    /**
     * 0 means logging mode and 1 means executor mode; the event methods branch on it, and the
     * casts of state and executor are only valid for the matching value.
     */
    public byte mode;
    /**
     * A Logger5 in logging mode, and the EnumSet of dispatched event types in executor mode.
     */
    public Serializable state;

    /**
     * The six types the executor constructor puts in its set; SESSION_CREATED, WRITE and CLOSE are
     * absent, so with that set those events are never dispatched.
     */
    public static final IoEventType[] eventTypes = {
        IoEventType.EXCEPTION_CAUGHT,
        IoEventType.MESSAGE_RECEIVED,
        IoEventType.MESSAGE_SENT,
        IoEventType.SESSION_CLOSED,
        IoEventType.SESSION_IDLE,
        IoEventType.SESSION_OPENED
    };

    /**
     * Only valid in executor mode, since in logging mode executor holds a logger and the cast
     * fails; the call returns once the executor has accepted the event, which then runs on an
     * executor thread.
     */
    public void dispatch(IoEvent event) {
        ((Executor) this.executor).execute(event);
    }

    public void logAtLevel(String message) {
        Logger5 logger = (Logger5) this.state;
        // A mapped level of 0 to 4 picks trace, debug, info, warn or error; any other result logs
        // nothing.
        switch (LayoutFactory.mapLevel(3)) {
            case 0:
                logger.trace(message);
                break;
            case 1:
                logger.debug(message);
                break;
            case 2:
                logger.info(message);
                break;
            case 3:
                logger.warn(message);
                break;
            case 4:
                logger.error(message);
        }
    }

    /**
     * Builds a logging-mode filter whose state and executor fields each get a logger named after
     * this class.
     */
    public EventDispatchFilter() {
        this.mode = 0;
        String name = EventDispatchFilter.class.getName();
        this.mode = 0;
        this.state = LoggerFactory.getLogger(name);
        this.executor = LoggerFactory.getLogger(name);
    }

    /**
     * Builds an executor-mode filter that dispatches the six event types in eventTypes; a null
     * executor is rejected before any field is set.
     */
    public EventDispatchFilter(ThreadPoolExecutor executor) {
        this.mode = 1;
        if (executor == null) {
            Logger2.fail("executor");
            throw null;
        } else {
            this.executor = executor;
            // The first element also appears in the array, but EnumSet ignores duplicates, so the
            // set has six members.
            EnumSet types = EnumSet.of(eventTypes[0], eventTypes);
            this.state = types;
            IoEventType created = IoEventType.SESSION_CREATED;
            // A set holding SESSION_CREATED is refused, and state is cleared before the failure is
            // raised.
            if (types.contains(created)) {
                this.state = null;
                ThrowHelper.throwIllegalArgumentPair(created, " is not allowed.");
                throw null;
            }
        }
    }

    @Override
    public void onPreAdd(FilterChain chain, String name) {
        // Only executor-mode instances are checked, so a logging-mode instance may appear several
        // times in one chain.
        if (this.mode == 1) {
            // Look for this very instance between head and tail of the chain
            FilterEntry entry = chain.head.next;
            // Walks the linked entries from the one after head up to, but not including, tail;
            // entry ends as null when this instance is not found.
            while (true) {
                if (entry == chain.tail) {
                    entry = null;
                    break;
                }
                if (entry.filter == this) {
                    break;
                }
                entry = entry.next;
            }

            if (entry != null) {
                Logger2.fail("You can't add the same filter instance more than once.  Create another instance and add it.");
            }
        }
    }

    @Override
    public void sessionCreated(ClickCallback next, SessionSocket session) {
        // Executor mode does not dispatch creation events; it defers to the base class instead.
        switch (this.mode) {
            case 0:
                this.logAtLevel("CREATED");
                next.fireSessionCreated(session);
                return;
            default:
                super.sessionCreated(next, session);
        }
    }

    @Override
    public final void sessionOpened(ClickCallback next, SessionSocket session) {
        switch (this.mode) {
            case 0:
                this.logAtLevel("OPENED");
                next.fireSessionOpened(session);
                return;
            default:
                // Pattern shared by the executor-mode event methods: a type in the set is wrapped
                // with next and session and run by the executor, so the next filter sees it on an
                // executor thread; otherwise the event passes on in the caller's thread.
                EnumSet types = (EnumSet) this.state;
                IoEventType type = IoEventType.SESSION_OPENED;
                if (types.contains(type)) {
                    this.dispatch(new IoEvent(next, type, session, null));
                } else {
                    next.fireSessionOpened(session);
                }
        }
    }

    @Override
    public final void sessionClosed(ClickCallback next, SessionSocket session) {
        switch (this.mode) {
            case 0:
                this.logAtLevel("CLOSED");
                next.fireSessionClosed(session);
                return;
            default:
                EnumSet types = (EnumSet) this.state;
                IoEventType type = IoEventType.SESSION_CLOSED;
                if (types.contains(type)) {
                    this.dispatch(new IoEvent(next, type, session, null));
                } else {
                    next.fireSessionClosed(session);
                }
        }
    }

    @Override
    public final void sessionIdle(ClickCallback next, SessionSocket session, IdleStatus status) {
        switch (this.mode) {
            case 0:
                this.logAtLevel("IDLE");
                next.fireSessionIdle(session, status);
                return;
            default:
                EnumSet types = (EnumSet) this.state;
                IoEventType type = IoEventType.SESSION_IDLE;
                if (types.contains(type)) {
                    this.dispatch(new IoEvent(next, type, session, status));
                } else {
                    next.fireSessionIdle(session, status);
                }
        }
    }

    @Override
    public final void messageSent(ClickCallback next, SessionSocket session, WriteRequest request) {
        switch (this.mode) {
            case 0:
                Object message = request.message;
                // Logs the request's message, or its original when the message is null.
                Object logged = message == null ? request.original : message;
                ((Logger5) this.state).debugFormat(logged, "SENT: {}");
                next.fireMessageSent(session, request);
                return;
            default:
                EnumSet types = (EnumSet) this.state;
                IoEventType type = IoEventType.MESSAGE_SENT;
                if (types.contains(type)) {
                    this.dispatch(new IoEvent(next, type, session, request));
                } else {
                    next.fireMessageSent(session, request);
                }
        }
    }

    @Override
    public final void exceptionCaught(ClickCallback next, SessionSocket session, Throwable cause) {
        // Logging mode records the cause at error level before passing it on.
        switch (this.mode) {
            case 0:
                ((Logger5) this.state).error("EXCEPTION :", cause);
                next.fireExceptionCaught(session, cause);
                return;
            default:
                EnumSet types = (EnumSet) this.state;
                IoEventType type = IoEventType.EXCEPTION_CAUGHT;
                if (types.contains(type)) {
                    this.dispatch(new IoEvent(next, type, session, cause));
                } else {
                    next.fireExceptionCaught(session, cause);
                }
        }
    }

    @Override
    public final void messageReceived(ClickCallback next, SessionSocket session, Object message) {
        switch (this.mode) {
            case 0:
                Logger5 logger = (Logger5) this.executor;
                // Logging mode requires String messages; any other type fails this cast before the
                // message reaches the next filter.
                String line = (String) message;
                // Never log the password sent with the PASS command
                if (line.trim().toUpperCase().startsWith("PASS ")) {
                    logger.info("RECEIVED: PASS *****");
                } else {
                    logger.debugFormat(line, "RECEIVED: {}");
                }

                next.fireMessageReceived(session, message);
                return;
            default:
                EnumSet types = (EnumSet) this.state;
                IoEventType type = IoEventType.MESSAGE_RECEIVED;
                if (types.contains(type)) {
                    this.dispatch(new IoEvent(next, type, session, message));
                } else {
                    next.fireMessageReceived(session, message);
                }
        }
    }

    @Override
    public void filterWrite(ClickCallback next, SessionSocket session, WriteRequest request) {
        // Writes and closes use case 1 for executor mode and the base class otherwise; with the
        // constructor's set neither WRITE nor CLOSE is a member, so both go straight to next.
        switch (this.mode) {
            case 1:
                EnumSet types = (EnumSet) this.state;
                IoEventType type = IoEventType.WRITE;
                if (types.contains(type)) {
                    this.dispatch(new IoEvent(next, type, session, request));
                } else {
                    next.fireFilterWrite(session, request);
                }
                return;
            default:
                super.filterWrite(next, session, request);
        }
    }

    @Override
    public void filterClose(ClickCallback next, SessionSocket session) {
        switch (this.mode) {
            case 1:
                EnumSet types = (EnumSet) this.state;
                IoEventType type = IoEventType.CLOSE;
                if (types.contains(type)) {
                    this.dispatch(new IoEvent(next, type, session, null));
                } else {
                    next.fireFilterClose(session);
                }
                return;
            default:
                super.filterClose(next, session);
        }
    }
}
