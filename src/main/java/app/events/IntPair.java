package app.events;

import app.functions.Action1;

public final class IntPair {

    public final int first;
    public final int second;

    /**
     * action1 is accepted but neither stored nor used.
     */
    public IntPair(int first, int second, Action1 action1) {
        this.first = first;
        this.second = second;
    }
}
