package app.sampling;

import W2.f_2;

/**
 * Adds a mutable long counter to the superclass; the kind goes straight to the superclass
 * constructor.
 */
public final class CounterSlot extends f_2 {
    public long counterValue;

    public CounterSlot(int kind) {
        super(kind);
    }
}
