/*
 * Holds a titled list of themes decoded from JSON, taking the list from the themes key and the
 * title from its own field name.
 */
package cn.com.cybetix.soda.app.entity.response;

import cn.com.cybetix.soda.app.entity.Theme;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ThemeResponse {
    public final String title;
    @SerializedName("themes")
    public final List<Theme> themeList;

    private ThemeResponse(String title, List<Theme> themeList) {
        this.title = title;
        this.themeList = themeList;
    }

    /**
     * Builds a placeholder with a fixed title and an empty list with room for one theme.
     */
    public static ThemeResponse createTemp() {
        return new ThemeResponse("我的主题", new ArrayList<>(1));
    }
}
