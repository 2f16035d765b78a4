/*
 * Pairs a TopicGroup with a flag marking whether it is selected.
 */
package app.group

import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup

class TopicGroupItem(val topicGroup: TopicGroup, val isSelected: Boolean)
