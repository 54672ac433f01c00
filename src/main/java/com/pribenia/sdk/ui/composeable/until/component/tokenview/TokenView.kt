package com.pribenia.sdk.ui.composeable.until.component.tokenview

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pribenia.sdk.config.Config
import com.pribenia.sdk.presentation.util.TokenType

/**
 * The web captcha (TokenType.CF): shows the captcha page, whose script hands its token to the
 * "TokenBridge" interface; the token goes on through onTokenChange. A new tokenType value loads
 * the page again for a fresh token.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun TokenView(
    tokenType: Int = 0,
    onTokenChange: (String, TokenType) -> Unit,
    onTokenSend: () -> Unit = {},
    onTokenCancel: () -> Unit = {},
) {
    val context = LocalContext.current
    val onChange = rememberUpdatedState(onTokenChange)
    val onSend = rememberUpdatedState(onTokenSend)
    val onCancel = rememberUpdatedState(onTokenCancel)
    val webView = remember {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            addJavascriptInterface(TokenBridge(this, { onChange.value(it, TokenType.CF) }, { onSend.value() }, { onCancel.value() }), BRIDGE)
        }
    }
    LaunchedEffect(tokenType) { webView.loadUrl(Config.urlConfig.captcha) }
    AndroidView(factory = { webView }, modifier = Modifier.fillMaxWidth().height(70.dp))
}

/** What the captcha page calls; calls come off the main thread, so each is posted to it. */
class TokenBridge internal constructor(
    private val view: WebView,
    private val onToken: (String) -> Unit,
    private val onSend: () -> Unit,
    private val onCancel: () -> Unit,
) {
    @JavascriptInterface
    fun onToken(token: String) {
        view.post { onToken.invoke(token) }
    }

    @JavascriptInterface
    fun onSend() {
        view.post { onSend.invoke() }
    }

    @JavascriptInterface
    fun onCancel() {
        view.post { onCancel.invoke() }
    }
}

const val BRIDGE = "TokenBridge"
