/*
 * A DataStore corruption handler that returns whatever value the supplied function builds from the
 * corruption exception.
 */
package app.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * 新数据源
 * 由产生数据的数据提供者组成
 */
class ProduceNewDataSource<T>(
    private val produceNewData: Function1<CorruptionException, T>
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(request: CorruptionException): T {
        return produceNewData(request)
    }
}
