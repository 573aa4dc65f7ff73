/*
 * Pairs a socket test with a factory for the okhttp SocketAdapter used for that socket.
 */
package ssl.adapter;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    okhttp3.internal.platform.android.SocketAdapter buildDelegate(SSLSocket socket);

    boolean matchesSocket(SSLSocket socket);
}
