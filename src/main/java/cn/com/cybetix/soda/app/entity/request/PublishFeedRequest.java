/*
 * Builds the request body for publishing a feed post tied to a theme and a Show, then serializes
 * it with a caller-supplied Gson. The Builder first takes the theme values from setTheme. build()
 * then replaces themeName and themeType when the show's type is one of five known kinds, and
 * copies that type into the request's type field. setShow must be called before build(), because
 * build() reads show without a null check.
 */
package cn.com.cybetix.soda.app.entity.request;

import cn.com.cybetix.soda.app.entity.Show;
import cn.com.cybetix.soda.app.entity.Theme;
import cn.com.cybetix.soda.app.entity.tagbar.TagBar;

import com.google.gson.Gson;

public final class PublishFeedRequest {
    /**
     * These display names become themeName whenever build() finds a matching show type, replacing
     * any name set through setTheme.
     */
    public static final String THEME_NAME_BOOK = "阅读";
    public static final String THEME_NAME_MOVIE = "电影";
    public static final String THEME_NAME_TV = "番剧";
    public static final String THEME_NAME_MUSIC = "音乐";
    public static final String THEME_NAME_GAME = "游戏";

    private final int themeType;
    private final long themeID;
    private final String themeName;
    private final String themeDesc;
    private final String summary;
    private final String type;
    private final TagBar tagBar;
    private final Show show;
    /**
     * This is a boxed Long, so unlike the other numeric fields it can be left null when
     * setExtraParams passes null.
     */
    private final Long aggregationId;
    private final int from;

    public PublishFeedRequest(int themeType,
                              long themeID,
                              String themeName,
                              String themeDesc,
                              String summary,
                              String type,
                              TagBar tagBar,
                              Show show,
                              int from,
                              Long aggregationId) {
        this.themeType = themeType;
        this.themeID = themeID;
        this.themeName = themeName;
        this.themeDesc = themeDesc;
        this.summary = summary;
        this.type = type;
        this.tagBar = tagBar;
        this.show = show;
        this.from = from;
        this.aggregationId = aggregationId;
    }

    public String toJson(Gson gson) {
        return gson.toJson(this);
    }

    public static class Builder {
        /**
         * The value -1 stays in place unless setTheme is called or the show type is one of the
         * five known kinds.
         */
        private int themeType = -1;
        private long themeId;
        private String themeName;
        private String themeDesc;
        private String summary;
        private TagBar tagBar;
        private Show show;
        private Long aggregationId;
        private int from = 0;

        public PublishFeedRequest build() {

            // If show is null this throws NullPointerException, and so does a null type, because a
            // switch on a null String throws. For example, "movie" sets themeName to 电影 and
            // themeType to 2. Any other type leaves the setTheme values (or -1 and null)
            // untouched.
            switch (show.getType()) {
                case "book":
                    themeName = THEME_NAME_BOOK;
                    themeType = 2;
                    break;
                case "movie":
                    themeName = THEME_NAME_MOVIE;
                    themeType = 2;
                    break;
                case "tv":
                    themeName = THEME_NAME_TV;
                    themeType = 2;
                    break;
                case "music":
                    themeName = THEME_NAME_MUSIC;
                    themeType = 2;
                    break;
                case "game":
                    themeName = THEME_NAME_GAME;
                    themeType = 2;
                    break;
            }

            // themeId and themeDesc always come from setTheme, even when the switch has replaced
            // the name and type. type is taken directly from show.getType().
            return new PublishFeedRequest(themeType, themeId, themeName, themeDesc, summary, show.getType(), tagBar, show, from, aggregationId);
        }

        /**
         * theme must not be null. Its name and type may later be replaced by build().
         */
        public Builder setTheme(Theme theme) {
            this.themeType = theme.type;
            this.themeId = theme.id;
            this.themeName = theme.name;
            this.themeDesc = theme.desc;
            return this;
        }

        public Builder setShow(Show show) {
            this.show = show;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setExtraParams(int from, Long aggregationId) {
            this.from = from;
            this.aggregationId = aggregationId;
            return this;
        }

        public Builder setTagBar(TagBar tagBar) {
            this.tagBar = tagBar;
            return this;
        }
    }
}
