package ssl.adapter;

import javax.net.ssl.SSLSocket;

/**
 * Callers should pass buildDelegate only sockets that matchesSocket accepted.
 */
public interface SocketAdapter {
    SocketDelegate buildDelegate(SSLSocket socket);

    boolean matchesSocket(SSLSocket socket);
}
