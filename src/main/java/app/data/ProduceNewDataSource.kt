package app.data

import e0.a_2
import e0.b_2

/**
 * 新数据源
 * 由产生数据的数据提供者组成
 */
class ProduceNewDataSource<T>(
    private val produceNewData: Function1<a_2, T>
) : b_2<T> {
    /**
     * Each request calls produceNewData again; no result is cached between calls.
     */
    override suspend fun a(request: a_2): T {
        return produceNewData(request)
    }
}
