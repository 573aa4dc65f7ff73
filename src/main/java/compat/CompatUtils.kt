package compat

import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewParent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.camera.camera2.internal.CameraDeviceStateCallbacks
import com.dralavel.app.R
import kotlinx.coroutines.Job
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList

internal fun newHandler(looper: Looper): Handler = when {
	Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Handler.createAsync(looper)
	else -> {
		// the async constructor is hidden before API 28, so it is reached by reflection
		try {
			Handler::class.java.getDeclaredConstructor(
				Looper::class.java,
				Handler.Callback::class.java,
				Boolean::class.javaPrimitiveType,
			).newInstance(looper, null, true)
		} catch (e: IllegalAccessException) {
			// fall back to a plain handler
			Handler(looper)
		} catch (e: InstantiationException) {
			// The fallback handler is not async.
			Handler(looper)
		} catch (e: NoSuchMethodException) {
			Handler(looper)
		} catch (e: InvocationTargetException) {
			// The constructor's own failure is rethrown unwrapped rather than masked by the
			// fallback.
			when (val cause = e.cause) {
				is RuntimeException -> throw cause
				is Error -> throw cause
				else -> throw RuntimeException(cause)
			}
		}
	}
}

internal fun combineCallbacks(
	callbacks: ArrayList<CameraDevice.StateCallback>
): CameraDevice.StateCallback = when (callbacks.size) {
	// Zero callbacks still yields a non-null callback that does nothing.
	0 -> CameraDeviceStateCallbacks.createNoOpCallback()
	// A single callback is returned as-is, without a wrapper.
	1 -> callbacks[0]
	else -> CameraDeviceStateCallbacks.createComboCallback(callbacks)
}

/**
 * Returns the parent of this [View], or else the [ViewParent] stored in its tag,
 * or `null` if there is none.
 */
fun View.findViewParent(): ViewParent? {
	return parent ?: (getTag(R.id.mtrl_view_tag_view_parent) as? ViewParent)
}

/**
 * Both branches keep value == result × 2^(getExponent − 52); for 1.0 the result is 1L shl 52 and
 * for 0.0 it is 0.
 */
public fun Double.getMantissaBits(): Long {
	// getExponent returns 1024 for NaN and infinities, so only those are rejected; zero and
	// subnormals pass.
	require(isNormalValue) { "not a normal value" }
	val exponent = Math.getExponent(this)
	val bits = toRawBits()
	val mantissa = bits and 0x000FFFFFFFFFFFFFL
	// subnormal values have no implicit leading bit
	return if (exponent == -1023) {
		// Subnormals and zero report exponent −1023, one below their real scale, so the shift
		// restores the scale.
		mantissa shl 1
	} else {
		mantissa or (1L shl 52)
	}
}

public val Double.isNormalValue: Boolean
	get() = Math.getExponent(this) <= 1023

@Composable
fun ensureJob(): Job {
	val job = remember { Job() }
	// The Unit key means the job starts once on entry and is cancelled only when leaving
	// composition.
	DisposableEffect(Unit) {
		job.start()
		onDispose { job.cancel() }
	}
	return job
}
