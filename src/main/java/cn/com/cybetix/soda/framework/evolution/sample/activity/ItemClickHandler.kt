/*
 * Handles an item click event by writing a fixed greeting to the log, without reading the event.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import cn.com.cybetix.soda.framework.evolution.log.Logger

object ItemClickHandler : (SampleActivity1.EmptyEvent) -> Unit {
    override fun invoke(event: SampleActivity1.EmptyEvent) {
        Logger.log("hello")
    }
}
