/*
 * Builds the fixed page and list names sent with analytics events from feed, show, tag bar and
 * theme types. It falls back to "unspecify" or an empty string when a type is missing or unknown.
 */
package cn.com.cybetix.soda.app.utils;

import cn.com.cybetix.soda.app.entity.Show;
import cn.com.cybetix.soda.app.entity.Theme;
import cn.com.cybetix.soda.app.entity.tagbar.TagBar;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo;

import app.util.StringUtils;

public abstract class StatsNameUtils {
    public static String getDetailName(FeedInfo feedInfo){
        // A show type of "video" gives "video_detail"; a null feed, a null show or an empty type
        // gives "unspecify".
        if(feedInfo!=null && feedInfo.getShow()!=null && !StringUtils.isEmpty(feedInfo.getShow().getType())){
            return feedInfo.getShow().getType()+"_detail";
        }else return "unspecify";
    }
    public static String getCommentName(FeedInfo feedInfo){
        return getDetailName(feedInfo)+"_comment";
    }
    public static String getAssembleName(FeedInfo feedInfo){
        // Names nest by suffix: the same feed yields "video_detail_comment_assemble", or
        // "unspecify_comment_assemble" when it has no type.
        return getCommentName(feedInfo)+"_assemble";
    }
    public static String getRankName(FeedInfo feedInfo){
        return getCommentName(feedInfo)+"_rank";
    }
    public static String getTagBarName(TagBar tagBar) {
        // A null tag bar and any type outside 0 to 4 both give an empty string.
        if (tagBar == null) {
            return "";
        }
        if(tagBar.getType() == 0){
            return "brand";
        }else if(tagBar.getType() == 1){
            return "custom_brand";
        } else if (tagBar.getType() == 2) {
            return "title";
        } else if (tagBar.getType() == 3) {
            return "date";
        } else if (tagBar.getType() == 4) {
            return "poi";
        } else {
            return "";
        }
    }
    public static String getHotListName(String type){
        return "post_hot_"+type+"_list";
    }
    public static String getSearchListName(String type){
        return "post_search_"+type+"_list";
    }
    public static String getThemeTypeName(int type){
        if(type == 0){
            return "user_created";
        }else if(type == 1){
            return "recommend_default";
        }else if(type == 2){
            return "media";
        }else{
            return "";
        }
    }
    public static String getThemeName(Theme theme){
        // theme is dereferenced without a null check, so callers must pass a non-null theme.
        return getThemeTypeName(theme.type);
    }
    public static String getFeedSourceName(FeedInfo feedInfo){
        // feedInfo must be non-null. Case 2 checks the show type only for null, so an empty type
        // is returned as it is, unlike in getDetailName and getShowName.
        int type = feedInfo.getThemeType();
        switch (type){
            case 0:
                return "new";
            case 1:
                return "default";
            case 2:
                if(feedInfo.getShow()!=null && feedInfo.getShow().getType()!=null){
                    return feedInfo.getShow().getType();
                }else{
                    return "unspecify";
                }
            default:
                return "unspecify";
        }
    }
    public static String getShowName(Show show){
        // Uses the same fallback rule as getDetailName, without the suffix.
        return show!=null && !StringUtils.isEmpty(show.getType())?show.getType():"unspecify";
    }
}
