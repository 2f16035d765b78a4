/*
 * Generic envelope for a remote instruction: Gson fills module, cmd, version and a raw value
 * element. The MODULE_ constants list known module strings and the COMMAND_ constants list known
 * cmd strings. Because value stays a JsonElement, each reader parses it into whatever shape its
 * module and command call for.
 */
package cn.com.cybetix.soda.app.entity;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * 该实体是远程指令的通用数据解析
 */
public final class DataRemote {

    public static final String MODULE_PROFILE = "profile";
    public static final String COMMAND_BADGE = "badge";
    public static final String MODULE_NEW_FEED_COUNT = "follow_newfeed_count";
    public static final String MODULE_FRIEND = "friend_entry";
    public static final String MODULE_STORY_VIEWED_COUNT =
            "story_viewed_count"; // 别人查看你的故事计数
    public static final String MODULE_VISITOR_COUNT = "new_visitor_count"; // 有新访客的计数
    public static final String MODULE_INVITE = "invite_entry"; // 邀请
    public static final String MODULE_NEW_STORY_COUNT = "follow_new_story_count"; //关注的人是否有新的故事
    public static final String MODULE_CONFIG ="remote_config"; // 全局的远程指令
    public final String module;
    @SerializedName("cmd")
    public final String command;
    public final JsonElement value; // 因为不同module的不同指令，value解析不一样，所以需要延迟解析
    public final String version;

    /**
     * This constructor is not called in this class, so instances come from Gson deserialization,
     * which assigns the final fields directly.
     */
    private DataRemote(String command, String module, JsonElement value, String version) {
        this.command = command;
        this.module = module;
        this.value = value;
        this.version = version;
    }

    public static final String COMMAND_REFRESH = "refresh";
}
