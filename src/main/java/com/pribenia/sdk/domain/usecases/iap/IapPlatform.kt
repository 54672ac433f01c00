/*
 * Chooses which store's billing to use. An installer name containing the Play Store package
 * selects Google Play; otherwise the configured default code decides, and an unrecognised code
 * falls back to Google Play.
 */
package com.pribenia.sdk.domain.usecases.iap

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.pribenia.sdk.config.Config
import com.orhanobut.logger.Logger

/**
 * Each platform carries the integer code that Config.unityConfig.iapDefault is compared against.
 */
sealed class IapPlatform(val iapDefault: Int) {

    data object GooglePlay : IapPlatform(IAP_GOOGLE_PLAY)

    data object OneStore : IapPlatform(IAP_ONE_STORE)

    companion object {

        fun fromInstaller(context: Context): IapPlatform {
            // getInstallSourceInfo exists only from Android R; older releases use the deprecated
            // call.
            val installer: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    context.packageManager
                        .getInstallSourceInfo(context.packageName)
                        .installingPackageName
                } catch (_: PackageManager.NameNotFoundException) {
                    // A missing package counts as an unknown installer, so the configured default
                    // is used.
                    null
                }
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
            Logger.d("Installer: $installer")

            return when {
                installer?.contains("com.android.vending") == true ->
                    GooglePlay

                else -> when (Config.unityConfig.iapDefault) {
                    GooglePlay.iapDefault -> GooglePlay
                    OneStore.iapDefault -> OneStore
                    else -> GooglePlay
                }
            }
        }


        /**
         * These codes must stay distinct, because fromInstaller matches the config against them.
         */
        const val IAP_GOOGLE_PLAY = 0X0

        const val IAP_ONE_STORE = 0X1
    }
}
