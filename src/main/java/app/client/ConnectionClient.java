package app.client;

import java.util.Set;

import app.connection.ConnectionListener;
import app.connection.ConnectionOptions;

import app.media.TaskDispatcher;

import app.api.Feature;

/**
 * Contract for a client that has a connect and disconnect lifecycle and exposes its version,
 * features, scopes and account details.
 */
public interface ConnectionClient {
    void connect(ConnectionOptions options, Set set);

    void disconnect();

    int getVersion();

    Feature[] getFeatures();

    void registerCallbacks(TaskDispatcher dispatcher);

    void setListener(ConnectionListener listener);

    boolean isAvailable();

    boolean isConnected();

    boolean isSignedIn();

    String getServiceName();

    Set getScopes();

    String getAccountName();

    boolean requiresAccount();

    void setEndpoint(String str);
}
