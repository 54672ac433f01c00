/*
 * A list of store purchases handed to the game as one answer.
 */
package com.pribenia.sdk.data.model.unity

import kotlinx.serialization.Serializable

@Serializable
data class MegaPurchaseListResponse(
    val purchases: List<MegaPurchaseResponse>,
)
