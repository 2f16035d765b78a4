// Stand-in for Anko's colour helper withAlpha (Anko 0.10.8 HelpersKt, not served by the registry).
package org.jetbrains.anko

/** This colour with its alpha byte replaced (alpha 0..255). */
fun Int.withAlpha(alpha: Int): Int {
    require(alpha in 0..0xFF)
    return this and 0x00FFFFFF or (alpha shl 24)
}
