/*
 * A contract for a client connection. Callers open it with an account accessor and a set, close
 * it, and query its version, features, connection, availability and sign-in state. Other calls
 * report the scopes and account name and whether an account is required. Callers can also register
 * sign-out and progress callbacks and set an endpoint string.
 */
package app.client;

import java.util.Set;

import com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks;
import com.google.android.gms.common.internal.IAccountAccessor;

import com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks;

import com.google.android.gms.common.Feature;

public interface ConnectionClient {
    void connect(IAccountAccessor options, Set set);

    void disconnect();

    int getVersion();

    Feature[] getFeatures();

    void registerCallbacks(SignOutCallbacks dispatcher);

    void setListener(ConnectionProgressReportCallbacks listener);

    boolean isAvailable();

    boolean isConnected();

    boolean isSignedIn();

    String getServiceName();

    Set getScopes();

    String getAccountName();

    boolean requiresAccount();

    void setEndpoint(String str);
}
