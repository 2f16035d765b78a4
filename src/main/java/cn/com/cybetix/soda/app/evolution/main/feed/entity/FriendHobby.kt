/*
 * Models one hobby as it is mapped by Gson, with JSON key renames. The companion converts whole
 * lists to and from JSON text.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * 好友的爱好数据
 */

class FriendHobby(
    val id: Long = 0,
    val name: String?,
    @SerializedName("imageUrl")
    val url: String?,
    val selected: Boolean = false,
    @SerializedName("alias")
    val tag: String?,
    val silence:Boolean?
) : RawEntity {

    companion object {
        /**
         * A null or empty string returns a new empty list and never reaches Gson.
         */
        fun parseHobbies(json: String?): List<FriendHobby> {

            return if (!json.isNullOrEmpty()) {

                GsonProvider.getPrettyGson().fromJson(json, HobbyListTypeToken().type)

            } else {
                ArrayList(0)
            }

        }

        /**
         * This uses getGson, while parsing uses getPrettyGson.
         */
        fun serializeHobbies(hobbies: List<FriendHobby>): String {

            return GsonProvider.getGson().toJson(hobbies)
        }
    }

    /**
     * The subclass keeps the generic type List<FriendHobby>, which erasure would otherwise drop,
     * so Gson can build FriendHobby elements.
     */
    private class HobbyListTypeToken : TypeToken<List<FriendHobby>>()

}
