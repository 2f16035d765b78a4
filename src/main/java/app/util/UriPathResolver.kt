package app.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Turns an image Uri into a file path: a file Uri gives its path, a content Uri the media store's
 * data column. Anything else, or a row without a path, gives null.
 */
object UriPathResolver {
    fun resolvePath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        return when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> context.contentResolver
                .query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
            else -> null
        }
    }
}
