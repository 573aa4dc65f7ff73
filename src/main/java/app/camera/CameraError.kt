package app.camera

/** A camera or video failure, shown to the user as a dismissible banner. */
interface CameraError {
    fun displayMessage(): String
}
