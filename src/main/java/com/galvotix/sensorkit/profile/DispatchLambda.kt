/*
 * Routes one generic callback object to one of many configuration, formatting, database and
 * navigation bodies, chosen by the integer id fixed at construction. Callers create an instance
 * with the id of the body they need and pass it wherever a one-argument function is expected.
 * invoke casts the argument to the type that body needs and returns whatever that body yields. The
 * id is the only state, so a given instance always runs the same body.
 */
package com.galvotix.sensorkit.profile

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavOptionsBuilder
import androidx.sqlite.SQLiteStatement
import com.galvotix.updatekit.ApkDownloader
import com.galvotix.updatekit.AppcastClient
import com.galvotix.updatekit.UpdateKit
import com.galvotix.updatekit.UpdateKitLog
import com.galvotix.xraykit.FirestoreSubmitter
import com.galvotix.xraykit.JsonFileOfflineReportQueue
import com.galvotix.xraykit.LogEntry
import com.galvotix.xraykit.SubmissionResult
import com.galvotix.xraykit.byteToHex
import com.galvotix.xraykit.ui.enableTestTagsSemantics
import com.galvotix.xraykit.ui.reportFailure
import com.dralavel.app.presentation.navigation.Home
import app.navigation.routes.EmptyReceiverAction
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import kotlinx.serialization.json.JsonBuilder

/**
 * Several one-argument lambdas merged into one class; [id] selects the body that [invoke] runs.
 */
class DispatchLambda(@JvmField val id: Int) : Function1<Any?, Any?> {
    /**
     * Ids 0 to 28 each have their own branch, and any other id, negative ones included, falls to
     * the last branch. An argument of the wrong type, or null, fails the cast with an exception.
     */
    @Suppress("UNCHECKED_CAST", "IgnoredReturnValue")
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> QuirksDatabase.configureJson(p1 as JsonBuilder)
        1 -> ApkDownloader.formatHexByte(p1 as Byte)
        2 -> AppcastClient.configureClient(p1 as HttpClientConfig<*>)
        3 -> AppcastClient.configureJson(p1 as JsonBuilder)
        4 -> AppcastClient.installContentNegotiation(p1 as ContentNegotiationConfig)
        5 -> AppcastClient.configureTimeouts(p1 as HttpTimeoutConfig)
        6 -> UpdateKit.configureAppcastClient(p1 as HttpClientConfig<*>)
        7 -> UpdateKit.configureClient(p1 as HttpClientConfig<*>)
        8 -> UpdateKit.configureAppcastNegotiation(p1 as ContentNegotiationConfig)
        9 -> UpdateKit.configureAppcastTimeouts(p1 as HttpTimeoutConfig)
        10 -> UpdateKit.configureContentNegotiation(p1 as ContentNegotiationConfig)
        11 -> UpdateKit.configureTimeouts(p1 as HttpTimeoutConfig)
        12 -> UpdateKit.configureJsonOptions(p1 as JsonBuilder)
        13 -> UpdateKit.configureAppcastJsonOptions(p1 as JsonBuilder)
        14 -> UpdateKitLog.logEvent(p1 as UpdateKitLog.Event)
        15 -> FirestoreSubmitter.formatLogEntry(p1 as LogEntry)
        16 -> JsonFileOfflineReportQueue.configureJson(p1 as JsonBuilder)
        17 -> byteToHex(p1 as Byte)
        18 -> reportFailure(p1 as SubmissionResult.Failure)
        19 -> (p1 as SemanticsPropertyReceiver).enableTestTagsSemantics()
        20 -> d1.d_2(p1 as Map<*, *>)
        // Identity: the argument comes back unchanged.
        21 -> p1
        22 -> throw NotImplementedError()
        // Advances by one row and returns whether a row was produced.
        23 -> (p1 as SQLiteStatement).step()
        24 -> with(p1 as SQLiteStatement) {
            buildList {
                // Reads every remaining row and keeps column 0; toInt keeps only the low 32 bits,
                // so 4294967297 becomes 1.
                while (step()) {
                    add(getLong(0).toInt())
                }
            }
        }
        25 -> with(p1 as NavOptionsBuilder) {
            // Avoids a second copy when the target is already on top, and clears entries above
            // Home while keeping Home itself.
            launchSingleTop = true
            popUpTo<Home> { inclusive = false }
        }
        26 -> with(p1 as NavOptionsBuilder) {
            popUpTo<Home>(EmptyReceiverAction.third)
        }
        27 -> with(p1 as NavOptionsBuilder) {
            popUpTo<Home>(EmptyReceiverAction.fourth)
        }
        28 -> with(p1 as NavOptionsBuilder) {
            popUpTo<Home>(EmptyReceiverAction.second)
        }
        else -> with(p1 as NavOptionsBuilder) {
            popUpTo<Home>(EmptyReceiverAction.first)
        }
    }
}
