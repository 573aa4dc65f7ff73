package ssl.adapter;

/**
 * Adds nothing beyond its parent; the class goes straight to super.
 */
public final class ConscryptPlatform extends OpenSslSocketDelegate {
    public ConscryptPlatform(Class<?> cls) {
        super(cls);
    }
}
