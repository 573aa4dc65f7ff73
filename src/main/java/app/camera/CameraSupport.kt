/*
 * Finds the code-point or character range around a collapsed cursor, widens it to cover every
 * overlapping CameraPreviewView span, and deletes that text. It also maps use case objects to
 * PhoneConnector categories and resolves a FeatureGroupSpec into a resolved feature group. Feature
 * resolution first calls useCaseType on every use case, then checks required features, filters
 * preferred features, and hands the rest to a TypedAdapter built from the camera info. The class
 * itself holds no state. Its interface overrides give fixed answers, and the companion holds the
 * static helpers and a nullable shared instance field.
 */
package app.camera

import app.ui.compose.TypedAdapter
import app.task.dispatch.CameraPreviewView
import app.util3.PrimitiveUtils
import app.feature.resolution.SupportedFeatures
import app.feature.resolution.NotSupportedFeatureGroup
import app.feature.resolution.UnsupportedUseCase
import app.feature.resolution.UseCaseMissing
import app.color.PhoneConnector
import app.compose.platform.FeatureGroupSpec
import app.feature.resolution.DefaultOptions
import app.filter.config.SessionViewModel
import app.camera.compat.UnexpectedStateException
import app.input.BatchEditConnection

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.text.Editable
import android.text.Selection

/**
 * Each interface override returns a constant or does nothing: no format or extension is reported
 * as supported, the policy is null and the offset is -1.
 */
open class CameraSupport : CameraFeatureSupport, ExtensionSupport, TimeSourceProvider, FormatSupport {
    override fun isSupportedFormat(outputFormat: Int) = false

    override fun isExtensionEnabled(config: ExtensionConfig) = false

    override fun getPolicy(outputFormat: Int) = null

    override fun onTimeout(timeMillis: Long) {
    }

    override fun getOffset(specsTimeNanos: TimeAnchor) = -1L

    override fun createTimeSource() = FixedTimeSource(-9223372036854775807L)

    fun isEmptyText(s: CharSequence): Boolean {
        return false
    }

    /**
     * Looks up the named package with PackageManager.GET_SIGNATURES and returns its signatures
     * array, which may be null; a package that is not installed raises NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        manager: PackageManager,
        packageName: String,
    ): Array<Signature>? {
        // GET_SIGNATURES is a deprecated flag, so the deprecation warning is silenced for this one
        // expression.
        @Suppress("DEPRECATION")
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    companion object {
        @JvmField
        var instance: CameraSupport? = null


        /**
         * Determines what use case type a given UseCase represents.
         *
         * @param useCase A UseCase
         * @return What type of UseCase it is.
         */
        @JvmStatic
        fun useCaseType(useCase: SessionViewModel): PhoneConnector {
            // Checks run in this order and the first match wins, so a use case that passes more
            // than one test gets the earliest category.
            if (useCase is PreviewUseCase) {
                return PhoneConnector.PREVIEW
            } else if (useCase is ImageCaptureUseCase) {
                return PhoneConnector.IMAGE_CAPTURE
            } else if (VideoCaptureSupport.isVideoCapture(useCase)) {
                return PhoneConnector.VIDEO_CAPTURE
            } else if (useCase is StreamSharingUseCase) {
                return PhoneConnector.STREAM_SHARING
            }

            // Any other type falls through to UNDEFINED, which resolveFeatureGroup turns into an
            // UnsupportedUseCase failure.
            return PhoneConnector.UNDEFINED
        }

        /**
         * Returns true only when at least one CameraPreviewView span overlaps the computed range
         * and the widened range was deleted. A ranged selection, a missing selection, negative
         * lengths, a null editable, or a range with no such spans leaves the text untouched and
         * returns false.
         */
        @JvmStatic
        fun deleteSurroundingSpans(
            ic: BatchEditConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // if selection is empty
            // then delete before
            // after its surrounding spans
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                // Negative counts are rejected up front, so the maxOf(..., 0) calls below never
                // change a value.
                return false
            }

            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)

            if (start == -1 || end == -1) {
                // there is no selection
                return false
            }

            // Only a bare cursor is handled; a ranged selection returns false without touching the
            // text.
            if (start != end) {
                // selection is not a simple cursor
                return false
            }

            // For "a😀b" with the cursor at 3 and beforeLength 1, index 2 is a low surrogate and
            // sets the pending flag. Index 1 is its high surrogate, which counts one code point,
            // so newStart becomes 1. If the walk reaches index 0 while a pair is pending, newStart
            // stays -1.
            if (inCodePoints) {
                // walk back over beforeLength code points; -1 marks a broken surrogate pair
                var charactersToDelete = maxOf(beforeLength, 0)
                val textLength = editable.length
                var newStart = -1
                if (start >= 0 && textLength >= start && charactersToDelete >= 0) {
                    var surrogate = false
                    backward@ while (true) {
                        if (charactersToDelete == 0) {
                            newStart = start
                            break@backward
                        }
                        start--
                        if (start < 0) {
                            if (!surrogate) {
                                newStart = 0
                            }
                            break@backward
                        }
                        val c = editable[start]
                        if (surrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                break@backward
                            }
                            charactersToDelete--
                            surrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            charactersToDelete--
                        } else if (Character.isHighSurrogate(c)) {
                            break@backward
                        } else {
                            surrogate = true
                        }
                    }
                }
                // A value of -1 here means a surrogate pair was split or cut off by the start of
                // the text, which makes the method return false after the forward walk.
                start = newStart

                // walk forward over afterLength code points; -1 marks a broken surrogate pair
                var charactersToDeleteAfter = maxOf(afterLength, 0)
                val length = editable.length
                var newEnd = -1
                if (end >= 0 && length >= end && charactersToDeleteAfter >= 0) {
                    var surrogate = false
                    forward@ while (true) {
                        if (charactersToDeleteAfter == 0) {
                            newEnd = end
                            break@forward
                        }
                        if (end >= length) {
                            if (!surrogate) {
                                newEnd = length
                            }
                            break@forward
                        }
                        val c = editable[end]
                        if (surrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                break@forward
                            }
                            charactersToDeleteAfter--
                            end++
                            surrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            charactersToDeleteAfter--
                            end++
                        } else if (Character.isLowSurrogate(c)) {
                            break@forward
                        } else {
                            end++
                            surrogate = true
                        }
                    }
                }
                end = newEnd

                // If either walk hits a broken pair, nothing is deleted.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // In UTF-16 unit mode the bounds are only clamped. With the cursor at 3,
                // beforeLength 5 and afterLength 10 in a 6-char text, the range becomes 0 to 6.
                start = maxOf(start - beforeLength, 0)
                end = minOf(end + afterLength, editable.length)
            }

            // currentSpans include CameraPreviewView.
            val currentSpans = editable.getSpans(start, end, CameraPreviewView::class.java)
            // Each overlapping span stretches the range to its own full extent, so a span that
            // starts before start or ends after end is deleted whole rather than cut.
            if (currentSpans != null && currentSpans.isNotEmpty()) {
                // there are some spans to delete
                for (currentSpan in currentSpans) {
                    val currentSpanStart = editable.getSpanStart(currentSpan)
                    val currentSpanEnd = editable.getSpanEnd(currentSpan)

                    start = minOf(currentSpanStart, start)
                    end = maxOf(currentSpanEnd, end)
                }
                // The deletion sits between beginBatchEdit and endBatchEdit on the connection, and
                // the bounds are clamped again to stay within the text.
                ic.beginBatchEdit()
                editable.delete(maxOf(start, 0), minOf(end, editable.length))
                ic.endBatchEdit()

                return true
            }

            return false
        }

        /**
         * Returns null when the spec asks for no features. It returns the resolved group when the
         * resolver answers SupportedFeatures, and otherwise throws IllegalArgumentException or
         * UnexpectedStateException describing the failure.
         */
        @JvmStatic
        fun resolveFeatureGroup(
            cameraInfo: CameraInfoInternal,
            featureGroup: FeatureGroupSpec
        ): ResolvedFeatureGroup? {
            val resolver = TypedAdapter(cameraInfo)
            featureGroup.toString()
            cameraInfo.getCameraId()
            PrimitiveUtils.truncateTag("ResolvedFeatureGroup")

            val requiredFeatures = featureGroup.requiredFeatures
            val preferredFeatures = featureGroup.preferredFeatures

            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                return null
            }

            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                throw IllegalArgumentException("Must have at least one required or preferred feature")
            }

            val useCases = featureGroup.useCases

            // The run block yields the first failure found: an UnsupportedUseCase, the first
            // non-null required-feature message, or the resolver's own result.
            val result: Any? = run {
                for (useCase in useCases) {
                    val type = useCaseType(useCase)
                    if (type == PhoneConnector.UNDEFINED) {
                        return@run UnsupportedUseCase(useCase)
                    }
                }

                var err: Any? = null
                var errFound = false
                // Required features are checked in order, and the first non-null message from
                // buildErrorMessage ends the search and skips the resolver entirely.
                for (requiredFeature in requiredFeatures) {
                    val message = TypedAdapter.buildErrorMessage(requiredFeature, useCases)
                    if (message != null) {
                        err = message
                        errFound = true
                        break
                    }
                }

                if (!errFound) {
                    val filteredPreferredFeatures = mutableListOf<Any?>()
                    // A preferred feature with an error message is dropped instead of failing the
                    // group. With preferred [A, B] where only A yields a message, the resolver
                    // receives [B].
                    for (preferredFeature in preferredFeatures) {
                        val message = TypedAdapter.buildErrorMessage(preferredFeature, useCases).also { r ->
                            r?.let {
                                it.toString()
                                PrimitiveUtils.truncateTag("DefaultFeatureGroupResolver")
                            }
                        }

                        val inPlace = message == null
                        if (inPlace) {
                            filteredPreferredFeatures.add(preferredFeature)
                        }
                    }

                    filteredPreferredFeatures.toString()
                    PrimitiveUtils.truncateTag("DefaultFeatureGroupResolver")
                    err = resolver.resolveFeatureGroup(
                        featureGroup, filteredPreferredFeatures,
                        0,
                        DefaultOptions.EMPTY
                    )
                }
                err
            }

            // Only SupportedFeatures produces a value. The three known failure kinds throw
            // IllegalArgumentException with their details, and any other object, including a raw
            // required-feature message, throws UnexpectedStateException.
            val resolvedFeatures = when (result) {
                is SupportedFeatures -> {
                    val resolvedFeatureGroup = result.resolvedFeatureGroup
                    resolvedFeatureGroup.toString()
                    PrimitiveUtils.truncateTag("ResolvedFeatureGroup")
                    resolvedFeatureGroup
                }

                is NotSupportedFeatureGroup -> {
                    throw IllegalArgumentException("Feature group is not supported")
                }

                is UnsupportedUseCase -> {
                    throw IllegalArgumentException("${result.unsupportedUseCase} is not supported")
                }

                is UseCaseMissing -> {
                    throw IllegalArgumentException("${result.requiredUseCases} must be added for ${result.featureRequiring}")
                }

                else -> throw UnexpectedStateException(0)
            }

            return resolvedFeatures
        }
    }
}
