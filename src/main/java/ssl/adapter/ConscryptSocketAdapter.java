package ssl.adapter;

import app.util2.ConscryptState;
import app.util2.ConscryptSupport;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

/**
 * Claims only Conscrypt sockets, and only when Conscrypt support is available.
 */
public final class ConscryptSocketAdapter implements SocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        boolean supported = ConscryptState.supported;
        // The availability check runs first; && skips Conscrypt.isConscrypt when it fails.
        return ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final SocketDelegate buildDelegate(SSLSocket socket) {
        return new ConscryptDelegate();
    }
}
