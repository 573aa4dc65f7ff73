/*
 * Static helpers that each make a single Android framework call, passing arguments through or
 * supplying fixed values. None of them keeps state.
 */
package app.events;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.net.ssl.SSLSockets;
import android.os.Trace;
import android.view.Window;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

import android.content.ServiceConnection;

public abstract class PlatformCompat {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint hdPerformancePoint() {
        MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint;
        // Fixed point of 1280 by 720 pixels at 60 frames per second.
        performancePoint = new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
        return performancePoint;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint(int width, int height, int frameRate) {
        MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint;
        performancePoint = new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
        return performancePoint;
    }

    // no-op
    public static void noop() {
    }

    public static void setTraceCounter(long value, String name) {
        // The parameters come in value-then-name order, the reverse of Trace.setCounter, so
        // callers must pass the value first.
        Trace.setCounter(name, value);
    }

    public static void enforceNavigationBarContrast(Window window) {
        // Always turns enforcement on; there is no path here that turns it off.
        window.setNavigationBarContrastEnforced(true);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        // Only ever enables tickets on the given socket; it never disables them.
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, Executor executor, ServiceConnection cameraPreviewView) {
        // The flag value is passed through unchanged. The result says whether binding started, and
        // connection callbacks run on the supplied executor.
        return context.bindService(intent, 4225, executor, cameraPreviewView);
    }
}
