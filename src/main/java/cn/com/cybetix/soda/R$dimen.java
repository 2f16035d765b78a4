package cn.com.cybetix.soda;

/**
 * Each field is a dimension resource ID, not a size, so resolve it through Resources before use.
 * The numbers are assigned by the build and can change between builds, so never store them or copy
 * them as literals.
 */
public final class R$dimen {
  /**
   * The constructor is private so no instance is ever created; only the static fields are meant to
   * be read.
   */
  private R$dimen() {
  }

  /**
   * These fields are static but not final, so they are not compile-time constants: they cannot be
   * switch case labels or annotation values. Compare them with if chains instead.
   */
  public static int activity_horizontal_margin = 2131165268;
  public static int activity_vertical_margin = 2131165269;
  /**
   * Listing order is not ID order. This field is 2131165265 while the line above holds 2131165269,
   * so never compute an ID from a neighbouring field.
   */
  public static int action_bar_height = 2131165265;
  public static int action_bar_profile_title_drawablePadding = 2131165266;
  public static int action_bar_size = 2131165267;
  public static int album_item_height = 2131165270;
  public static int album_preview_item_height = 2131165271;
  public static int album_thumbnail_size = 2131165272;
  public static int alert_dialog_h = 2131165273;
  public static int alert_dialog_h_no_icon = 2131165274;
  public static int alert_dialog_w = 2131165275;
  public static int alivc_home_points_item_margin = 2131165276;
  public static int alivc_little_btn_publish_h = 2131165277;
  public static int alivc_little_btn_publish_w = 2131165278;
  public static int alivc_little_narrowband_mr = 2131165279;
  public static int alivc_little_narrowband_mt = 2131165280;
  public static int alivc_little_publish_cover_h = 2131165281;
  public static int alivc_little_publish_cover_w = 2131165282;
  public static int alivc_little_share_mb = 2131165283;
  public static int alivc_little_share_mr = 2131165284;
  public static int alivc_little_title_h = 2131165285;
  public static int alivc_loading_view_height = 2131165286;
  public static int alivc_loading_view_margin_bottom = 2131165287;
  public static int alivc_record_title_icon_margin = 2131165288;
  public static int alivc_record_title_icon_padding = 2131165289;
  public static int alivc_svideo_btn_player_height = 2131165290;
  public static int alivc_svideo_btn_player_margin_b = 2131165291;
  public static int alivc_svideo_btn_player_width = 2131165292;
  public static int alivc_svideo_btn_radius = 2131165293;
  public static int alivc_svideo_effect_height = 2131165294;
  public static int alivc_svideo_effect_icon_padding = 2131165295;
  public static int alivc_svideo_effect_icon_wh = 2131165296;
  public static int alivc_svideo_effect_tip_height = 2131165297;
  public static int alivc_svideo_effect_title_height = 2131165298;
  public static int alivc_svideo_effect_transition_thumb_height = 2131165299;
  public static int alivc_svideo_effect_transition_thumb_width = 2131165300;
  public static int alivc_svideo_tab_tv_iv_distance = 2131165301;
  public static int alivc_svideo_title_height = 2131165302;
  public static int aliyun_activity_horizontal_margin = 2131165303;
  public static int aliyun_activity_vertical_margin = 2131165304;
  public static int aliyun_effect_content_height = 2131165305;
  public static int aliyun_fab_margin = 2131165306;
  public static int aliyun_svideo_square_thumbnail_size = 2131165307;
  public static int app_home_points_item_margin = 2131165308;
  /**
   * The numbers also skip. For example, 2131165308 on the line above jumps to 2131165310 here, so
   * don't treat the range as contiguous.
   */
  public static int attention_status_avatar_size = 2131165310;
  public static int avatar_large_size = 2131165311;
  public static int avatar_mini_size = 2131165312;
  public static int avatar_new_size = 2131165313;
  public static int avatar_size = 2131165314;
  public static int avatar_small_size = 2131165315;
  public static int avatar_with_shadow_large_size = 2131165316;
  public static int base_head_bar_height = 2131165317;
  public static int bottom_editor_effect_category_tab_height = 2131165318;
  public static int bottom_editor_effect_category_tab_width = 2131165319;
  public static int bottom_editor_effect_tab = 2131165320;
  public static int bottom_editor_tab_height = 2131165321;
  public static int bottom_editor_tab_padding = 2131165322;
  public static int bottom_editor_tab_padding_b = 2131165323;
  public static int bottom_space = 2131165324;
  public static int bottom_tab_icon_height = 2131165325;
  public static int bottom_tab_icon_width = 2131165326;
  public static int bottom_tab_more_height = 2131165327;
  public static int bottom_tab_more_margin_bottom = 2131165328;
  public static int bottom_tab_more_width = 2131165329;
  public static int bottom_tab_underline_bottom = 2131165330;
  public static int bottom_tab_underline_height = 2131165331;
  public static int bottom_tab_underline_top = 2131165332;
  public static int bottom_tab_underline_width = 2131165333;
  public static int bottom_view_height = 2131165334;
  public static int chat_radius = 2131165338;
  public static int common_title_bar_height = 2131165340;
  public static int content_view_margin_bottom = 2131165348;
  public static int content_view_margin_left = 2131165349;
  public static int content_view_nick_name_margin_bottom = 2131165350;
  public static int content_view_nick_name_margin_left = 2131165351;
  public static int content_view_nick_name_text_size = 2131165352;
  public static int content_view_user_icon_height = 2131165353;
  public static int content_view_user_icon_width = 2131165354;
  public static int content_view_video_title_margin_top = 2131165355;
  public static int content_view_video_title_max_width = 2131165356;
  public static int content_view_video_title_text_size = 2131165357;
  /**
   * A field name matches its resource name exactly as spelled, so renaming only the field or only
   * the resource breaks the link between them.
   */
  public static int dialog_paddding = 2131165407;
  public static int divider_height = 2131165410;
  public static int divider_size = 2131165411;
  public static int divider_size_small = 2131165412;
  public static int effect_image_size = 2131165413;
  public static int effect_list_view_size = 2131165414;
  public static int effect_music_view_size = 2131165415;
  public static int effect_overlay_view_size = 2131165416;
  public static int feed_card_title_text_size = 2131165420;
  public static int feed_footer_icon_size = 2131165421;
  public static int feed_head_bar_height = 2131165422;
  public static int feed_head_height = 2131165423;
  public static int feed_main_tab_spacing = 2131165424;
  public static int feed_match_layout_width = 2131165425;
  public static int feed_normal_big_game_standard_width = 2131165426;
  public static int feed_single_layout_width = 2131165427;
  public static int feed_theme_grade_padding_end = 2131165428;
  public static int feed_theme_grade_padding_start = 2131165429;
  public static int feed_theme_grade_padding_top = 2131165430;
  public static int feed_user_big_photo_layout_width = 2131165431;
  public static int feed_user_media_card_layout_width = 2131165432;
  public static int filter_big_diff_height = 2131165433;
  public static int filter_big_layout_height = 2131165434;
  public static int filter_layout_height = 2131165435;
  public static int font_date_normal = 2131165436;
  public static int font_micro = 2131165437;
  public static int font_normal = 2131165438;
  /**
   * The int here is only an ID. The size itself comes from the resource value, whatever the name
   * suggests, and nothing in this class checks it.
   */
  public static int font_size_20px = 2131165439;
  public static int font_size_22px = 2131165440;
  public static int font_size_28px = 2131165441;
  public static int font_small = 2131165442;
  public static int fout_size_36px = 2131165443;
  public static int game_max_height = 2131165444;
  public static int game_offset = 2131165445;
  public static int game_padding_3 = 2131165446;
  public static int game_padding_4 = 2131165447;
  public static int game_padding_5 = 2131165448;
  public static int game_padding_6 = 2131165449;
  public static int game_padding_8 = 2131165450;
  public static int game_radius_small = 2131165451;
  public static int game_shandow_width = 2131165452;
  public static int game_with_images_total_padding = 2131165453;
  public static int gradle_spacing_bottom = 2131165454;
  public static int gradle_text_size_big = 2131165455;
  public static int grid_expected_size = 2131165456;
  public static int group_home_head_bar_height = 2131165457;
  public static int group_topic_list_margin_left = 2131165458;
  public static int head_action_bar_height = 2131165459;
  public static int head_bar_height = 2131165460;
  public static int inner_padding = 2131165468;
  public static int left_margin_profile_toolbar = 2131165472;
  public static int list_item_space = 2131165473;
  public static int little_bottom_bg_height = 2131165474;
  /**
   * This is another gap: the line above ends at 2131165473 and this one starts at 2131165901.
   */
  public static int media_cover_width = 2131165901;
  public static int media_grid_spacing = 2131165902;
  public static int media_grid_spacing_3 = 2131165903;
  public static int media_grid_spacing_huge = 2131165904;
  public static int media_grid_spacing_large = 2131165905;
  public static int media_grid_spacing_xlarge = 2131165906;
  public static int media_space_offset = 2131165907;
  public static int media_space_padding_top = 2131165908;
  public static int menu_close_icon_height = 2131165909;
  public static int menu_close_icon_widht = 2131165910;
  public static int menu_close_margin_bottom = 2131165911;
  public static int menu_editor_margin_right = 2131165912;
  public static int menu_padding_bottom = 2131165913;
  public static int menu_recorder_margin_left = 2131165914;
  public static int message_photo_height = 2131165915;
  public static int music_cover = 2131166116;
  /**
   * Suppose the resource is 1dp and the density is 1.5. Then getDimension returns 1.5,
   * getDimensionPixelOffset truncates it to 1, and getDimensionPixelSize rounds it to 2. Pick the
   * call that matches how the layout expects rounding.
   */
  public static int one_dp_dimens = 2131166132;
  public static int popup_window_list_item_height = 2131166138;
  public static int popup_window_list_width = 2131166139;
  public static int profile_follow_title_width = 2131166140;
  public static int publish_label_shadow_size = 2131166141;
  public static int qupai_effect_paster_operation_size = 2131166142;
  public static int radius = 2131166143;
  public static int radius_large = 2131166144;
  public static int radius_small = 2131166145;
  public static int radius_very_small = 2131166146;
  public static int right_margin_profile_toolbar = 2131166147;
  public static int shadow_x = 2131166148;
  public static int shadow_y = 2131166149;
  public static int share_guide_info_margin_side = 2131166150;
  public static int shawdow_elevation = 2131166151;
  public static int shawdow_z = 2131166152;
  public static int spacing_huge = 2131166153;
  public static int spacing_large = 2131166154;
  public static int spacing_micro = 2131166155;
  public static int spacing_normal = 2131166156;
  public static int spacing_photo = 2131166157;
  public static int spacing_super_micro = 2131166158;
  public static int spacing_xlarge = 2131166159;
  public static int spacing_xxlarge = 2131166160;
  public static int tab_height = 2131166165;
  public static int tool_bar_height = 2131166166;
  public static int topic_title_img = 2131166175;
  public static int tv_special_topic_text_size = 2131166176;
  public static int video_content_margin_bottom = 2131166199;
  public static int video_content_padding_left = 2131166200;
  public static int video_play_icon_height = 2131166201;
  public static int video_play_icon_width = 2131166202;
  public static int voice_width = 2131166203;
}
