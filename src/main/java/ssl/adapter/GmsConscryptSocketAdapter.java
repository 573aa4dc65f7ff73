/*
 * Recognizes sockets whose class name starts with the com.google.android.gms.org.conscrypt.
 * prefix. It then wraps the nearest class in the socket's hierarchy named OpenSSLSocketImpl in
 * okhttp's AndroidSocketAdapter.
 */
package ssl.adapter;

import kotlin.text.StringsKt;
import okhttp3.internal.platform.android.AndroidSocketAdapter;

import javax.net.ssl.SSLSocket;

public final class GmsConscryptSocketAdapter implements SocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        // The false argument makes the prefix test case-sensitive.
        return StringsKt.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public final okhttp3.internal.platform.android.SocketAdapter buildDelegate(SSLSocket socket) {
        Class<?> superclass;
        Class<?> cls = socket.getClass();
        Class<?> cls2 = cls;
        // Walks up from the socket's own class, which itself counts if it is named
        // OpenSSLSocketImpl. The match is on simple name only, so the package is not checked.
        // Climbing past Object gives a null superclass, which triggers the AssertionError naming
        // the original class.
        while (true) {
            if (cls2.getSimpleName().equals("OpenSSLSocketImpl")) {
                superclass = cls2;
                break;
            }
            cls2 = cls2.getSuperclass();
            if (cls2 == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + cls);
            }
        }
        return new AndroidSocketAdapter((Class) superclass);
    }
}
