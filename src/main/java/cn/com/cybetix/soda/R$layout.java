package cn.com.cybetix.soda;

/**
 * Holds one int ID for each layout resource. Each field name matches a layout file of the same
 * name, so renaming a field without renaming its file breaks every lookup that uses that name. The
 * fields are not final, so they are not compile-time constants. Callers cannot use them as switch
 * case labels and must compare with if/else instead. The compiler also does not inline them, so
 * every read returns the value the field holds at run time.
 */
public final class R$layout {

    /**
     * Android resource IDs pack a package byte, a type byte and a 16-bit entry index as
     * 0xPPTTEEEE. This value is 2131492864 = 0x7F0C0000: package 0x7F, type 0x0C, entry 0. Every
     * field below shares the 0x7F0C prefix, so all of them are the same resource type and differ
     * only in the low 16 bits. This field sits first because it has the lowest value, not because
     * of its name. The ordering of the fields follows the numbers, not the alphabet.
     */
    public static int base_layout = 2131492864;

    /**
     * The misspelled name is part of the ID's identity. Any reference to this layout must use the
     * name exactly as written here. "Correcting" it in one place alone leaves the other place
     * pointing at nothing.
     */
    public static int actiivty_base_head_view = 2131492893;

    public static int actiivty_feed_brand_and_poi_topic = 2131492894;

    public static int activity_alivc_svideo_record = 2131492895;

    public static int activity_answer_comment_list = 2131492896;

    public static int activity_answer_detail_activity = 2131492897;

    /**
     * Entry index here is 2131492898 - 2131492864 = 34 (0x22). The next field jumps to 2131492900,
     * so the indices are not contiguous. Never compute one layout's ID by adding an offset to
     * another's; always read the named field.
     */
    public static int activity_crop_demo = 2131492898;

    public static int activity_feed_publish_edit = 2131492900;

    public static int activity_feed_topic_layout = 2131492901;

    public static int activity_feed_video_play = 2131492902;

    public static int activity_forward_answer = 2131492903;

    public static int activity_group_all_type = 2131492904;

    public static int activity_group_discover = 2131492905;

    public static int activity_group_topic_list = 2131492906;

    public static int activity_iamge_test = 2131492907;

    public static int activity_meet_up_detail = 2131492908;

    public static int activity_member_list = 2131492909;

    public static int activity_my_group_topic = 2131492910;

    public static int activity_my_question_joined = 2131492911;

    public static int activity_parental_dialog = 2131492912;

    public static int activity_question_detail = 2131492913;

    public static int activity_question_result = 2131492914;

    public static int activity_question_type = 2131492915;

    public static int activity_quiz_door = 2131492916;

    public static int activity_request_permission = 2131492917;

    public static int activity_search_feed_back = 2131492918;

    public static int activity_search_home_page_layout = 2131492919;

    public static int activity_spalash = 2131492920;

    public static int activity_story_comment = 2131492921;

    public static int activity_story_profile_detail = 2131492922;

    public static int activity_story_tip = 2131492923;

    public static int activity_test = 2131492924;

    public static int album_activity = 2131492925;

    public static int album_bottom_view = 2131492926;

    public static int album_director_list_item = 2131492927;

    public static int album_media_item = 2131492928;

    public static int album_preview_activity = 2131492929;

    public static int album_story_media_item = 2131492930;

    public static int album_video_media_item = 2131492931;

    public static int alert_bottom_buttons = 2131492932;

    public static int alert_date_pick = 2131492933;

    public static int alert_dialog = 2131492934;

    public static int alivc_beauty_seekbar = 2131492935;

    public static int alivc_svideo_effect_title = 2131492936;

    public static int aliyun_isb_indicator = 2131492937;

    public static int aliyun_svideo_action_bar_profile = 2131492938;

    public static int aliyun_svideo_activity_more_paster = 2131492939;

    public static int aliyun_svideo_activity_music = 2131492940;

    public static int aliyun_svideo_activity_recorder_setting = 2131492941;

    public static int aliyun_svideo_activity_upload = 2131492942;

    public static int aliyun_svideo_activity_video_play = 2131492943;

    public static int aliyun_svideo_caption_view = 2131492944;

    public static int aliyun_svideo_crop_view_action_bar = 2131492945;

    public static int aliyun_svideo_dialog_circle_progress = 2131492946;

    public static int aliyun_svideo_filter_view = 2131492947;

    public static int aliyun_svideo_import_activity_crop_demo = 2131492948;

    public static int aliyun_svideo_import_activity_media = 2131492949;

    public static int aliyun_svideo_import_item_qupai_gallery_dir = 2131492950;

    public static int aliyun_svideo_import_layout_qupai_effect_container_normal = 2131492951;

    public static int aliyun_svideo_import_view_action_bar = 2131492952;

    public static int aliyun_svideo_item_qupai_font_effect = 2131492953;

    public static int aliyun_svideo_item_qupai_gallery_dir = 2131492954;

    public static int aliyun_svideo_item_qupai_textcolor = 2131492955;

    public static int aliyun_svideo_layout_action_bar_editor = 2131492956;

    public static int aliyun_svideo_layout_color_tab_content = 2131492957;

    public static int aliyun_svideo_layout_effect_caption_list_item = 2131492958;

    public static int aliyun_svideo_layout_effect_manager_list_item = 2131492959;

    public static int aliyun_svideo_layout_effect_title = 2131492960;

    public static int aliyun_svideo_layout_filter_container = 2131492961;

    public static int aliyun_svideo_layout_music_item = 2131492962;

    public static int aliyun_svideo_layout_paster_preview = 2131492963;

    public static int aliyun_svideo_layout_qupai_effect_container_normal = 2131492964;

    public static int aliyun_svideo_layout_split_line = 2131492965;

    public static int aliyun_svideo_layout_tab_top = 2131492966;

    public static int aliyun_svideo_layout_timeline_invert_overlay = 2131492967;

    public static int aliyun_svideo_layout_timeline_overlay = 2131492968;

    public static int aliyun_svideo_paint_item_view = 2131492969;

    public static int aliyun_svideo_paint_view = 2131492970;

    public static int aliyun_svideo_progress_dialog = 2131492971;

    public static int aliyun_svideo_recycle_item = 2131492972;

    public static int aliyun_svideo_row_text_bottom_item = 2131492973;

    public static int aliyun_svideo_time_view = 2131492974;

    public static int aliyun_svideo_transition_effect_item_view = 2131492975;

    public static int aliyun_svideo_transition_item_view = 2131492976;

    public static int aliyun_svideo_transition_view = 2131492977;

    public static int aliyun_svideo_view_action_bar = 2131492978;

    public static int aliyun_svideo_view_control = 2131492979;

    public static int aliyun_video_alert_dialog_progress = 2131492980;

    public static int aliyun_video_layout_effect_list = 2131492981;

    public static int answer_comment_empty_item = 2131492982;

    public static int answer_detail_user_card_item_list = 2131492983;

    public static int attention_add_story_item = 2131492984;

    public static int attention_user_story_item = 2131492985;

    public static int avatar_with_mood_layout = 2131492986;

    public static int base_title_activity = 2131492987;

    public static int base_topic_list_refresh_layout = 2131492988;

    public static int base_viewhead_title_bar = 2131492989;

    public static int bottom_dialog = 2131492990;

    public static int bottom_input_text_dialog = 2131492991;

    public static int chat_message_photo_activity = 2131492992;

    public static int chat_message_photo_pager_view_item = 2131492993;

    public static int collect_question_dialog = 2131492994;

    public static int common_refresh_layout = 2131492995;

    public static int country_activity = 2131492996;

    public static int country_header_item = 2131492997;

    public static int country_list_item = 2131492998;

    /**
     * After this field the value jumps from 2131492999 to 2131493016, a gap of 17. Loops or range
     * checks that assume every value between two IDs is a layout in this class would hit numbers
     * that no field here holds.
     */
    public static int create_qa_bottom_dialog = 2131492999;

    /**
     * Entry index here is 2131493016 - 2131492864 = 152 (0x98). The values keep increasing from
     * this point, and within this class no two fields share a value.
     */
    public static int dialog_alert_custom = 2131493016;

    public static int dialog_fragment_apply_join_meet = 2131493017;

    public static int dialog_fragment_meet_guide = 2131493018;

    public static int dialog_progress = 2131493019;

    public static int dialog_select_meet_up_date = 2131493020;

    public static int dialog_share = 2131493021;

    public static int divider_16_item = 2131493022;

    public static int emoji_item = 2131493023;

    public static int emoji_pager_view = 2131493024;

    public static int emoji_text_item = 2131493025;

    public static int empty_data_list_item = 2131493026;

    public static int empty_data_view_layout = 2131493027;

    public static int error_data_horizontal_list_item = 2131493028;

    public static int error_data_list_item = 2131493029;

    public static int error_data_match_list_item = 2131493030;

    public static int feed_album_fragment = 2131493031;

    public static int feed_assemble_game_info_list_item = 2131493032;

    public static int feed_assemble_info = 2131493033;

    public static int feed_assemble_media_info_list_item = 2131493034;

    public static int feed_assemble_music_info_list_item = 2131493035;

    public static int feed_banner_activity = 2131493036;

    public static int feed_banner_list_item = 2131493037;

    public static int feed_comment_activity = 2131493038;

    public static int feed_content_text_color_bg_list_item = 2131493039;

    public static int feed_content_text_layout = 2131493040;

    public static int feed_detail_activity = 2131493041;

    public static int feed_detail_comment_bar_list_item = 2131493042;

    public static int feed_detail_comment_empty_item = 2131493043;

    public static int feed_detail_comment_list_item = 2131493044;

    public static int feed_detail_comment_reply_list_item = 2131493045;

    public static int feed_detail_error_item_list = 2131493046;

    public static int feed_detail_game_list_item = 2131493047;

    public static int feed_detail_like_user_activity = 2131493048;

    public static int feed_detail_like_user_list_item = 2131493049;

    public static int feed_detail_loading_item_list = 2131493050;

    public static int feed_detail_long_photo_list_item = 2131493051;

    public static int feed_detail_media_list_item = 2131493052;

    public static int feed_detail_music_list_item = 2131493053;

    public static int feed_detail_photo_list_item = 2131493054;

    public static int feed_detail_profile_item = 2131493055;

    public static int feed_detail_summary_list_item = 2131493056;

    public static int feed_detail_text_list_item = 2131493057;

    public static int feed_detail_theme_list_item = 2131493058;

    public static int feed_detail_user_card_item_list = 2131493059;

    public static int feed_detail_video_list_item = 2131493060;

    public static int feed_filter_guide_dialog = 2131493061;

    public static int feed_filter_popup_layout = 2131493062;

    public static int feed_find_fragment_layout = 2131493063;

    public static int feed_friend_divider_view = 2131493064;

    public static int feed_friend_filter_list_item = 2131493065;

    public static int feed_friend_style_list_item = 2131493066;

    public static int feed_game_grade_activity = 2131493067;

    public static int feed_game_info_item = 2131493068;

    public static int feed_game_list_item = 2131493069;

    public static int feed_like_and_comment_item = 2131493070;

    public static int feed_list_attention_user_story_item = 2131493071;

    public static int feed_list_publish_list_item = 2131493072;

    public static int feed_list_recommend_theme_list_item = 2131493073;

    public static int feed_list_recommend_theme_media_list_item = 2131493074;

    public static int feed_list_recommend_theme_more_list_item = 2131493075;

    public static int feed_list_recommend_user_all_item = 2131493076;

    public static int feed_list_recommend_user_info_all_item = 2131493077;

    public static int feed_list_recommend_user_info_list_item = 2131493078;

    public static int feed_list_recommend_user_list_item = 2131493079;

    public static int feed_list_story_staus_view = 2131493080;

    public static int feed_media_grade_activity = 2131493081;

    public static int feed_media_grade_add_photo_list_item = 2131493082;

    public static int feed_media_grade_photo_list_item = 2131493083;

    public static int feed_media_info_item = 2131493084;

    public static int feed_media_list_item = 2131493085;

    public static int feed_media_photo_item = 2131493086;

    public static int feed_more_bottom_dialog_item = 2131493087;

    public static int feed_more_center_dialog = 2131493088;

    public static int feed_music_info_item = 2131493089;

    public static int feed_music_list_item = 2131493090;

    public static int feed_photo_1_item = 2131493091;

    public static int feed_photo_1_list_item = 2131493092;

    public static int feed_photo_2_item = 2131493093;

    public static int feed_photo_2_list_item = 2131493094;

    public static int feed_photo_3_item = 2131493095;

    public static int feed_photo_3_list_item = 2131493096;

    public static int feed_photo_4_item = 2131493097;

    public static int feed_photo_4_list_item = 2131493098;

    public static int feed_photo_brand_activity = 2131493099;

    public static int feed_photo_brand_empty_view = 2131493100;

    public static int feed_photo_brand_footer_item = 2131493101;

    public static int feed_photo_brand_list_item = 2131493102;

    public static int feed_photo_brand_product_empty_view = 2131493103;

    public static int feed_photo_content_activity = 2131493104;

    public static int feed_photo_create_theme_activity = 2131493105;

    public static int feed_photo_date_list_item = 2131493106;

    public static int feed_photo_emoji_activity = 2131493107;

    public static int feed_photo_emoji_header_item = 2131493108;

    public static int feed_photo_emoji_list_item = 2131493109;

    public static int feed_photo_location_activity = 2131493110;

    public static int feed_photo_location_divider_item = 2131493111;

    public static int feed_photo_location_empty_item = 2131493112;

    public static int feed_photo_location_list_item = 2131493113;

    public static int feed_photo_preview_fragment = 2131493114;

    public static int feed_photo_search_city_list_item = 2131493115;

    public static int feed_photo_theme_activity = 2131493116;

    public static int feed_photo_theme_header_item = 2131493117;

    public static int feed_photo_theme_header_item_2 = 2131493118;

    public static int feed_photo_theme_list_item = 2131493119;

    public static int feed_poster_preview_activity = 2131493120;

    public static int feed_poster_share_activity = 2131493121;

    /**
     * This name and feed_poster_share_activity differ only by a trailing digit, yet they hold
     * distinct IDs 2131493121 and 2131493122. Choosing the wrong one inflates a different layout
     * without any compile error, because both are plain ints.
     */
    public static int feed_poster_share_activity1 = 2131493122;

    public static int feed_profile_item = 2131493123;

    /**
     * The numbered siblings feed_profile_item, feed_profile_item2 and feed_profile_item3 are
     * separate layouts with consecutive IDs. The digit in the name is not an index that code can
     * build at run time.
     */
    public static int feed_profile_item2 = 2131493124;

    public static int feed_profile_item3 = 2131493125;

    public static int feed_publish_activity = 2131493126;

    public static int feed_publish_bottom_dialog = 2131493127;

    public static int feed_publish_divider_item = 2131493128;

    public static int feed_publish_list_item = 2131493129;

    public static int feed_publish_meet_up_layout = 2131493130;

    public static int feed_publish_progress_activity_view_holder = 2131493131;

    public static int feed_publish_progress_game_view_holder = 2131493132;

    public static int feed_publish_progress_info_layout = 2131493133;

    public static int feed_publish_progress_media_view_holder = 2131493134;

    public static int feed_publish_progress_music_view_holder = 2131493135;

    public static int feed_publish_progress_photo_view_holder = 2131493136;

    public static int feed_publish_progress_text_view_holder = 2131493137;

    public static int feed_publish_search_tip_layout = 2131493138;

    public static int feed_ranking_activity = 2131493139;

    public static int feed_ranking_game_item = 2131493140;

    public static int feed_ranking_game_list_item = 2131493141;

    public static int feed_ranking_media_item = 2131493142;

    public static int feed_ranking_media_list_item = 2131493143;

    public static int feed_ranking_media_photo_item = 2131493144;

    public static int feed_ranking_profile_list_item = 2131493145;

    public static int feed_recommend_filter_layout = 2131493146;

    public static int feed_recommend_friend_divider_list_item = 2131493147;

    public static int feed_recommend_friend_empty_1_view_holder = 2131493148;

    public static int feed_recommend_friend_empty_2_view_holder = 2131493149;

    public static int feed_recommend_friend_filter_bottom_dialog = 2131493150;

    public static int feed_recommend_friend_filter_hobby_list_item = 2131493151;

    public static int feed_recommend_friend_footer_1_list_item = 2131493152;

    public static int feed_recommend_friend_footer_2_list_item = 2131493153;

    public static int feed_recommend_friend_list_activity = 2131493154;

    public static int feed_recommend_friend_publish_friend_guide_list_item = 2131493155;

    public static int feed_recommend_friend_publish_friend_list_item = 2131493156;

    public static int feed_recommend_friend_publish_friend_more_list_item = 2131493157;

    public static int feed_recommend_friend_publish_friend_tag_list_item = 2131493158;

    public static int feed_recommend_friend_publish_friend_title_list_item = 2131493159;

    public static int feed_recommend_friend_style_160_list_item = 2131493160;

    public static int feed_recommend_smart_list_view = 2131493161;

    public static int feed_recommend_style_10_list_item = 2131493162;

    public static int feed_recommend_style_157_list_item = 2131493163;

    public static int feed_recommend_style_5_list_item = 2131493164;

    public static int feed_recommend_style_7_list_item = 2131493165;

    public static int feed_recommend_style_8_list_item = 2131493166;

    public static int feed_recommend_style_9_list_item = 2131493167;

    public static int feed_recommend_user_list_item = 2131493168;

    public static int feed_recommend_words_layout = 2131493169;

    public static int feed_search_game_list_item = 2131493170;

    public static int feed_search_game_recomend_list_item = 2131493171;

    public static int feed_search_media_header_item = 2131493172;

    public static int feed_search_media_list_fragment = 2131493173;

    public static int feed_search_media_list_item = 2131493174;

    public static int feed_search_media_recomend_list_item = 2131493175;

    public static int feed_search_music_list_item = 2131493176;

    public static int feed_search_music_recomend_list_item = 2131493177;

    public static int feed_share_card_list_item = 2131493178;

    public static int feed_share_card_loading_list_item = 2131493179;

    public static int feed_single_match_list_item = 2131493180;

    public static int feed_single_ranking_list_item = 2131493181;

    public static int feed_summary_item = 2131493182;

    public static int feed_tab_fragment = 2131493183;

    public static int feed_tab_item_attention_view = 2131493184;

    public static int feed_tab_item_feed_view = 2131493185;

    public static int feed_tab_item_friend_view = 2131493186;

    public static int feed_tag_bar_info_item = 2131493187;

    public static int feed_text_item = 2131493188;

    public static int feed_text_list_item = 2131493189;

    public static int feed_theme_activity = 2131493190;

    public static int feed_theme_game_info_list_item = 2131493191;

    public static int feed_theme_header_item = 2131493192;

    public static int feed_theme_media_activity = 2131493193;

    public static int feed_theme_media_empty_item = 2131493194;

    public static int feed_theme_media_list_item = 2131493195;

    public static int feed_theme_media_photo_item = 2131493196;

    public static int feed_theme_music_info_list_item = 2131493197;

    public static int feed_theme_ranking_list_item = 2131493198;

    public static int feed_theme_tag_list_item = 2131493199;

    public static int feed_topic_title_bar = 2131493200;

    public static int feed_user_style_list_item = 2131493201;

    public static int feed_video_1_item = 2131493202;

    public static int feed_video_1_list_item = 2131493203;

    public static int feed_video_1_publish_item = 2131493204;

    public static int feed_visitor_footer_list_item = 2131493205;

    public static int feed_visitor_header_list_item = 2131493206;

    public static int feed_visitor_list_item = 2131493207;

    public static int find_tag_tab_item = 2131493208;

    public static int fragment_dialog_main_style = 2131493209;

    public static int fragment_location_list = 2131493210;

    public static int fragment_meetup_tab = 2131493211;

    public static int fragment_stub = 2131493212;

    public static int gender_dialog = 2131493213;

    public static int group_banner_item = 2131493214;

    public static int group_fragment_title_bar = 2131493215;

    public static int group_horizontal_out_item = 2131493216;

    public static int group_item_layout = 2131493217;

    public static int group_new_hot_topic_item = 2131493218;

    public static int group_tab_fragment = 2131493219;

    public static int group_tab_item_view = 2131493220;

    public static int group_title_bar = 2131493221;

    public static int group_topic_create_activity = 2131493222;

    public static int group_topic_create_pic_item = 2131493223;

    public static int group_topic_create_vote = 2131493224;

    public static int group_topic_create_vote_bottom = 2131493225;

    public static int group_topic_create_vote_isedit = 2131493226;

    public static int group_topic_detail_all_comment_bar_item = 2131493227;

    public static int group_topic_detail_comment_bar_list_item = 2131493228;

    public static int group_topic_detail_comment_reply_list_item = 2131493229;

    public static int group_topic_details_activity = 2131493230;

    public static int group_topic_details_content = 2131493231;

    public static int group_topic_details_create_user = 2131493232;

    public static int group_topic_details_title = 2131493233;

    public static int group_topic_list_refresh_layout = 2131493234;

    public static int group_topic_look_1_img = 2131493235;

    public static int group_topic_look_2_img = 2131493236;

    public static int group_topic_look_3_img = 2131493237;

    public static int group_topic_look_4_img = 2131493238;

    public static int group_topic_look_5_img = 2131493239;

    public static int group_topic_look_6_img = 2131493240;

    public static int group_topic_refresh_layout = 2131493241;

    public static int group_two_leave_smart_refresh_list_view = 2131493242;

    public static int guide_card_inner_empty_media_item = 2131493243;

    public static int guide_card_inner_empty_music_item = 2131493244;

    public static int guide_card_inner_media_item = 2131493245;

    public static int guide_card_inner_music_item = 2131493246;

    public static int home_page_tab_layout = 2131493247;

    /**
     * Values step from 2131493247 to 2131493249 and then to 2131493252. Code that walks IDs by
     * incrementing would skip or land on values no field here uses.
     */
    public static int im_activity = 2131493249;

    public static int include_pickerview_topbar = 2131493252;

    public static int input_invity_activity = 2131493253;

    public static int item_answer_add_comment_layout = 2131493254;

    public static int item_answer_author_layout = 2131493255;

    public static int item_answer_comment_bar_layout = 2131493256;

    public static int item_answer_content_layout = 2131493257;

    public static int item_answer_detail = 2131493258;

    public static int item_answer_like_bar_layout = 2131493259;

    public static int item_answer_like_bar_stick_layout = 2131493260;

    public static int item_answer_list = 2131493261;

    public static int item_answer_next_tip_layout = 2131493262;

    public static int item_answer_question_layout = 2131493263;

    public static int item_base_topic_head_layout = 2131493264;

    public static int item_brand_and_poi_guide_layout = 2131493265;

    public static int item_center_load_more = 2131493266;

    public static int item_check_all_answer_comment_bar_layout = 2131493267;

    public static int item_comment_single_media_layout = 2131493268;

    public static int item_edit_photo = 2131493269;

    public static int item_feed_answer_forward_viewholder = 2131493270;

    public static int item_feed_ask_question_viewholder = 2131493271;

    public static int item_feed_filter_layout = 2131493272;

    public static int item_feed_list_play_view = 2131493273;

    public static int item_feed_recommend_welcome_layout = 2131493274;

    public static int item_feed_super_topic_head_layout = 2131493275;

    public static int item_footer_botttom_layout = 2131493276;

    public static int item_group = 2131493277;

    public static int item_group_discover_title_layout = 2131493278;

    public static int item_group_divider_layout = 2131493279;

    public static int item_group_find_more_group_layout = 2131493280;

    public static int item_group_hot_inner_item_layout = 2131493281;

    public static int item_group_hot_inner_layout = 2131493282;

    public static int item_group_hot_out_layout = 2131493283;

    public static int item_group_inner_end = 2131493284;

    public static int item_group_inner_normal = 2131493285;

    public static int item_group_inner_title = 2131493286;

    public static int item_group_join_title_layout = 2131493287;

    public static int item_group_recommend_horizontal_layout = 2131493288;

    public static int item_group_recommend_layout = 2131493289;

    public static int item_group_recommend_more_mlayout = 2131493290;

    public static int item_group_topic_head_layout = 2131493291;

    public static int item_group_topic_info_layout = 2131493292;

    public static int item_group_un_join_title_layout = 2131493293;

    public static int item_guide_with_button_layout = 2131493294;

    public static int item_high_quality_publish_guide_layout = 2131493295;

    public static int item_high_quality_theme_inner_layout = 2131493296;

    public static int item_hotwords_flow_tag = 2131493297;

    public static int item_location_layout = 2131493298;

    public static int item_match_game_layout = 2131493299;

    public static int item_match_image_grid_layout = 2131493300;

    public static int item_match_image_layout = 2131493301;

    public static int item_match_media_card = 2131493302;

    public static int item_match_media_card_more = 2131493303;

    public static int item_match_media_layout = 2131493304;

    public static int item_media_theme_poster_layout = 2131493305;

    public static int item_media_theme_poster_out_layout = 2131493306;

    public static int item_member_layout = 2131493307;

    public static int item_more_feeds_guide_layout = 2131493308;

    public static int item_music_media_layout = 2131493309;

    public static int item_my_question_layout = 2131493310;

    public static int item_photo_theme_poster_layout = 2131493311;

    public static int item_photo_theme_poster_out_layout = 2131493312;

    public static int item_question_type_commom = 2131493313;

    public static int item_question_type_easy = 2131493314;

    public static int item_question_type_hard = 2131493315;

    public static int item_recomemnd_high_quality_theme_layout = 2131493316;

    public static int item_recomemnd_special_topic_layout = 2131493317;

    public static int item_recommend_feed_search_layout = 2131493318;

    public static int item_recommend_publish_share_guide_media_layout = 2131493319;

    public static int item_recommend_publish_share_guide_music_layout = 2131493320;

    public static int item_recommend_publish_share_guide_pic_layout = 2131493321;

    public static int item_search_hotwords_layout = 2131493322;

    public static int item_search_type_layout = 2131493323;

    public static int item_search_user_id_layout = 2131493324;

    public static int item_simple_text = 2131493325;

    public static int item_special_topic_cover_layout = 2131493326;

    public static int item_special_topic_head_image_layout = 2131493327;

    public static int item_special_topic_head_info_layout = 2131493328;

    public static int item_special_topic_publish_guide_layout = 2131493329;

    public static int item_style_desc_layout = 2131493330;

    public static int item_theme_poster_cover_desc_layout = 2131493331;

    public static int item_topic_detail_group_info = 2131493332;

    public static int item_user_game_layout = 2131493333;

    public static int item_user_media_card = 2131493334;

    public static int item_user_six_photos_card = 2131493335;

    public static int java_uncaught_exception_show_layout = 2131493336;

    public static int layout_bottom_view = 2131493338;

    public static int layout_demo = 2131493339;

    public static int layout_feed_stick_layout = 2131493340;

    public static int layout_little_action_bar = 2131493341;

    public static int layout_menu_dialog = 2131493342;

    public static int layout_mine_header_view = 2131493343;

    public static int layout_mine_setting_view = 2131493344;

    public static int layout_open_gps_guide_view = 2131493345;

    public static int layout_open_location_guide = 2131493346;

    public static int layout_player_view = 2131493347;

    public static int layout_ruler = 2131493348;

    public static int layout_subtitle_tip = 2131493349;

    public static int layout_video_cotent_view = 2131493350;

    public static int list_item_feed_advertising_1 = 2131493351;

    public static int list_item_feed_advertising_2 = 2131493352;

    public static int list_item_feed_advertising_3 = 2131493353;

    public static int list_item_feed_advertising_4 = 2131493354;

    public static int list_item_feed_advertising_text = 2131493355;

    public static int list_item_feed_advertising_video = 2131493356;

    public static int list_item_feed_detail_meet_bar_layout = 2131493357;

    public static int list_item_feed_super_topic_head = 2131493358;

    public static int list_item_feed_tag_ab_bar = 2131493359;

    public static int list_item_meed_detail_layout = 2131493360;

    public static int list_item_meed_up_city_divider = 2131493361;

    public static int list_item_meet_up_date = 2131493362;

    public static int list_item_meet_up_layout = 2131493363;

    public static int list_itemfeed_detail_meet_member = 2131493364;

    public static int loading_dialog_layout = 2131493365;

    public static int loading_list_item = 2131493366;

    public static int loading_view_layout = 2131493367;

    public static int login_activity = 2131493368;

    /**
     * The value rises from 2131493368 to 2131493374 between these two neighbours. The gap means
     * nothing about either layout; it only shows that positions in this list and entry indices
     * differ.
     */
    public static int main_activity = 2131493374;

    public static int match_diff_meida_layout = 2131493375;

    public static int media_rank_text_view = 2131493390;

    public static int meet_empty_layout = 2131493391;

    public static int meet_up_bottom_input_text_dialog = 2131493392;

    public static int message_edit_input_layout = 2131493393;

    public static int message_fragment = 2131493394;

    public static int message_friend_entry_list_item = 2131493395;

    public static int message_input_layout = 2131493396;

    public static int message_main_fragment = 2131493397;

    public static int message_notification_list_item = 2131493398;

    public static int message_p2p_activity = 2131493399;

    public static int message_p2p_feed_text_reply_stub = 2131493400;

    public static int message_p2p_list_view_stub = 2131493401;

    public static int message_p2p_meet_success_list_item = 2131493402;

    public static int message_p2p_my_feed_text_reply_message_list_item = 2131493403;

    public static int message_p2p_my_meet_message_list_item = 2131493404;

    public static int message_p2p_my_message_list_item = 2131493405;

    public static int message_p2p_my_photo_message_list_item = 2131493406;

    public static int message_p2p_my_story_reply_message_list_item = 2131493407;

    public static int message_p2p_my_voice_message_list_item = 2131493408;

    public static int message_p2p_recycler_view = 2131493409;

    public static int message_p2p_story_reply_stub = 2131493410;

    public static int message_p2p_stranger_stub = 2131493411;

    public static int message_p2p_time_list_item = 2131493412;

    public static int message_p2p_tip_list_item = 2131493413;

    public static int message_p2p_user_custom_message_1_list_item = 2131493414;

    public static int message_p2p_user_custom_message_2_list_item = 2131493415;

    public static int message_p2p_user_feed_text_reply_message_list_item = 2131493416;

    public static int message_p2p_user_meet_message_list_item = 2131493417;

    public static int message_p2p_user_message_list_item = 2131493418;

    public static int message_p2p_user_photo_message_list_item = 2131493419;

    public static int message_p2p_user_relation_list_item = 2131493420;

    public static int message_p2p_user_special_relation_list_item = 2131493421;

    public static int message_p2p_user_story_reply_message_list_item = 2131493422;

    public static int message_p2p_user_voice_message_list_item = 2131493423;

    public static int message_photo_activity = 2131493424;

    public static int message_report_tip_list_item = 2131493425;

    public static int message_stranger_activity = 2131493426;

    public static int message_stranger_list_item = 2131493427;

    /**
     * The jump here runs from 2131493427 to 2131493460, the widest gap so far at 33. Treat each ID
     * as an opaque handle, not as a position in this list.
     */
    public static int music_play_button = 2131493460;

    public static int my_question_refresh_layout = 2131493461;

    public static int net_gardanex_item = 2131493462;

    public static int net_gardanex_list_item = 2131493463;

    public static int net_gardanex_view_layout = 2131493464;

    public static int notification_header_item = 2131493467;

    public static int notification_list_item = 2131493468;

    public static int notification_list_item3 = 2131493469;

    /**
     * This field follows notification_list_item3 (2131493469) with a gap of 14. Layouts named
     * alike are not guaranteed adjacent IDs.
     */
    public static int notification_tip_list_item = 2131493483;

    public static int only_recycle_list_view = 2131493484;

    public static int other_app_bind_phone_activity = 2131493485;

    public static int other_app_bind_phone_safe_verify_activity = 2131493486;

    public static int other_app_bind_phone_verify_activity = 2131493487;

    public static int permission_radio_layout = 2131493488;

    public static int pickerview_time = 2131493490;

    public static int poster_share_bottom_dialog = 2131493491;

    public static int poster_share_part_layout = 2131493492;

    public static int profile_avatar_preview_activity = 2131493493;

    public static int profile_birthday_dialog = 2131493494;

    public static int profile_bottom_list_item = 2131493495;

    public static int profile_card_activity = 2131493496;

    public static int profile_card_item_1 = 2131493497;

    public static int profile_card_item_2 = 2131493498;

    public static int profile_card_item_3 = 2131493499;

    public static int profile_card_item_4 = 2131493500;

    public static int profile_city_activity = 2131493501;

    public static int profile_city_activity_2 = 2131493502;

    public static int profile_city_list_item = 2131493503;

    public static int profile_edit_activity = 2131493504;

    public static int profile_edit_avatar_activity = 2131493505;

    public static int profile_edit_avater_list_item = 2131493506;

    public static int profile_edit_background_activity = 2131493507;

    public static int profile_edit_content_list_item = 2131493508;

    public static int profile_edit_divider_list_item = 2131493509;

    public static int profile_edit_footer_list_item = 2131493510;

    public static int profile_edit_id_activity = 2131493511;

    public static int profile_edit_lgbt_activity = 2131493512;

    public static int profile_edit_lgbt_list_item = 2131493513;

    public static int profile_edit_name_activity = 2131493514;

    public static int profile_edit_soda_id_list_item = 2131493515;

    public static int profile_empty_data_list_item = 2131493516;

    public static int profile_feed_guide_follow_item = 2131493517;

    public static int profile_publish_guide_bottom_layout = 2131493518;

    public static int profile_publish_guide_top_layout = 2131493519;

    public static int profile_recycler_view = 2131493520;

    public static int profile_refresh_classics_footer = 2131493521;

    public static int profile_relation_empty_list_item = 2131493522;

    public static int profile_relation_list_fragment = 2131493523;

    public static int profile_relation_list_item = 2131493524;

    public static int profile_relation_recycler_view = 2131493525;

    public static int profile_relation_tab_activity = 2131493526;

    public static int profile_relation_tab_layout = 2131493527;

    public static int profile_search_user_layout = 2131493528;

    public static int profile_self_fragment = 2131493529;

    public static int profile_summary_activity = 2131493530;

    public static int profile_tab_item_view = 2131493531;

    public static int profile_theme_fragment = 2131493532;

    public static int profile_theme_guide_follow_item = 2131493533;

    public static int profile_theme_list_item = 2131493534;

    public static int profile_theme_media_list_item = 2131493535;

    public static int profile_theme_media_new_list_item = 2131493536;

    public static int profile_theme_music_list_item = 2131493537;

    public static int profile_theme_music_new_list_item = 2131493538;

    public static int profile_theme_photo_new_list_item = 2131493539;

    public static int profile_theme_recycler_view = 2131493540;

    public static int profile_theme_sort_activity = 2131493541;

    public static int profile_theme_sort_list_item = 2131493542;

    public static int profile_user_layout = 2131493543;

    public static int profile_user_recommend_user_item = 2131493544;

    public static int profile_user_recommend_user_layout = 2131493545;

    public static int profile_user_recommend_user_more_item = 2131493546;

    public static int profile_visitor_disable_layout = 2131493547;

    public static int profile_visitor_empty_layout = 2131493548;

    public static int profile_visitor_list_item = 2131493549;

    public static int progress_loading_layout = 2131493550;

    public static int publish_mood_item = 2131493551;

    public static int publish_story_dialog = 2131493552;

    public static int publish_story_guide_dialog_layout = 2131493553;

    /**
     * The value jumps from 2131493553 to 2131493561. As elsewhere, only the named field is
     * reliable.
     */
    public static int question_answer_create_activity = 2131493561;

    public static int question_detail_activity = 2131493562;

    public static int question_detail_answer_list_item = 2131493563;

    public static int question_detail_answer_view_list_item = 2131493564;

    public static int question_detail_button_view_list_item = 2131493565;

    public static int question_detail_content_view_list_item = 2131493566;

    public static int question_detail_like_list_item = 2131493567;

    public static int question_detail_profile_view_list_item = 2131493568;

    public static int question_detail_sort_list_item = 2131493569;

    public static int question_detail_title_bar = 2131493570;

    public static int question_detail_title_view_list_item = 2131493571;

    public static int question_friend_hint_list_item = 2131493572;

    public static int question_friend_list_item = 2131493573;

    public static int question_friend_search_list_item = 2131493574;

    public static int question_friend_share_list_item = 2131493575;

    public static int question_list_list_item = 2131493576;

    public static int question_main_1_child_list_item = 2131493577;

    public static int question_main_1_list_item = 2131493578;

    public static int question_main_top_view_list_item = 2131493579;

    public static int question_main_view_list_item = 2131493580;

    public static int question_photo_list_item = 2131493581;

    public static int question_profile_list_item = 2131493582;

    public static int question_tab_item_view = 2131493583;

    public static int readme_dialog = 2131493584;

    public static int recommend_friend_fragment_layout = 2131493585;

    public static int recommend_guide_attention_header_item = 2131493586;

    public static int recommend_guide_buttons_out_item = 2131493587;

    public static int recommend_guide_buttons_type_with_user_out_item = 2131493588;

    public static int recommend_guide_common_big_item = 2131493589;

    public static int recommend_guide_common_small_item = 2131493590;

    public static int recommend_guide_media_out_item = 2131493591;

    public static int recommend_match_cardview_out_item = 2131493592;

    public static int recommend_single_cardview_out_item = 2131493593;

    public static int recommend_user_media_cardview_out_item = 2131493594;

    public static int recycler_view = 2131493595;

    public static int recycler_view_with_load_more = 2131493596;

    public static int recycler_view_with_refresh_layout = 2131493597;

    public static int register_avatar_activity = 2131493598;

    public static int register_gender_activity = 2131493599;

    public static int register_hobby_layout = 2131493600;

    public static int register_info_layout = 2131493601;

    public static int register_lgbt_activity = 2131493602;

    public static int register_media_dialog = 2131493603;

    public static int register_media_layout = 2131493604;

    public static int register_media_list_item = 2131493605;

    public static int register_media_search_list_item = 2131493606;

    public static int register_music_dialog = 2131493607;

    public static int register_music_layout = 2131493608;

    public static int register_music_list_item = 2131493609;

    public static int register_music_search_list_item = 2131493610;

    public static int register_name_activity = 2131493611;

    public static int register_other_info_activity = 2131493612;

    public static int register_publish_layout = 2131493613;

    public static int register_question_activity = 2131493614;

    public static int sample1_activity_layout = 2131493615;

    public static int sample2_activity_layout = 2131493616;

    public static int search_empty_data_item_list_item = 2131493617;

    public static int search_feed_brand_list_item = 2131493618;

    public static int search_feed_divider_list_item = 2131493619;

    public static int search_feed_fragment = 2131493620;

    public static int search_feed_game_list_item = 2131493621;

    public static int search_feed_head_divider_list_item = 2131493622;

    public static int search_feed_media_divider_list_item = 2131493623;

    public static int search_feed_media_list_item = 2131493624;

    public static int search_feed_music_list_item = 2131493625;

    public static int search_feed_poi_list_item = 2131493626;

    public static int search_feed_top_list_item = 2131493627;

    public static int search_load_more_layout = 2131493628;

    public static int search_tab_item_view = 2131493629;

    public static int search_tag2_list_item = 2131493630;

    public static int search_tag3_list_item = 2131493631;

    public static int search_tag_list_item = 2131493632;

    /**
     * The gap from 2131493632 to 2131493639 is 7. Lookups by name through the resource framework
     * and by this field must agree. Any change to the layout file's name must be reflected here
     * under the same spelling.
     */
    public static int setting_about_layout = 2131493639;

    public static int setting_account_layout = 2131493640;

    public static int setting_black_list_item = 2131493641;

    public static int setting_black_list_layout = 2131493642;

    public static int setting_change_mobile_activity = 2131493643;

    public static int setting_change_mobile_input_activity = 2131493644;

    public static int setting_change_mobile_input_verify_activity = 2131493645;

    public static int setting_dark_mode_activity = 2131493646;

    public static int setting_decoration_item = 2131493647;

    public static int setting_help_activity = 2131493648;

    public static int setting_item = 2131493649;

    public static int setting_notification_item = 2131493650;

    public static int setting_privacy_layout = 2131493651;

    public static int setting_sign_out_activity = 2131493652;

    public static int setting_sms_verify_activity = 2131493653;

    public static int share_answer_bottom_dialog = 2131493654;

    public static int share_bottom_dialog = 2131493655;

    public static int single_match_layout_user_info = 2131493656;

    public static int sms_activity = 2131493657;

    public static int soda_lottie_animation_layout = 2131493658;

    public static int special_relation_notification_dialog = 2131493659;

    public static int special_relation_p2p_tip_dialog = 2131493660;

    public static int special_relation_tip_dialog = 2131493661;

    public static int srl_laster_header = 2131493664;

    public static int srl_next_footer = 2131493665;

    public static int stranger_report_bottom_dialog = 2131493666;

    public static int stranger_report_list_item = 2131493667;

    public static int swipeback_layout = 2131493669;

    /**
     * Short, generic names such as test, test2 and test_abc still occupy real IDs in the same
     * numbering. Removing one shifts no other field's value in this class, but the corresponding
     * layout file and every reference to the name must go together.
     */
    public static int test = 2131493670;

    public static int test2 = 2131493671;

    public static int test_abc = 2131493672;

    public static int test_activity = 2131493673;

    /**
     * test_activity_10 through test_activity_13 sort before test_activity_2 because ordering is by
     * string, not by the number in the name. So the ID values cannot be used to infer the numeric
     * suffix.
     */
    public static int test_activity_10 = 2131493674;

    public static int test_activity_11 = 2131493675;

    public static int test_activity_12 = 2131493676;

    public static int test_activity_13 = 2131493677;

    public static int test_activity_2 = 2131493678;

    public static int test_activity_4 = 2131493679;

    public static int test_activity_5 = 2131493680;

    public static int test_activity_6 = 2131493681;

    public static int test_activity_7 = 2131493682;

    public static int test_activity_8 = 2131493683;

    public static int test_activity_9 = 2131493684;

    public static int test_item1 = 2131493685;

    public static int test_layout = 2131493686;

    public static int theme_meetup_list_item = 2131493687;

    public static int theme_photo_1_list_item = 2131493688;

    public static int theme_photo_2_list_item = 2131493689;

    public static int theme_photo_3_list_item = 2131493690;

    public static int theme_photo_4_list_item = 2131493691;

    public static int theme_tag_bar_info_item = 2131493692;

    public static int theme_text_list_item = 2131493693;

    public static int theme_video_1_list_item = 2131493694;

    public static int tip_dialog_layout = 2131493695;

    public static int title_bar = 2131493696;

    public static int topic_detail_profile_list_item = 2131493697;

    public static int topic_detail_time_list_item = 2131493698;

    public static int topic_detail_title_list_item = 2131493699;

    /**
     * The value jumps from 2131493699 to 2131493706. The final fields keep increasing, so the
     * highest value here is web_view_layout.
     */
    public static int ucrop_view = 2131493706;

    public static int voice_tip_toast = 2131493708;

    public static int web_view_activity = 2131493709;

    /**
     * Highest value in this class: 2131493710 = 0x7F0C034E, entry index 846. The index still fits
     * in the low 16 bits, so the type prefix 0x7F0C stays the same for every field.
     */
    public static int web_view_layout = 2131493710;

    /**
     * Private, so the class cannot be instantiated. All access goes through the static fields.
     */
    private R$layout() {
    }
}
