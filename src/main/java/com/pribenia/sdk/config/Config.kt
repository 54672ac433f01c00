package com.pribenia.sdk.config

import java.util.Locale
import java.util.Properties

data class ApiConfig(
    val host: String,
    val recharge_host: String,
    val publishHost: String,
)

data class UnityConfig(
    val clientID: String,
    val iapDefault: Int,
    val platform: Int,
)

data class UrlConfig(
    val service: String,
    val privacyPolicy: String,
    val termsOfService: String,
    val captcha: String,
)

/**
 * The SDK's settings, read once from settings.properties beside this class. Tests may point
 * apiConfig and urlConfig at their own server.
 */
object Config {
    private val settings = Properties().apply {
        Config::class.java.getResourceAsStream("settings.properties")!!.use { load(it) }
    }

    var apiConfig = ApiConfig(
        host = settings.getProperty("api.host"),
        recharge_host = settings.getProperty("api.recharge_host"),
        publishHost = settings.getProperty("api.publish_host"),
    )

    var unityConfig = UnityConfig(
        clientID = settings.getProperty("unity.client_id"),
        iapDefault = settings.getProperty("unity.iap_default").toInt(),
        platform = settings.getProperty("unity.platform").toInt(),
    )

    var urlConfig = UrlConfig(
        service = settings.getProperty("url.service"),
        privacyPolicy = settings.getProperty("url.privacy_policy"),
        termsOfService = settings.getProperty("url.terms_of_service"),
        captcha = settings.getProperty("url.captcha"),
    )

    private val languages = settings.getProperty("languages").split(",")

    /** The server's code for the locale's language: its place in the settings' list, 0 if absent. */
    fun language(locale: Locale): Int = languages.indexOf(locale.language) + 1

    val SHOW_FB_LOGIN = settings.getProperty("show_fb_login").toBoolean()

    val IS_OPEN_GUEST_TAKEOVER_BIND_MEGA = settings.getProperty("is_open_guest_takeover_bind_mega").toBoolean()
}
