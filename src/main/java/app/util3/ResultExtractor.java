package app.util3;

import app.common.ValueExtractor;

import app.client.Result;

/**
 * Two shared extractors. Kind 0 returns the int of a StatusResult, and any other kind returns the
 * node list of a NodeListResult. Passing the other result type throws ClassCastException.
 */
public final class ResultExtractor implements ValueExtractor {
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
    public Object apply(Result input) {
        switch (this.kind) {
            case 0:
                return ((StatusResult) input).value;
            default:
                return ((NodeListResult) input).nodes;
        }
    }
}
