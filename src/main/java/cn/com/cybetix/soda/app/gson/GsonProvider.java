/*
 * Builds and caches the app's Gson instances. Configuration is layered over three builders: the
 * base builder registers custom adapters and the date format; the extended builder adds
 * polymorphic adapters for the route-action and refresh-payload beans; the pretty builder adds
 * pretty printing on top of the extended one. getGson and getPrettyGson each create their instance
 * from the matching builder on first call and return the cached one afterwards.
 */
package cn.com.cybetix.soda.app.gson;

import cn.com.cybetix.soda.app.entity.GuidePublishBean;
import cn.com.cybetix.soda.app.entity.route.RouteActionBean;
import cn.com.cybetix.soda.app.entity.tagbar.TagBarBackground;
import cn.com.cybetix.soda.app.entity.tagbar.TagBarEmoji;
import cn.com.cybetix.soda.app.evolution.entity.GotoAction;
import cn.com.cybetix.soda.app.evolution.entity.GotoActionPayload;
import cn.com.cybetix.soda.app.evolution.entity.SDColor;
import cn.com.cybetix.soda.app.evolution.entity.Time;
import cn.com.cybetix.soda.app.evolution.entity.response.RefreshPayLoadBean;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle;
import cn.com.cybetix.soda.framework.evolution.entity.EncodeString;
import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon;
import cn.com.cybetix.soda.framework.evolution.entity.Grade;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import adapter.BooleanAdapter;
import adapter.FeedIdAdapter;
import adapter.FeedThemeIconAdapter;
import adapter.GotoActionAdapter;
import adapter.GotoActionPayloadAdapter;
import adapter.GradeAdapter;
import adapter.GuidDisTypeAdapter;
import adapter.PolymorphicTypeAdapter;
import adapter.SDColorAdapter;
import adapter.TagBarBackgroundAdapter;

import json.adapter.EncodeStringAdapter;
import json.adapter.FlexibleStringAdapter;
import json.adapter.TagBarEmojiAdapter;
import json.adapter.TimeAdapter;

public abstract class GsonProvider {
    private static Gson gson;
    private static Gson prettyGson;

    /**
     * The pretty instance carries all adapters of the extended builder, so it parses the same way
     * as getGson and differs only in formatted output.
     */
    public static Gson getPrettyGson() {
        if (prettyGson == null) {
            prettyGson = GsonProvider.createPrettyBuilder().create();
        }
        return prettyGson;
    }

    /**
     * This builder is public, so callers can start from it and add their own settings. Each call
     * returns a new builder with new adapter instances.
     */
    public static GsonBuilder createBaseBuilder() {
        return new GsonBuilder()
                .registerTypeAdapter(boolean.class, new BooleanAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanAdapter())
                .registerTypeAdapter(Time.class, new TimeAdapter())
                .registerTypeAdapter(SDColor.class, new SDColorAdapter())
                .registerTypeAdapter(FeedThemeIcon.class, new FeedThemeIconAdapter())
                .registerTypeAdapter(TagBarBackground.class, new TagBarBackgroundAdapter())
                .registerTypeAdapter(TagBarEmoji.class, new TagBarEmojiAdapter())
                .registerTypeAdapter(Grade.class, new GradeAdapter())
                .registerTypeAdapter(GotoAction.class, new GotoActionAdapter())
                .registerTypeAdapter(GotoActionPayload.class, new GotoActionPayloadAdapter())
                .registerTypeAdapter(GuidePublishBean.GuidDisType.class, new GuidDisTypeAdapter())
                .registerTypeAdapter(String.class, new FlexibleStringAdapter())
                .registerTypeAdapter(EncodeString.class, new EncodeStringAdapter())
                .registerTypeAdapter(FeedTextStyle.class, new FeedIdAdapter())
                .setDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private static GsonBuilder createExtendedBuilder() {
        return GsonProvider.createBaseBuilder()
                .registerTypeAdapter(RouteActionBean.class, new PolymorphicTypeAdapter(RouteActionBean.class))
                .registerTypeAdapter(RefreshPayLoadBean.class, new PolymorphicTypeAdapter(RefreshPayLoadBean.class));
    }

    private static GsonBuilder createPrettyBuilder() {
        return GsonProvider.createExtendedBuilder().setPrettyPrinting();
    }

    public static Gson getGson() {
        if (gson == null) {
            // The cached instance comes from the extended builder, so it includes the polymorphic
            // adapters but not pretty printing.
            gson = GsonProvider.createExtendedBuilder().create();
        }
        return gson;
    }
}
