/*
 * A Runnable that touches its owner's listener, with the kind stored at construction choosing the
 * switch branch.
 */
package sync;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final ListenerStub owner;

    /**
     * The second argument is not stored.
     */
    public ServiceTask(ListenerStub owner, Object unusedExtra, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // every kind only checks that the listener is present
        switch (this.kind) {
            case 0:
                // getClass throws NullPointerException when owner or listener is null, so run
                // fails instead of passing silently.
                this.owner.listener.getClass();
                return;
            case 1:
                this.owner.listener.getClass();
                return;
            case 2:
                this.owner.listener.getClass();
                return;
            case 3:
                this.owner.listener.getClass();
                return;
            case 4:
                this.owner.listener.getClass();
                return;
            default:
                this.owner.listener.getClass();
                return;
        }
    }
}
