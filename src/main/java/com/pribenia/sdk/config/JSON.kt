package com.pribenia.sdk.config

import kotlinx.serialization.json.Json

object JSON {
    /** Skips keys that the models do not declare. */
    val ignoreJson = Json { ignoreUnknownKeys = true }
}
