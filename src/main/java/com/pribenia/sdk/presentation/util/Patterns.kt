package com.pribenia.sdk.presentation.util

import java.util.regex.Pattern

object Patterns {
    val email: Pattern = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /** 8 to 20 letters and digits, with at least one of each. */
    val password: Pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{8,20}$")
}
