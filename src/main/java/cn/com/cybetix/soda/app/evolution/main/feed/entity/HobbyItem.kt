/*
 * Pairs a possibly null FriendHobby with whether it is selected.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

data class HobbyItem(
    val hobby: FriendHobby?,
    val isSelected: Boolean
)
