package app.recording;

/**
 * Flag raised by {@link SyncFlagLambda} when the broadcaster's flow starts.
 */
public final class SyncFlag {
    /**
     * volatile makes the write visible to readers on other threads.
     */
    public volatile boolean ready;
}
