/*
 * Result of a connected-nodes call: the call's Status plus the list of nodes, which
 * ResultExtractor kind 1 returns to callers.
 */
package app.util3;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

import java.util.ArrayList;

public final class NodeListResult implements Result {
    public final ArrayList nodes;
    public final Status status;

    public NodeListResult(Status status, ArrayList arrayList) {
        this.status = status;
        this.nodes = arrayList;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
