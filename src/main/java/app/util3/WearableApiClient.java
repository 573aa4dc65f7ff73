/*
 * Passes its context, codec wrapper, settings and client context straight to PhoneConnector and
 * adds no behaviour of its own.
 */
package app.util3;

import android.content.Context;

import app.client.ClientContext;
import app.client.ClientSettings;
import app.client.PhoneConnector;

import app.media2.CodecWrapper;

public final class WearableApiClient extends PhoneConnector {
    public WearableApiClient(Context context, CodecWrapper mediaCodecDataSource, ClientSettings clientSettings, ClientContext clientContext) {
        super(context, mediaCodecDataSource, clientSettings, clientContext);
    }
}
