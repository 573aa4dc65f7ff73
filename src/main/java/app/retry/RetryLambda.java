/*
 * One function object with two behaviours chosen by mode at construction. Mode 0 renders through
 * StringResources with a Composer, and mode 1 hands a retry delay context and an int to
 * HttpRequestRetryConfig.e. Both modes pass along the same shouldRetry flag and block.
 */
package app.retry;

import app.core.Unit;

import app.compose.Composer;
import app.compose.ComposerUtils;

import app.function.ComposableFunction;

import app.util2.StringResources;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryDelayContext;

public final class RetryLambda implements ComposableFunction {
    public final int mode;
    public final boolean shouldRetry;
    public final ComposableFunction block;

    public RetryLambda(boolean shouldRetry, ComposableFunction block) {
        // The two-argument constructor always selects the retry-delay behaviour.
        this.mode = 1;
        this.shouldRetry = shouldRetry;
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The changed flags passed to render are derived from the constant 1.
                int changedFlags = ComposerUtils.updateChangedFlags(1);

                StringResources.render(this.shouldRetry, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            // This branch serves mode 1. In it obj must be an HttpRetryDelayContext and obj2 an
            // Integer, or the casts throw ClassCastException.
            default:
                HttpRetryDelayContext httpRetryDelayContext = (HttpRetryDelayContext) obj;
                ComposableFunction config = this.block;
                return HttpRequestRetryConfig.e(this.shouldRetry, config, httpRetryDelayContext, ((Integer) obj2).intValue());
        }
    }

    // The int argument only selects this constructor, which renders the content (mode 0).
    public RetryLambda(boolean shouldRetry, ComposableFunction block, int variant) {
        this.mode = 0;
        this.shouldRetry = shouldRetry;
        this.block = block;
    }
}
