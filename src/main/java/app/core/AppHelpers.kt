/*
 * Bundles unrelated platform helpers. Companion functions turn a protocol list into names and a
 * length-prefixed byte encoding, build a ViewModelProvider from an owner's own defaults when it
 * has them, and pick a Typeface from a family, weight and style. Instances carry a kind code that
 * changes the behaviour of log and currentTimestamp, and the Context constructor fixes that code
 * at 13. The immutable kind is the only state an instance holds.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import creation.EmptyCreationExtras
import datetime.Timestamp
import fonts.ColorRoles
import fonts.FontStyle
import fonts.TypefaceProvider
import http.Protocol
import imaging.Logger
import providers.Provider
import streams.Buffer
import typeface.TypefaceStyles
import viewmodel.FallbackViewModelFactory
import java.io.Serializable
import java.time.Instant

class AppHelpers(
    val kind: Int
) : Logger, TypefaceProvider, Provider {
    companion object {
        /**
         * HTTP_1_0 is dropped and the remaining protocols keep their order, so [HTTP_1_0, HTTP_2]
         * yields a one-element list. The list is presized to the filtered count.
         */
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            val kept = protocols
                .filter { protocol -> protocol != Protocol.HTTP_1_0 }
            return kept
                .mapTo(ArrayList(kept.size)) { protocol -> protocol.protocolName }
        }

        // Each name is written as a length byte followed by its UTF-8 text.
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = Buffer()
            for (protocol in toProtocolNames(protocols)) {
                buffer.writeByte(protocol.length)
                buffer.writeUtf8(protocol)
            }
            // Reading buffer.size bytes drains everything written, so the array holds every
            // length-and-name pair in list order. An empty or HTTP_1_0-only list gives an empty
            // array.
            return buffer.readByteArray(buffer.size)
        }

        fun viewModelProvider(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory =
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelProviderFactory
                } else {
                    FallbackViewModelFactory
                },
        ): ViewModelProvider {
            // The extras follow the owner, not the factory, so a caller-supplied factory still
            // receives the owner's default extras when it has them.
            val creationExtras =
                when (owner) {
                    is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                    else -> EmptyCreationExtras
                }

            return ViewModelProvider(owner.viewModelStore, factory, creationExtras)
        }

        fun createTypefaceForStyle(
            family: String?,
            weight: ColorRoles,
            style: Int,
        ): Typeface {
            if (FontStyle.equalsValue(style, 0) && weight == ColorRoles.Normal &&
                (family == null || family.isEmpty())
            ) {
                return Typeface.DEFAULT
            }
            val androidStyle = TypefaceStyles.androidStyle(weight, style)
            return if (family == null || family.isEmpty()) {
                Typeface.defaultFromStyle(androidStyle)
            } else {
                Typeface.create(family, androidStyle)
            }
        }

        fun createTypeface(
            family: String?,
            weight: ColorRoles,
            style: Int,
        ): Typeface {
            if (FontStyle.equalsValue(style, 0) && weight == ColorRoles.Normal && (family == null || family.isEmpty())) {
                return Typeface.DEFAULT
            }

            // Unlike createTypefaceForStyle, only a null family falls back to Typeface.DEFAULT
            // here. An empty family that reaches this line is passed to Typeface.create.
            val normal = if (family == null) {
                Typeface.DEFAULT
            } else {
                Typeface.create(family, Typeface.NORMAL)
            }

            // A style value of 1 selects italic.
            return Typeface.create(normal, weight.value, FontStyle.equalsValue(style, 1))
        }

        fun isDalvik(): Boolean = System.getProperty("java.vm.name") == "Dalvik"
    }

    constructor(context: Context) : this(13) {
        context.applicationContext
    }

    override fun log(i: Int, serializable: Serializable) {
        // Entries of levels 6 to 8 carry a Throwable.
        when {
            // Kind 17 skips the cast, so its callers may pass any Serializable at those levels.
            kind != 17 && (i == 6 || i == 7 || i == 8) -> serializable as Throwable
            else -> Unit
        }
    }

    private fun logEvent(i: Int, serializable: Serializable) = Unit

    fun currentTimestamp(): Timestamp {
        // Kind 7 reads both the seconds and the nanoseconds from Instant.now(). Every other kind
        // uses System.currentTimeMillis, which gives millisecond resolution.
        return if (kind != 7) {
            Timestamp.fromEpochMilliseconds(System.currentTimeMillis())
        } else {
            val now = Instant.now()
            Timestamp.fromEpochSeconds(now.nano, now.epochSecond)
        }
    }
}
