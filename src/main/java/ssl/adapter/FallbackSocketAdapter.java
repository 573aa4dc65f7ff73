package ssl.adapter;

import app.util2.PlatformChecks;
import app.util2.PlatformState;

import javax.net.ssl.SSLSocket;

/**
 * Never claims a socket, so matching never selects it.
 */
public final class FallbackSocketAdapter implements SocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        boolean supported = PlatformState.supported;
        PlatformChecks.check();
        // The platform check still runs on every call before the false result.
        return false;
    }

    @Override
    public final SocketDelegate buildDelegate(SSLSocket socket) {
        return new ReflectionDelegate();
    }
}
