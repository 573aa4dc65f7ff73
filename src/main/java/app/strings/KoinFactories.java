package app.strings;

/**
 * R8-outlined StringBuilder helper of the data-class toString methods (not Koin).
 */
public final class KoinFactories {
    private KoinFactories() {
    }

    public static String finishWithBoolean(StringBuilder sb, boolean value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
