/*
 * Callback that logs a city search result as JSON, but only when the result reports success.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import cn.com.cybetix.soda.framework.evolution.entity.ResultList
import cn.com.cybetix.soda.framework.evolution.log.Logger
import cn.com.cybetix.soda.framework.evolution.sample.entity.CitySearchEntity

object CitySearchHandler : (ResultList<CitySearchEntity>?) -> Unit {
    override fun invoke(list: ResultList<CitySearchEntity>?) {
        handleCitySearch(list)
    }

    private fun handleCitySearch(list: ResultList<CitySearchEntity>?) {
        // The == true check treats a null list, a null status and a failed status alike, so none
        // of them reach the logger.
        if (list?.status?.isSuc() == true) {
            Logger.json(list.toJson())
        }
    }
}
