/*
 * A ServiceConnection whose connect and disconnect callbacks do nothing, so binding with it keeps
 * the service bound without ever reading the returned binder.
 */
package sync;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class EmptyServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
