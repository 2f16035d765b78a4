package cn.com.cybetix.soda.app.group

import android.content.Context
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup

/**
 * Told when the join button of a group row is tapped.
 */
interface JoinClickListener {
    fun onJoin(context: Context?, group: TopicGroup?)
}
