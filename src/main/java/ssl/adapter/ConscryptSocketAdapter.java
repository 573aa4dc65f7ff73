/*
 * Claims a socket only when okhttp reports Conscrypt support and Conscrypt recognizes the socket.
 * For a claimed socket it builds okhttp's own ConscryptSocketAdapter, without using the socket
 * argument.
 */
package ssl.adapter;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.android.SocketAdapter;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapter implements ssl.adapter.SocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        boolean supported = ConscryptPlatform.Companion.isSupported();
        // The && short-circuits, so Conscrypt.isConscrypt runs only after isSupported returns
        // true.
        return ConscryptPlatform.Companion.isSupported() && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final SocketAdapter buildDelegate(SSLSocket socket) {
        return new okhttp3.internal.platform.android.ConscryptSocketAdapter();
    }
}
