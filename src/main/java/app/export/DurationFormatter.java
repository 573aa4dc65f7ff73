/*
 * Contract for rendering a long duration value as long or short text.
 */
package app.export;

public interface DurationFormatter {
    String formatLong(long duration);

    String formatShort(long duration);
}
