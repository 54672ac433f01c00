package com.pribenia.sdk.domain.usecases.until

/**
 * Masks an e-mail for display: the first two characters of the name (one for a short name) stay,
 * the rest of the name becomes "***", and the domain stays.
 */
class MarkEmailUseCase {
    fun execute(email: String): String {
        val at = email.indexOf('@')
        if (at <= 0) return email
        val keep = if (at > 2) 2 else 1
        return email.substring(0, keep) + "***" + email.substring(at)
    }
}
