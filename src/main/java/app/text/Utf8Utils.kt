package app.text

import okio.Buffer
import okio.ByteString

internal val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Converts the code point index [utf8Index] into an index of UTF-16 chars.
 * Returns -1 if a code point before it is malformed, the replacement character
 * or a control character other than CR and LF.
 */
internal fun ByteArray.toUtf16Index(utf8Index: Int): Int {
    // number of UTF-16 chars counted so far
    var charCount = 0
    // number of code points counted so far
    var strStart = 0
    // Index of the byte we're going to read next in the input
    var i = 0

    while (i < this.size) {
        // Bytes are sign-extended, so a lead byte 110xxxxx, 1110xxxx or 11110xxx shifted right by
        // 5, 4 or 3 gives -2.
        val u = this[i].toInt()
        // length of the bytes to repr a single UTF-8 char
        val utfByteCount: Int
        val codePoint: Int
        when {
            u >= 0 -> {
                utfByteCount = 1
                codePoint = u
            }
            (u shr 5) == -2 -> {
                utfByteCount = 2
                if (this.size <= i + 1) {
                    // Truncated or malformed input still answers when its start is exactly the
                    // requested index. Otherwise the result is -1.
                    return if (strStart == utf8Index) charCount else -1
                }
                val b1 = this[i + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    return if (strStart == utf8Index) charCount else -1
                }
                // The XOR cancels the sign extension and the marker bits. For example, C3 A9 gives
                // 0xE9.
                codePoint = b1 xor 0xf80 xor (u shl 6)
                // overlong encoding
                if (codePoint < 0x80) {
                    return if (strStart == utf8Index) charCount else -1
                }
            }
            (u shr 4) == -2 -> {
                utfByteCount = 3
                if (this.size <= i + 2) {
                    return if (strStart == utf8Index) charCount else -1
                }
                val b1 = this[i + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    return if (strStart == utf8Index) charCount else -1
                }
                val b2 = this[i + 2].toInt()
                if ((b2 and 0xc0) != 0x80) {
                    return if (strStart == utf8Index) charCount else -1
                }
                // Same trick for three bytes. E2 82 AC gives 0x20AC.
                codePoint = (b1 shl 6) xor (0xfffe1f80.toInt() xor b2) xor (u shl 12)
                // overlong encoding
                if (codePoint < 0x800) {
                    return if (strStart == utf8Index) charCount else -1
                }
                // surrogate code shall not be encoded on its own
                if (codePoint in 0xd800..0xdfff) {
                    return if (strStart == utf8Index) charCount else -1
                }
            }
            (u shr 3) == -2 -> {
                utfByteCount = 4
                if (this.size <= i + 3) {
                    return if (strStart == utf8Index) charCount else -1
                }
                val b1 = this[i + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    return if (strStart == utf8Index) charCount else -1
                }
                val b2 = this[i + 2].toInt()
                if ((b2 and 0xc0) != 0x80) {
                    return if (strStart == utf8Index) charCount else -1
                }
                val b3 = this[i + 3].toInt()
                if ((b3 and 0xc0) != 0x80) {
                    return if (strStart == utf8Index) charCount else -1
                }
                codePoint = b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12) xor (u shl 18)
                if (codePoint > 0x10ffff) {
                    return if (strStart == utf8Index) charCount else -1
                }
                if (codePoint in 0xd800..0xdfff) {
                    return if (strStart == utf8Index) charCount else -1
                }
                // overlong encoding
                if (codePoint < 0x10000) {
                    return if (strStart == utf8Index) charCount else -1
                }
            }
            else -> {
                return if (strStart == utf8Index) charCount else -1
            }
        }

        // The target is matched before the control-character test, so only code points before it
        // can cause -1.
        if (strStart++ == utf8Index) {
            return charCount
        }
        // unprintable control codes other than LF and CR, and the replacement character
        if (codePoint != 0xa && codePoint != 0xd &&
                (codePoint in 0..0x1f || codePoint in 0x7f..0x9f) || codePoint == 0xfffd) {
            return -1
        }

        // code points outside the BMP take two UTF-16 chars
        charCount += if (codePoint < 0x10000) 1 else 2
        i += utfByteCount
    }

    // An index at or past the end returns the total. For "aé😀", index 2 gives 2 and index 3 gives
    // 4.
    return charCount
}

/**
 * Either case is accepted. Any other character throws.
 */
internal fun Char.hexValue(): Int {
    return when (this) {
        in '0'..'9' -> this - '0'
        in 'a'..'f' -> this - 'a' + 10
        in 'A'..'F' -> this - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: ${this}")
    }
}

internal fun ByteString.writeTo(buffer: Buffer, pos: Int, byteCount: Int) {
    buffer.write(this.toByteArray(), pos, byteCount)
}
