/*
 * Resolves a store name to its file in the context's DataStore directory, for example "user"
 * becomes user.preferences_pb.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

fun Context.preferencesFile(name: String): File {
    return dataStoreFile("$name.preferences_pb")
}
