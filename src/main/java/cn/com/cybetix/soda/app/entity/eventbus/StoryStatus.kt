/*
 * Event payload carrying a story's publishing state as an int code, matched against the four
 * companion constants 0 through 3.
 */
package cn.com.cybetix.soda.app.entity.eventbus

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

class StoryStatus(val status: Int) : RawEntity {
    companion object {
        /**
         * 发布中
         */
        const val STORY_STATUS_PUBLISHING = 0

        /**
         * 成功
         */
        const val STORY_STATUS_SUCCESS = 1

        /**
         * 失败
         */
        const val STORY_STATUS_FAIL = 2

        /**
         * 已查看
         */
        const val STORY_STATUS_VIEWED = 3

    }

}
