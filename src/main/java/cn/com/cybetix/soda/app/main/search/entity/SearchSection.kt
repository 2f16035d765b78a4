/*
 * Carries a search section's name, placeholder, type and icon as nullable strings and makes them
 * Parcelable, so a section can be passed in Intents or Bundles and rebuilt on the other side.
 */
package cn.com.cybetix.soda.app.main.search.entity

import android.os.Parcel
import android.os.Parcelable
import cn.com.cybetix.soda.framework.evolution.entity.Entity

class SearchSection(
    var sectionName: String?, val sectionPlacehold: String?, val sectionType: String?,
    val sectionIcon: String?,
) : Entity {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings are written in a fixed order, and createFromParcel reads them back by
     * position, so any reordering or added field here needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.sectionName)
        out.writeString(this.sectionPlacehold)
        out.writeString(this.sectionType)
        out.writeString(this.sectionIcon)
    }

    companion object {
        /**
         * These values are matched against sectionType, for example by the feedback screen when it
         * picks its hint text.
         */
        const val SECTION_TYPE_HOME = "home"//首页
        const val SECTION_TYPE_USER = "user"//用户-本地搜索
        const val SECTION_TYPE_POI = "poi"//地点-本地搜索
        const val SECTION_TYPE_BRAND = "brand"//品牌-本地搜索
        const val SECTION_TYPE_MOVIE = "movie"//电影
        const val SECTION_TYPE_TV = "tv"//电视剧
        const val SECTION_TYPE_MUSIC = "music"//音乐
        const val SECTION_TYPE_BOOK = "book"//书籍
        const val SECTION_TYPE_GAME = "game"//游戏

        const val SECTION_TYPE_FEEDS = "feed"//帖子
        const val SECTION_TYPE_FRIEND = "friend"//好友
        
        @JvmField
        val CREATOR: Parcelable.Creator<SearchSection> = ParcelCreator()
    }

    class ParcelCreator :
        Parcelable.Creator<SearchSection> {
        override fun createFromParcel(parcel: Parcel): SearchSection {

            return SearchSection(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SearchSection?> {
            return arrayOfNulls(size)
        }
    }
}
