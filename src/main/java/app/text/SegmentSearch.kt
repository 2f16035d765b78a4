package app.text

fun IntArray.binarySearchInts(key: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1

    while (low <= high) {
        // Infix ushr binds looser than +, so the sum is shifted unsigned and survives Int
        // overflow.
        val mid = low + high ushr 1
        val midVal = this[mid]
        if (midVal < key) {
            low = mid + 1
        } else if (midVal > key) {
            high = mid - 1
        } else {
            return mid  // key found
        }
    }
    return -(low + 1)  // key not found.
}

// Okio keeps a segmented byte string's directory and segments internal, so they are passed in.
internal fun segmentForByte(directory: IntArray, segmentCount: Int, position: Int): Int {
    val index = directory.binarySearchInts(position + 1, 0, segmentCount)
    // inv() turns the miss result -(p + 1) back into the insertion point p.
    return if (index < 0) index.inv() else index
}
