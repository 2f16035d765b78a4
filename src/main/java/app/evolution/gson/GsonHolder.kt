/*
 * Builds two shared Gson instances from one GsonBuilder, once, when the object is first used. The
 * builder carries custom adapters for booleans, strings, colors, times and several entity types,
 * polymorphic handling for route actions and refresh payloads, and a fixed date pattern. The first
 * instance is created from the builder as it is. The second is created after the same builder is
 * told to skip fields without @Expose, so it keeps every adapter and the debug pretty-printing as
 * well.
 */
package app.evolution.gson

import adapter.BooleanAdapter
import adapter.GuidDisTypeAdapter
import adapter.PolymorphicTypeAdapter
import adapter.SDColorAdapter
import app.bootstrap.HostEnvironment
import cn.com.cybetix.soda.app.entity.GuidePublishBean
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.entity.tagbar.TagBarBackground
import cn.com.cybetix.soda.app.entity.tagbar.TagBarEmoji
import cn.com.cybetix.soda.app.evolution.entity.SDColor
import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.evolution.entity.response.RefreshPayLoadBean
import cn.com.cybetix.soda.framework.evolution.entity.EncodeString
import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon
import cn.com.cybetix.soda.framework.evolution.entity.Grade
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import json.adapter.EncodeStringAdapter
import json.adapter.FeedThemeIconAdapter
import json.adapter.FlexibleStringAdapter
import json.adapter.GradeAdapter
import json.adapter.TagBarBackgroundAdapter
import json.adapter.TagBarEmojiAdapter
import json.adapter.TimeAdapter

object GsonHolder {
    /**
     * General-purpose instance; it pretty-prints only when HostEnvironment reports a debug build.
     */
    val gson: Gson

    val exposeGson: Gson

    init {
        // Boolean is registered for both the primitive and the boxed class because Gson matches
        // registered adapters by exact type, so a plain boolean field would miss an adapter
        // registered only for the boxed class.
        val gsonBuilder = GsonBuilder()
                .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter())
                .registerTypeAdapter(Boolean::class.javaObjectType, BooleanAdapter())
                .registerTypeAdapter(Time::class.java, TimeAdapter())
                .registerTypeAdapter(SDColor::class.java, SDColorAdapter())
                .registerTypeAdapter(FeedThemeIcon::class.java, FeedThemeIconAdapter())
                .registerTypeAdapter(TagBarBackground::class.java, TagBarBackgroundAdapter())
                .registerTypeAdapter(TagBarEmoji::class.java, TagBarEmojiAdapter())
                .registerTypeAdapter(Grade::class.java, GradeAdapter())
                .registerTypeAdapter(EncodeString::class.java, EncodeStringAdapter())
                .registerTypeAdapter(GuidePublishBean.GuidDisType::class.java, GuidDisTypeAdapter())
                .registerTypeAdapter(RouteActionBean::class.java, PolymorphicTypeAdapter(RouteActionBean::class.java))
                .registerTypeAdapter(String::class.java, FlexibleStringAdapter())
                .registerTypeAdapter(RefreshPayLoadBean::class.java, PolymorphicTypeAdapter(RefreshPayLoadBean::class.java))
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
        // This must run before the @Expose exclusion is added below, because builder settings
        // accumulate; creating gson afterwards would make it drop every unannotated field.
        gson = if (HostEnvironment.isDebug()) {
            gsonBuilder.setPrettyPrinting().create()
        } else {
            gsonBuilder.create()
        }
        // built from the same builder, so debug builds pretty-print here as well
        exposeGson = gsonBuilder
                .excludeFieldsWithoutExposeAnnotation()
                .create()
    }

}
