/*
 * Tests whether an SSLSocket is matched and builds a SocketAdapter for it.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    SocketAdapter m(SSLSocket sSLSocket) throws NoSuchMethodException;
    boolean a(SSLSocket sSLSocket);
}
