package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** Placeholder art: each icon is one solid shape on a 24x24 grid (tinted by the caller). */
private fun solidIcon(name: String, shape: androidx.compose.ui.graphics.vector.PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black), pathBuilder = shape)
        .build()

/** Link icon of a group session. */
val LinkSimple: ImageVector by lazy {
    solidIcon("LinkSimple") { moveTo(3f, 10f); lineTo(21f, 10f); lineTo(21f, 14f); lineTo(3f, 14f); close() }
}

/** Video badge of a session with a recording. */
val VideoIcon: ImageVector by lazy {
    solidIcon("VideoIcon") { moveTo(3f, 6f); lineTo(17f, 6f); lineTo(17f, 18f); lineTo(3f, 18f); close() }
}

/** Watch icon of a session recorded on the watch. */
val Watch: ImageVector by lazy {
    solidIcon("Watch") { moveTo(7f, 4f); lineTo(17f, 4f); lineTo(17f, 20f); lineTo(7f, 20f); close() }
}
