package util

/**
 * Puts multi-line text on one line: each line break, with the spaces around it, becomes one space.
 */
fun String?.joinLines(): String? = this?.replace(Regex("\\s*\\R\\s*"), " ")
