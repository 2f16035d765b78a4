/*
 * Supplies a property delegate that builds one preferences DataStore per delegate instance on
 * first read and returns that same store on every later read. The first getValue call takes the
 * lock, runs the migration factory with the application context and passes the file name,
 * corruption handler and scope to PreferenceDataStoreFactory. Later reads return the cached store
 * without locking.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class PreferenceDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    @Volatile
    private var cachedStore: DataStore<Preferences>? = null
    private val lock = Any()

    // Creates the store once, using double-checked locking.
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                // The lambdas capture the application context rather than thisRef, because the
                // store outlives the Context that first read the property.
                val applicationContext = thisRef.applicationContext
                cachedStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope,
                    produceFile = { applicationContext.preferencesFile(name) })
            }
            cachedStore!!
        }
    }
}
