package app.recorder

import app.camera.session.SessionRecorder

/**
 * Holds the app's one [SessionRecorder] for the remote-recording handler, which starts and stops
 * recordings on it for the watch.
 */
class SessionRecorderState(val recorder: SessionRecorder)
