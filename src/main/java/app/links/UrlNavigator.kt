package app.links

import androidx.compose.ui.platform.UriHandler

/** Opens a web page through the screen's [UriHandler] (the browser). */
class UrlNavigator(private val uriHandler: UriHandler) {
    fun open(url: String) = uriHandler.openUri(url)
}
