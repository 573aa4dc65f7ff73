package com.galvotix.updatekit

import java.io.Closeable
import java.io.File

/** Runs the appcast stand-in (stubs/appcast/AppcastServer.java) in its own JVM, serving [apk]. */
class StubAppcastServer(apk: File, latest: Int, min: Int) : Closeable {
    private val process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path, "stubs/appcast/AppcastServer.java",
        "--apk", apk.path, "--latest", "$latest", "--min", "$min",
    ).redirectError(ProcessBuilder.Redirect.INHERIT).start()

    /** The URL printed by the server once it listens. */
    val appcastUrl: String = process.inputStream.bufferedReader().readLine().substringAfter("listening on ")

    override fun close() = process.destroy()
}
