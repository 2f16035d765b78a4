/*
 * String constants used as source tags for tracking, plus one shared INSTANCE; the private
 * constructor stops code outside the class from making any other instance.
 */
package cn.com.cybetix.soda.app.entity.dotting;

public final class UserFromType {
    public final static UserFromType INSTANCE = new UserFromType();

    public final static String feed_rank = "_rank";
    public final static String feed_detail = "_detail";
    public final static String feed_assemble = "_rank";
    public final static String feed_detail_commen = "_detail_commen";
    public final static String topic_detail_comment = "topic_detail_comment";
    public final static String topic_detail = "topic_detail";
    public final static String feed_assemble_photo = "feed_assemble_photo";
    public final static String feed_assemble_music = "feed_assemble_music";

    /**
     * These three tags are the only ones whose value matches their field name exactly.
     */
    public final static String feed_focus_list = "feed_focus_list";
    public final static String feed_recommend_list = "feed_recommend_list";
    public final static String recommend_insert_feed = "recommend_insert_feed";

    private UserFromType() {
    }
}
