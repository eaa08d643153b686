/*
 * Stand-in for Apache MINA's session base, by the member names the app calls (mina-core 2.2.4,
 * in the build for its event types, names it AbstractIoSession and has none of these members): a
 * network session's idle bookkeeping. y is the marker that a session's write queue holds to ask
 * for the session to be closed; M counts the idle periods that have passed for each session; G
 * counts the bytes that a session wrote.
 */
package org.apache.mina.core.session;

import java.net.SocketAddress;
import java.util.Iterator;

import unnamed.QueuedMessage;

public class IoSessionBase {
    public static final QueuedMessage y = new QueuedMessage(null);

    public final SocketAddress remoteAddress;
    /** When the session last read or wrote. */
    public long lastIoTime;
    /** How long without reading or writing makes the session idle; 0 for never. */
    public long idleTime;
    public long lastIdleTime;
    public int idleCount;
    /** Bytes written so far. */
    public long writtenBytes;

    public IoSessionBase(SocketAddress remoteAddress, long currentTime) {
        this.remoteAddress = remoteAddress;
        this.lastIoTime = currentTime;
    }

    /** Counts bytes written at currentTime, which also ends any idle time. */
    public final void G(int count, long currentTime) {
        writtenBytes += count;
        lastIoTime = currentTime;
    }

    /** Counts an idle period for each session that has done nothing for its idle time by currentTime. */
    public static void M(Iterator sessions, long currentTime) {
        while (sessions.hasNext()) {
            IoSessionBase session = (IoSessionBase) sessions.next();
            long since = Math.max(session.lastIoTime, session.lastIdleTime);
            if (session.idleTime > 0 && currentTime - since >= session.idleTime) {
                session.idleCount++;
                session.lastIdleTime = currentTime;
            }
        }
    }
}
