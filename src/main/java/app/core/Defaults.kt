package app.core

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import coil3.Image
import coil3.request.ImageRequest
import coil3.Extras
import coil3.request.CachePolicy
import coil3.size.Precision
import coil3.size.Scale
import coil3.size.SizeResolver
import okio.FileSystem

/**
 * The default image loader configuration.
 *
 * @param fileSystem The [FileSystem] to load local files.
 * @param interceptorCoroutineContext The [CoroutineContext] to use for image loader interceptors.
 * @param fetcherCoroutineContext The [CoroutineContext] to use for image fetchers.
 * @param decoderCoroutineContext The [CoroutineContext] to use for image decoders.
 * @param memoryCachePolicy The default memory cache policy for requests.
 * @param diskCachePolicy The default disk cache policy for requests.
 * @param networkCachePolicy The default network cache policy for requests.
 * @param placeholderFactory The default placeholder factory for requests.
 * @param errorFactory The default error factory for requests.
 * @param fallbackFactory The default fallback factory for requests.
 * @param sizeResolver The default [SizeResolver] for requests.
 * @param scale The default [Scale] for requests.
 * @param precision The default [Precision] for requests.
 * @param extras The default [Extras] for requests.
 */
public data class Defaults(
    public val fileSystem: FileSystem,
    public val interceptorCoroutineContext: CoroutineContext,
    public val fetcherCoroutineContext: CoroutineContext,
    public val decoderCoroutineContext: CoroutineContext,
    public val memoryCachePolicy: CachePolicy,
    public val diskCachePolicy: CachePolicy,
    public val networkCachePolicy: CachePolicy,
    public val placeholderFactory: (ImageRequest) -> Image?,
    public val errorFactory: (ImageRequest) -> Image?,
    public val fallbackFactory: (ImageRequest) -> Image?,
    public val sizeResolver: SizeResolver,
    public val scale: Scale,
    public val precision: Precision,
    public val extras: Extras,
) {

    /**
     * DEFAULT runs interceptors on EmptyCoroutineContext, and fetchers and decoders share
     * Dispatchers.IO. All three cache policies are ENABLED, the placeholder, error and
     * fallback factories are all Coil's empty image factory, scale is FIT and precision is EXACT. Because
     * this is a data class, variants come from DEFAULT.copy(...), which changes only the named
     * fields. Equality compares all fourteen fields.
     */
    public companion object {

        /** The default image loader defaults. */
        public val DEFAULT: Defaults = Defaults(
            fileSystem = FileSystem.SYSTEM,
            interceptorCoroutineContext = EmptyCoroutineContext,
            fetcherCoroutineContext = Dispatchers.IO,
            decoderCoroutineContext = Dispatchers.IO,
            memoryCachePolicy = CachePolicy.ENABLED,
            diskCachePolicy = CachePolicy.ENABLED,
            networkCachePolicy = CachePolicy.ENABLED,
            placeholderFactory = ImageRequest.Defaults.DEFAULT.placeholderFactory,
            errorFactory = ImageRequest.Defaults.DEFAULT.placeholderFactory,
            fallbackFactory = ImageRequest.Defaults.DEFAULT.placeholderFactory,
            sizeResolver = SizeResolver.ORIGINAL,
            scale = Scale.FIT,
            precision = Precision.EXACT,
            extras = Extras.EMPTY,
        )
    }
}
