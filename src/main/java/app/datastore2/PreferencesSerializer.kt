/*
 * Parses a stored preference map from a stream and turns a protobuf parse failure into a
 * CorruptionException, the exception DataStore passes to a corruption handler such as
 * ReplaceFileCorruptionHandler.
 */
package app.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

internal abstract class PreferencesSerializer {

    companion object {
        @Throws(CorruptionException::class)
        fun deserialize(input: InputStream): PreferencesProto.PreferenceMap {
            try {
                return PreferencesProto.PreferenceMap.parseFrom(input)
            } catch (invalidProtocolBufferException: InvalidProtocolBufferException) {
                // The parse exception is kept as the cause for diagnosis.
                throw CorruptionException("Unable to parse preferences proto.", invalidProtocolBufferException)
            }
        }
    }

}
