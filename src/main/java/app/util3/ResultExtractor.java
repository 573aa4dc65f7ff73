/*
 * Converts a finished Result into the value callers want, chosen by kind. Kind 0 returns
 * StatusResult.value, and any other kind returns the node list of a NodeListResult.
 */
package app.util3;

import com.google.android.gms.common.internal.PendingResultUtil.ResultConverter;

import com.google.android.gms.common.api.Result;

public final class ResultExtractor implements ResultConverter {
    /**
     * Kind 1, so it returns the node list itself rather than a count.
     */
    public static final ResultExtractor countExtractor;
    public static final ResultExtractor statusCodeExtractor;
    public final int kind;

    static {
        ResultExtractor statusCodeHolder = new ResultExtractor(0);
        statusCodeExtractor = statusCodeHolder;
        ResultExtractor countHolder = new ResultExtractor(1);
        countExtractor = countHolder;
    }

    public ResultExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object convert(Result input) {
        // A result of the other type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                return ((StatusResult) input).value;
            default:
                return ((NodeListResult) input).nodes;
        }
    }
}
