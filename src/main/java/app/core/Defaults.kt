package app.core

import coroutines.EmptyExecutionContext
import coroutines.ExecutionContext
import dispatch.CoroutineDispatcherHolder
import factories.EmptyImageFactory
import functions.Action1
import options.ExtraOptions
import sizing.PrecisionMode
import sizing.ScaleMode
import sizing.SizeStrategy
import streams.Group4Factory

/**
 * The default image loader configuration.
 *
 * @param fileSystem The [Group4Factory] to load local files.
 * @param interceptorCoroutineContext The [ExecutionContext] to use for image loader interceptors.
 * @param fetcherCoroutineContext The [ExecutionContext] to use for image fetchers.
 * @param decoderCoroutineContext The [ExecutionContext] to use for image decoders.
 * @param memoryCachePolicy The default memory cache policy for requests.
 * @param diskCachePolicy The default disk cache policy for requests.
 * @param networkCachePolicy The default network cache policy for requests.
 * @param placeholderFactory The default placeholder factory for requests.
 * @param errorFactory The default error factory for requests.
 * @param fallbackFactory The default fallback factory for requests.
 * @param sizeResolver The default [SizeStrategy] for requests.
 * @param scale The default [ScaleMode] for requests.
 * @param precision The default [PrecisionMode] for requests.
 * @param extras The default [ExtraOptions] for requests.
 */
public data class Defaults(
    public val fileSystem: Group4Factory,
    public val interceptorCoroutineContext: ExecutionContext,
    public val fetcherCoroutineContext: ExecutionContext,
    public val decoderCoroutineContext: ExecutionContext,
    public val memoryCachePolicy: ColorScheme,
    public val diskCachePolicy: ColorScheme,
    public val networkCachePolicy: ColorScheme,
    public val placeholderFactory: Action1,
    public val errorFactory: Action1,
    public val fallbackFactory: Action1,
    public val sizeResolver: SizeStrategy,
    public val scale: ScaleMode,
    public val precision: PrecisionMode,
    public val extras: ExtraOptions,
) {

    /**
     * DEFAULT runs interceptors on EmptyExecutionContext, and fetchers and decoders share
     * CoroutineDispatcherHolder. All three cache policies are ENABLED, the placeholder, error and
     * fallback factories are all EmptyImageFactory, scale is FIT and precision is EXACT. Because
     * this is a data class, variants come from DEFAULT.copy(...), which changes only the named
     * fields. Equality compares all fourteen fields.
     */
    public companion object {

        /** The default image loader defaults. */
        public val DEFAULT: Defaults = Defaults(
            fileSystem = Group4Factory.DEFAULT,
            interceptorCoroutineContext = EmptyExecutionContext,
            fetcherCoroutineContext = CoroutineDispatcherHolder,
            decoderCoroutineContext = CoroutineDispatcherHolder,
            memoryCachePolicy = ColorScheme.ENABLED,
            diskCachePolicy = ColorScheme.ENABLED,
            networkCachePolicy = ColorScheme.ENABLED,
            placeholderFactory = EmptyImageFactory,
            errorFactory = EmptyImageFactory,
            fallbackFactory = EmptyImageFactory,
            sizeResolver = SizeStrategy.DEFAULT,
            scale = ScaleMode.FIT,
            precision = PrecisionMode.EXACT,
            extras = ExtraOptions.EMPTY,
        )
    }
}
