package com.pribenia.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.pribenia.sdk.config.Config
import com.pribenia.sdk.presentation.util.OAuthType
import com.pribenia.sdk.ui.MegaSdkActivity
import com.pribenia.sdk.ui.composeable.until.component.HeaderType
import java.io.File
import java.net.URI
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: does the game's part under Robolectric, the Android host here. Starts the stand-in
 * server on the settings' port, signs in as -Dsignin says (member, guest or none), launches the
 * SDK's Activity with the Intent for -Dpage (a HeaderType name: Root, Privacy, Delete, Binding,
 * Change, Register, ResetPassword) and writes what the screen shows to target/start-<page>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkStart {
    @Test
    fun start() {
        val pageName = System.getProperty("page") ?: "Root"
        val page = listOf(
            HeaderType.MemberHeaderType.Root(), HeaderType.MemberHeaderType.Privacy(), HeaderType.MemberHeaderType.Delete(),
            HeaderType.MemberHeaderType.Binding(), HeaderType.MemberHeaderType.Change(),
            HeaderType.LoginHeaderType.Register(), HeaderType.LoginHeaderType.ResetPassword(),
        ).first { it::class.simpleName == pageName }
        startStandIn(URI(Config.apiConfig.host).port).use { server ->
            when (System.getProperty("signin") ?: "member") {
                "member" -> signUp(server, "player@mail.example", OAuthType.MEGA)
                "guest" -> signInGuest(server)
            }
            val activity = Robolectric.buildActivity(MegaSdkActivity::class.java, sdkIntent(page)).setup().get()
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(50)
            }
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/start-$pageName.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Wrote ${file.absolutePath}")
        }
    }
}
