/*
 * Raw entity for a card with an id, an optional title and an optional list of recommended words,
 * usable as a feed item.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import cn.com.cybetix.soda.app.entity.FeedOtherTypePosition
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

data class RecommendWordCard(
    val id: Long,
    val recommendWords: List<RecommendWord>?,
    val title: String?
) : RawEntity, FeedOtherTypePosition {
    /**
     * Always reports -1, whatever the card's contents.
     */
    override fun getFeedPosition(): Int {
        return -1
    }
}
