/*
 * Registers the watch sync and remote recording bindings. Three singles are created eagerly when
 * Koin starts, which also builds the SessionRecorder single and its dependencies at startup.
 * WatchSessionSyncHandler and ColdStateResponder are built only on first lookup.
 */
package app.di2

import app.camera.session.SessionRecorder
import app.recorder.SessionRecorderState
import app.recording.ColdStateResponder
import app.recording.ExtendedSyncBridge
import app.recording.RecordingStateBroadcaster
import app.recording.RemoteRecordingHandler
import app.recording.PhoneConnector
import app.recording.SyncBridge
import app.recording.SyncFlag
import app.recording.WatchSessionSyncHandler
import app.recording.WearOSPhoneConnector
import app.training2.SessionRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Watch sync and remote recording control.
 */
val syncModule: Module = module {
    single(createdAtStart = true) { WearOSPhoneConnector(context = (androidContext())) }

    // The recorder is wrapped in a new SessionRecorderState, but this handler and the broadcaster
    // below act on the same SessionRecorder single.
    single(createdAtStart = true) {
        RemoteRecordingHandler(
            recorderHolder = SessionRecorderState(get<SessionRecorder>()),
            phoneConnector = (get<PhoneConnector>()),
        )
    }

    single {
        WatchSessionSyncHandler(
            sessionRepository = (get<SessionRepositoryImpl>()),
            acknowledger = (get<PhoneConnector>()),
        )
    }

    // Forwards the recorder's live flows to the connector; it shares the one SyncFlag with
    // ColdStateResponder as authority.
    single(createdAtStart = true) {
        val recorder = get<SessionRecorder>()
        RecordingStateBroadcaster(
            recordingState = recorder.recordingStateFlow,
            liveStablePercent = recorder.liveStablePercent,
            liveWobble = recorder.liveWobbleFlow,
            connector = (get<PhoneConnector>()),
            authority = (get<SyncFlag>()),
        )
    }

    single {
        // deliver is a bound method reference, so every cold-state answer goes through this
        // WearOSPhoneConnector instance.
        val connector = get<WearOSPhoneConnector>()
        ColdStateResponder(
            authority = (get<SyncFlag>()),
            deliver = connector::sendColdStateAnswer,
        )
    }
}
