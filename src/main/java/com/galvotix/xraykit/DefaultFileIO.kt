package com.galvotix.xraykit

import java.io.File

/**
 * [FileIO] on the local file system, for [JsonFileOfflineReportQueue]. listFiles returns bare
 * file names, which the queue joins to its directory.
 */
public class DefaultFileIO : FileIO {
    override fun delete(path: String): Boolean = File(path).delete()

    override fun listFiles(path: String): List<String> = File(path).list()?.sorted() ?: emptyList()

    override fun mkdirs(path: String): Boolean = File(path).mkdirs()

    override fun readText(path: String): String = File(path).readText()

    override fun writeText(path: String, text: String) {
        File(path).writeText(text)
    }
}
