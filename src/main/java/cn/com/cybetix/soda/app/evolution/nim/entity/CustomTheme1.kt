/*
 * Models a custom message parsed from JSON with Gson through parse. It carries an integer type and
 * an optional nested Data block with text, an action and picture size, and messageTitle picks the
 * text to show for it.
 */
package cn.com.cybetix.soda.app.evolution.nim.entity

import cn.com.cybetix.soda.app.gson.GsonProvider
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity
import com.google.gson.annotations.SerializedName

data class CustomTheme1(
    val type: Int,
    @SerializedName(value = "message_content", alternate = ["messageContent"])
    val data: Data?
) : RawEntity {

    data class Data(
        val title: String?,
        val content: String?,
        @SerializedName(value = "action_title", alternate = ["actionTitle"])
        val actionTitle: String?,
        @SerializedName(value = "go_action", alternate = ["goAction"])
        val goAction: String?,
        @SerializedName(value = "pic_url", alternate = ["picUrl"])
        val picUrl: String?,
        @SerializedName(value = "pic_width", alternate = ["picWidth"])
        val picWidth: Int?,
        @SerializedName(value = "pic_height", alternate = ["picHeight"])
        val picHeight: Int?
    ) : RawEntity {

        /**
         * Falls back in order: a non-empty title, then a non-empty content, then an empty string.
         * For example, title "" with content "Hi" gives "Hi".
         */
        val messageTitle: String
            get() {
                return title?.takeIf {
                    it.isNotEmpty()
                } ?: content?.takeIf {
                    it.isNotEmpty()
                } ?: ""
            }
    }

    companion object {
        /**
         * 从 JSON 解析
         */
        fun parse(content: String?): CustomTheme1? {
            if (content != null) {
                return GsonProvider.getPrettyGson().fromJson(
                    content,
                    CustomTheme1::class.java
                )
            }
            return null
        }
    }
}
