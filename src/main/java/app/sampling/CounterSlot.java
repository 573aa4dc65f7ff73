/*
 * Decoder input buffer that also carries a long counter value.
 */
package app.sampling;

import androidx.media3.decoder.DecoderInputBuffer;

public final class CounterSlot extends DecoderInputBuffer {
    public long counterValue;

    public CounterSlot(int kind) {
        super(kind);
    }
}
