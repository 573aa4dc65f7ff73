/*
 * Supplies the BouncyCastle branch of the SocketAdapter pair: buildDelegate returns a new okhttp
 * BouncyCastleSocketAdapter whatever socket is passed.
 */
package ssl.adapter;

import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;

import javax.net.ssl.SSLSocket;

public final class FallbackSocketAdapter implements SocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        boolean supported = BouncyCastlePlatform.Companion.isSupported();
        BouncyCastlePlatform.Companion.isSupported();
        return false;
    }

    @Override
    public final okhttp3.internal.platform.android.SocketAdapter buildDelegate(SSLSocket socket) {
        return new BouncyCastleSocketAdapter();
    }
}
