package cn.com.cybetix.soda;

public final class R {
   public static final class drawable {
         public static int add_pic=0x7f080095;
         public static int add_pic_night=0x7f080096;
         public static int album_arrow_c=0x7f080097;
         public static int album_arrow_p=0x7f080098;
         public static int album_title_shadow=0x7f080099;
         public static int alivc_beauty_default_bt_bg=0x7f08009a;
         public static int alivc_beauty_default_bt_selected_bg=0x7f08009b;
         public static int alivc_beauty_default_bt_selector=0x7f08009c;
         public static int alivc_beauty_level_tab_checked=0x7f08009d;
         public static int alivc_beauty_seekbar_back_thumb_bg=0x7f08009e;
         public static int alivc_bg_rate_bar=0x7f08009f;
         public static int alivc_bg_start_record=0x7f0800a0;
         public static int alivc_bottom_tab_item_selector=0x7f0800a1;
         public static int alivc_commen_dialog_progress_background_shape=0x7f0800a2;
         public static int alivc_dialog_bg=0x7f0800a3;
         public static int alivc_dialog_bg_translucent=0x7f0800a4;
         public static int alivc_home_item_selector=0x7f0800a5;
         public static int alivc_lanch_loading=0x7f0800a6;
         public static int alivc_little_btn_publish_bg=0x7f0800a7;
         public static int alivc_little_download_bg=0x7f0800a8;
         public static int alivc_little_nickname_input_background=0x7f0800a9;
         public static int alivc_little_publish_edit_cursor_shap=0x7f0800aa;
         public static int alivc_media_icon_import_delete=0x7f0800ab;
         public static int alivc_popup_arrow_down=0x7f0800ac;
         public static int alivc_popup_arrow_up=0x7f0800ad;
         public static int alivc_popup_bg=0x7f0800ae;
         public static int alivc_record_btn_bg=0x7f0800af;
         public static int alivc_record_btn_bg_selected=0x7f0800b0;
         public static int alivc_record_btn_bg_unselected=0x7f0800b1;
         public static int alivc_record_rate_bg=0x7f0800b2;
         public static int alivc_record_rate_bg_selected=0x7f0800b3;
         public static int alivc_record_rate_bg_unselected=0x7f0800b4;
         public static int alivc_record_round_bkg=0x7f0800b5;
         public static int alivc_record_round_rect_focused=0x7f0800b6;
         public static int alivc_record_round_rect_unfocused=0x7f0800b7;
         public static int alivc_style_download_progress=0x7f0800b8;
         public static int alivc_svideo_effect_none=0x7f0800b9;
         public static int alivc_svideo_icon_cover=0x7f0800ba;
         public static int alivc_svideo_icon_effect_cancel=0x7f0800bb;
         public static int alivc_svideo_icon_effect_revoke=0x7f0800bc;
         public static int alivc_svideo_icon_effect_time=0x7f0800bd;
         public static int alivc_svideo_icon_paint=0x7f0800be;
         public static int alivc_svideo_shap_circle_white_light=0x7f0800bf;
         public static int alivc_svideo_shap_player_bg=0x7f0800c0;
         public static int alivc_svideo_shape_count_down_bg=0x7f0800c1;
         public static int alivc_svideo_shape_effect_download_finish=0x7f0800c2;
         public static int alivc_svideo_shape_effect_download_normal=0x7f0800c3;
         public static int alivc_svideo_shape_effect_foreground_selector=0x7f0800c4;
         public static int alivc_svideo_shape_effect_icon_frame=0x7f0800c5;
         public static int alivc_svideo_shape_effect_mv_selector=0x7f0800c6;
         public static int alivc_svideo_shape_effect_press_state=0x7f0800c7;
         public static int alivc_svideo_shape_progress_background=0x7f0800c8;
         public static int alivc_svideo_time_fast=0x7f0800c9;
         public static int alivc_svideo_time_invert=0x7f0800ca;
         public static int alivc_svideo_time_repeat=0x7f0800cb;
         public static int alivc_svideo_time_slow=0x7f0800cc;
         public static int aliyun_crop_shape_rect_gray=0x7f0800cd;
         public static int aliyun_little_video_backgroud_circle_shape=0x7f0800ce;
         public static int aliyun_svideo_actionbar_bg=0x7f0800cf;
         public static int aliyun_svideo_backgroud_gaosi=0x7f0800d0;
         public static int aliyun_svideo_bg_parser_preview_cancel_rect=0x7f0800d1;
         public static int aliyun_svideo_bottom_line_selector=0x7f0800d2;
         public static int aliyun_svideo_complete_gray=0x7f0800d3;
         public static int aliyun_svideo_compose_indiate_selector=0x7f0800d4;
         public static int aliyun_svideo_crop_seekbar_drawable=0x7f0800d5;
         public static int aliyun_svideo_crop_seekbar_thum=0x7f0800d6;
         public static int aliyun_svideo_editor_seekbar_thum=0x7f0800d7;
         public static int aliyun_svideo_feed_oval_gray=0x7f0800d8;
         public static int aliyun_svideo_gallery_drowdown_selector=0x7f0800d9;
         public static int aliyun_svideo_icon_delete=0x7f0800da;
         public static int aliyun_svideo_icon_down=0x7f0800db;
         public static int aliyun_svideo_icon_lb=0x7f0800dc;
         public static int aliyun_svideo_icon_ps=0x7f0800dd;
         public static int aliyun_svideo_icon_tranform=0x7f0800de;
         public static int aliyun_svideo_icon_up=0x7f0800df;
         public static int aliyun_svideo_icon_upload_success=0x7f0800e0;
         public static int aliyun_svideo_magic_camera_complete_selector=0x7f0800e1;
         public static int aliyun_svideo_music_seekbar_drawable=0x7f0800e2;
         public static int aliyun_svideo_music_selector=0x7f0800e3;
         public static int aliyun_svideo_music_voice_selector=0x7f0800e4;
         public static int aliyun_svideo_mv=0x7f0800e5;
         public static int aliyun_svideo_paster_bg=0x7f0800e6;
         public static int aliyun_svideo_publish_progress_drawable=0x7f0800e7;
         public static int aliyun_svideo_radio_checked=0x7f0800e8;
         public static int aliyun_svideo_radio_normal=0x7f0800e9;
         public static int aliyun_svideo_radio_style=0x7f0800ea;
         public static int aliyun_svideo_record_seekbar_drawable=0x7f0800eb;
         public static int aliyun_svideo_record_seekbar_thum=0x7f0800ec;
         public static int aliyun_svideo_record_shape_effect_selector=0x7f0800ed;
         public static int aliyun_svideo_record_shape_rect_gray=0x7f0800ee;
         public static int aliyun_svideo_record_state_selector=0x7f0800ef;
         public static int aliyun_svideo_selector_effect_category_bg=0x7f0800f0;
         public static int aliyun_svideo_shape_border_rect=0x7f0800f1;
         public static int aliyun_svideo_shape_caption_manager_bg=0x7f0800f2;
         public static int aliyun_svideo_shape_effect_category_selected=0x7f0800f3;
         public static int aliyun_svideo_shape_effect_category_unselected=0x7f0800f4;
         public static int aliyun_svideo_shape_effect_manager_delete_bg=0x7f0800f5;
         public static int aliyun_svideo_shape_effect_selector=0x7f0800f6;
         public static int aliyun_svideo_shape_effect_selector_24dp=0x7f0800f7;
         public static int aliyun_svideo_shape_line_blue=0x7f0800f8;
         public static int aliyun_svideo_shape_line_transparent=0x7f0800f9;
         public static int aliyun_svideo_shape_mask_rect=0x7f0800fa;
         public static int aliyun_svideo_shape_more_paster_download_bg=0x7f0800fb;
         public static int aliyun_svideo_shape_more_paster_use_bg=0x7f0800fc;
         public static int aliyun_svideo_shape_next_button=0x7f0800fd;
         public static int aliyun_svideo_shape_oval_gray=0x7f0800fe;
         public static int aliyun_svideo_shape_oval_red=0x7f0800ff;
         public static int aliyun_svideo_shape_oval_red_small=0x7f080100;
         public static int aliyun_svideo_shape_oval_solid_white=0x7f080101;
         public static int aliyun_svideo_shape_oval_white=0x7f080102;
         public static int aliyun_svideo_shape_paint_selector=0x7f080103;
         public static int aliyun_svideo_shape_rect_angle_blue=0x7f080104;
         public static int aliyun_svideo_shape_rect_angle_white=0x7f080105;
         public static int aliyun_svideo_shape_rect_left_angle_blue=0x7f080106;
         public static int aliyun_svideo_shape_rect_left_angle_white=0x7f080107;
         public static int aliyun_svideo_shape_rect_right_angle_blue=0x7f080108;
         public static int aliyun_svideo_shape_rect_right_angle_white=0x7f080109;
         public static int aliyun_svideo_shape_timeline_duration_bg=0x7f08010a;
         public static int aliyun_svideo_snap_icon_complete=0x7f08010b;
         public static int aliyun_svideo_snap_icon_delete=0x7f08010c;
         public static int aliyun_svideo_snap_progressbar_drawable=0x7f08010d;
         public static int aliyun_svideo_snap_record_state_selector=0x7f08010e;
         public static int aliyun_svideo_snap_switch_beauty=0x7f08010f;
         public static int aliyun_svideo_snap_switch_camera=0x7f080110;
         public static int aliyun_svideo_snap_switch_light_selector=0x7f080111;
         public static int aliyun_svideo_snap_transform_selector=0x7f080112;
         public static int aliyun_svideo_switch_alter=0x7f080113;
         public static int aliyun_svideo_switch_beauty=0x7f080114;
         public static int aliyun_svideo_switch_beauty_selector=0x7f080115;
         public static int aliyun_svideo_switch_camera_selector=0x7f080116;
         public static int aliyun_svideo_switch_light_selector=0x7f080117;
         public static int aliyun_svideo_switch_magic_camera_light_selector=0x7f080118;
         public static int aliyun_svideo_switch_magic_camera_selector=0x7f080119;
         public static int aliyun_svideo_switch_music_select=0x7f08011a;
         public static int aliyun_svideo_switch_music_select_left=0x7f08011b;
         public static int aliyun_svideo_switch_music_select_right=0x7f08011c;
         public static int aliyun_svideo_switch_ratio=0x7f08011d;
         public static int aliyun_svideo_theme_default_btn_edit_overlay_cancel_selector=0x7f08011e;
         public static int aliyun_svideo_theme_default_btn_edit_overlay_mirror_selector=0x7f08011f;
         public static int aliyun_svideo_theme_default_btn_edit_overlay_text_selector=0x7f080120;
         public static int aliyun_svideo_theme_default_btn_edit_overlay_transform_selector=0x7f080121;
         public static int aliyun_svideo_theme_default_edit_diy_overlay_content_frame_selector=0x7f080122;
         public static int aliyun_svideo_transform_selector=0x7f080123;
         public static int aliyun_svideo_video_edit_time_fast_selector=0x7f080124;
         public static int aliyun_svideo_video_edit_time_invert_selector=0x7f080125;
         public static int aliyun_svideo_video_edit_time_none_selector=0x7f080126;
         public static int aliyun_svideo_video_edit_time_repeat_selector=0x7f080127;
         public static int aliyun_svideo_video_edit_time_slow_selector=0x7f080128;
         public static int aliyun_svideo_video_edit_transition_circle_effect_selector=0x7f080129;
         public static int aliyun_svideo_video_edit_transition_circle_selector=0x7f08012a;
         public static int aliyun_svideo_video_edit_transition_fade_effect_selector=0x7f08012b;
         public static int aliyun_svideo_video_edit_transition_fade_selector=0x7f08012c;
         public static int aliyun_svideo_video_edit_transition_fivepointstar_effect_selector=0x7f08012d;
         public static int aliyun_svideo_video_edit_transition_fivepointstar_selector=0x7f08012e;
         public static int aliyun_svideo_video_edit_transition_linearwipe_effect_selector=0x7f08012f;
         public static int aliyun_svideo_video_edit_transition_none_effect_selector=0x7f080130;
         public static int aliyun_svideo_video_edit_transition_none_selector=0x7f080131;
         public static int aliyun_svideo_video_edit_transition_scale_effect_selector=0x7f080132;
         public static int aliyun_svideo_video_edit_transition_shutter_effect_selector=0x7f080133;
         public static int aliyun_svideo_video_edit_transition_shutter_selector=0x7f080134;
         public static int aliyun_svideo_video_edit_transition_translate_down_effect_selector=0x7f080135;
         public static int aliyun_svideo_video_edit_transition_translate_down_selector=0x7f080136;
         public static int aliyun_svideo_video_edit_transition_translate_left_effect_selector=0x7f080137;
         public static int aliyun_svideo_video_edit_transition_translate_left_selector=0x7f080138;
         public static int aliyun_svideo_video_edit_transition_translate_right_effect_selector=0x7f080139;
         public static int aliyun_svideo_video_edit_transition_translate_right_selector=0x7f08013a;
         public static int aliyun_svideo_video_edit_transition_translate_up_effect_selector=0x7f08013b;
         public static int aliyun_svideo_video_edit_transition_translate_up_selector=0x7f08013c;
         public static int aliyun_video_shape_effect_selector=0x7f08013d;
         public static int anim_voice_my=0x7f08013e;
         public static int anim_voice_user=0x7f08013f;
         public static int answer_comment_inpu_bg=0x7f080140;
         public static int answer_user_card_bg=0x7f080141;
         public static int arrow_2=0x7f080142;
         public static int arrow_down=0x7f080143;
         public static int arrow_down_full_black=0x7f080144;
         public static int arrow_down_like=0x7f080145;
         public static int arrow_more=0x7f080146;
         public static int arrow_more_blue=0x7f080147;
         public static int arrow_more_full_black=0x7f080148;
         public static int arrow_more_white=0x7f080149;
         public static int arrow_more_with_point=0x7f08014a;
         public static int arrow_more_with_point_night=0x7f08014b;
         public static int arrow_up=0x7f08014c;
         public static int arrow_up_like=0x7f08014d;
         public static int avatar_bg=0x7f08014e;
         public static int avatar_biground_bg=0x7f08014f;
         public static int avatar_shadow=0x7f080150;
         public static int avd_feed_comment=0x7f080151;
         public static int avd_feed_more=0x7f080152;
         public static int avd_feed_unlike=0x7f080153;
         public static int back_icon=0x7f080156;
         public static int back_icon_w=0x7f080157;
         public static int back_seekbar_bg=0x7f080158;
         public static int background_icon_brand=0x7f080159;
         public static int bg_message_p2p_meet_success=0x7f08015a;
         public static int bg_publish_guide_shapeline=0x7f08015b;
         public static int bg_publish_with_button_card=0x7f08015c;
         public static int bg_round_loadmore=0x7f08015d;
         public static int black_shadow_bg=0x7f08015e;
         public static int book_background=0x7f08015f;
         public static int btn_feed_large_add_media_bg=0x7f080164;
         public static int btn_publish=0x7f080165;
         public static int btn_publish_p=0x7f080166;
         public static int btn_recommend_user_filter=0x7f08016b;
         public static int btn_video_feed_detail=0x7f08016c;
         public static int btn_white=0x7f08016d;
         public static int button_add_friend_selector=0x7f08016e;
         public static int button_black_33_ripple=0x7f08016f;
         public static int button_black_frame=0x7f080170;
         public static int button_blue_8_selector=0x7f080171;
         public static int button_blue_n=0x7f080172;
         public static int button_blue_ripple=0x7f080173;
         public static int button_blue_ripple_1a=0x7f080174;
         public static int button_blue_ripple_8=0x7f080175;
         public static int button_blue_selector=0x7f080176;
         public static int button_blue_selector_2=0x7f080177;
         public static int button_blue_unable=0x7f080178;
         public static int button_blue_unable_ripple_8=0x7f080179;
         public static int button_gray_frame=0x7f08017a;
         public static int button_gray_frame_2=0x7f08017b;
         public static int button_gray_n=0x7f08017c;
         public static int button_gray_n_2_ripple=0x7f08017d;
         public static int button_gray_n_3_ripple=0x7f08017e;
         public static int button_gray_n_4_ripple=0x7f08017f;
         public static int button_gray_n_day_night=0x7f080180;
         public static int button_gray_n_ripple=0x7f080181;
         public static int button_gray_round_checked=0x7f080182;
         public static int button_gray_unable_round_bg=0x7f080183;
         public static int button_grey_frame_66=0x7f080184;
         public static int button_icon_add_friend_selector=0x7f080185;
         public static int button_icon_avatar=0x7f080186;
         public static int button_icon_avatar_night=0x7f080187;
         public static int button_icon_blacklist=0x7f080188;
         public static int button_icon_copy=0x7f080189;
         public static int button_icon_copy_night=0x7f08018a;
         public static int button_icon_delete=0x7f08018b;
         public static int button_icon_edit=0x7f08018c;
         public static int button_icon_edit_night=0x7f08018d;
         public static int button_icon_exit=0x7f08018e;
         public static int button_icon_move=0x7f08018f;
         public static int button_icon_move_day_night=0x7f080190;
         public static int button_icon_no_action=0x7f080191;
         public static int button_icon_reply=0x7f080192;
         public static int button_icon_reply_night=0x7f080193;
         public static int button_icon_soda=0x7f080194;
         public static int button_icon_soda_night=0x7f080195;
         public static int button_icon_story=0x7f080196;
         public static int button_light_gray_frame=0x7f080197;
         public static int button_publish_media_bg_selector=0x7f080198;
         public static int button_publish_selector=0x7f080199;
         public static int button_tick_selector=0x7f08019a;
         public static int button_transparent_ripple=0x7f08019b;
         public static int button_voice_p=0x7f08019c;
         public static int button_warm_gray_frame=0x7f08019d;
         public static int button_white_frame=0x7f08019e;
         public static int button_white_n=0x7f08019f;
         public static int button_white_ripple=0x7f0801a0;
         public static int card_item_bg=0x7f0801a1;
         public static int choose_time_divider=0x7f0801a2;
         public static int circle_bkack_bg=0x7f0801a3;
         public static int circle_round=0x7f0801a4;
         public static int clickselect=0x7f0801a5;
         public static int combined_shape=0x7f0801a6;
         public static int combined_shape_black=0x7f0801a7;
         public static int combined_shape_gradle=0x7f0801a8;
         public static int custom_cursor_shape=0x7f0801bc;
         public static int custom_cursor_shape_transparent=0x7f0801bd;
         public static int default_avatar=0x7f0801be;
         public static int default_book=0x7f0801bf;
         public static int default_game=0x7f0801c0;
         public static int default_movie=0x7f0801c1;
         public static int default_music=0x7f0801c2;
         public static int default_photo=0x7f0801c3;
         public static int default_photo_l=0x7f0801c4;
         public static int default_photo_m=0x7f0801c5;
         public static int default_photo_r=0x7f0801c6;
         public static int default_tv=0x7f0801c7;
         public static int dialog_bottom_radius_bg=0x7f0801cd;
         public static int dialog_radius_bg=0x7f0801ce;
         public static int diver_line=0x7f0801cf;
         public static int divider=0x7f0801d0;
         public static int divider_dash=0x7f0801d1;
         public static int divider_dash_33=0x7f0801d2;
         public static int divider_dash_dark_gray=0x7f0801d3;
         public static int divider_dash_gray=0x7f0801d4;
         public static int divider_dash_search=0x7f0801d5;
         public static int divider_dash_vertical=0x7f0801d6;
         public static int divider_dash_vertical_33=0x7f0801d7;
         public static int divider_grey=0x7f0801d8;
         public static int divider_grey_33=0x7f0801d9;
         public static int divider_grey_50=0x7f0801da;
         public static int dotted_line_location=0x7f0801db;
         public static int earth_icon=0x7f0801dc;
         public static int edit_clear_icon=0x7f0801dd;
         public static int edit_cursor=0x7f0801de;
         public static int edittext_background=0x7f0801df;
         public static int edittext_background_with_round=0x7f0801e0;
         public static int edittext_background_with_round_2=0x7f0801e1;
         public static int edittext_background_with_round_3=0x7f0801e2;
         public static int edittext_background_with_round_grey=0x7f0801e3;
         public static int edittext_location_selector=0x7f0801e4;
         public static int edittext_search_selector=0x7f0801e5;
         public static int emoji_blue_selected_frame=0x7f0801e6;
         public static int empty_text_bg=0x7f0801e7;
         public static int exo_icon_pause=0x7f0801e8;
         public static int exo_icon_play=0x7f0801e9;
         public static int f_1=0x7f0801ed;
         public static int f_2=0x7f0801ee;
         public static int fail=0x7f0801ef;
         public static int feed_addrs_icon=0x7f0801f0;
         public static int feed_assemble_info_bg=0x7f0801f1;
         public static int feed_back_submit_select_bg=0x7f0801f2;
         public static int feed_camera=0x7f0801f3;
         public static int feed_content_text_checked_bg=0x7f0801f4;
         public static int feed_detail_divider=0x7f0801f5;
         public static int feed_gender_female=0x7f0801f6;
         public static int feed_gender_male=0x7f0801f7;
         public static int feed_gradient_bg=0x7f0801f8;
         public static int feed_label_location=0x7f0801f9;
         public static int feed_like=0x7f0801fa;
         public static int feed_list_new_friend_item_bg=0x7f0801fb;
         public static int feed_list_new_friend_item_bg_2=0x7f0801fc;
         public static int feed_media_rank_text_bg=0x7f0801fd;
         public static int feed_more=0x7f0801fe;
         public static int feed_publish_bottom_divider_line=0x7f0801ff;
         public static int feed_publish_share_bg=0x7f080200;
         public static int feed_recommend_friend_avatar_bg=0x7f080201;
         public static int feed_recommend_friend_filter_city_selector=0x7f080202;
         public static int feed_recommend_friend_filter_dialog_radio_button_bg_n=0x7f080203;
         public static int feed_recommend_friend_filter_dialog_radio_button_bg_s=0x7f080204;
         public static int feed_recommend_friend_filter_dialog_radio_button_point_n=0x7f080205;
         public static int feed_recommend_friend_filter_dialog_radio_button_point_s=0x7f080206;
         public static int feed_recommend_friend_filter_dialog_radio_button_selector=0x7f080207;
         public static int feed_recommend_friend_filter_dialog_radio_hobby_bg_s=0x7f080208;
         public static int feed_recommend_friend_filter_hobby_selector=0x7f080209;
         public static int feed_recommend_friend_filter_online_selector=0x7f08020a;
         public static int feed_recommend_friend_style_shadow=0x7f08020b;
         public static int feed_recommend_media_background=0x7f08020c;
         public static int feed_recommend_media_more_background=0x7f08020d;
         public static int feed_recommend_media_night_background=0x7f08020e;
         public static int feed_recommend_photo_background=0x7f08020f;
         public static int feed_recommend_style_157_bg=0x7f080210;
         public static int feed_share_shadow=0x7f080211;
         public static int feed_style_157_empty_pic=0x7f080212;
         public static int feed_style_157_frame=0x7f080213;
         public static int feed_tab_=0x7f080214;
         public static int feed_tab_attention_n=0x7f080215;
         public static int feed_tab_attention_p=0x7f080216;
         public static int feed_tab_attention_selector=0x7f080217;
         public static int feed_tab_feed_n=0x7f080218;
         public static int feed_tab_feed_p=0x7f080219;
         public static int feed_tab_feed_selector=0x7f08021a;
         public static int feed_tab_friend_n=0x7f08021b;
         public static int feed_tab_friend_p=0x7f08021c;
         public static int feed_tab_friend_selector=0x7f08021d;
         public static int feed_tab_indicator=0x7f08021e;
         public static int feed_tab_indicator_selected=0x7f08021f;
         public static int feed_tab_item_bg=0x7f080220;
         public static int feed_tab_recommend_n=0x7f080221;
         public static int feed_tab_recommend_p=0x7f080222;
         public static int feed_tab_recommend_selector=0x7f080223;
         public static int feed_tab_selector=0x7f080224;
         public static int feed_text_background_10_d=0x7f080225;
         public static int feed_text_background_10_preview=0x7f080226;
         public static int feed_text_background_10_u=0x7f080227;
         public static int feed_text_background_11_d=0x7f080228;
         public static int feed_text_background_11_preview=0x7f080229;
         public static int feed_text_background_11_u=0x7f08022a;
         public static int feed_text_background_12_d=0x7f08022b;
         public static int feed_text_background_12_preview=0x7f08022c;
         public static int feed_text_background_12_u=0x7f08022d;
         public static int feed_text_background_13=0x7f08022e;
         public static int feed_text_background_13_preview=0x7f08022f;
         public static int feed_text_background_14=0x7f080230;
         public static int feed_text_background_14_preview=0x7f080231;
         public static int feed_text_background_15=0x7f080232;
         public static int feed_text_background_15_preview=0x7f080233;
         public static int feed_text_background_16_d=0x7f080234;
         public static int feed_text_background_16_preview=0x7f080235;
         public static int feed_text_background_16_u=0x7f080236;
         public static int feed_text_background_17=0x7f080237;
         public static int feed_text_background_17_preview=0x7f080238;
         public static int feed_text_background_18=0x7f080239;
         public static int feed_text_background_18_preview=0x7f08023a;
         public static int feed_text_background_19=0x7f08023b;
         public static int feed_text_background_19_preview=0x7f08023c;
         public static int feed_text_background_20=0x7f08023d;
         public static int feed_text_background_20_preview=0x7f08023e;
         public static int feed_text_background_21=0x7f08023f;
         public static int feed_text_background_21_preview=0x7f080240;
         public static int feed_text_background_22=0x7f080241;
         public static int feed_text_background_22_preview=0x7f080242;
         public static int feed_text_background_23=0x7f080243;
         public static int feed_text_background_23_preview=0x7f080244;
         public static int feed_text_background_24_d=0x7f080245;
         public static int feed_text_background_24_preview=0x7f080246;
         public static int feed_text_background_24_u=0x7f080247;
         public static int feed_text_background_25=0x7f080248;
         public static int feed_text_background_25_preview=0x7f080249;
         public static int feed_text_background_26=0x7f08024a;
         public static int feed_text_background_26_preview=0x7f08024b;
         public static int feed_text_background_27=0x7f08024c;
         public static int feed_text_background_27_preview=0x7f08024d;
         public static int feed_text_background_28=0x7f08024e;
         public static int feed_text_background_28_preview=0x7f08024f;
         public static int feed_text_background_29=0x7f080250;
         public static int feed_text_background_29_preview=0x7f080251;
         public static int feed_text_background_30=0x7f080252;
         public static int feed_text_background_30_preview=0x7f080253;
         public static int feed_text_background_31=0x7f080254;
         public static int feed_text_background_31_preview=0x7f080255;
         public static int feed_text_background_32=0x7f080256;
         public static int feed_text_background_32_preview=0x7f080257;
         public static int feed_text_background_33=0x7f080258;
         public static int feed_text_background_33_preview=0x7f080259;
         public static int feed_text_background_34_d=0x7f08025a;
         public static int feed_text_background_34_preview=0x7f08025b;
         public static int feed_text_background_34_u=0x7f08025c;
         public static int feed_text_background_35_d=0x7f08025d;
         public static int feed_text_background_35_preview=0x7f08025e;
         public static int feed_text_background_35_u=0x7f08025f;
         public static int feed_text_background_36=0x7f080260;
         public static int feed_text_background_36_preview=0x7f080261;
         public static int feed_text_background_37_d=0x7f080262;
         public static int feed_text_background_37_preview=0x7f080263;
         public static int feed_text_background_37_u=0x7f080264;
         public static int feed_text_background_38_d=0x7f080265;
         public static int feed_text_background_38_preview=0x7f080266;
         public static int feed_text_background_38_u=0x7f080267;
         public static int feed_text_background_39_d=0x7f080268;
         public static int feed_text_background_39_preview=0x7f080269;
         public static int feed_text_background_39_u=0x7f08026a;
         public static int feed_text_background_40=0x7f08026b;
         public static int feed_text_background_40_preview=0x7f08026c;
         public static int feed_text_background_41=0x7f08026d;
         public static int feed_text_background_41_preview=0x7f08026e;
         public static int feed_text_background_42=0x7f08026f;
         public static int feed_text_background_42_preview=0x7f080270;
         public static int feed_text_background_6_preview=0x7f080271;
         public static int feed_text_background_7_preview=0x7f080272;
         public static int feed_text_background_8=0x7f080273;
         public static int feed_text_background_8_preview=0x7f080274;
         public static int feed_text_background_9=0x7f080275;
         public static int feed_text_background_9_preview=0x7f080276;
         public static int feed_text_background_default_prerview=0x7f080277;
         public static int feed_text_bg=0x7f080278;
         public static int feed_text_bg_10=0x7f080279;
         public static int feed_text_bg_11=0x7f08027a;
         public static int feed_text_bg_12=0x7f08027b;
         public static int feed_text_bg_13=0x7f08027c;
         public static int feed_text_bg_14=0x7f08027d;
         public static int feed_text_bg_15=0x7f08027e;
         public static int feed_text_bg_16=0x7f08027f;
         public static int feed_text_bg_17=0x7f080280;
         public static int feed_text_bg_18=0x7f080281;
         public static int feed_text_bg_19=0x7f080282;
         public static int feed_text_bg_20=0x7f080283;
         public static int feed_text_bg_21=0x7f080284;
         public static int feed_text_bg_22=0x7f080285;
         public static int feed_text_bg_23=0x7f080286;
         public static int feed_text_bg_24=0x7f080287;
         public static int feed_text_bg_25=0x7f080288;
         public static int feed_text_bg_26=0x7f080289;
         public static int feed_text_bg_27=0x7f08028a;
         public static int feed_text_bg_28=0x7f08028b;
         public static int feed_text_bg_29=0x7f08028c;
         public static int feed_text_bg_30=0x7f08028d;
         public static int feed_text_bg_31=0x7f08028e;
         public static int feed_text_bg_32=0x7f08028f;
         public static int feed_text_bg_33=0x7f080290;
         public static int feed_text_bg_34=0x7f080291;
         public static int feed_text_bg_35=0x7f080292;
         public static int feed_text_bg_36=0x7f080293;
         public static int feed_text_bg_37=0x7f080294;
         public static int feed_text_bg_38=0x7f080295;
         public static int feed_text_bg_39=0x7f080296;
         public static int feed_text_bg_40=0x7f080297;
         public static int feed_text_bg_41=0x7f080298;
         public static int feed_text_bg_42=0x7f080299;
         public static int feed_text_bg_8=0x7f08029a;
         public static int feed_text_bg_9=0x7f08029b;
         public static int feed_text_bg_night=0x7f08029c;
         public static int feed_text_bg_r=0x7f08029d;
         public static int feed_text_item_bg=0x7f08029e;
         public static int feed_text_item_bg_10=0x7f08029f;
         public static int feed_text_item_bg_11=0x7f0802a0;
         public static int feed_text_item_bg_12=0x7f0802a1;
         public static int feed_text_item_bg_13=0x7f0802a2;
         public static int feed_text_item_bg_14=0x7f0802a3;
         public static int feed_text_item_bg_15=0x7f0802a4;
         public static int feed_text_item_bg_16=0x7f0802a5;
         public static int feed_text_item_bg_17=0x7f0802a6;
         public static int feed_text_item_bg_18=0x7f0802a7;
         public static int feed_text_item_bg_19=0x7f0802a8;
         public static int feed_text_item_bg_2=0x7f0802a9;
         public static int feed_text_item_bg_20=0x7f0802aa;
         public static int feed_text_item_bg_21=0x7f0802ab;
         public static int feed_text_item_bg_22=0x7f0802ac;
         public static int feed_text_item_bg_23=0x7f0802ad;
         public static int feed_text_item_bg_24=0x7f0802ae;
         public static int feed_text_item_bg_25=0x7f0802af;
         public static int feed_text_item_bg_26=0x7f0802b0;
         public static int feed_text_item_bg_27=0x7f0802b1;
         public static int feed_text_item_bg_28=0x7f0802b2;
         public static int feed_text_item_bg_29=0x7f0802b3;
         public static int feed_text_item_bg_3=0x7f0802b4;
         public static int feed_text_item_bg_30=0x7f0802b5;
         public static int feed_text_item_bg_31=0x7f0802b6;
         public static int feed_text_item_bg_32=0x7f0802b7;
         public static int feed_text_item_bg_33=0x7f0802b8;
         public static int feed_text_item_bg_34=0x7f0802b9;
         public static int feed_text_item_bg_35=0x7f0802ba;
         public static int feed_text_item_bg_36=0x7f0802bb;
         public static int feed_text_item_bg_37=0x7f0802bc;
         public static int feed_text_item_bg_38=0x7f0802bd;
         public static int feed_text_item_bg_39=0x7f0802be;
         public static int feed_text_item_bg_4=0x7f0802bf;
         public static int feed_text_item_bg_40=0x7f0802c0;
         public static int feed_text_item_bg_41=0x7f0802c1;
         public static int feed_text_item_bg_42=0x7f0802c2;
         public static int feed_text_item_bg_5=0x7f0802c3;
         public static int feed_text_item_bg_6=0x7f0802c4;
         public static int feed_text_item_bg_7=0x7f0802c5;
         public static int feed_text_item_bg_8=0x7f0802c6;
         public static int feed_text_item_bg_9=0x7f0802c7;
         public static int feed_theme_text_item_bg=0x7f0802c8;
         public static int feed_theme_text_item_bg_10=0x7f0802c9;
         public static int feed_theme_text_item_bg_11=0x7f0802ca;
         public static int feed_theme_text_item_bg_12=0x7f0802cb;
         public static int feed_theme_text_item_bg_13=0x7f0802cc;
         public static int feed_theme_text_item_bg_14=0x7f0802cd;
         public static int feed_theme_text_item_bg_15=0x7f0802ce;
         public static int feed_theme_text_item_bg_16=0x7f0802cf;
         public static int feed_theme_text_item_bg_19=0x7f0802d0;
         public static int feed_theme_text_item_bg_20=0x7f0802d1;
         public static int feed_theme_text_item_bg_21=0x7f0802d2;
         public static int feed_theme_text_item_bg_22=0x7f0802d3;
         public static int feed_theme_text_item_bg_24=0x7f0802d4;
         public static int feed_theme_text_item_bg_26=0x7f0802d5;
         public static int feed_theme_text_item_bg_27=0x7f0802d6;
         public static int feed_theme_text_item_bg_28=0x7f0802d7;
         public static int feed_theme_text_item_bg_29=0x7f0802d8;
         public static int feed_theme_text_item_bg_30=0x7f0802d9;
         public static int feed_theme_text_item_bg_31=0x7f0802da;
         public static int feed_theme_text_item_bg_32=0x7f0802db;
         public static int feed_theme_text_item_bg_33=0x7f0802dc;
         public static int feed_theme_text_item_bg_34=0x7f0802dd;
         public static int feed_theme_text_item_bg_35=0x7f0802de;
         public static int feed_theme_text_item_bg_36=0x7f0802df;
         public static int feed_theme_text_item_bg_37=0x7f0802e0;
         public static int feed_theme_text_item_bg_38=0x7f0802e1;
         public static int feed_theme_text_item_bg_39=0x7f0802e2;
         public static int feed_theme_text_item_bg_40=0x7f0802e3;
         public static int feed_theme_text_item_bg_41=0x7f0802e4;
         public static int feed_theme_text_item_bg_42=0x7f0802e5;
         public static int feed_theme_text_item_bg_6=0x7f0802e6;
         public static int feed_theme_text_item_bg_7=0x7f0802e7;
         public static int feed_visitor_tip_bg=0x7f0802e8;
         public static int filter_bottom_radius_bg=0x7f0802e9;
         public static int filtericon_all=0x7f0802ea;
         public static int filtericon_all_l=0x7f0802eb;
         public static int filtericon_all_lb=0x7f0802ec;
         public static int filtericon_books=0x7f0802ed;
         public static int filtericon_books_l=0x7f0802ee;
         public static int filtericon_books_lb=0x7f0802ef;
         public static int filtericon_brand=0x7f0802f0;
         public static int filtericon_brand_l=0x7f0802f1;
         public static int filtericon_brand_lb=0x7f0802f2;
         public static int filtericon_game=0x7f0802f3;
         public static int filtericon_game_l=0x7f0802f4;
         public static int filtericon_game_lb=0x7f0802f5;
         public static int filtericon_movie=0x7f0802f6;
         public static int filtericon_movie_l=0x7f0802f7;
         public static int filtericon_movie_lb=0x7f0802f8;
         public static int filtericon_music=0x7f0802f9;
         public static int filtericon_music_l=0x7f0802fa;
         public static int filtericon_music_lb=0x7f0802fb;
         public static int filtericon_tv=0x7f0802fc;
         public static int filtericon_tv_lb=0x7f0802fd;
         public static int find_tag_tab_indicator=0x7f0802fe;
         public static int first_publish_logo=0x7f0802ff;
         public static int fllow_btn_icon_s=0x7f080300;
         public static int follow_btn=0x7f080301;
         public static int follow_btn_icon=0x7f080302;
         public static int following_btn_icon=0x7f080303;
         public static int following_each_btn_icon=0x7f080304;
         public static int funnelicon_online_a=0x7f080305;
         public static int gallery_drowdown_selector=0x7f080306;
         public static int game_background=0x7f080307;
         public static int gender_female=0x7f080308;
         public static int gray_linear_shadow=0x7f08030b;
         public static int group=0x7f08030c;
         public static int group_4=0x7f08030d;
         public static int group_8_copy_2=0x7f08030e;
         public static int group_create_add_pic_rectangle=0x7f08030f;
         public static int group_hot_divider_dash=0x7f080310;
         public static int group_icon_add_photo=0x7f080311;
         public static int group_icon_add_vote=0x7f080312;
         public static int group_icon_delete=0x7f080313;
         public static int group_tab_bottom_line_s=0x7f080314;
         public static int group_tab_bottom_line_u=0x7f080315;
         public static int group_tab_underline_bg=0x7f080316;
         public static int group_topic_create_ed_cursor=0x7f080317;
         public static int group_topic_create_vote_round=0x7f080318;
         public static int group_topic_votebg_round=0x7f080319;
         public static int group_votebg_my_select_round=0x7f08031a;
         public static int group_votebg_select_round=0x7f08031b;
         public static int grout_normal_end_bg=0x7f08031c;
         public static int grout_toppic_title_bg=0x7f08031d;
         public static int guide_follow_btn_icon=0x7f08031e;
         public static int guide_items_linear_shadow=0x7f08031f;
         public static int guide_text_bg=0x7f080320;
         public static int ic_about=0x7f080321;
         public static int ic_add=0x7f080322;
         public static int ic_add_2=0x7f080323;
         public static int ic_add_2_night=0x7f080324;
         public static int ic_add_friend=0x7f080325;
         public static int ic_add_friend_night=0x7f080326;
         public static int ic_add_guide_publish=0x7f080327;
         public static int ic_add_story=0x7f080328;
         public static int ic_add_story_active=0x7f080329;
         public static int ic_add_story_status=0x7f08032a;
         public static int ic_add_story_unactive=0x7f08032b;
         public static int ic_aliyun_svideo_icon_sweep_left=0x7f08032c;
         public static int ic_aliyun_svideo_icon_sweep_right=0x7f08032d;
         public static int ic_apply_meet_bg=0x7f08032e;
         public static int ic_arrow_66=0x7f08032f;
         public static int ic_arrow_88=0x7f080330;
         public static int ic_arrow_blue=0x7f080332;
         public static int ic_arrow_down=0x7f080333;
         public static int ic_arrow_right=0x7f080334;
         public static int ic_arrow_up=0x7f080335;
         public static int ic_arrow_white=0x7f080336;
         public static int ic_attention_fllow_btn_icon_s=0x7f080337;
         public static int ic_attentioned_fllowed_btn_icon_s=0x7f080338;
         public static int ic_back=0x7f080339;
         public static int ic_badge_red_bg=0x7f08033a;
         public static int ic_banner_more=0x7f08033b;
         public static int ic_big_add=0x7f08033c;
         public static int ic_bind_wechat=0x7f08033d;
         public static int ic_blacklist=0x7f08033e;
         public static int ic_blacklist_night=0x7f08033f;
         public static int ic_btn_black=0x7f080340;
         public static int ic_btn_white=0x7f080341;
         public static int ic_cancel=0x7f080348;
         public static int ic_category_book=0x7f080349;
         public static int ic_category_chaopin=0x7f08034a;
         public static int ic_category_chongwu=0x7f08034b;
         public static int ic_category_chuanda=0x7f08034c;
         public static int ic_category_default=0x7f08034d;
         public static int ic_category_game=0x7f08034e;
         public static int ic_category_jiaju=0x7f08034f;
         public static int ic_category_jiashen=0x7f080350;
         public static int ic_category_lvxing=0x7f080351;
         public static int ic_category_meet_up=0x7f080352;
         public static int ic_category_meishi=0x7f080353;
         public static int ic_category_meizhuang=0x7f080354;
         public static int ic_category_movientv=0x7f080355;
         public static int ic_category_music=0x7f080356;
         public static int ic_category_richang=0x7f080357;
         public static int ic_category_sheying=0x7f080358;
         public static int ic_category_shuma=0x7f080359;
         public static int ic_category_text=0x7f08035a;
         public static int ic_category_zuojia=0x7f08035b;
         public static int ic_city_flag=0x7f08035c;
         public static int ic_close_dialog=0x7f08035f;
         public static int ic_comment=0x7f080360;
         public static int ic_comment_low=0x7f080361;
         public static int ic_dark_mode_day=0x7f080362;
         public static int ic_dark_mode_night=0x7f080363;
         public static int ic_delta_shape=0x7f080364;
         public static int ic_detail_wechat_share_icon=0x7f080365;
         public static int ic_dialog_cancel_2=0x7f080366;
         public static int ic_discover_tip=0x7f080367;
         public static int ic_down_load_question_image=0x7f080368;
         public static int ic_earth=0x7f080369;
         public static int ic_earth_selected=0x7f08036a;
         public static int ic_emoji_del=0x7f08036b;
         public static int ic_emptty_view_1_night=0x7f08036c;
         public static int ic_empty_data_1=0x7f08036d;
         public static int ic_empty_search=0x7f08036e;
         public static int ic_empty_view_1=0x7f08036f;
         public static int ic_feed_btn_video_big=0x7f080370;
         public static int ic_feed_comment_empty=0x7f080371;
         public static int ic_feed_comment_empty_night=0x7f080372;
         public static int ic_feed_comment_empty_s=0x7f080373;
         public static int ic_feed_comment_empty_s_night=0x7f080374;
         public static int ic_feed_detail_share=0x7f080375;
         public static int ic_feed_detail_theme=0x7f080376;
         public static int ic_feed_icon_parse=0x7f080377;
         public static int ic_feed_icon_play=0x7f080378;
         public static int ic_feed_info_private=0x7f080379;
         public static int ic_feed_meed_address=0x7f08037a;
         public static int ic_feed_meet_time=0x7f08037b;
         public static int ic_feed_private=0x7f08037c;
         public static int ic_feed_public=0x7f08037d;
         public static int ic_feed_recommend_friend_filter_city_n=0x7f08037e;
         public static int ic_feed_recommend_friend_filter_city_s=0x7f08037f;
         public static int ic_feed_recommend_friend_filter_hobby_n=0x7f080380;
         public static int ic_feed_recommend_friend_filter_hobby_s=0x7f080381;
         public static int ic_feed_recommend_friend_filter_online_n=0x7f080382;
         public static int ic_feed_recommend_friend_filter_online_s=0x7f080383;
         public static int ic_feed_video_play=0x7f080384;
         public static int ic_filter=0x7f080385;
         public static int ic_filter_w=0x7f080386;
         public static int ic_flag=0x7f080387;
         public static int ic_flag_w=0x7f080388;
         public static int ic_fllow_btn_icon_blue=0x7f080389;
         public static int ic_fllow_btn_icon_w_s=0x7f08038a;
         public static int ic_follow_add=0x7f08038b;
         public static int ic_font=0x7f08038c;
         public static int ic_friends=0x7f08038d;
         public static int ic_friends_selected=0x7f08038e;
         public static int ic_gif=0x7f08038f;
         public static int ic_group_icon_add_photo_not=0x7f080390;
         public static int ic_group_icon_add_vote_not=0x7f080391;
         public static int ic_icon_forward=0x7f080392;
         public static int ic_icon_with_image_pic=0x7f080393;
         public static int ic_image_story_publish_comment=0x7f080394;
         public static int ic_indicator=0x7f080395;
         public static int ic_indicator_s=0x7f080396;
         public static int ic_indicator_selector=0x7f080397;
         public static int ic_invitation=0x7f080398;
         public static int ic_invitation_2=0x7f080399;
         public static int ic_invitation_2_black=0x7f08039a;
         public static int ic_launcher_background=0x7f08039c;
         public static int ic_launcher_caifang=0x7f08039d;
         public static int ic_launcher_foreground=0x7f08039e;
         public static int ic_launcher_icon=0x7f08039f;
         public static int ic_lgbt_flag=0x7f0803a0;
         public static int ic_lgbt_flag_night=0x7f0803a1;
         public static int ic_lgbt_flag_s=0x7f0803a2;
         public static int ic_line_round_member_type=0x7f0803a3;
         public static int ic_location_distance=0x7f0803a4;
         public static int ic_login=0x7f0803a5;
         public static int ic_login_text=0x7f0803a6;
         public static int ic_max_pen=0x7f0803aa;
         public static int ic_max_pen_selected=0x7f0803ab;
         public static int ic_max_pen_selector=0x7f0803ac;
         public static int ic_meet_guide_bg=0x7f0803ad;
         public static int ic_meet_up_failed_stamp=0x7f0803ae;
         public static int ic_meet_up_join_icon=0x7f0803af;
         public static int ic_meet_up_success_stamp=0x7f0803b0;
         public static int ic_meet_up_time_out_stamp=0x7f0803b1;
         public static int ic_meet_up_un_join_icon=0x7f0803b2;
         public static int ic_message_add_emoji=0x7f0803b3;
         public static int ic_message_add_emoji_night=0x7f0803b4;
         public static int ic_message_add_pic=0x7f0803b5;
         public static int ic_message_add_pic_night=0x7f0803b6;
         public static int ic_message_chat_triangle_self=0x7f0803b7;
         public static int ic_message_chat_triangle_self_night=0x7f0803b8;
         public static int ic_message_chat_triangle_self_p=0x7f0803b9;
         public static int ic_message_chat_triangle_self_p_night=0x7f0803ba;
         public static int ic_message_chat_triangle_user=0x7f0803bb;
         public static int ic_message_chat_triangle_user_night=0x7f0803bc;
         public static int ic_message_chat_triangle_user_p=0x7f0803bd;
         public static int ic_message_chat_triangle_user_p_night=0x7f0803be;
         public static int ic_message_story_play=0x7f0803bf;
         public static int ic_message_voice=0x7f0803c0;
         public static int ic_message_voice_night=0x7f0803c1;
         public static int ic_middle_pen=0x7f0803c2;
         public static int ic_middle_pen_selected=0x7f0803c3;
         public static int ic_middle_pen_selector=0x7f0803c4;
         public static int ic_min_pen=0x7f0803c5;
         public static int ic_min_pen_selected=0x7f0803c6;
         public static int ic_min_pen_selector=0x7f0803c7;
         public static int ic_more=0x7f0803c8;
         public static int ic_more_down=0x7f0803c9;
         public static int ic_more_full_black=0x7f0803ca;
         public static int ic_move_bottom_n=0x7f0803cb;
         public static int ic_move_bottom_p=0x7f0803cc;
         public static int ic_move_bottom_s=0x7f0803cd;
         public static int ic_move_top_n=0x7f0803ce;
         public static int ic_move_top_p=0x7f0803cf;
         public static int ic_move_top_s=0x7f0803d0;
         public static int ic_music_main_pause=0x7f0803d5;
         public static int ic_music_main_play=0x7f0803d6;
         public static int ic_music_x=0x7f0803d7;
         public static int ic_mute=0x7f0803d8;
         public static int ic_my_voice=0x7f0803d9;
         public static int ic_net_gardanex=0x7f0803da;
         public static int ic_next=0x7f0803db;
         public static int ic_no_more_1=0x7f0803dc;
         public static int ic_notification=0x7f0803dd;
         public static int ic_notification_bar=0x7f0803de;
         public static int ic_notification_night=0x7f0803df;
         public static int ic_notification_set=0x7f0803e0;
         public static int ic_notification_set_night=0x7f0803e1;
         public static int ic_notification_special_relation=0x7f0803e2;
         public static int ic_notification_special_relation_night=0x7f0803e3;
         public static int ic_pause=0x7f0803e4;
         public static int ic_pause_small=0x7f0803e5;
         public static int ic_pencil=0x7f0803e6;
         public static int ic_personality=0x7f0803e7;
         public static int ic_personality_night=0x7f0803e8;
         public static int ic_phone=0x7f0803e9;
         public static int ic_phone_2=0x7f0803ea;
         public static int ic_phone_2_night=0x7f0803eb;
         public static int ic_pic_download=0x7f0803ec;
         public static int ic_picture=0x7f0803ed;
         public static int ic_play=0x7f0803ee;
         public static int ic_play_btn_video=0x7f0803ef;
         public static int ic_play_small=0x7f0803f0;
         public static int ic_play_unable=0x7f0803f1;
         public static int ic_position=0x7f0803f2;
         public static int ic_privacy_visitor=0x7f0803f3;
         public static int ic_privacy_visitor_night=0x7f0803f4;
         public static int ic_profile_add_new=0x7f0803f5;
         public static int ic_profile_add_special_attention=0x7f0803f6;
         public static int ic_profile_card_link=0x7f0803f7;
         public static int ic_profile_card_save=0x7f0803f8;
         public static int ic_profile_card_share=0x7f0803f9;
         public static int ic_profile_dialog_cancel_follow=0x7f0803fa;
         public static int ic_profile_dialog_cancel_special_follow=0x7f0803fb;
         public static int ic_profile_dialog_remove_follow=0x7f0803fc;
         public static int ic_profile_dialog_share=0x7f0803fd;
         public static int ic_profile_dialog_share_night=0x7f0803fe;
         public static int ic_profile_media_new=0x7f0803ff;
         public static int ic_profile_message_btn_b=0x7f080400;
         public static int ic_profile_message_btn_u_s=0x7f080401;
         public static int ic_profile_message_btn_w=0x7f080402;
         public static int ic_profile_message_btn_w_s=0x7f080403;
         public static int ic_profile_music_new=0x7f080404;
         public static int ic_profile_photo_new=0x7f080405;
         public static int ic_profile_special_attention=0x7f080406;
         public static int ic_profile_special_relation_tip=0x7f080407;
         public static int ic_profile_story_mood_bg=0x7f080408;
         public static int ic_profile_user_recommend_up=0x7f080409;
         public static int ic_profile_video_play=0x7f08040a;
         public static int ic_publish_add=0x7f08040b;
         public static int ic_publish_item_album=0x7f08040c;
         public static int ic_publish_item_all_media=0x7f08040d;
         public static int ic_publish_item_book=0x7f08040e;
         public static int ic_publish_item_game=0x7f08040f;
         public static int ic_publish_item_movie=0x7f080410;
         public static int ic_publish_item_music=0x7f080411;
         public static int ic_publish_item_text=0x7f080412;
         public static int ic_publish_item_tv=0x7f080413;
         public static int ic_publish_meet_up=0x7f080414;
         public static int ic_publish_story_mood_bg=0x7f080415;
         public static int ic_publish_story_mood_bg_new=0x7f080416;
         public static int ic_question_answer_support_n=0x7f080417;
         public static int ic_question_answer_support_p=0x7f080418;
         public static int ic_question_answer_unsupport_n=0x7f080419;
         public static int ic_question_answer_unsupport_p=0x7f08041a;
         public static int ic_question_error=0x7f08041b;
         public static int ic_radio=0x7f08041c;
         public static int ic_radio_selected=0x7f08041d;
         public static int ic_rectangle_text_score=0x7f08041e;
         public static int ic_refresh=0x7f08041f;
         public static int ic_register_camera=0x7f080420;
         public static int ic_register_camera_night=0x7f080421;
         public static int ic_relation_female=0x7f080422;
         public static int ic_relation_male=0x7f080423;
         public static int ic_say_hello=0x7f080424;
         public static int ic_say_hello_night=0x7f080425;
         public static int ic_search=0x7f080426;
         public static int ic_search_arrow_down=0x7f080427;
         public static int ic_search_friend=0x7f080429;
         public static int ic_search_friend_night=0x7f08042a;
         public static int ic_search_user_id=0x7f08042b;
         public static int ic_select=0x7f08042c;
         public static int ic_select_checked=0x7f08042d;
         public static int ic_select_login=0x7f08042e;
         public static int ic_select_meet_location=0x7f08042f;
         public static int ic_select_meet_time=0x7f080430;
         public static int ic_select_s=0x7f080431;
         public static int ic_select_s_c=0x7f080432;
         public static int ic_select_uncheck=0x7f080433;
         public static int ic_select_uncheck_1d=0x7f080434;
         public static int ic_select_uncheck_2=0x7f080435;
         public static int ic_selected_24=0x7f080436;
         public static int ic_send_msg=0x7f080437;
         public static int ic_setting_btn_icon=0x7f080438;
         public static int ic_setting_icon_about_night=0x7f080439;
         public static int ic_setting_icon_account_night=0x7f08043a;
         public static int ic_setting_icon_clear_cache_night=0x7f08043b;
         public static int ic_setting_icon_darkmode_night=0x7f08043c;
         public static int ic_setting_icon_group_night=0x7f08043d;
         public static int ic_setting_icon_help_night=0x7f08043e;
         public static int ic_setting_icon_privacy_night=0x7f08043f;
         public static int ic_setting_icon_pushnotification_ngiht=0x7f080440;
         public static int ic_setting_icon_share_night=0x7f080441;
         public static int ic_setting_wechat=0x7f080442;
         public static int ic_setting_wechat_night=0x7f080443;
         public static int ic_sex_f=0x7f080444;
         public static int ic_sex_m=0x7f080445;
         public static int ic_share_bottom_icon=0x7f080446;
         public static int ic_share_icon=0x7f080447;
         public static int ic_share_icon_2=0x7f080448;
         public static int ic_share_icon_2_full_black=0x7f080449;
         public static int ic_share_icon_big=0x7f08044a;
         public static int ic_share_poster_view=0x7f08044b;
         public static int ic_share_poster_view_night=0x7f08044c;
         public static int ic_share_tip_first=0x7f08044d;
         public static int ic_share_wechat_alpha=0x7f08044e;
         public static int ic_share_wechat_moment_alpha=0x7f08044f;
         public static int ic_share_weibo_alpha=0x7f080450;
         public static int ic_signout=0x7f080451;
         public static int ic_signout_night=0x7f080452;
         public static int ic_soda_account=0x7f080453;
         public static int ic_soda_account_night=0x7f080454;
         public static int ic_special_relation=0x7f080455;
         public static int ic_special_relation_notification=0x7f080456;
         public static int ic_special_relation_notification_night=0x7f080457;
         public static int ic_splash_2=0x7f080458;
         public static int ic_splash_logo=0x7f080459;
         public static int ic_splash_logo_2=0x7f08045a;
         public static int ic_splash_logo_2_night=0x7f08045b;
         public static int ic_splash_logo_night=0x7f08045c;
         public static int ic_story_add=0x7f08045d;
         public static int ic_story_comment_text_triangle_bg=0x7f08045e;
         public static int ic_story_head_tip=0x7f08045f;
         public static int ic_story_mood_bg=0x7f080460;
         public static int ic_story_mood_bg_day_night=0x7f080461;
         public static int ic_story_next_tip=0x7f080462;
         public static int ic_story_no_visits=0x7f080463;
         public static int ic_story_video_cut_cancel=0x7f080464;
         public static int ic_story_video_cut_check=0x7f080465;
         public static int ic_story_video_cut_normal=0x7f080466;
         public static int ic_story_video_cut_progress=0x7f080467;
         public static int ic_story_video_cut_ratio=0x7f080468;
         public static int ic_stranger_report_1=0x7f080469;
         public static int ic_stranger_report_1_night=0x7f08046a;
         public static int ic_stranger_report_2=0x7f08046b;
         public static int ic_stranger_report_2_night=0x7f08046c;
         public static int ic_stranger_report_3=0x7f08046d;
         public static int ic_stranger_report_3_night=0x7f08046e;
         public static int ic_theme_sort=0x7f08046f;
         public static int ic_theme_sort_night=0x7f080470;
         public static int ic_triangle=0x7f080471;
         public static int ic_turn_camera=0x7f080472;
         public static int ic_turn_orientation_landscape_icon=0x7f080473;
         public static int ic_turn_orientation_portrait_icon=0x7f080474;
         public static int ic_unselect_24=0x7f080475;
         public static int ic_user_voice=0x7f080476;
         public static int ic_video_icon=0x7f080477;
         public static int ic_visitor_empty=0x7f080478;
         public static int ic_visitor_empty_night=0x7f080479;
         public static int icon_add_pic=0x7f08047a;
         public static int icon_add_tips=0x7f08047b;
         public static int icon_add_tips_night=0x7f08047c;
         public static int icon_anonymous=0x7f08047d;
         public static int icon_anonymous_night=0x7f08047e;
         public static int icon_anoymous_selected=0x7f08047f;
         public static int icon_back=0x7f080480;
         public static int icon_bend_path=0x7f080481;
         public static int icon_big_eye=0x7f080482;
         public static int icon_book=0x7f080483;
         public static int icon_book_active=0x7f080484;
         public static int icon_buffing=0x7f080485;
         public static int icon_cancel=0x7f080486;
         public static int icon_checkpink=0x7f080487;
         public static int icon_comment_add_pic=0x7f080488;
         public static int icon_confirm=0x7f080489;
         public static int icon_copy=0x7f08048a;
         public static int icon_down=0x7f08048b;
         public static int icon_down_load_image=0x7f08048c;
         public static int icon_earth_selector=0x7f08048d;
         public static int icon_friends_selector=0x7f08048e;
         public static int icon_game=0x7f08048f;
         public static int icon_game_active=0x7f080490;
         public static int icon_keyboard_copy=0x7f080491;
         public static int icon_lb=0x7f080492;
         public static int icon_meetup_publish=0x7f080493;
         public static int icon_movie=0x7f080494;
         public static int icon_movie_active=0x7f080495;
         public static int icon_music=0x7f080496;
         public static int icon_music_active=0x7f080497;
         public static int icon_pic=0x7f080498;
         public static int icon_pic_active=0x7f080499;
         public static int icon_pic_fail=0x7f08049a;
         public static int icon_ps=0x7f08049b;
         public static int icon_radio_selector=0x7f08049c;
         public static int icon_reset=0x7f08049d;
         public static int icon_ruddy=0x7f08049e;
         public static int icon_search=0x7f08049f;
         public static int icon_shape_triangle=0x7f0804a0;
         public static int icon_share_tips=0x7f0804a1;
         public static int icon_short_jaw=0x7f0804a2;
         public static int icon_thin_face=0x7f0804a3;
         public static int icon_time=0x7f0804a4;
         public static int icon_time_night=0x7f0804a5;
         public static int icon_transform=0x7f0804a6;
         public static int icon_tv_show=0x7f0804a7;
         public static int icon_tv_show_active=0x7f0804a8;
         public static int icon_up=0x7f0804a9;
         public static int icon_white=0x7f0804aa;
         public static int icon_whitening=0x7f0804ab;
         public static int invalid_name=0x7f0804ad;
         public static int invitation_code_bg=0x7f0804ae;
         public static int isb_indicator_rounded_corners=0x7f0804af;
         public static int isb_indicator_square_corners=0x7f0804b0;
         public static int item_background_p=0x7f0804b1;
         public static int item_edit_photo_move_bg=0x7f0804b2;
         public static int item_select_bg_checked=0x7f0804b3;
         public static int item_select_bg_checked_33=0x7f0804b4;
         public static int item_select_bg_uncheck=0x7f0804b5;
         public static int item_select_bg_uncheck_33=0x7f0804b6;
         public static int list_item_selector=0x7f0804b7;
         public static int little_mine_video_item_black_shape=0x7f0804b8;
         public static int little_mine_video_item_orange_shape=0x7f0804b9;
         public static int little_mine_video_item_red_shape=0x7f0804ba;
         public static int loading_background=0x7f0804bb;
         public static int location_icon_l=0x7f0804bc;
         public static int location_icon_l_black=0x7f0804bd;
         public static int location_icon_l_copy=0x7f0804be;
         public static int m_1=0x7f0804ca;
         public static int m_2=0x7f0804cb;
         public static int main_tab_feed_selector=0x7f0804cc;
         public static int main_tab_group_selector=0x7f0804cd;
         public static int main_tab_message_selector=0x7f0804ce;
         public static int main_tab_profile_selector=0x7f0804cf;
         public static int mask_copy=0x7f0804d0;
         public static int mask_soda_copy=0x7f0804d1;
         public static int match_media_inner_bg=0x7f0804d2;
         public static int media_mutil_match_game_card_shadow=0x7f0804dd;
         public static int media_ranking_bg=0x7f0804de;
         public static int meet_publish_point_red=0x7f0804df;
         public static int message_btn_icon_l=0x7f0804e0;
         public static int message_btn_icon_s=0x7f0804e1;
         public static int message_chat_icon_=0x7f0804e2;
         public static int message_gap=0x7f0804e3;
         public static int message_p2p_text_bg_10=0x7f0804e4;
         public static int message_p2p_text_bg_11=0x7f0804e5;
         public static int message_p2p_text_bg_12=0x7f0804e6;
         public static int message_p2p_text_bg_16=0x7f0804e7;
         public static int message_p2p_text_bg_24=0x7f0804e8;
         public static int message_p2p_text_bg_34=0x7f0804e9;
         public static int message_p2p_text_bg_35=0x7f0804ea;
         public static int message_p2p_text_bg_37=0x7f0804eb;
         public static int message_p2p_text_bg_38=0x7f0804ec;
         public static int message_p2p_text_bg_39=0x7f0804ed;
         public static int message_photo_selector=0x7f0804ee;
         public static int message_self_bg=0x7f0804ef;
         public static int message_self_bg_2=0x7f0804f0;
         public static int message_self_bg_night=0x7f0804f1;
         public static int message_text_bg=0x7f0804f2;
         public static int message_text_item_bg=0x7f0804f3;
         public static int message_unread=0x7f0804f4;
         public static int message_user_bg=0x7f0804f5;
         public static int message_user_bg_2=0x7f0804f6;
         public static int message_user_bg_night=0x7f0804f7;
         public static int mipush_notification=0x7f0804f8;
         public static int mipush_small_notification=0x7f0804f9;
         public static int mood_selected_tab_bg=0x7f0804fa;
         public static int move_b=0x7f0804fb;
         public static int movie_background=0x7f0804fc;
         public static int music_background=0x7f080522;
         public static int music_progress_bar=0x7f080523;
         public static int oval_7=0x7f080532;
         public static int pattern=0x7f080533;
         public static int permission_dialog_head=0x7f080534;
         public static int pic_mask_bg=0x7f080535;
         public static int place_holder=0x7f080536;
         public static int point_black=0x7f080537;
         public static int point_gray=0x7f080538;
         public static int point_green=0x7f080539;
         public static int point_green_2=0x7f08053a;
         public static int point_red=0x7f08053b;
         public static int point_white=0x7f08053c;
         public static int profile_background_shadow=0x7f08053d;
         public static int profile_bottom_button_bg=0x7f08053e;
         public static int profile_bottom_button_bg2=0x7f08053f;
         public static int profile_divider=0x7f080540;
         public static int profile_empty_icon=0x7f080541;
         public static int profile_empty_icon_night=0x7f080542;
         public static int profile_sort_index_bg=0x7f080543;
         public static int profile_tab_background_s=0x7f080544;
         public static int profile_tab_background_s_night=0x7f080545;
         public static int profile_tab_item_bg_selector=0x7f080546;
         public static int profile_tab_item_bg_selector_night=0x7f080547;
         public static int profile_theme_add_new_bg=0x7f080548;
         public static int profile_theme_add_new_bg_night=0x7f080549;
         public static int profile_user_bottom_bg=0x7f08054a;
         public static int profile_user_bottom_bg_night=0x7f08054b;
         public static int progress_drawable=0x7f08054c;
         public static int progressbar_bg=0x7f08054d;
         public static int progressbar_bg2=0x7f08054e;
         public static int public_story_dialog_bg=0x7f08054f;
         public static int public_story_dialog_button_bg=0x7f080550;
         public static int publish_story_guide_dialog_bg=0x7f080551;
         public static int publish_tab_icon=0x7f080552;
         public static int publish_tab_icon_night=0x7f080553;
         public static int publish_text_btn_selector=0x7f080554;
         public static int publish_white_bg=0x7f080555;
         public static int publisher_icon_brand=0x7f080556;
         public static int publisher_icon_brand_copy_5=0x7f080557;
         public static int publisher_icon_time=0x7f080558;
         public static int publisher_icon_time_copy_6=0x7f080559;
         public static int publisher_icon_title=0x7f08055a;
         public static int publisher_icon_title_copy_5=0x7f08055b;
         public static int qa_dialog_bg=0x7f08055d;
         public static int qa_more_icon=0x7f08055e;
         public static int question_answer_result=0x7f08055f;
         public static int question_blue_background=0x7f080560;
         public static int question_collection_dialog_bg=0x7f080561;
         public static int question_collection_dialog_bg_night=0x7f080562;
         public static int question_detail_bg=0x7f080563;
         public static int question_gray_background=0x7f080564;
         public static int question_group_tip=0x7f080565;
         public static int question_photo_shadow=0x7f080566;
         public static int question_top_1_bg=0x7f080567;
         public static int question_type_shadonw=0x7f080568;
         public static int quit_edit_text_btn_icon=0x7f080569;
         public static int quiz_door_button_blue_bg=0x7f08056a;
         public static int quiz_door_button_blue_bg_p=0x7f08056b;
         public static int quiz_door_button_blue_bg_selector=0x7f08056c;
         public static int quiz_door_button_white_bg=0x7f08056d;
         public static int quiz_door_button_white_bg_p=0x7f08056e;
         public static int quiz_door_button_white_bg_selector=0x7f08056f;
         public static int quiz_door_line_bg=0x7f080570;
         public static int radio_checked=0x7f080571;
         public static int radio_normal=0x7f080572;
         public static int radio_style=0x7f080573;
         public static int rank_bg_end=0x7f080574;
         public static int rank_bg_start=0x7f080575;
         public static int rate_bg=0x7f080576;
         public static int rate_bg_night=0x7f080577;
         public static int rb_feed_radio_button_text_color_selector=0x7f080578;
         public static int recommend_feed_filter_age_thumb=0x7f080579;
         public static int recommend_user_action_bg=0x7f08057a;
         public static int rectangle_8=0x7f08057b;
         public static int rectangle_text_score=0x7f08057c;
         public static int refresh_icon=0x7f08057d;
         public static int report_icon_red=0x7f08057e;
         public static int report_icon_w=0x7f08057f;
         public static int ripple=0x7f080583;
         public static int ripple_black_1d=0x7f080584;
         public static int ripple_circle=0x7f080585;
         public static int ripple_feed_hot_word=0x7f080586;
         public static int ripple_hot_word=0x7f080587;
         public static int ripple_little_blue=0x7f080588;
         public static int ripple_round=0x7f080589;
         public static int ripple_search=0x7f08058a;
         public static int ripple_search_2=0x7f08058b;
         public static int ripple_white=0x7f08058c;
         public static int root_btn_ripple=0x7f08058d;
         public static int scunner_icon=0x7f08058f;
         public static int sd_progress_style=0x7f080590;
         public static int search=0x7f080591;
         public static int search_edit_text_shadow=0x7f080592;
         public static int search_force=0x7f080593;
         public static int search_icon=0x7f080594;
         public static int search_tab_background_s=0x7f080595;
         public static int search_tab_item_bg_selector=0x7f080596;
         public static int search_warm_gray=0x7f080597;
         public static int seek_bar_thumb=0x7f080598;
         public static int seekbar_drawable=0x7f080599;
         public static int seekbar_thum=0x7f08059a;
         public static int select=0x7f08059b;
         public static int selected_blue_n=0x7f08059c;
         public static int setting_btn_icon=0x7f08059e;
         public static int setting_btn_icon_s=0x7f08059f;
         public static int setting_icon_about=0x7f0805a0;
         public static int setting_icon_account=0x7f0805a1;
         public static int setting_icon_clear_cache=0x7f0805a2;
         public static int setting_icon_darkmode=0x7f0805a3;
         public static int setting_icon_group=0x7f0805a4;
         public static int setting_icon_help=0x7f0805a5;
         public static int setting_icon_privacy=0x7f0805a6;
         public static int setting_icon_pushnotification=0x7f0805a7;
         public static int setting_icon_question_answer_day=0x7f0805a8;
         public static int setting_icon_question_answer_night=0x7f0805a9;
         public static int setting_icon_quit=0x7f0805aa;
         public static int setting_icon_share=0x7f0805ab;
         public static int settingicon_more=0x7f0805ac;
         public static int settingicon_post=0x7f0805ad;
         public static int settingicon_post_copy=0x7f0805ae;
         public static int settingicon_post_copy_2=0x7f0805af;
         public static int settingicon_report=0x7f0805b0;
         public static int settingicon_wifi=0x7f0805b1;
         public static int sex_f_small_copy=0x7f0805b2;
         public static int sex_group_unselector=0x7f0805b3;
         public static int sex_m_small_copy=0x7f0805b4;
         public static int sex_unselector_bg=0x7f0805b5;
         public static int shadow_question_easy=0x7f0805b8;
         public static int shadow_top_black_0_100=0x7f0805ba;
         public static int shadow_top_black_100_0=0x7f0805bb;
         public static int shandow_bg_high_quallity_theme=0x7f0805bc;
         public static int shandow_bottom_black_0_60=0x7f0805bd;
         public static int shandow_question_type=0x7f0805be;
         public static int shandow_top=0x7f0805bf;
         public static int shandow_top_black_0_50=0x7f0805c0;
         public static int shandow_top_black_0_88=0x7f0805c1;
         public static int shandow_top_black_30_0=0x7f0805c2;
         public static int shandow_top_black_65_0=0x7f0805c3;
         public static int shape_next_button=0x7f0805c4;
         public static int shape_rect_gray=0x7f0805c5;
         public static int shape_round_16=0x7f0805c6;
         public static int shape_round_4=0x7f0805c7;
         public static int shape_round_8=0x7f0805c8;
         public static int share_btn_icon_w_s=0x7f0805c9;
         public static int share_guide_button_bg=0x7f0805ca;
         public static int share_guide_rate_bg=0x7f0805cb;
         public static int share_guide_show_bg=0x7f0805cc;
         public static int share_guide_show_white_bg=0x7f0805cd;
         public static int share_link=0x7f0805ce;
         public static int share_load_failure=0x7f0805cf;
         public static int share_poster=0x7f0805d0;
         public static int share_wechat_friend=0x7f0805d1;
         public static int share_wechat_friend_ori=0x7f0805d2;
         public static int share_wechat_moment=0x7f0805d3;
         public static int share_weibo=0x7f0805d4;
         public static int show_guide_empty_bg=0x7f0805d5;
         public static int show_guide_music_empty_bg=0x7f0805d6;
         public static int small_arrow_b=0x7f0805d7;
         public static int social_icon_weibo=0x7f0805d8;
         public static int socialicon_qq=0x7f0805d9;
         public static int socialicon_wechat=0x7f0805da;
         public static int soda_progress_small=0x7f0805db;
         public static int special_relation_dialog_bg=0x7f0805dc;
         public static int special_relation_dialog_bg_night=0x7f0805dd;
         public static int special_relation_p2p_bg=0x7f0805de;
         public static int special_relation_p2p_bg_night=0x7f0805df;
         public static int splash_bg=0x7f0805e0;
         public static int splash_logo=0x7f0805e1;
         public static int story_caption_add_icon=0x7f0805e3;
         public static int story_comment_bg=0x7f0805e4;
         public static int story_comment_default_emoji=0x7f0805e5;
         public static int story_comment_input=0x7f0805e6;
         public static int story_comment_text_bg=0x7f0805e7;
         public static int story_head_tip=0x7f0805e8;
         public static int story_head_tip_end=0x7f0805e9;
         public static int story_out_of_date_bg=0x7f0805ea;
         public static int story_self_new_visit_tip_bg=0x7f0805eb;
         public static int story_status_out_of_date=0x7f0805ec;
         public static int story_tab_indicator=0x7f0805ed;
         public static int story_text_indicator=0x7f0805ee;
         public static int story_text_round_bg=0x7f0805ef;
         public static int story_video_indicator=0x7f0805f0;
         public static int story_visit_user_send_message_bg=0x7f0805f1;
         public static int switch_bg_color_icon=0x7f0805f2;
         public static int switch_thumb_off=0x7f0805f3;
         public static int switch_thumb_on=0x7f0805f4;
         public static int switch_thumb_selector=0x7f0805f5;
         public static int switch_track_off=0x7f0805f6;
         public static int switch_track_on=0x7f0805f7;
         public static int switch_track_selector=0x7f0805f8;
         public static int tab_book_selector=0x7f0805f9;
         public static int tab_bottom_line=0x7f0805fa;
         public static int tab_default=0x7f0805fb;
         public static int tab_default_selected=0x7f0805fc;
         public static int tab_game_selector=0x7f0805fd;
         public static int tab_group_active=0x7f0805fe;
         public static int tab_group_inactive=0x7f0805ff;
         public static int tab_home_active=0x7f080600;
         public static int tab_home_inactive=0x7f080601;
         public static int tab_item_self_selector=0x7f080602;
         public static int tab_login_selector=0x7f080603;
         public static int tab_meetup_inactive=0x7f080604;
         public static int tab_message_active=0x7f080605;
         public static int tab_message_inactive=0x7f080606;
         public static int tab_movie_selector=0x7f080607;
         public static int tab_music_selector=0x7f080608;
         public static int tab_photo_selector=0x7f080609;
         public static int tab_profile_active=0x7f08060a;
         public static int tab_profile_inactive=0x7f08060b;
         public static int tab_tv_selector=0x7f08060c;
         public static int tabicon_home_refresh=0x7f08060d;
         public static int tag_bar_bg1=0x7f08060e;
         public static int tag_bar_bg2=0x7f08060f;
         public static int tag_bar_bg_chaopin=0x7f080610;
         public static int tag_bar_bg_chaopin_night=0x7f080611;
         public static int tag_bar_bg_chongwu=0x7f080612;
         public static int tag_bar_bg_chuanda=0x7f080613;
         public static int tag_bar_bg_default=0x7f080614;
         public static int tag_bar_bg_jiaju=0x7f080615;
         public static int tag_bar_bg_jianshen=0x7f080616;
         public static int tag_bar_bg_lvxing=0x7f080617;
         public static int tag_bar_bg_meishi=0x7f080618;
         public static int tag_bar_bg_meizhuang=0x7f080619;
         public static int tag_bar_bg_pet=0x7f08061a;
         public static int tag_bar_bg_richang=0x7f08061b;
         public static int tag_bar_bg_sheying=0x7f08061c;
         public static int tag_bar_bg_shuma=0x7f08061d;
         public static int tag_bar_bg_txt=0x7f08061e;
         public static int tag_bar_bg_zuojia=0x7f08061f;
         public static int tag_bar_default_c=0x7f080620;
         public static int temp_user_icon=0x7f080621;
         public static int test=0x7f080622;
         public static int test2=0x7f080623;
         public static int test3=0x7f080624;
         public static int test4=0x7f080625;
         public static int test_share_1=0x7f080627;
         public static int test_share_2=0x7f080628;
         public static int test_share_3=0x7f080629;
         public static int test_share_4=0x7f08062a;
         public static int test_share_5=0x7f08062b;
         public static int thumb_icon=0x7f08062c;
         public static int thumb_icon_active=0x7f08062d;
         public static int tip_gray_bg=0x7f08062e;
         public static int toast_background=0x7f08062f;
         public static int top_toast_bg=0x7f080632;
         public static int unselected=0x7f080646;
         public static int user_guide_wave_bg=0x7f080647;
         public static int verification_code=0x7f080649;
         public static int vertical_progress_bar=0x7f08064a;
         public static int video_record_down_arrow=0x7f08064b;
         public static int voice_alert_background=0x7f08064c;
         public static int voice_toast_bg=0x7f08064d;
         public static int wave_blue=0x7f08064e;
         public static int wave_blue_2=0x7f08064f;
         public static int wave_blue_3=0x7f080650;
         public static int wave_dark_1=0x7f080651;
         public static int wave_dark_2=0x7f080652;
         public static int wave_dark_3=0x7f080653;
         public static int welcome_line_bg=0x7f080656;
         public static int white=0x7f080657;
         public static int white_circle_bg=0x7f080658;
         public static int white_round_bg=0x7f080659;
         public static int x=0x7f08065a;
         public static int x_icon=0x7f08065b;
         public static int x_icon_copy=0x7f08065c;
         public static int x_icon_copy_2=0x7f08065d;
         public static int x_icon_copy_2_day_night=0x7f08065e;
         public static int x_icon_copy_day_night=0x7f08065f;
         public static int x_icon_grey=0x7f080660;
         public static int x_icon_white=0x7f080661;
         public static int x_small=0x7f080662;
         public static int x_small_dark=0x7f080663;
         // The gender icons of the register screen, which the table above lacks; numbered after its end.
         public static int ic_gender_female_normal=0x7f080664;
         public static int ic_gender_female_selected=0x7f080665;
         public static int ic_gender_male_normal=0x7f080666;
         public static int ic_gender_male_selected=0x7f080667;
         
         private drawable() {}
   }

   /**
    * Holds one int resource ID per color resource. The fields are static but not final, so they are
    * not compile-time constants: javac does not inline them into callers, and they cannot be used as
    * switch case labels. Any assignment to one changes the ID that every later reader sees.
    */
   public static final class color {
      /**
       * Each value follows the platform resource ID layout 0xPPTTEEEE. PP is the package byte, 0x7f
       * here. TT is the type byte, 0x06 for every field in this class. EEEE is the entry index. Here
       * accent = 0x7f060019 has entry 0x0019.
       */
      public static int accent = 0x7f060019;

      /**
       * IDs are unique but not contiguous. After accent (0x7f060019), the next field is 0x7f06001c,
       * so deriving one ID from another by adding an offset can land on a value that no field holds.
       */
      public static int action_bar_bg = 0x7f06001c;

      public static int action_bar_bg_50pct = 0x7f06001d;

      public static int alivc_333 = 0x7f06001e;

      public static int alivc_base_white = 0x7f06001f;

      public static int alivc_beauty_level_height = 0x7f060020;

      public static int alivc_beauty_level_normal = 0x7f060021;

      public static int alivc_beauty_level_text_selector = 0x7f060022;

      public static int alivc_bg_download = 0x7f060023;

      public static int alivc_bg_rate_bar = 0x7f060024;

      public static int alivc_bg_rate_selected = 0x7f060025;

      public static int alivc_bg_record_time = 0x7f060026;

      public static int alivc_black_alpha_eight = 0x7f060027;

      public static int alivc_bottom_indicator_color = 0x7f060028;

      public static int alivc_chooser_bg = 0x7f060029;

      public static int alivc_chooser_indicator_bg = 0x7f06002a;

      public static int alivc_chooser_pager_bg = 0x7f06002b;

      public static int alivc_color_pusher_colorAccent = 0x7f06002c;

      public static int alivc_common_line_gray = 0x7f06002d;

      public static int alivc_common_white = 0x7f06002e;

      public static int alivc_dialog_bg_translucent = 0x7f06002f;

      public static int alivc_line_gray = 0x7f060030;

      public static int alivc_line_gray_light = 0x7f060031;

      public static int alivc_line_gray_white = 0x7f060032;

      public static int alivc_little_alivc_green = 0x7f060033;

      public static int alivc_little_dialog_share_bg = 0x7f060034;

      public static int alivc_little_download_bg = 0x7f060035;

      public static int alivc_little_red = 0x7f060036;

      public static int alivc_little_text_gray = 0x7f060037;

      public static int alivc_little_theme_blue = 0x7f060038;

      public static int alivc_rate_text = 0x7f060039;

      public static int alivc_record_music_singer_text = 0x7f06003a;

      public static int alivc_record_music_titile_text = 0x7f06003b;

      public static int alivc_svideo_action_bar_bg = 0x7f06003c;

      public static int alivc_svideo_gray = 0x7f06003d;

      public static int alivc_svideo_tab_indicator_color = 0x7f06003e;

      public static int alivc_svideo_text_gray_light = 0x7f06003f;

      public static int alivc_text_333 = 0x7f060040;

      public static int alivc_text_cancel = 0x7f060041;

      public static int alivc_text_confirm = 0x7f060042;

      public static int alivc_transparent = 0x7f060043;

      public static int alivic_record_effect_bg_color = 0x7f060044;

      public static int aliyun_animation_filter_color1 = 0x7f060045;

      public static int aliyun_animation_filter_color2 = 0x7f060046;

      public static int aliyun_animation_filter_color3 = 0x7f060047;

      public static int aliyun_animation_filter_color4 = 0x7f060048;

      public static int aliyun_animation_filter_color5 = 0x7f060049;

      public static int aliyun_balloon_bg_color = 0x7f06004a;

      public static int aliyun_base_color_alpha_bg = 0x7f06004b;

      public static int aliyun_base_color_bg = 0x7f06004c;

      public static int aliyun_black = 0x7f06004d;

      public static int aliyun_black_opacity_30pct = 0x7f06004e;

      public static int aliyun_color_bg_50pct = 0x7f06004f;

      public static int aliyun_color_record_duraton = 0x7f060050;

      public static int aliyun_color_red = 0x7f060051;

      public static int aliyun_crop_colorPrimary = 0x7f060052;

      public static int aliyun_crop_color_bg = 0x7f060053;

      public static int aliyun_crop_seek_bar_theme = 0x7f060054;

      public static int aliyun_defalut_mask_bar_color = 0x7f060055;

      public static int aliyun_defalut_primary_color_alpha30 = 0x7f060056;

      public static int aliyun_defalut_primary_color_alpha40 = 0x7f060057;

      public static int aliyun_defalut_primary_color_alpha50 = 0x7f060058;

      public static int aliyun_defalut_record_primary_color = 0x7f060059;

      public static int aliyun_defalut_record_primary_color_pressed = 0x7f06005a;

      public static int aliyun_download_progress = 0x7f06005b;

      public static int aliyun_drafts_action_line = 0x7f06005c;

      public static int aliyun_editor_overlay_line = 0x7f06005d;

      public static int aliyun_editor_overlay_line_trim = 0x7f06005e;

      public static int aliyun_editor_person_info_divider = 0x7f06005f;

      public static int aliyun_editor_tab_effect_bg = 0x7f060060;

      public static int aliyun_editor_tab_effect_bg_60 = 0x7f060061;

      public static int aliyun_eeditor_header_text = 0x7f060062;

      public static int aliyun_halftransparent = 0x7f060063;

      public static int aliyun_music_colorPrimary = 0x7f060064;

      public static int aliyun_music_seek_bar_theme = 0x7f060065;

      public static int aliyun_music_select_actionbar_bg = 0x7f060066;

      public static int aliyun_powered_text_color = 0x7f060067;

      public static int aliyun_quit_confirm_normal = 0x7f060068;

      public static int aliyun_quit_confirm_pressed = 0x7f060069;

      public static int aliyun_quit_remake_confirm_normal = 0x7f06006a;

      public static int aliyun_quit_remake_confirm_pressed = 0x7f06006b;

      public static int aliyun_qupai_transparent = 0x7f06006c;

      public static int aliyun_radio_btn_bg = 0x7f06006d;

      public static int aliyun_rate_item_select_bg = 0x7f06006e;

      public static int aliyun_record_fill_progress = 0x7f06006f;

      public static int aliyun_record_slipt_color = 0x7f060070;

      public static int aliyun_red = 0x7f060071;

      public static int aliyun_reocrd_bg = 0x7f060072;

      public static int aliyun_svideo_selector_font_color_tab = 0x7f060073;

      public static int aliyun_svideo_selector_video_duration = 0x7f060074;

      public static int aliyun_svideo_tab_text_color_selector = 0x7f060075;

      public static int aliyun_tab_indicator_color = 0x7f060076;

      public static int aliyun_timeline_backgound_color = 0x7f060077;

      public static int aliyun_timeline_background_del_color = 0x7f060078;

      public static int aliyun_tint_color = 0x7f060079;

      public static int aliyun_tools_bar_color = 0x7f06007a;

      public static int aliyun_total_duration_title = 0x7f06007b;

      public static int aliyun_total_duration_value_normal = 0x7f06007c;

      public static int aliyun_total_duration_value_over = 0x7f06007d;

      public static int aliyun_transparent = 0x7f06007e;

      public static int aliyun_trim_seekbar_primary_color = 0x7f06007f;

      public static int aliyun_tutorial_text_color = 0x7f060080;

      public static int aliyun_video_color_action_bar_bg = 0x7f060081;

      public static int aliyun_video_color_effect_bg_color = 0x7f060082;

      public static int aliyun_video_color_effect_item_bg = 0x7f060083;

      public static int aliyun_white = 0x7f060084;

      public static int aliyun_white_alpha_50 = 0x7f060085;

      public static int aliyun_white_opacity_30pct = 0x7f060086;

      public static int aliyun_white_opacity_40pct = 0x7f060087;

      public static int aliyun_white_opacity_50pct = 0x7f060088;

      public static int aliyun_white_opacity_60pct = 0x7f060089;

      public static int aliyun_white_opacity_70pct = 0x7f06008a;

      /**
       * This skips from 0x7f06008a to 0x7f06008d. The gaps appear all through the class, which is
       * another reason IDs must be read from their fields and never computed.
       */
      public static int answer_bg_color = 0x7f06008d;

      public static int background_card = 0x7f06008e;

      public static int background_dark = 0x7f06008f;

      public static int background_light = 0x7f060092;

      public static int background_lightish = 0x7f060093;

      public static int bg_effect_manager = 0x7f060096;

      public static int black = 0x7f060097;

      public static int black_80_day_night = 0x7f060098;

      public static int black_a10 = 0x7f060099;

      public static int black_alpha_20 = 0x7f06009a;

      public static int black_alpha_24 = 0x7f06009b;

      public static int black_alpha_50 = 0x7f06009c;

      public static int brownish_grey = 0x7f0600a3;

      public static int button_blue_text_color_selector = 0x7f0600a4;

      public static int button_publish_media_bg_selector = 0x7f0600a7;

      public static int button_publish_media_text_selector = 0x7f0600a8;

      public static int button_text_color_black_selector = 0x7f0600a9;

      public static int button_text_color_publish_qa_selector = 0x7f0600aa;

      public static int button_text_color_selector = 0x7f0600ab;

      public static int button_text_color_selector_night = 0x7f0600ac;

      public static int charcoal_grey = 0x7f0600b3;

      /**
       * colorAccent (0x7f0600b4) and accent (0x7f060019) are different entries. Changing the
       * resource behind one does not change the other.
       */
      public static int colorAccent = 0x7f0600b4;

      /**
       * colorPrimary (0x7f0600b5) and primary (0x7f0604a3) are likewise separate IDs, as are the
       * several black and white entries under different prefixes.
       */
      public static int colorPrimary = 0x7f0600b5;

      public static int colorPrimaryDark = 0x7f0600b6;

      public static int colorPrimary_alpha_fifteen = 0x7f0600b7;

      public static int colorPrimary_alpha_five = 0x7f0600b8;

      public static int colorPrimary_alpha_ten = 0x7f0600b9;

      public static int color_bg = 0x7f0600ba;

      public static int color_vote_select = 0x7f0600bd;

      public static int color_vote_un_select = 0x7f0600be;

      public static int comment_select_light_blue = 0x7f0600bf;

      public static int comoon_colorPrimary_alpha_five = 0x7f0600cb;

      public static int compose_edit_text = 0x7f0600cc;

      public static int compose_tip = 0x7f0600cd;

      public static int coral = 0x7f0600ce;

      public static int createNot = 0x7f0600cf;

      public static int date_color = 0x7f0600d0;

      public static int date_color_2 = 0x7f0600d1;

      public static int date_color_2_day_night = 0x7f0600d2;

      public static int day_00_night_1a = 0x7f0600d3;

      public static int day_00_night_33 = 0x7f0600d4;

      public static int day_00_night_66 = 0x7f0600d5;

      public static int day_00_night_88 = 0x7f0600d6;

      public static int day_00_night_cf = 0x7f0600d7;

      public static int day_00_night_ec = 0x7f0600d8;

      public static int day_33_night_88 = 0x7f0600d9;

      public static int day_33_night_ec = 0x7f0600da;

      public static int day_44_night_66 = 0x7f0600db;

      public static int day_44_night_88 = 0x7f0600dc;

      public static int day_44_night_cf = 0x7f0600dd;

      public static int day_44_night_ec = 0x7f0600de;

      public static int day_44_night_ff = 0x7f0600df;

      public static int day_4d00_night_4dff = 0x7f0600e0;

      public static int day_4dff_night_4d00 = 0x7f0600e1;

      public static int day_55_night_cf = 0x7f0600e2;

      public static int day_66_night_88 = 0x7f0600e3;

      public static int day_66_night_aa = 0x7f0600e4;

      public static int day_66_night_cf = 0x7f0600e5;

      public static int day_66_night_db = 0x7f0600e6;

      public static int day_97_night_33 = 0x7f0600e7;

      public static int day_97_night_ff = 0x7f0600e8;

      public static int day_99_night_33 = 0x7f0600e9;

      public static int day_99_night_66 = 0x7f0600ea;

      public static int day_99_night_88 = 0x7f0600eb;

      /**
       * day_B9_night_11 sorts between day_99_night_88 and day_a4_night_a20_ff because uppercase
       * ASCII letters come before lowercase ones. Its ID 0x7f0600ec keeps the rising order. A name's
       * case is part of its sort position.
       */
      public static int day_B9_night_11 = 0x7f0600ec;

      public static int day_a4_night_a20_ff = 0x7f0600ed;

      public static int day_a60_white_night_a24_black = 0x7f0600ee;

      public static int day_aa_night_66 = 0x7f0600ef;

      public static int day_ad_night_9e = 0x7f0600f0;

      public static int day_b300_night_66 = 0x7f0600f1;

      public static int day_be_night_1f = 0x7f0600f2;

      public static int day_blue_night_white = 0x7f0600f3;

      public static int day_c4_night_33 = 0x7f0600f4;

      public static int day_cc_night_66 = 0x7f0600f5;

      public static int day_cd_night_44 = 0x7f0600f6;

      public static int day_d0_night_33 = 0x7f0600f7;

      public static int day_d0_night_50 = 0x7f0600f8;

      public static int day_d0_night_55 = 0x7f0600f9;

      public static int day_d0_night_66 = 0x7f0600fa;

      public static int day_d1_night_1f = 0x7f0600fb;

      public static int day_d8_night_00 = 0x7f0600fc;

      public static int day_d8_night_33 = 0x7f0600fd;

      public static int day_d8_night_49 = 0x7f0600fe;

      public static int day_de_night_33 = 0x7f0600ff;

      public static int day_e0_night_1d = 0x7f060100;

      public static int day_e14_night_1f = 0x7f060101;

      public static int day_e3_night_33 = 0x7f060102;

      public static int day_e4_night_1c = 0x7f060103;

      public static int day_e6_night_00 = 0x7f060104;

      public static int day_e9_night_33 = 0x7f060105;

      public static int day_ea_night_00 = 0x7f060106;

      public static int day_eb_night_51 = 0x7f060107;

      public static int day_ec_night_00 = 0x7f060108;

      public static int day_ec_night_10 = 0x7f060109;

      public static int day_ec_night_33 = 0x7f06010a;

      public static int day_ec_night_66 = 0x7f06010b;

      public static int day_ec_night_a13_00 = 0x7f06010c;

      public static int day_ec_night_a13_ff = 0x7f06010d;

      public static int day_ee_night_1d = 0x7f06010e;

      public static int day_ee_night_1f = 0x7f06010f;

      public static int day_ee_night_33 = 0x7f060110;

      public static int day_f0_night_00 = 0x7f060111;

      public static int day_f1_night_1d = 0x7f060112;

      public static int day_f2_night_00 = 0x7f060113;

      public static int day_f2_night_10 = 0x7f060114;

      public static int day_f4_night_00 = 0x7f060115;

      public static int day_f4_night_1d = 0x7f060116;

      public static int day_f4_night_33 = 0x7f060117;

      public static int day_f5_night_1d = 0x7f060118;

      public static int day_f8_night_00 = 0x7f060119;

      public static int day_f8_night_10 = 0x7f06011a;

      public static int day_f8_night_1d = 0x7f06011b;

      public static int day_f8_night_33 = 0x7f06011c;

      public static int day_f8_night_97 = 0x7f06011d;

      public static int day_fb_night_1f = 0x7f06011e;

      public static int day_ff_night_10 = 0x7f06011f;

      public static int day_ff_night_1d = 0x7f060120;

      public static int day_ff_night_20 = 0x7f060121;

      public static int day_ff_night_22 = 0x7f060122;

      public static int day_ff_night_25 = 0x7f060123;

      public static int day_ff_night_33 = 0x7f060124;

      public static int day_ff_night_55 = 0x7f060125;

      public static int day_ff_night_5b = 0x7f060126;

      public static int day_ff_night_88 = 0x7f060127;

      public static int day_ff_night_ec = 0x7f060128;

      public static int day_night_theme_bg = 0x7f060129;

      /**
       * defalut_primary_color (0x7f06012a) is a different entry from
       * aliyun_defalut_record_primary_color (0x7f060059). The spelling in both names must be kept
       * exactly as it is when referring to them.
       */
      public static int defalut_primary_color = 0x7f06012a;

      public static int defalut_primary_color_alpha30 = 0x7f06012b;

      public static int dialog_divider_color = 0x7f060152;

      public static int dialog_divider_dark_gray_color = 0x7f060153;

      public static int divider_color_2 = 0x7f060158;

      public static int edit_seek_bar_theme = 0x7f060159;

      public static int effect_bg_color = 0x7f06015a;

      public static int effect_font_bottom_tab_indicator = 0x7f06015b;

      public static int feed_attention_story_bg = 0x7f060161;

      public static int feed_common_card_white = 0x7f060162;

      public static int feed_divider_color = 0x7f060163;

      public static int feed_line_separate = 0x7f060164;

      public static int feed_profile_user_name = 0x7f060165;

      public static int feed_publish_tab_text_color_selector = 0x7f060166;

      public static int feed_publish_time_like_bar_color = 0x7f060167;

      public static int feed_recommend_filter_text_color_selector = 0x7f060168;

      public static int feed_recommend_items_bg_color = 0x7f060169;

      public static int feed_summer_text_color = 0x7f06016a;

      public static int feed_text_background_10 = 0x7f06016b;

      /**
       * The numbered background entries run only from 2 to 42, and there is no
       * feed_text_background_1. A suffix computed outside that range matches no field here.
       */
      public static int feed_text_background_11 = 0x7f06016c;

      public static int feed_text_background_12 = 0x7f06016d;

      public static int feed_text_background_13 = 0x7f06016e;

      public static int feed_text_background_14 = 0x7f06016f;

      public static int feed_text_background_15 = 0x7f060170;

      public static int feed_text_background_16 = 0x7f060171;

      public static int feed_text_background_17 = 0x7f060172;

      public static int feed_text_background_18 = 0x7f060173;

      public static int feed_text_background_19 = 0x7f060174;

      /**
       * Fields are ordered by name as text, and IDs rise in that order. As a result
       * feed_text_background_2 (0x7f060175) comes right after feed_text_background_19 (0x7f060174),
       * not before _3. The numeric suffix is not an index into the IDs: base + n would pick the
       * wrong color.
       */
      public static int feed_text_background_2 = 0x7f060175;

      public static int feed_text_background_20 = 0x7f060176;

      public static int feed_text_background_21 = 0x7f060177;

      public static int feed_text_background_22 = 0x7f060178;

      public static int feed_text_background_23 = 0x7f060179;

      public static int feed_text_background_24 = 0x7f06017a;

      public static int feed_text_background_25 = 0x7f06017b;

      public static int feed_text_background_26 = 0x7f06017c;

      public static int feed_text_background_27 = 0x7f06017d;

      public static int feed_text_background_28 = 0x7f06017e;

      public static int feed_text_background_29 = 0x7f06017f;

      public static int feed_text_background_3 = 0x7f060180;

      public static int feed_text_background_30 = 0x7f060181;

      public static int feed_text_background_31 = 0x7f060182;

      public static int feed_text_background_32 = 0x7f060183;

      public static int feed_text_background_33 = 0x7f060184;

      public static int feed_text_background_34 = 0x7f060185;

      public static int feed_text_background_35 = 0x7f060186;

      public static int feed_text_background_36 = 0x7f060187;

      public static int feed_text_background_37 = 0x7f060188;

      public static int feed_text_background_38 = 0x7f060189;

      public static int feed_text_background_39 = 0x7f06018a;

      public static int feed_text_background_4 = 0x7f06018b;

      public static int feed_text_background_40 = 0x7f06018c;

      public static int feed_text_background_41 = 0x7f06018d;

      public static int feed_text_background_42 = 0x7f06018e;

      public static int feed_text_background_5 = 0x7f06018f;

      public static int feed_text_background_6 = 0x7f060190;

      public static int feed_text_background_7 = 0x7f060191;

      public static int feed_text_background_8 = 0x7f060192;

      public static int feed_text_background_9 = 0x7f060193;

      public static int feed_text_divider_10 = 0x7f060194;

      public static int feed_text_divider_11 = 0x7f060195;

      public static int feed_text_divider_12 = 0x7f060196;

      public static int feed_text_divider_13 = 0x7f060197;

      public static int feed_text_divider_14 = 0x7f060198;

      public static int feed_text_divider_15 = 0x7f060199;

      public static int feed_text_divider_16 = 0x7f06019a;

      public static int feed_text_divider_17 = 0x7f06019b;

      public static int feed_text_divider_18 = 0x7f06019c;

      public static int feed_text_divider_19 = 0x7f06019d;

      /**
       * feed_text_divider_2 follows the same text ordering: 0x7f06019e comes after _19 at
       * 0x7f06019d. The dividers also run from 2 to 42 and have no _1.
       */
      public static int feed_text_divider_2 = 0x7f06019e;

      public static int feed_text_divider_20 = 0x7f06019f;

      public static int feed_text_divider_21 = 0x7f0601a0;

      public static int feed_text_divider_22 = 0x7f0601a1;

      public static int feed_text_divider_23 = 0x7f0601a2;

      public static int feed_text_divider_24 = 0x7f0601a3;

      public static int feed_text_divider_25 = 0x7f0601a4;

      public static int feed_text_divider_26 = 0x7f0601a5;

      public static int feed_text_divider_27 = 0x7f0601a6;

      public static int feed_text_divider_28 = 0x7f0601a7;

      public static int feed_text_divider_29 = 0x7f0601a8;

      public static int feed_text_divider_3 = 0x7f0601a9;

      public static int feed_text_divider_30 = 0x7f0601aa;

      public static int feed_text_divider_31 = 0x7f0601ab;

      public static int feed_text_divider_32 = 0x7f0601ac;

      public static int feed_text_divider_33 = 0x7f0601ad;

      public static int feed_text_divider_34 = 0x7f0601ae;

      public static int feed_text_divider_35 = 0x7f0601af;

      public static int feed_text_divider_36 = 0x7f0601b0;

      public static int feed_text_divider_37 = 0x7f0601b1;

      public static int feed_text_divider_38 = 0x7f0601b2;

      public static int feed_text_divider_39 = 0x7f0601b3;

      public static int feed_text_divider_4 = 0x7f0601b4;

      public static int feed_text_divider_40 = 0x7f0601b5;

      public static int feed_text_divider_41 = 0x7f0601b6;

      public static int feed_text_divider_42 = 0x7f0601b7;

      public static int feed_text_divider_5 = 0x7f0601b8;

      public static int feed_text_divider_6 = 0x7f0601b9;

      public static int feed_text_divider_7 = 0x7f0601ba;

      public static int feed_text_divider_8 = 0x7f0601bb;

      public static int feed_text_divider_9 = 0x7f0601bc;

      /**
       * feed_text_divider_default is a separate entry (0x7f0601bd) and does not share an ID with any
       * numbered divider.
       */
      public static int feed_text_divider_default = 0x7f0601bd;

      /**
       * The stroke set has fewer numbers than the background and divider sets. It has only 2–7,
       * 19–22 and 26–42, so no field exists for strokes 8–18 or 23–25. A suffix taken from the
       * background or divider range can miss here.
       */
      public static int feed_text_stroke_19 = 0x7f0601be;

      public static int feed_text_stroke_2 = 0x7f0601bf;

      public static int feed_text_stroke_20 = 0x7f0601c0;

      public static int feed_text_stroke_21 = 0x7f0601c1;

      public static int feed_text_stroke_22 = 0x7f0601c2;

      public static int feed_text_stroke_26 = 0x7f0601c3;

      public static int feed_text_stroke_27 = 0x7f0601c4;

      public static int feed_text_stroke_28 = 0x7f0601c5;

      public static int feed_text_stroke_29 = 0x7f0601c6;

      public static int feed_text_stroke_3 = 0x7f0601c7;

      public static int feed_text_stroke_30 = 0x7f0601c8;

      public static int feed_text_stroke_31 = 0x7f0601c9;

      public static int feed_text_stroke_32 = 0x7f0601ca;

      public static int feed_text_stroke_33 = 0x7f0601cb;

      public static int feed_text_stroke_34 = 0x7f0601cc;

      public static int feed_text_stroke_35 = 0x7f0601cd;

      public static int feed_text_stroke_36 = 0x7f0601ce;

      public static int feed_text_stroke_37 = 0x7f0601cf;

      public static int feed_text_stroke_38 = 0x7f0601d0;

      public static int feed_text_stroke_39 = 0x7f0601d1;

      public static int feed_text_stroke_4 = 0x7f0601d2;

      public static int feed_text_stroke_40 = 0x7f0601d3;

      public static int feed_text_stroke_41 = 0x7f0601d4;

      public static int feed_text_stroke_42 = 0x7f0601d5;

      public static int feed_text_stroke_5 = 0x7f0601d6;

      public static int feed_text_stroke_6 = 0x7f0601d7;

      public static int feed_text_stroke_7 = 0x7f0601d8;

      /**
       * feed_text_stroke_default (0x7f0601d9) is its own entry. Numbers missing from the stroke set
       * do not map onto it by any code shown in this class.
       */
      public static int feed_text_stroke_default = 0x7f0601d9;

      public static int feed_theme_select_color = 0x7f0601da;

      public static int font_color_gray = 0x7f0601db;

      public static int full_black_color = 0x7f0601de;

      public static int full_purple_color = 0x7f0601df;

      public static int full_white_color = 0x7f0601e0;

      public static int gray_bg = 0x7f0601e1;

      public static int greyish_brown = 0x7f0601e2;

      public static int groupCommentBar = 0x7f0601e3;

      public static int group_create_view = 0x7f0601e4;

      public static int group_divider_color = 0x7f0601e5;

      public static int group_title_default_color = 0x7f0601e6;

      public static int hint_disabled_dark = 0x7f0601e9;

      public static int hint_disabled_white = 0x7f0601ea;

      public static int homepage_tab_text_color_selector = 0x7f0601eb;

      public static int hot_words_bg_color = 0x7f0601ec;

      public static int hot_words_text_color = 0x7f0601ed;

      public static int input_text_color_hint = 0x7f0601ee;

      public static int item_checkCircle_backgroundColor = 0x7f0601ef;

      public static int item_checkCircle_borderColor = 0x7f0601f0;

      public static int item_edit_photo_move_textcolor = 0x7f0601f1;

      public static int light_grey_2 = 0x7f0601f2;

      public static int light_grey_3 = 0x7f0601f3;

      public static int light_grey_4 = 0x7f0601f4;

      public static int light_grey_5 = 0x7f0601f5;

      public static int match_book_space_color = 0x7f0603a9;

      public static int media_control_activated_color = 0x7f06044e;

      public static int media_placeholder_default_background_color = 0x7f06044f;

      public static int media_seek_bar_theme = 0x7f060450;

      public static int meet_fail_bg = 0x7f060451;

      public static int message_item_content_text_color = 0x7f060452;

      public static int message_item_title_text_color = 0x7f060453;

      public static int message_p2p_time_text_color = 0x7f060454;

      public static int mid_grey = 0x7f060455;

      public static int music_back_color = 0x7f06048d;

      public static int new_friend_filter_blue_color = 0x7f06048e;

      public static int new_friend_visitor_name = 0x7f06048f;

      public static int nick_name_switch_bg_color = 0x7f060490;

      public static int orangey_red = 0x7f060494;

      public static int permission_text_color_selector = 0x7f060495;

      public static int photo_placeholder_default_background_color = 0x7f060496;

      public static int picture_activity_title = 0x7f0604a0;

      public static int pinkish_grey = 0x7f0604a1;

      public static int pinkish_greytm = 0x7f0604a2;

      public static int primary = 0x7f0604a3;

      public static int profile_avatar_background = 0x7f0604ac;

      public static int profile_avatar_navigation_background = 0x7f0604ad;

      public static int profile_background = 0x7f0604ae;

      public static int profile_button_text_color = 0x7f0604af;

      public static int profile_edit_context_text_color = 0x7f0604b0;

      public static int profile_edit_title_text_color = 0x7f0604b1;

      public static int profile_follow_count_text_color = 0x7f0604b2;

      public static int profile_follow_text_color = 0x7f0604b3;

      public static int profile_game_background = 0x7f0604b4;

      public static int profile_game_theme_title_text_color = 0x7f0604b5;

      public static int profile_music_theme_content_text_color = 0x7f0604b6;

      public static int profile_music_theme_title_text_color = 0x7f0604b7;

      public static int profile_question_text_color = 0x7f0604b8;

      public static int profile_send_message_text_color = 0x7f0604b9;

      public static int profile_status_bar_text_color_1 = 0x7f0604ba;

      public static int profile_status_bar_text_color_2 = 0x7f0604bb;

      public static int profile_summary_background = 0x7f0604bc;

      public static int profile_summary_text_color = 0x7f0604bd;

      public static int profile_tab_layout_divider = 0x7f0604be;

      public static int profile_theme_title_text_color = 0x7f0604bf;

      public static int profile_title_bar_background = 0x7f0604c0;

      public static int progress_color = 0x7f0604c1;

      public static int publish_label_shadow_color = 0x7f0604c2;

      public static int purple = 0x7f0604c3;

      public static int question_detail_bottom_bar_bg = 0x7f0604c4;

      public static int question_like_selected_bg_color = 0x7f0604c5;

      public static int question_main_style_bg_color = 0x7f0604c6;

      public static int question_main_top_color = 0x7f0604c7;

      public static int qupai_album_divider_line = 0x7f0604c8;

      public static int qupai_background_trim = 0x7f0604c9;

      public static int qupai_balloon_tip_bg_cyan = 0x7f0604ca;

      public static int qupai_balloon_tip_bg_yellow = 0x7f0604cb;

      public static int qupai_bg_color_list = 0x7f0604cc;

      public static int qupai_bg_theme_black = 0x7f0604cd;

      /**
       * The qupai_black_opacity_ entries cover 10pct to 90pct in steps of 10, with consecutive IDs
       * from 0x7f0604ce to 0x7f0604d6.
       */
      public static int qupai_black_opacity_10pct = 0x7f0604ce;

      public static int qupai_black_opacity_20pct = 0x7f0604cf;

      public static int qupai_black_opacity_30pct = 0x7f0604d0;

      public static int qupai_black_opacity_40pct = 0x7f0604d1;

      public static int qupai_black_opacity_50pct = 0x7f0604d2;

      public static int qupai_black_opacity_60pct = 0x7f0604d3;

      public static int qupai_black_opacity_70pct = 0x7f0604d4;

      public static int qupai_black_opacity_80pct = 0x7f0604d5;

      public static int qupai_black_opacity_90pct = 0x7f0604d6;

      public static int qupai_color_list_default = 0x7f0604d7;

      public static int qupai_color_text_edit_single = 0x7f0604d8;

      public static int qupai_default_effect_background_color = 0x7f0604d9;

      public static int qupai_dilog_divider_line = 0x7f0604da;

      public static int qupai_edit_background_mask = 0x7f0604db;

      public static int qupai_editor_asset_item_background = 0x7f0604dc;

      public static int qupai_editor_diy_item_background_default = 0x7f0604dd;

      public static int qupai_editor_diy_item_background_press = 0x7f0604de;

      public static int qupai_effect_chooser_item_text_short = 0x7f0604df;

      public static int qupai_effect_chooser_list_item_null_color = 0x7f0604e0;

      public static int qupai_effect_chooser_list_item_null_img = 0x7f0604e1;

      public static int qupai_effect_overlay_progress_bg = 0x7f0604e2;

      public static int qupai_effect_overlay_progress_bg_active = 0x7f0604e3;

      public static int qupai_gallery_option_bg = 0x7f0604e4;

      /**
       * The hex-looking part of the name is just text. The field holds the ID 0x7f0604e5, and the
       * color itself is only available by resolving that ID.
       */
      public static int qupai_gray_0x19 = 0x7f0604e5;

      public static int qupai_gray_0x33 = 0x7f0604e6;

      public static int qupai_gray_0x44 = 0x7f0604e7;

      public static int qupai_gray_0x48 = 0x7f0604e8;

      public static int qupai_gray_0x4d = 0x7f0604e9;

      public static int qupai_gray_0x80 = 0x7f0604ea;

      public static int qupai_gray_0x88 = 0x7f0604eb;

      public static int qupai_gray_0x8c = 0x7f0604ec;

      public static int qupai_gray_0x92 = 0x7f0604ed;

      public static int qupai_gray_0x99 = 0x7f0604ee;

      public static int qupai_gray_0xd4 = 0x7f0604ef;

      public static int qupai_gray_0xe2 = 0x7f0604f0;

      public static int qupai_gray_0xe5 = 0x7f0604f1;

      public static int qupai_gray_0xf0 = 0x7f0604f2;

      public static int qupai_gray_0xf2 = 0x7f0604f3;

      public static int qupai_import_album_default_color = 0x7f0604f4;

      public static int qupai_import_album_press_color = 0x7f0604f5;

      public static int qupai_import_toast_bg = 0x7f0604f6;

      public static int qupai_line_gray_75 = 0x7f0604f7;

      public static int qupai_line_gray_cc = 0x7f0604f8;

      public static int qupai_line_gray_effect = 0x7f0604f9;

      public static int qupai_record_delete = 0x7f0604fa;

      public static int qupai_recorder_timeline_background = 0x7f0604fb;

      public static int qupai_recording_tip_bg_long = 0x7f0604fc;

      public static int qupai_recording_tip_bg_short = 0x7f0604fd;

      public static int qupai_recording_tip_text_color_long = 0x7f0604fe;

      public static int qupai_recording_tip_text_color_short = 0x7f0604ff;

      public static int qupai_select_status_color = 0x7f060500;

      public static int qupai_select_status_color_red = 0x7f060501;

      public static int qupai_text_dialog_bg = 0x7f060502;

      public static int qupai_text_dialog_green_default = 0x7f060503;

      public static int qupai_text_dialog_green_press = 0x7f060504;

      public static int qupai_text_dialog_nickname = 0x7f060505;

      public static int qupai_text_dialog_vcode = 0x7f060506;

      public static int qupai_theme_clip_select = 0x7f060507;

      public static int qupai_theme_default_background_color = 0x7f060508;

      public static int qupai_theme_default_background_color_transparent_20 = 0x7f060509;

      public static int qupai_theme_default_background_press_color = 0x7f06050a;

      public static int qupai_theme_default_main_background_color = 0x7f06050b;

      public static int qupai_theme_default_main_background_color_gallery = 0x7f06050c;

      public static int qupai_theme_default_main_background_color_gallery_header = 0x7f06050d;

      public static int qupai_theme_default_message_backgroud_color = 0x7f06050e;

      public static int qupai_theme_default_sub_background_color = 0x7f06050f;

      public static int qupai_theme_default_sub_background_color_opacity_50pct = 0x7f060510;

      public static int qupai_theme_default_text_color = 0x7f060511;

      public static int qupai_theme_default_text_press_color = 0x7f060512;

      public static int qupai_theme_gray_pressed_color = 0x7f060513;

      public static int qupai_theme_red_pressed_color = 0x7f060514;

      public static int qupai_timeline_bg = 0x7f060515;

      public static int qupai_timer_count_down_bg = 0x7f060516;

      /**
       * Here too the 0x7f in the name is unrelated to the field value 0x7f060517. Only the ID's
       * first byte is 0x7f, and that byte is shared by every field in the class.
       */
      public static int qupai_translucent_0x7f = 0x7f060517;

      public static int qupai_trim_green_default = 0x7f060518;

      /**
       * qupai_white_opacity_ covers only 30pct to 70pct. Code that walks the black opacity range
       * would find no white field for 10, 20, 80 or 90pct.
       */
      public static int qupai_white_opacity_30pct = 0x7f060519;

      public static int qupai_white_opacity_40pct = 0x7f06051a;

      public static int qupai_white_opacity_50pct = 0x7f06051b;

      public static int qupai_white_opacity_60pct = 0x7f06051c;

      public static int qupai_white_opacity_70pct = 0x7f06051d;

      public static int radio_btn_bg = 0x7f06051e;

      public static int record_fill_progress = 0x7f06051f;

      public static int search_tab_text_color_selector = 0x7f060526;

      public static int selector_video_duration = 0x7f06052b;

      public static int setting_item_text_color = 0x7f06052c;

      public static int shadow_color = 0x7f06052d;

      public static int share_guide_mask_bg = 0x7f06052e;

      /**
       * The soda_ entries are separate IDs from the plain black and white ones. For example,
       * soda_black is 0x7f06052f and black is 0x7f060097.
       */
      public static int soda_black = 0x7f06052f;

      public static int soda_black_10 = 0x7f060530;

      public static int soda_black_1d = 0x7f060531;

      public static int soda_black_20 = 0x7f060532;

      public static int soda_black_33 = 0x7f060533;

      public static int soda_black_a4d00 = 0x7f060534;

      public static int soda_blue_00 = 0x7f060535;

      public static int soda_blue_11 = 0x7f060536;

      public static int soda_blue_1a = 0x7f060537;

      public static int soda_blue_30_day_night = 0x7f060538;

      public static int soda_blue_day_night = 0x7f060539;

      public static int soda_grey_55 = 0x7f06053a;

      public static int soda_grey_66 = 0x7f06053b;

      public static int soda_grey_88 = 0x7f06053c;

      public static int soda_grey_99 = 0x7f06053d;

      public static int soda_grey_a4dff = 0x7f06053e;

      public static int soda_grey_bb = 0x7f06053f;

      public static int soda_grey_ec = 0x7f060540;

      public static int soda_grey_f8 = 0x7f060541;

      public static int soda_white = 0x7f060542;

      public static int story_tab_text_color_selector = 0x7f060543;

      public static int tab_bg_color = 0x7f06054a;

      public static int tab_bg_color_50pct = 0x7f06054b;

      public static int tab_indicator_color = 0x7f06054c;

      public static int tab_text_color = 0x7f06054d;

      public static int tab_text_color_selector = 0x7f06054e;

      public static int tab_text_color_selector_night = 0x7f06054f;

      public static int text_center_color = 0x7f060550;

      public static int text_out_color = 0x7f060551;

      public static int timeline_bar_active_overlay = 0x7f060552;

      public static int timeline_bar_fix_overlay = 0x7f060553;

      public static int toast_bg_color = 0x7f060554;

      public static int total_duration_title = 0x7f060557;

      public static int total_duration_value_normal = 0x7f060558;

      public static int total_duration_value_over = 0x7f060559;

      public static int very_light_blue = 0x7f060573;

      public static int vibrant_blue = 0x7f060574;

      public static int vibrant_blue_p = 0x7f060575;

      public static int vibrant_light_blue = 0x7f060576;

      public static int warm_grey = 0x7f060577;

      public static int warm_grey_2 = 0x7f060578;

      /**
       * This value is a resource ID, not an ARGB color. Passed straight to something that expects a
       * color int, 0x7f060579 would be read as alpha 0x7f, red 0x06, green 0x05, blue 0x79. Resolve
       * it first, for example with Resources.getColor or ContextCompat.getColor.
       */
      public static int white = 0x7f060579;

      /**
       * The white_alpha_ steps rise by one in ID (0x7f06057a to 0x7f060582) only because their names
       * sort in that order. White_alpha_90 and white_alpha_100 have no fields.
       */
      public static int white_alpha_0 = 0x7f06057a;

      public static int white_alpha_10 = 0x7f06057b;

      public static int white_alpha_20 = 0x7f06057c;

      public static int white_alpha_30 = 0x7f06057d;

      public static int white_alpha_40 = 0x7f06057e;

      public static int white_alpha_50 = 0x7f06057f;

      public static int white_alpha_60 = 0x7f060580;

      public static int white_alpha_70 = 0x7f060581;

      public static int white_alpha_80 = 0x7f060582;

      public static int white_four = 0x7f060583;

      public static int white_six = 0x7f060584;

      public static int white_transparent_40 = 0x7f060585;

      public static int white_two = 0x7f060586;

      public static int x_icon_select_color = 0x7f060587;

      /**
       * The private constructor means the class is never instantiated. It only holds the static ID
       * fields.
       */
      private color() {}
   }

   /**
    * Each field is a dimension resource ID, not a size, so resolve it through Resources before use.
    * The numbers are assigned by the build and can change between builds, so never store them or copy
    * them as literals.
    */
   public static final class dimen {
      /**
       * The constructor is private so no instance is ever created; only the static fields are meant to
       * be read.
       */
      private dimen() {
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

   /**
    * Holds the integer IDs Android assigns to views and other id resources. Code looks views up with
    * these IDs, for example through findViewById, which matches a view whose id equals the value.
    * Every value must stay equal to the one in the compiled resource table shipped with the app. If a
    * value here is changed by hand, lookups return null or a different view.
    */
   public static final class id {
      /**
       * Private so the class cannot be instantiated. Every member is static and is reached as
       * R$id.name.
       */
      private id() {
      }

      /**
       * The fields are static but not final, so they are not compile-time constants. They cannot be
       * used as case labels in a switch statement, and other classes read the current field value at
       * run time instead of a copied literal. Because nothing stops a write, assigning to one of
       * these fields changes the ID for every later reader. Resource IDs pack package, type and
       * entry as 0xPPTTEEEE. For example, 2131296266 is 0x7F09000A: package 0x7F, type 0x09, entry
       * 0x000A. Every value in this class lies between 0x7F090000 and 0x7F09FFFF, so they all share
       * the same top 16 bits.
       */
      public static int SHAPE_CIRCLE = 2131296266;
      /**
       * Upper-case names come before all lower-case names because the values rise in character-code
       * order of the names. That is why SHAPE_CIRCLE and SHAPE_ROUND hold the two lowest values.
       * Across the whole class the values strictly increase in the listed order, so no two fields
       * share a value.
       */
      public static int SHAPE_ROUND = 2131296267;
      public static int about_logo = 2131296277;
      public static int action = 2131296313;
      public static int action_bar = 2131296318;
      public static int action_divider = 2131296327;
      public static int actionbar_title = 2131296335;
      public static int add_pic = 2131296339;
      public static int add_pic_re = 2131296340;
      /**
       * add_pic_rectangle1 through add_pic_rectangle6 hold consecutive values, 2131296341 to
       * 2131296346. add_pic_rectangle1 + n gives the (n+1)th one only while the names stay
       * single-digit and nothing sorts between them.
       */
      public static int add_pic_rectangle1 = 2131296341;
      public static int add_pic_rectangle2 = 2131296342;
      public static int add_pic_rectangle3 = 2131296343;
      public static int add_pic_rectangle4 = 2131296344;
      public static int add_pic_rectangle5 = 2131296345;
      public static int add_pic_rectangle6 = 2131296346;
      public static int add_vote = 2131296347;
      public static int addvote_re = 2131296348;
      public static int album_bottom_layout = 2131296351;
      public static int ali_auth_image_upload = 2131296353;
      public static int ali_auth_refresh_video = 2131296354;
      public static int ali_auth_video_upload = 2131296355;
      public static int ali_play_video_auth = 2131296356;
      public static int alivc_crop_encoder_ffmpeg = 2131296358;
      public static int alivc_crop_encoder_hardware = 2131296359;
      public static int alivc_crop_encoder_openh264 = 2131296360;
      public static int alivc_edit_encoder_ffmpeg = 2131296361;
      public static int alivc_edit_encoder_hardware = 2131296362;
      public static int alivc_edit_encoder_openh264 = 2131296363;
      public static int alivc_edit_view = 2131296364;
      public static int alivc_little_share_delete = 2131296365;
      public static int alivc_little_share_download = 2131296366;
      public static int alivc_music = 2131296367;
      public static int alivc_record_encoder_ffmpeg = 2131296368;
      public static int alivc_record_encoder_hardware = 2131296369;
      public static int alivc_record_encoder_openh264 = 2131296370;
      public static int alivc_record_local_iv = 2131296371;
      public static int alivc_record_resolution_360p = 2131296372;
      public static int alivc_record_resolution_480p = 2131296373;
      public static int alivc_record_resolution_540p = 2131296374;
      public static int alivc_record_resolution_720p = 2131296375;
      public static int alivc_record_tip_tv = 2131296376;
      public static int alivc_record_title_view = 2131296377;
      public static int alivc_svideo_tip = 2131296378;
      public static int alivc_video_picker_view = 2131296379;
      public static int alivc_video_quality_high = 2131296380;
      public static int alivc_video_quality_low = 2131296381;
      public static int alivc_video_quality_normal = 2131296382;
      public static int alivc_video_quality_super = 2131296383;
      public static int alivc_video_ratio_1_1 = 2131296384;
      public static int alivc_video_ratio_3_4 = 2131296385;
      public static int alivc_video_ratio_9_16 = 2131296386;
      public static int alivc_video_ratio_original = 2131296387;
      public static int aliyun_actionbar_title = 2131296388;
      public static int aliyun_back = 2131296389;
      public static int aliyun_back_btn = 2131296390;
      public static int aliyun_bitrate_edit = 2131296391;
      public static int aliyun_body = 2131296392;
      public static int aliyun_compelet_btn = 2131296393;
      public static int aliyun_complete = 2131296394;
      public static int aliyun_crop_progress = 2131296395;
      public static int aliyun_delete = 2131296396;
      public static int aliyun_empty_layout = 2131296397;
      public static int aliyun_frame_rate_edit = 2131296398;
      public static int aliyun_gop_edit = 2131296399;
      public static int aliyun_local_music = 2131296400;
      public static int aliyun_max_duration_edit = 2131296401;
      public static int aliyun_min_duration_edit = 2131296402;
      public static int aliyun_music_artist = 2131296403;
      public static int aliyun_music_end_txt = 2131296404;
      public static int aliyun_music_info_layout = 2131296405;
      public static int aliyun_music_list = 2131296406;
      public static int aliyun_music_name = 2131296407;
      public static int aliyun_music_name_layout = 2131296408;
      public static int aliyun_music_selcet_bg = 2131296409;
      public static int aliyun_music_start_txt = 2131296410;
      public static int aliyun_next = 2131296411;
      public static int aliyun_online_music = 2131296412;
      public static int aliyun_play_view = 2131296413;
      public static int aliyun_progress_number = 2131296414;
      public static int aliyun_progress_percent = 2131296415;
      public static int aliyun_quality_seekbar = 2131296416;
      public static int aliyun_quality_txt = 2131296417;
      public static int aliyun_radio_crop = 2131296418;
      public static int aliyun_radio_fill = 2131296419;
      public static int aliyun_rate_bar = 2131296420;
      public static int aliyun_rate_double = 2131296421;
      public static int aliyun_rate_double_power2 = 2131296422;
      public static int aliyun_rate_half = 2131296423;
      public static int aliyun_rate_origin = 2131296424;
      public static int aliyun_rate_quarter = 2131296425;
      public static int aliyun_ratio_seekbar = 2131296426;
      public static int aliyun_ratio_txt = 2131296427;
      public static int aliyun_ready_record = 2131296428;
      public static int aliyun_record_bg = 2131296429;
      public static int aliyun_record_duration = 2131296430;
      public static int aliyun_record_layout_bottom = 2131296431;
      public static int aliyun_resolution_seekbar = 2131296432;
      public static int aliyun_resolution_txt = 2131296433;
      public static int aliyun_scroll_bar = 2131296434;
      public static int aliyun_sort_video_layout = 2131296435;
      public static int aliyun_start_import = 2131296436;
      public static int aliyun_start_record = 2131296437;
      public static int aliyun_switch_camera = 2131296438;
      public static int aliyun_switch_light = 2131296439;
      public static int aliyun_thumb_image = 2131296440;
      public static int aliyun_tv_title = 2131296441;
      public static int aliyun_upload_progress = 2131296442;
      public static int aliyun_video_dir_name = 2131296443;
      public static int aliyun_video_file_count = 2131296444;
      public static int aliyun_video_left_brachet = 2131296445;
      public static int aliyun_video_right_brachet = 2131296446;
      public static int aliyun_wave_view = 2131296447;
      public static int all_tab_layout = 2131296450;
      public static int answer_author_layout = 2131296457;
      public static int app_bar_layout = 2131296460;
      public static int appbar = 2131296461;
      public static int avatar = 2131296470;
      /**
       * avatar, avatar_ and avatar_1 are three distinct IDs, 2131296470, 2131296471 and 2131296472.
       * The trailing underscore is part of the name, so avatar_ and avatar do not refer to the same
       * view.
       */
      public static int avatar_ = 2131296471;
      /**
       * avatar_1 to avatar_3 are consecutive, 2131296472 to 2131296474.
       */
      public static int avatar_1 = 2131296472;
      public static int avatar_2 = 2131296473;
      public static int avatar_3 = 2131296474;
      public static int avatar_bg = 2131296475;
      public static int avatar_view = 2131296476;
      public static int back = 2131296478;
      public static int back_seekbar = 2131296479;
      public static int behavior_reference_layout = 2131296484;
      public static int bevel = 2131296487;
      public static int black_list = 2131296488;
      public static int bottom_bar = 2131296491;
      public static int bottom_tab_bg = 2131296492;
      public static int bsb_progress = 2131296497;
      public static int bt_submit_feed_back = 2131296498;
      public static int bt_switch = 2131296499;
      public static int bt_switch_2 = 2131296500;
      public static int btn = 2131296501;
      /**
       * btn1 comes straight after btn, 2131296502 after 2131296501, because a digit sorts before an
       * underscore or a letter.
       */
      public static int btn1 = 2131296502;
      /**
       * btnCancel and btnSubmit sort before btn_add because an upper-case letter has a lower
       * character code than an underscore. btnCancel is 2131296503 and btn_cancel is 2131296510, so
       * they are separate views.
       */
      public static int btnCancel = 2131296503;
      public static int btnSubmit = 2131296504;
      public static int btn_add = 2131296505;
      public static int btn_address = 2131296506;
      public static int btn_back = 2131296507;
      public static int btn_back_photo = 2131296508;
      public static int btn_brand = 2131296509;
      public static int btn_cancel = 2131296510;
      public static int btn_city = 2131296511;
      public static int btn_clear = 2131296512;
      public static int btn_detail = 2131296513;
      public static int btn_download = 2131296514;
      public static int btn_edit = 2131296515;
      public static int btn_edit_2 = 2131296516;
      public static int btn_emoji = 2131296517;
      public static int btn_filter = 2131296518;
      public static int btn_follow = 2131296519;
      public static int btn_following = 2131296520;
      public static int btn_forward = 2131296521;
      public static int btn_hobby = 2131296522;
      public static int btn_index = 2131296523;
      public static int btn_like = 2131296524;
      public static int btn_link = 2131296525;
      public static int btn_login = 2131296526;
      public static int btn_more = 2131296527;
      public static int btn_next_step = 2131296528;
      public static int btn_ok = 2131296529;
      public static int btn_ok_1 = 2131296530;
      public static int btn_ok_2 = 2131296531;
      public static int btn_online = 2131296532;
      public static int btn_player = 2131296533;
      public static int btn_register = 2131296534;
      public static int btn_remove = 2131296535;
      public static int btn_right = 2131296536;
      public static int btn_save = 2131296537;
      public static int btn_select_all = 2131296538;
      public static int btn_select_same = 2131296539;
      public static int btn_selected = 2131296540;
      public static int btn_send_message = 2131296541;
      public static int btn_setting = 2131296542;
      public static int btn_setting_2 = 2131296543;
      public static int btn_setting_badge = 2131296544;
      public static int btn_share = 2131296545;
      public static int btn_share_2 = 2131296546;
      public static int btn_share_link = 2131296547;
      public static int btn_share_poster = 2131296548;
      public static int btn_share_save = 2131296549;
      public static int btn_share_wechat_friend = 2131296550;
      public static int btn_share_wechat_moment = 2131296551;
      public static int btn_share_weibo = 2131296552;
      public static int btn_sort = 2131296553;
      public static int btn_sound = 2131296554;
      public static int btn_unlike = 2131296555;
      public static int btn_voice = 2131296556;
      public static int btn_wechat = 2131296557;
      public static int button_layout = 2131296560;
      public static int cancel = 2131296563;
      public static int canvas = 2131296566;
      public static int careview = 2131296567;
      public static int category_list = 2131296569;
      public static int cb_check_box = 2131296570;
      public static int center = 2131296571;
      public static int chb_glbt = 2131296579;
      public static int ci_indicator = 2131296583;
      public static int circular_bubble = 2131296585;
      public static int cl_group_layout = 2131296586;
      public static int clockwise = 2131296590;
      public static int close = 2131296591;
      public static int color_list = 2131296594;
      public static int comment_praise = 2131296595;
      public static int comment_praise_nums = 2131296596;
      public static int comment_realtive = 2131296597;
      public static int common_refresh_layout = 2131296598;
      public static int complete = 2131296599;
      public static int constraint_layout = 2131296603;
      public static int contentWrap = 2131296607;
      public static int continuous = 2131296610;
      public static int continuous_texts_ends = 2131296612;
      public static int coordinatorLayout = 2131296616;
      public static int copy_btn = 2131296617;
      public static int counterclockwise = 2131296619;
      public static int create_qa_scrollview = 2131296621;
      public static int create_topic_scrollview = 2131296622;
      public static int custom = 2131296624;
      /**
       * cv_answer1 to cv_answer4 are consecutive, 2131296627 to 2131296630. The matching text IDs
       * tv_answer1 to tv_answer4 form a separate consecutive run.
       */
      public static int cv_answer1 = 2131296627;
      public static int cv_answer2 = 2131296628;
      public static int cv_answer3 = 2131296629;
      public static int cv_answer4 = 2131296630;
      public static int cv_submit = 2131296631;
      public static int data_view = 2131296633;
      public static int data_view_stub = 2131296634;
      public static int day = 2131296636;
      public static int demo_icon = 2131296642;
      public static int demo_title = 2131296643;
      public static int discrete_ticks = 2131296657;
      public static int discrete_ticks_texts = 2131296658;
      public static int discrete_ticks_texts_ends = 2131296659;
      public static int divider = 2131296661;
      public static int divider_1 = 2131296662;
      public static int divider_2 = 2131296663;
      public static int donut_progress = 2131296664;
      public static int download_progress = 2131296665;
      public static int dynamic_overlay_layout = 2131296675;
      public static int dynamic_timeline_layout = 2131296676;
      public static int ed_address = 2131296681;
      public static int ed_city = 2131296682;
      public static int ed_content = 2131296683;
      public static int ed_name = 2131296684;
      public static int ed_search = 2131296685;
      public static int effect_list = 2131296689;
      public static int effect_list_dismiss = 2131296690;
      public static int effect_list_filter = 2131296691;
      public static int effect_title_tv = 2131296692;
      public static int emoji = 2131296695;
      public static int emoji_recycler_view = 2131296696;
      public static int emoji_view = 2131296697;
      public static int empty = 2131296698;
      public static int empty_area = 2131296699;
      public static int empty_data_view_stub = 2131296700;
      public static int empty_view = 2131296701;
      public static int error_view = 2131296708;
      public static int et_address = 2131296710;
      public static int et_input = 2131296711;
      public static int et_search = 2131296712;
      public static int et_search_feed_back = 2131296713;
      public static int et_title = 2131296714;
      public static int exception_tv = 2131296715;
      public static int failure_layout = 2131296720;
      public static int feed_ab_bar = 2131296721;
      public static int feed_banner_item = 2131296722;
      public static int feed_game_info_layout_item = 2131296723;
      public static int feed_like_and_comment = 2131296724;
      public static int feed_photo_1_item = 2131296725;
      public static int feed_photo_2_item = 2131296726;
      public static int feed_photo_3_item = 2131296727;
      public static int feed_photo_4_item = 2131296728;
      public static int feed_profile_item = 2131296729;
      public static int feed_recycle_view = 2131296730;
      public static int feed_refresh_layout = 2131296731;
      public static int feed_stick_layout = 2131296732;
      public static int feed_summary_item = 2131296733;
      public static int feed_summer_item = 2131296734;
      public static int feed_tag_bar = 2131296735;
      public static int feed_text_item = 2131296736;
      public static int feed_video_1_item = 2131296737;
      public static int fill = 2131296738;
      public static int filter_list_item = 2131296742;
      public static int find_tab_layout = 2131296743;
      public static int find_view_pager = 2131296744;
      public static int finish_btn = 2131296745;
      public static int fixed = 2131296751;
      public static int fl_action_bg = 2131296752;
      public static int fl_add_group = 2131296753;
      public static int fl_address = 2131296754;
      public static int fl_all_item = 2131296755;
      public static int fl_author = 2131296756;
      public static int fl_avatar_layout = 2131296757;
      public static int fl_back = 2131296758;
      public static int fl_base_content = 2131296759;
      public static int fl_comment = 2131296760;
      public static int fl_content = 2131296761;
      public static int fl_cover = 2131296762;
      public static int fl_cover_layout = 2131296763;
      public static int fl_detail = 2131296764;
      public static int fl_game_cover = 2131296765;
      public static int fl_group_bar = 2131296766;
      public static int fl_horizontal_head = 2131296767;
      public static int fl_like = 2131296768;
      public static int fl_like_stick = 2131296769;
      public static int fl_media_play_view = 2131296770;
      public static int fl_meet_tab_guide = 2131296771;
      public static int fl_ok = 2131296772;
      public static int fl_out_layout = 2131296773;
      public static int fl_photo1 = 2131296774;
      public static int fl_progress_layout = 2131296775;
      public static int fl_publish_type = 2131296776;
      public static int fl_red_point = 2131296777;
      public static int fl_refresh_content = 2131296778;
      public static int fl_round_bg = 2131296779;
      public static int fl_ruler_view = 2131296780;
      public static int fl_save = 2131296781;
      public static int fl_tab_title = 2131296782;
      public static int fl_thumblinebar = 2131296783;
      public static int fl_time = 2131296784;
      public static int fl_title = 2131296785;
      public static int fl_title_back = 2131296786;
      public static int fl_title_bar = 2131296787;
      public static int fl_video_info = 2131296788;
      public static int flow_tag_layout = 2131296791;
      public static int follow_content = 2131296792;
      public static int follow_icon = 2131296793;
      public static int follow_icon_view = 2131296794;
      public static int follow_loading = 2131296795;
      public static int follow_text = 2131296796;
      public static int following_icon = 2131296797;
      public static int following_loading = 2131296798;
      public static int font_item_image = 2131296799;
      public static int fragment_stub = 2131296802;
      public static int frame_rate_edit = 2131296803;
      public static int front_seekbar = 2131296804;
      public static int gallery_actionBar = 2131296807;
      public static int gallery_closeBtn = 2131296808;
      public static int gallery_container = 2131296809;
      public static int gallery_drawer = 2131296810;
      public static int gallery_media = 2131296811;
      public static int gallery_title = 2131296812;
      public static int giv_answer_images = 2131296815;
      public static int giv_topic_details_images = 2131296816;
      public static int go_to_sample1_java = 2131296818;
      public static int go_to_sample2 = 2131296819;
      public static int go_to_sample2_from_view = 2131296820;
      public static int go_to_sample2_from_view_for_result = 2131296821;
      public static int gone = 2131296822;
      public static int gop_edit = 2131296823;
      public static int gps_guide = 2131296824;
      public static int grid_view = 2131296827;
      public static int group_app_bar = 2131296828;
      public static int group_discover_tab = 2131296829;
      public static int group_discover_view_pager = 2131296830;
      public static int group_home_tab = 2131296832;
      public static int group_home_tab_title = 2131296833;
      public static int group_layout = 2131296834;
      public static int group_recycle_view = 2131296835;
      public static int group_refresh_layout = 2131296836;
      public static int group_view_pager = 2131296837;
      public static int guide_action = 2131296840;
      public static int guide_subtitle = 2131296841;
      public static int guide_title = 2131296842;
      public static int gv_gradient_view = 2131296843;
      public static int gvt_topic_details = 2131296844;
      public static int head_layout = 2131296846;
      public static int head_refresh = 2131296847;
      public static int head_view = 2131296848;
      public static int horizontal = 2131296855;
      public static int hot_item_inner_1 = 2131296857;
      public static int hot_item_inner_2 = 2131296858;
      public static int hot_item_inner_3 = 2131296859;
      public static int hot_word = 2131296860;
      public static int hour = 2131296861;
      public static int ic_category = 2131296862;
      public static int ic_comment = 2131296863;
      public static int ic_gender = 2131296864;
      public static int ic_gender_f = 2131296865;
      public static int ic_gender_m = 2131296866;
      public static int ic_group_icon_add_photo = 2131296867;
      public static int ic_group_icon_add_vote = 2131296868;
      public static int ic_lgbt = 2131296869;
      public static int ic_lgbt_point = 2131296870;
      public static int ic_like = 2131296871;
      public static int ic_more = 2131296872;
      public static int ic_start = 2131296873;
      public static int icon = 2131296874;
      public static int icon_bend = 2131296875;
      public static int icon_time = 2131296878;
      public static int image = 2131296882;
      public static int image_view_crop = 2131296883;
      /**
       * indiator and indicator are two separate IDs, 2131296891 and 2131296892, one apart. Using one
       * name where the other is meant finds a different view, or none.
       */
      public static int indiator = 2131296891;
      public static int indicator = 2131296892;
      public static int indicator_arrow = 2131296893;
      public static int indicator_container = 2131296894;
      public static int info_layout = 2131296896;
      public static int info_text = 2131296897;
      public static int inner_title = 2131296898;
      public static int input_layout = 2131296899;
      public static int invisible = 2131296901;
      public static int isb_progress = 2131296904;
      public static int item1 = 2131296906;
      public static int item_container = 2131296907;
      public static int item_name = 2131296908;
      public static int item_photo_theme_layout = 2131296909;
      public static int item_theme_poster_desc_layout = 2131296910;
      public static int iv_1 = 2131296912;
      public static int iv_2 = 2131296913;
      public static int iv_action = 2131296914;
      public static int iv_address = 2131296915;
      public static int iv_address_icon = 2131296916;
      public static int iv_arrow_down = 2131296917;
      public static int iv_arrow_more = 2131296918;
      public static int iv_arrow_right = 2131296919;
      public static int iv_author_cover = 2131296920;
      public static int iv_avatar = 2131296921;
      public static int iv_beauty_face = 2131296922;
      public static int iv_bg = 2131296923;
      public static int iv_big_bg = 2131296924;
      public static int iv_black_bg = 2131296925;
      public static int iv_cancel = 2131296926;
      public static int iv_center_add = 2131296927;
      public static int iv_change_orientation = 2131296928;
      public static int iv_close = 2131296929;
      public static int iv_color = 2131296930;
      public static int iv_comment = 2131296931;
      public static int iv_confirm = 2131296932;
      public static int iv_copy_drawable = 2131296933;
      public static int iv_cover = 2131296934;
      public static int iv_cover_bg = 2131296935;
      public static int iv_cover_shape = 2131296936;
      public static int iv_date = 2131296937;
      public static int iv_day = 2131296938;
      public static int iv_delete = 2131296939;
      public static int iv_dialog_icon = 2131296940;
      public static int iv_dialog_progress = 2131296941;
      public static int iv_diff_round_bound = 2131296942;
      public static int iv_download_finish = 2131296943;
      public static int iv_effect_icon = 2131296944;
      public static int iv_filter_image = 2131296945;
      public static int iv_filter_type = 2131296946;
      public static int iv_forward_more = 2131296947;
      public static int iv_full_screen = 2131296948;
      public static int iv_gif_effect = 2131296949;
      public static int iv_guide_bg = 2131296950;
      public static int iv_guide_item_bg = 2131296951;
      public static int iv_head = 2131296952;
      public static int iv_hot_bg = 2131296953;
      public static int iv_hot_logo = 2131296954;
      public static int iv_icon = 2131296955;
      public static int iv_image = 2131296956;
      public static int iv_image_detail = 2131296957;
      public static int iv_image_media = 2131296958;
      public static int iv_iv_select = 2131296959;
      public static int iv_left = 2131296960;
      public static int iv_like = 2131296961;
      public static int iv_little_user_center_avatar = 2131296962;
      public static int iv_locaton = 2131296963;
      public static int iv_macth_round_bound = 2131296964;
      public static int iv_mask = 2131296965;
      public static int iv_media_cover = 2131296966;
      public static int iv_media_match_bg = 2131296967;
      public static int iv_media_user_bg = 2131296968;
      public static int iv_member_cover = 2131296969;
      public static int iv_menu_recoder = 2131296970;
      public static int iv_mine_avatar = 2131296971;
      public static int iv_mine_avatar_bg = 2131296972;
      public static int iv_mine_change_avatar = 2131296973;
      public static int iv_more = 2131296974;
      public static int iv_night = 2131296975;
      public static int iv_photo = 2131296976;
      /**
       * iv_photo1 to iv_photo5, without an underscore before the digit, are consecutive, 2131296977
       * to 2131296981. They are distinct from the iv_photo_1 series below.
       */
      public static int iv_photo1 = 2131296977;
      public static int iv_photo2 = 2131296978;
      public static int iv_photo3 = 2131296979;
      public static int iv_photo4 = 2131296980;
      public static int iv_photo5 = 2131296981;
      /**
       * The iv_photo_N values follow string order, not numeric order. iv_photo_1 is 2131296982,
       * iv_photo_10 is 2131296983, iv_photo_11 is 2131296984, iv_photo_12 is 2131296985 and
       * iv_photo_2 is 2131296986. Computing iv_photo_1 + (n - 1) gives the right ID only for n = 1.
       * For n = 2 it yields iv_photo_10.
       */
      public static int iv_photo_1 = 2131296982;
      public static int iv_photo_10 = 2131296983;
      public static int iv_photo_11 = 2131296984;
      public static int iv_photo_12 = 2131296985;
      /**
       * iv_photo_2 to iv_photo_9 are consecutive, 2131296986 to 2131296993, because only
       * single-digit suffixes fall in this stretch.
       */
      public static int iv_photo_2 = 2131296986;
      public static int iv_photo_3 = 2131296987;
      public static int iv_photo_4 = 2131296988;
      public static int iv_photo_5 = 2131296989;
      public static int iv_photo_6 = 2131296990;
      public static int iv_photo_7 = 2131296991;
      public static int iv_photo_8 = 2131296992;
      public static int iv_photo_9 = 2131296993;
      public static int iv_photo_edit = 2131296994;
      public static int iv_play_icon = 2131296995;
      public static int iv_profile_background = 2131296996;
      public static int iv_publish = 2131296997;
      public static int iv_publish_icon = 2131296998;
      public static int iv_question_type = 2131296999;
      public static int iv_recorder = 2131297000;
      public static int iv_result = 2131297001;
      public static int iv_right = 2131297002;
      public static int iv_select = 2131297003;
      public static int iv_send_message_icon = 2131297004;
      public static int iv_sex = 2131297005;
      public static int iv_sex_type = 2131297006;
      public static int iv_shadow = 2131297007;
      public static int iv_share = 2131297008;
      public static int iv_small_cover = 2131297009;
      public static int iv_special_relation = 2131297010;
      public static int iv_special_relation_tip = 2131297011;
      public static int iv_stamp = 2131297012;
      public static int iv_tag_bar_bg = 2131297013;
      public static int iv_tag_icon = 2131297014;
      public static int iv_tag_icon_brand = 2131297015;
      public static int iv_theme_icon = 2131297016;
      public static int iv_thumbnail = 2131297017;
      public static int iv_time_icon = 2131297018;
      public static int iv_title_bar = 2131297019;
      public static int iv_title_bg = 2131297020;
      public static int iv_top_shadow = 2131297021;
      public static int iv_topic_iamge = 2131297022;
      public static int iv_topic_praise = 2131297023;
      public static int iv_topic_user = 2131297024;
      public static int iv_transition = 2131297025;
      public static int iv_type_about = 2131297026;
      public static int iv_type_image = 2131297027;
      public static int iv_un_like = 2131297028;
      public static int iv_unread = 2131297029;
      public static int iv_user_avatar = 2131297030;
      public static int iv_user_cover = 2131297031;
      public static int iv_user_gender = 2131297032;
      public static int iv_user_head = 2131297033;
      public static int iv_user_icon = 2131297034;
      public static int iv_view_padding = 2131297035;
      public static int iv_view_padding_right = 2131297036;
      public static int iv_voice = 2131297037;
      public static int iv_x_close = 2131297038;
      public static int jump_home = 2131297041;
      public static int jump_home_direct = 2131297042;
      public static int kbps_edit = 2131297043;
      public static int layout = 2131297045;
      public static int layout2 = 2131297046;
      public static int layout_1 = 2131297047;
      public static int layout_2 = 2131297048;
      public static int layout_3 = 2131297049;
      public static int layout_ruler = 2131297052;
      public static int layout_wechat = 2131297054;
      public static int left = 2131297055;
      public static int like_comment_layout = 2131297059;
      public static int line = 2131297060;
      public static int line_view = 2131297063;
      public static int linearLayout = 2131297065;
      public static int little_titlebar_finish = 2131297068;
      public static int little_titlebar_title = 2131297069;
      public static int ll_answer_info = 2131297070;
      public static int ll_answer_parent_layout = 2131297071;
      public static int ll_appbar_inner = 2131297072;
      public static int ll_auth_layout = 2131297073;
      public static int ll_beauty_face = 2131297074;
      public static int ll_bottom = 2131297075;
      public static int ll_comment = 2131297076;
      public static int ll_comment_layout = 2131297077;
      public static int ll_content = 2131297078;
      public static int ll_editor = 2131297079;
      public static int ll_filter = 2131297080;
      public static int ll_first_share_tips_layout = 2131297081;
      public static int ll_forward = 2131297082;
      public static int ll_forward_layout = 2131297083;
      public static int ll_gif_effect = 2131297084;
      public static int ll_gps = 2131297085;
      public static int ll_group_info = 2131297086;
      public static int ll_group_title = 2131297087;
      public static int ll_load_more = 2131297088;
      public static int ll_match_type = 2131297089;
      public static int ll_meet_request_layout = 2131297090;
      public static int ll_name = 2131297091;
      public static int ll_normal_1 = 2131297092;
      public static int ll_normal_2 = 2131297093;
      public static int ll_normal_3 = 2131297094;
      public static int ll_old_style = 2131297095;
      public static int ll_open_location = 2131297096;
      public static int ll_profile = 2131297097;
      public static int ll_publish = 2131297098;
      public static int ll_push_more = 2131297099;
      public static int ll_recommend_layout = 2131297100;
      public static int ll_recorder = 2131297101;
      public static int ll_reference = 2131297102;
      public static int ll_reply = 2131297103;
      public static int ll_root = 2131297104;
      public static int ll_round_layout = 2131297105;
      public static int ll_share = 2131297106;
      public static int ll_share_layout = 2131297107;
      public static int ll_submit = 2131297108;
      public static int ll_temp = 2131297109;
      public static int ll_title = 2131297110;
      public static int ll_topic_praise = 2131297111;
      public static int ll_total_height = 2131297112;
      public static int ll_user_extra_info = 2131297113;
      public static int ll_user_info = 2131297114;
      public static int load_refresh_layout = 2131297115;
      public static int loading = 2131297116;
      public static int loading_empty_view = 2131297117;
      public static int loading_layout = 2131297118;
      public static int loading_view = 2131297119;
      public static int loading_view_stub = 2131297120;
      public static int log_hello_btn = 2131297121;
      public static int main_tab = 2131297124;
      public static int make_exception = 2131297125;
      public static int mask_layout_bg = 2131297127;
      public static int match_parent = 2131297130;
      public static int media_cover_bg = 2131297153;
      public static int media_cover_fore_bg = 2131297154;
      public static int media_info_layout = 2131297155;
      public static int media_info_layout_item = 2131297156;
      public static int media_layout = 2131297157;
      public static int media_layout_bg = 2131297158;
      public static int media_photo_layout = 2131297159;
      public static int media_rate = 2131297160;
      public static int media_subtitle = 2131297161;
      public static int media_title = 2131297162;
      public static int message_input_panel = 2131297166;
      public static int middle_view = 2131297168;
      public static int min = 2131297169;
      public static int miter = 2131297171;
      public static int modify_userinfo = 2131297172;
      public static int monospace = 2131297173;
      public static int month = 2131297174;
      public static int mood_icon = 2131297181;
      public static int mood_indicator = 2131297182;
      public static int music_info_layout = 2131297208;
      public static int music_info_layout_item = 2131297209;
      public static int my_group_tab = 2131297210;
      public static int my_question_tab = 2131297211;
      public static int negative_anim_view = 2131297219;
      public static int net_gardanex_layout = 2131297220;
      public static int net_gardanex_view_stub = 2131297221;
      public static int none = 2131297227;
      public static int normal = 2131297228;
      public static int other_view = 2131297256;
      public static int oval = 2131297261;
      public static int paint_color_image = 2131297264;
      public static int paint_menu = 2131297265;
      public static int paint_one = 2131297266;
      public static int paint_three = 2131297267;
      public static int paint_two = 2131297268;
      public static int panel_root = 2131297269;
      public static int parent_pic_details = 2131297275;
      public static int pb_dialog_progress = 2131297279;
      public static int pb_play_progress = 2131297280;
      public static int pb_progress = 2131297281;
      public static int permission_all = 2131297284;
      public static int permission_friends = 2131297285;
      public static int permission_layout = 2131297286;
      public static int photo_layout = 2131297287;
      public static int photos_layout = 2131297288;
      public static int player = 2131297290;
      public static int point = 2131297291;
      public static int positive_anim_view = 2131297294;
      public static int premission_iv_icon = 2131297296;
      public static int premission_iv_radio = 2131297297;
      public static int premission_tv_title = 2131297298;
      public static int profile_bottom_left_button_bg = 2131297300;
      public static int profile_bottom_mid_button_bg = 2131297301;
      public static int profile_bottom_right_button_bg = 2131297302;
      public static int profile_layout = 2131297303;
      public static int progress = 2131297304;
      /**
       * progressBar, 2131297305, and progress_bar, 2131297306, are different IDs that differ only in
       * spelling style. progress, 2131297304, is a third one.
       */
      public static int progressBar = 2131297305;
      public static int progress_bar = 2131297306;
      public static int progress_loading = 2131297309;
      public static int progress_text = 2131297310;
      public static int publish_time = 2131297311;
      public static int qa_create_addPic = 2131297326;
      public static int qa_create_content = 2131297327;
      public static int qa_create_title = 2131297328;
      public static int qa_create_underline = 2131297329;
      public static int question_button_list_layout = 2131297330;
      public static int question_detail = 2131297331;
      public static int question_photo_list_latout = 2131297332;
      public static int question_profile_layout = 2131297333;
      public static int question_recycle_view = 2131297334;
      public static int question_refresh_layout = 2131297335;
      public static int question_title_layout = 2131297336;
      public static int question_view_pager = 2131297337;
      public static int qupai_bg_overlay_text_label = 2131297338;
      public static int qupai_btn_edit_overlay_cancel = 2131297339;
      public static int qupai_btn_edit_overlay_mirror = 2131297340;
      public static int qupai_btn_edit_overlay_text = 2131297341;
      public static int qupai_btn_edit_overlay_transform = 2131297342;
      public static int qupai_overlay_content_animation = 2131297343;
      public static int qupai_overlay_content_frame_indiator = 2131297344;
      public static int qupai_overlay_content_text = 2131297345;
      public static int radio_crop = 2131297347;
      public static int radio_fill = 2131297348;
      public static int radio_group = 2131297349;
      public static int ranking_layout = 2131297351;
      public static int ranking_like_and_comment_item = 2131297352;
      public static int ranking_media_item = 2131297353;
      public static int ranking_media_photo_item = 2131297354;
      public static int rb_female = 2131297356;
      public static int rb_male = 2131297357;
      public static int re_member_count = 2131297358;
      public static int rec = 2131297359;
      public static int recorder_root_view = 2131297360;
      public static int rectangle = 2131297361;
      public static int rectangle_rounded_corner = 2131297362;
      public static int recycle_view_stub = 2131297364;
      public static int recycler_layout = 2131297365;
      public static int recycler_view = 2131297366;
      public static int recycler_view_2 = 2131297367;
      public static int reference = 2131297368;
      /**
       * reference_1 to reference_6 are consecutive, 2131297369 to 2131297374. The bare reference ID,
       * 2131297368, sits directly before them.
       */
      public static int reference_1 = 2131297369;
      public static int reference_2 = 2131297370;
      public static int reference_3 = 2131297371;
      public static int reference_4 = 2131297372;
      public static int reference_5 = 2131297373;
      public static int reference_6 = 2131297374;
      public static int refresh_footer = 2131297375;
      public static int refresh_layout = 2131297376;
      public static int refresh_layout_2 = 2131297377;
      public static int refresh_location = 2131297378;
      public static int reply_view_stub = 2131297379;
      public static int rg = 2131297384;
      public static int right = 2131297385;
      public static int rl_action = 2131297389;
      public static int rl_content_parent = 2131297390;
      public static int rl_diff_layout = 2131297391;
      public static int rl_group_info = 2131297392;
      public static int rl_group_layout = 2131297393;
      public static int rl_head_layout = 2131297394;
      public static int rl_header_content = 2131297395;
      public static int rl_inner_diff_layout = 2131297396;
      public static int rl_inside_direct = 2131297397;
      public static int rl_inside_quiz = 2131297398;
      public static int rl_little_userinfo = 2131297399;
      public static int rl_member_type = 2131297400;
      public static int rl_new_style = 2131297401;
      public static int rl_temp = 2131297402;
      public static int rll_temp = 2131297403;
      public static int root_layout = 2131297404;
      public static int root_view = 2131297405;
      public static int round = 2131297407;
      public static int ruler_view = 2131297410;
      public static int rv_address_list = 2131297411;
      public static int rv_answer_list = 2131297412;
      public static int rv_band_pio_layout = 2131297413;
      public static int rv_comment_recycle_view = 2131297414;
      public static int rv_common_recycle_view = 2131297415;
      public static int rv_diff_layout = 2131297416;
      public static int rv_feed_filter = 2131297417;
      public static int rv_guide_cardview_out = 2131297418;
      public static int rv_high_quality = 2131297419;
      public static int rv_item_out_group = 2131297420;
      public static int rv_matched_layout = 2131297421;
      public static int rv_more_paster = 2131297422;
      public static int rv_photo_list = 2131297423;
      public static int rv_question_type = 2131297424;
      public static int rv_recycle_view = 2131297425;
      public static int rv_recycler_view = 2131297426;
      public static int rv_score = 2131297427;
      public static int rv_search_type = 2131297428;
      public static int rv_selected_video = 2131297429;
      public static int rv_temp = 2131297430;
      public static int rv_time_date = 2131297431;
      public static int rv_time_period = 2131297432;
      public static int rv_topbar = 2131297433;
      public static int rv_user_media_layout = 2131297434;
      public static int rv_user_storys = 2131297435;
      public static int sans = 2131297436;
      public static int scroll_view = 2131297447;
      public static int scrollable = 2131297448;
      public static int sct_content = 2131297449;
      public static int sd_next_foot = 2131297450;
      public static int search_edit_text = 2131297456;
      public static int second = 2131297462;
      public static int seek_bar = 2131297463;
      public static int selected = 2131297465;
      public static int send_force_update_event = 2131297467;
      public static int send_net_rentarex = 2131297468;
      public static int serif = 2131297495;
      public static int shadow_bg = 2131297496;
      public static int shape_filter = 2131297497;
      public static int share_dialog = 2131297498;
      public static int share_layout = 2131297499;
      public static int show_avatar = 2131297507;
      public static int show_content = 2131297508;
      public static int show_cover = 2131297509;
      public static int show_grade = 2131297510;
      public static int show_hello_btn = 2131297511;
      public static int show_image = 2131297512;
      public static int show_info = 2131297513;
      public static int show_label = 2131297514;
      public static int show_name = 2131297515;
      public static int show_tag = 2131297516;
      public static int show_uname = 2131297517;
      public static int sign_out = 2131297518;
      public static int smart_refresh_horizontal = 2131297524;
      public static int soda_swipe_back = 2131297529;
      public static int sort_guide = 2131297531;
      public static int sort_video_layout = 2131297532;
      public static int space_temp = 2131297534;
      public static int special_attention_icon = 2131297536;
      public static int special_attention_loading = 2131297537;
      public static int special_icon_view = 2131297539;
      public static int splash_view = 2131297540;
      public static int srl_classics_arrow = 2131297550;
      public static int srl_classics_center = 2131297551;
      public static int srl_classics_progress = 2131297552;
      public static int srl_classics_title = 2131297553;
      public static int srl_classics_update = 2131297554;
      public static int start_import = 2131297560;
      public static int status_layout = 2131297567;
      public static int stick_layout = 2131297568;
      public static int stl_tab_layout = 2131297569;
      public static int story_num = 2131297571;
      public static int story_status = 2131297572;
      public static int stranger_view_stub = 2131297573;
      public static int summary_item = 2131297578;
      public static int suspension_bar = 2131297580;
      public static int swbl_back_layout = 2131297581;
      public static int swip_content = 2131297582;
      public static int swipe = 2131297583;
      public static int swipe_back_layout = 2131297584;
      public static int tab_home = 2131297586;
      public static int tab_home_icon = 2131297587;
      public static int tab_home_underline = 2131297588;
      public static int tab_icon = 2131297589;
      public static int tab_layout = 2131297590;
      public static int tab_layout_line = 2131297591;
      public static int tab_text = 2131297592;
      public static int tab_title = 2131297593;
      public static int tab_user = 2131297594;
      public static int tab_user_icon = 2131297595;
      public static int tab_user_underline = 2131297596;
      public static int tag_ab_bar_layout = 2131297597;
      public static int tag_bar = 2131297602;
      public static int tag_bar_click_guide = 2131297603;
      public static int tag_bar_content_layout = 2131297604;
      public static int tag_bar_layout = 2131297605;
      public static int tail_view = 2131297615;
      public static int tbtn_gpu = 2131297616;
      public static int temp = 2131297617;
      public static int temp_1 = 2131297618;
      public static int test_auto_query = 2131297619;
      public static int test_auto_size_text = 2131297620;
      public static int test_diy_ui_edit = 2131297621;
      public static int test_diy_ui_publish = 2131297622;
      public static int test_import_media = 2131297623;
      public static int test_video_player = 2131297624;
      public static int test_video_profile = 2131297625;
      public static int test_video_recorder = 2131297626;
      public static int text_background = 2131297634;
      public static int texture = 2131297647;
      public static int theme_layout = 2131297648;
      public static int theme_photos_layout = 2131297649;
      public static int theme_ranking_layout = 2131297650;
      public static int thumb_image = 2131297651;
      public static int time_effect_none = 2131297653;
      public static int time_effect_repeat = 2131297654;
      public static int time_effect_repeat_invert = 2131297655;
      public static int time_effect_slow = 2131297656;
      public static int time_effect_speed_up = 2131297657;
      public static int timeline_overlay_head = 2131297658;
      public static int timeline_overlay_middle = 2131297659;
      public static int timeline_overlay_tail = 2131297660;
      public static int timepicker = 2131297661;
      public static int timer = 2131297662;
      public static int timer_tip = 2131297663;
      public static int tips = 2131297664;
      public static int title = 2131297665;
      public static int title_all = 2131297667;
      public static int title_bar = 2131297668;
      public static int title_bar_layout = 2131297669;
      public static int title_layout = 2131297670;
      public static int to_webview = 2131297672;
      public static int toolbar = 2131297674;
      public static int toolbarLayout = 2131297675;
      public static int top = 2131297677;
      public static int topPanel = 2131297678;
      /**
       * top_look_img_1 to top_look_img_6 are consecutive, 2131297679 to 2131297684. With
       * single-digit suffixes, string order and numeric order agree here.
       */
      public static int top_look_img_1 = 2131297679;
      public static int top_look_img_2 = 2131297680;
      public static int top_look_img_3 = 2131297681;
      public static int top_look_img_4 = 2131297682;
      public static int top_look_img_5 = 2131297683;
      public static int top_look_img_6 = 2131297684;
      public static int topic_button_icon = 2131297685;
      public static int topic_create_addPic = 2131297686;
      public static int topic_create_addvote = 2131297687;
      public static int topic_create_content = 2131297688;
      /**
       * topic_create_pic1_remove to topic_create_pic6_remove are consecutive, 2131297689 to
       * 2131297694. topic_create_pic_remove, 2131297696, is a separate ID placed after
       * topic_create_pic_item, because a digit sorts before an underscore.
       */
      public static int topic_create_pic1_remove = 2131297689;
      public static int topic_create_pic2_remove = 2131297690;
      public static int topic_create_pic3_remove = 2131297691;
      public static int topic_create_pic4_remove = 2131297692;
      public static int topic_create_pic5_remove = 2131297693;
      public static int topic_create_pic6_remove = 2131297694;
      public static int topic_create_pic_item = 2131297695;
      public static int topic_create_pic_remove = 2131297696;
      public static int topic_create_prompt_tv = 2131297697;
      public static int topic_create_title = 2131297698;
      public static int topic_create_underlin = 2131297699;
      public static int topic_details_title = 2131297700;
      public static int topic_details_title_user_img = 2131297701;
      public static int topic_details_title_user_name = 2131297702;
      public static int topic_details_titletime = 2131297703;
      public static int topic_head_layout = 2131297704;
      public static int topic_item = 2131297705;
      public static int transition_effect_view = 2131297711;
      public static int transition_view = 2131297718;
      /**
       * tvTitle, 2131297720, sorts ahead of every tv_ name because 'T' has a lower character code
       * than '_'. It is a different ID from tv_title, 2131297885.
       */
      public static int tvTitle = 2131297720;
      public static int tv_action_name = 2131297721;
      public static int tv_ad_content = 2131297722;
      public static int tv_ad_title = 2131297723;
      public static int tv_add_answer = 2131297724;
      public static int tv_add_group = 2131297725;
      public static int tv_add_photo = 2131297726;
      public static int tv_address = 2131297727;
      public static int tv_age = 2131297728;
      public static int tv_all = 2131297729;
      public static int tv_all_answer = 2131297730;
      public static int tv_all_c = 2131297731;
      /**
       * tv_answer1 to tv_answer4 are consecutive, 2131297732 to 2131297735.
       */
      public static int tv_answer1 = 2131297732;
      public static int tv_answer2 = 2131297733;
      public static int tv_answer3 = 2131297734;
      public static int tv_answer4 = 2131297735;
      public static int tv_answer_content = 2131297736;
      public static int tv_answer_count = 2131297737;
      public static int tv_answer_publish_time = 2131297738;
      public static int tv_arrow_right_more = 2131297739;
      public static int tv_assress = 2131297740;
      public static int tv_author_name = 2131297741;
      public static int tv_back = 2131297742;
      public static int tv_cancel = 2131297743;
      public static int tv_card_media_title = 2131297744;
      public static int tv_card_sub_title = 2131297745;
      public static int tv_category = 2131297746;
      public static int tv_center = 2131297747;
      public static int tv_check_card = 2131297748;
      public static int tv_city = 2131297749;
      public static int tv_comment = 2131297750;
      public static int tv_comment_content = 2131297751;
      public static int tv_comment_count = 2131297752;
      public static int tv_comment_hint = 2131297753;
      public static int tv_comment_sort = 2131297754;
      public static int tv_comment_total_count = 2131297755;
      public static int tv_confirm = 2131297756;
      public static int tv_content = 2131297757;
      public static int tv_content_1 = 2131297758;
      public static int tv_content_2 = 2131297759;
      public static int tv_content_3 = 2131297760;
      public static int tv_content_info = 2131297761;
      public static int tv_content_text = 2131297762;
      public static int tv_continue = 2131297763;
      public static int tv_count = 2131297764;
      public static int tv_cue = 2131297765;
      public static int tv_date = 2131297766;
      public static int tv_day = 2131297767;
      public static int tv_desc = 2131297768;
      public static int tv_dialog_message = 2131297769;
      public static int tv_dialog_progress = 2131297770;
      public static int tv_dialog_title = 2131297771;
      public static int tv_distance = 2131297772;
      public static int tv_duration_title = 2131297773;
      public static int tv_duration_value = 2131297774;
      public static int tv_edit = 2131297775;
      public static int tv_effect_name = 2131297776;
      public static int tv_effect_title = 2131297777;
      public static int tv_empty_content = 2131297778;
      public static int tv_en_title = 2131297779;
      public static int tv_end_date_new_style = 2131297780;
      public static int tv_error = 2131297781;
      public static int tv_error_2 = 2131297782;
      public static int tv_error_info = 2131297783;
      public static int tv_event_type = 2131297784;
      public static int tv_feed_back = 2131297785;
      public static int tv_feed_share_tip = 2131297786;
      public static int tv_filter = 2131297787;
      public static int tv_filter_sub_title = 2131297788;
      public static int tv_filter_type = 2131297789;
      public static int tv_find_more = 2131297790;
      public static int tv_first_info = 2131297791;
      public static int tv_follow_count = 2131297792;
      public static int tv_followed_count = 2131297793;
      public static int tv_grade = 2131297794;
      public static int tv_grade_count = 2131297795;
      public static int tv_group_title = 2131297796;
      public static int tv_guide_sub_title = 2131297797;
      public static int tv_guide_submit = 2131297798;
      public static int tv_guide_title = 2131297799;
      public static int tv_hard_des = 2131297800;
      public static int tv_hard_leave = 2131297801;
      public static int tv_honor = 2131297802;
      public static int tv_hot_comment = 2131297803;
      public static int tv_input_comment = 2131297804;
      public static int tv_left = 2131297805;
      public static int tv_lgbt = 2131297806;
      public static int tv_like = 2131297807;
      public static int tv_like_count = 2131297808;
      public static int tv_link = 2131297809;
      public static int tv_little_mine_id = 2131297810;
      public static int tv_little_nickname = 2131297811;
      public static int tv_meet_address = 2131297812;
      public static int tv_meet_count = 2131297813;
      public static int tv_meet_request = 2131297814;
      public static int tv_meet_time = 2131297815;
      public static int tv_member_count = 2131297816;
      public static int tv_member_name = 2131297817;
      public static int tv_member_type = 2131297818;
      public static int tv_message = 2131297819;
      public static int tv_mine_id = 2131297820;
      public static int tv_mobile = 2131297821;
      public static int tv_month = 2131297822;
      public static int tv_more = 2131297823;
      public static int tv_more_comment = 2131297824;
      public static int tv_move_down = 2131297825;
      public static int tv_move_up = 2131297826;
      public static int tv_name = 2131297827;
      public static int tv_official = 2131297828;
      public static int tv_open_gps = 2131297829;
      public static int tv_parental_mode = 2131297830;
      public static int tv_photo_info = 2131297831;
      public static int tv_play_time = 2131297832;
      public static int tv_poi_name = 2131297833;
      public static int tv_progress_time = 2131297834;
      public static int tv_publish = 2131297835;
      public static int tv_publish_title = 2131297836;
      public static int tv_publish_type = 2131297837;
      public static int tv_question = 2131297838;
      public static int tv_question_author = 2131297839;
      public static int tv_question_des = 2131297840;
      public static int tv_question_title = 2131297841;
      public static int tv_rank_no = 2131297842;
      public static int tv_ranking = 2131297843;
      public static int tv_rate = 2131297844;
      public static int tv_rator = 2131297845;
      public static int tv_reason = 2131297846;
      public static int tv_regist_subtitle1 = 2131297847;
      public static int tv_regist_subtitle2 = 2131297848;
      public static int tv_reply = 2131297849;
      public static int tv_reply_count = 2131297850;
      public static int tv_reply_name = 2131297851;
      public static int tv_reply_time = 2131297852;
      public static int tv_result_tip = 2131297853;
      public static int tv_right = 2131297854;
      public static int tv_right_button = 2131297855;
      public static int tv_save = 2131297856;
      public static int tv_scope = 2131297857;
      public static int tv_score = 2131297858;
      public static int tv_search_more = 2131297859;
      public static int tv_search_type = 2131297860;
      public static int tv_second_info = 2131297861;
      public static int tv_send_message = 2131297862;
      public static int tv_share_count = 2131297863;
      public static int tv_sub_title = 2131297864;
      public static int tv_submit = 2131297865;
      public static int tv_submit_meet = 2131297866;
      public static int tv_summary = 2131297867;
      public static int tv_tab_title = 2131297868;
      public static int tv_tag = 2131297869;
      public static int tv_tag_1 = 2131297870;
      public static int tv_tag_2 = 2131297871;
      public static int tv_tag_3 = 2131297872;
      public static int tv_tag_bar_tip = 2131297873;
      public static int tv_tag_bg = 2131297874;
      public static int tv_tag_content = 2131297875;
      public static int tv_tag_name = 2131297876;
      public static int tv_temp_in = 2131297877;
      public static int tv_temp_in2 = 2131297878;
      public static int tv_theme_name = 2131297879;
      public static int tv_theme_sub_title = 2131297880;
      public static int tv_third_info = 2131297881;
      public static int tv_time = 2131297882;
      public static int tv_tip = 2131297883;
      public static int tv_tip_content = 2131297884;
      public static int tv_title = 2131297885;
      public static int tv_title_unselect = 2131297886;
      public static int tv_topic_desc = 2131297887;
      public static int tv_topic_desc_new_style = 2131297888;
      public static int tv_topic_details = 2131297889;
      public static int tv_topic_praise_count = 2131297890;
      public static int tv_topic_sub_title = 2131297891;
      public static int tv_topic_time = 2131297892;
      public static int tv_topic_title = 2131297893;
      public static int tv_topic_title_new_style = 2131297894;
      public static int tv_type_all = 2131297895;
      public static int tv_type_title = 2131297896;
      public static int tv_un_join_text = 2131297897;
      public static int tv_update_count = 2131297898;
      public static int tv_update_time = 2131297899;
      public static int tv_user_age = 2131297900;
      public static int tv_user_city = 2131297901;
      public static int tv_user_count = 2131297902;
      public static int tv_user_info = 2131297903;
      /**
       * tv_user_name, 2131297904, tv_username, 2131297906, and user_name, 2131297925, are three
       * distinct IDs. Each finds only the view declared with that exact name.
       */
      public static int tv_user_name = 2131297904;
      public static int tv_user_nick_name = 2131297905;
      public static int tv_username = 2131297906;
      public static int tv_video_info = 2131297907;
      public static int tv_wechat = 2131297908;
      public static int tv_wechat_status = 2131297909;
      public static int tv_welcom = 2131297910;
      public static int tv_write_answer = 2131297911;
      public static int tv_year = 2131297912;
      public static int two_leave_header = 2131297913;
      public static int ucrop = 2131297914;
      public static int undo = 2131297918;
      public static int upload_progress = 2131297922;
      public static int use_entity_sample = 2131297924;
      public static int user_name = 2131297925;
      public static int v_base_line = 2131297930;
      public static int v_big_height = 2131297931;
      public static int v_divider_color = 2131297932;
      public static int v_head_bg = 2131297933;
      public static int v_line = 2131297934;
      public static int v_segment_line = 2131297935;
      public static int v_space_info = 2131297936;
      public static int v_space_view = 2131297937;
      public static int v_temp = 2131297938;
      public static int v_temp_line = 2131297939;
      public static int v_tip_1 = 2131297940;
      public static int v_tip_2 = 2131297941;
      public static int v_tip_3 = 2131297942;
      public static int v_top_line = 2131297943;
      public static int v_under_line = 2131297944;
      public static int vertical = 2131297945;
      public static int video_desc = 2131297947;
      public static int video_dir_name = 2131297948;
      public static int video_file_count = 2131297949;
      public static int video_layout = 2131297950;
      public static int video_left_brachet = 2131297951;
      public static int video_right_brachet = 2131297952;
      public static int video_tail_switch = 2131297953;
      public static int video_textureview = 2131297954;
      public static int view_day = 2131297955;
      public static int view_night = 2131297956;
      public static int view_overlay = 2131297958;
      public static int view_pager = 2131297959;
      public static int view_stub = 2131297960;
      public static int visible = 2131297966;
      public static int vote_add_option = 2131297968;
      public static int vote_all = 2131297969;
      public static int vote_all_bg = 2131297970;
      public static int vote_bg = 2131297971;
      public static int vote_item_remove = 2131297972;
      public static int vote_name = 2131297973;
      public static int vote_nameed = 2131297974;
      public static int vote_nums = 2131297975;
      public static int vote_remove_nums = 2131297976;
      public static int vote_remove_vote = 2131297977;
      public static int vp_answer_list = 2131297978;
      public static int vp_story_view_pager = 2131297979;
      public static int wcv_card_item = 2131297980;
      public static int web_layout = 2131297981;
      /**
       * web_view, 2131297982, and webview, 2131297983, are adjacent but separate IDs. A lookup with
       * the wrong one returns a different view, or none.
       */
      public static int web_view = 2131297982;
      public static int webview = 2131297983;
      /**
       * This is the highest value in the class. 2131297998 is 0x7F0906CE, so entry 0x06CE under the
       * same package and type bytes as every other field here.
       */
      public static int year = 2131297998;
      // The own-story panel's views (story_profile_self), which the table above lacks; numbered after its end.
      public static int btn_record = 2131297999;
      public static int iv_avatar1 = 2131298000;
      public static int iv_avatar2 = 2131298001;
      public static int iv_avatar3 = 2131298002;
      public static int layout_comment = 2131298003;
      public static int layout_viewer = 2131298004;
      public static int tv_message_count = 2131298005;
      public static int tv_play_count = 2131298006;
      public static int viewer_empty_view = 2131298007;
      // Views of the layouts written for the search screens, which the table above lacks; numbered from 2131298400.
      public static int close_button = 2131298400;
      public static int detail_button = 2131298401;
      public static int show_card = 2131298402;
      public static int summary = 2131298403;
      public static int background = 2131298404;
      public static int cover = 2131298405;
      public static int blur_cover = 2131298406;
      public static int title_text = 2131298407;
      public static int first_info_text = 2131298408;
      public static int ranking_text = 2131298409;
      public static int rate_text = 2131298410;
      public static int my_rate_layout = 2131298411;
      public static int my_rate_text = 2131298412;
      public static int following_layout = 2131298500;
      public static int follower_layout = 2131298501;
      public static int top_bar_content = 2131298502;
      public static int toolbar_layout = 2131298503;
      public static int content_layout = 2131298504;
      public static int sort_guide_bubble = 2131298505;
      public static int iv_age_separator = 2131298600;
      public static int iv_city_separator = 2131298601;
      public static int info_divider = 2131298602;
      public static int follow_divider = 2131298603;
      public static int follow_space = 2131298604;
      public static int special_space = 2131298605;
      // Views of the sample and story-edit screens' layouts, which the table above lacks; numbered from 2131299300.
      public static int back_button = 2131299300;
      public static int content_text = 2131299301;
      public static int nav_container = 2131299302;
      public static int background_view = 2131299303;
      public static int display_info = 2131299304;
      public static int story_container = 2131299305;
      public static int test_story_edit = 2131299316;
      public static int test_story_edit_photo = 2131299317;
      public static int test_event_message = 2131299318;
      public static int test_event_empty = 2131299319;
      public static int test_start_sample2 = 2131299320;
      public static int test_start_sample2_from_view = 2131299321;
      public static int test_start_sample2_for_result = 2131299322;
      public static int test_start_sample1 = 2131299323;
      public static int test_network = 2131299324;
      public static int test_parcel_result = 2131299325;
      public static int test_url_event = 2131299326;
      public static int test_crash = 2131299327;
      public static int test_web = 2131299328;
      public static int test_scheme = 2131299329;
      public static int test_empty = 2131299330;
   }

   /**
    * Holds one int ID for each layout resource. Each field name matches a layout file of the same
    * name, so renaming a field without renaming its file breaks every lookup that uses that name. The
    * fields are not final, so they are not compile-time constants. Callers cannot use them as switch
    * case labels and must compare with if/else instead. The compiler also does not inline them, so
    * every read returns the value the field holds at run time.
    */
   public static final class layout {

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
      // The own-story panel, which the table above lacks; numbered after its end.
      public static int story_profile_self = 2131493711;
      // The video-offline screen, which the table above lacks; numbered from 2131493800.
      public static int activity_video_offline = 2131493800;
      // The sample and story-edit screens, which the table above lacks; numbered from 2131494300.
      public static int activity_sample2 = 2131494300;
      public static int activity_story_edit_photo = 2131494301;
      public static int activity_story_edit = 2131494302;
      public static int story_publish_tab_item_view = 2131494303;
      public static int sample = 2131494304;
      // The tab label of the story comment screen, which the table above lacks.
      public static int tab_comment = 2131494305;

      /**
       * Private, so the class cannot be instantiated. All access goes through the static fields.
       */
      private layout() {
      }
   }

   /**
    * Each field is the ID of a mipmap drawable. IDs are fixed at build time and can differ in another
    * build, so persist resource names rather than these ints.
    */
   public static final class mipmap {
      /**
       * The constructor is private so this class is never instantiated; it only holds static IDs.
       */
      private mipmap() {
      }

      /**
       * The fields are non-final, so they cannot be used as switch labels or annotation arguments.
       * Loading an ID that the running build lacks throws Resources.NotFoundException.
       */
      public static int alivc_beauty_icon_detail = 2131689472;
      public static int alivc_bg_home = 2131689473;
      public static int alivc_icon_bottom_home = 2131689474;
      public static int alivc_icon_bottom_recorder_close = 2131689475;
      public static int alivc_icon_bottom_recorder_normal = 2131689476;
      public static int alivc_icon_bottom_user = 2131689477;
      public static int alivc_icon_download_finish = 2131689478;
      public static int alivc_icon_menu_editor = 2131689479;
      public static int alivc_icon_menu_recorder = 2131689480;
      public static int alivc_icon_mine_change_avatar = 2131689481;
      public static int alivc_icon_mine_setting = 2131689482;
      public static int alivc_icon_right_arrow = 2131689483;
      public static int alivc_img_video_empty = 2131689484;
      public static int alivc_little_icon_close = 2131689485;
      public static int alivc_little_icon_download = 2131689486;
      public static int alivc_little_icon_narrowband = 2131689487;
      public static int alivc_little_icon_share = 2131689488;
      public static int alivc_little_icon_share_delete = 2131689489;
      public static int alivc_little_icon_weixin = 2131689490;
      public static int alivc_little_my_video = 2131689491;
      public static int alivc_little_setting = 2131689492;
      public static int alivc_little_video_play = 2131689493;
      public static int alivc_mine_avatar_mine = 2131689494;
      public static int alivc_mine_face = 2131689495;
      public static int alivc_mine_setting_bg_lines = 2131689496;
      public static int alivc_svideo_bg_record_pause = 2131689497;
      public static int alivc_svideo_bg_record_start = 2131689498;
      /**
       * Field names mirror resource names character for character. Change the resource name and the
       * field name together, or lookups by name stop matching.
       */
      public static int alivc_svideo_bg_record_storp = 2131689499;
      public static int alivc_svideo_black_circle = 2131689500;
      public static int alivc_svideo_effect = 2131689501;
      public static int alivc_svideo_effect_none = 2131689502;
      public static int alivc_svideo_effect_time_fast = 2131689503;
      public static int alivc_svideo_effect_time_flow = 2131689504;
      public static int alivc_svideo_effect_time_invert = 2131689505;
      public static int alivc_svideo_effect_time_repeat = 2131689506;
      public static int alivc_svideo_icon_beauty_face = 2131689507;
      public static int alivc_svideo_icon_cover = 2131689508;
      public static int alivc_svideo_icon_delete = 2131689509;
      public static int alivc_svideo_icon_download = 2131689510;
      public static int alivc_svideo_icon_effect_cancel = 2131689511;
      public static int alivc_svideo_icon_effect_revoke = 2131689512;
      public static int alivc_svideo_icon_effect_time = 2131689513;
      public static int alivc_svideo_icon_gif_effect = 2131689514;
      public static int alivc_svideo_icon_loacal_music = 2131689515;
      public static int alivc_svideo_icon_magic = 2131689516;
      public static int alivc_svideo_icon_magic_music = 2131689517;
      public static int alivc_svideo_icon_magic_turn = 2131689518;
      public static int alivc_svideo_icon_next_complete = 2131689519;
      public static int alivc_svideo_icon_next_not_ready = 2131689520;
      public static int alivc_svideo_icon_paint = 2131689521;
      public static int alivc_svideo_icon_replay = 2131689522;
      public static int alivc_svideo_icon_selected_indicator = 2131689523;
      public static int alivc_svideo_icon_tab_beauty_face = 2131689524;
      public static int alivc_svideo_icon_tab_beauty_skin = 2131689525;
      public static int alivc_svideo_icon_tab_filter = 2131689526;
      public static int alivc_svideo_icon_tab_gif = 2131689527;
      public static int alivc_svideo_icon_tab_mv = 2131689528;
      public static int alivc_svideo_record_time_tip = 2131689529;
      public static int alivc_svideo_tip_bg = 2131689530;
      public static int aliyun_crop_svideo_icon_next = 2131689531;
      public static int aliyun_svideo_aliyun_svideo_icon_cover = 2131689532;
      public static int aliyun_svideo_aliyun_svideo_icon_record = 2131689533;
      public static int aliyun_svideo_back = 2131689534;
      public static int aliyun_svideo_bg_music_select = 2131689535;
      public static int aliyun_svideo_cancel = 2131689536;
      public static int aliyun_svideo_caption = 2131689537;
      public static int aliyun_svideo_check = 2131689538;
      public static int aliyun_svideo_color_check = 2131689539;
      public static int aliyun_svideo_complete_gray = 2131689540;
      public static int aliyun_svideo_complete_red = 2131689541;
      public static int aliyun_svideo_cover = 2131689542;
      public static int aliyun_svideo_dismiss = 2131689543;
      public static int aliyun_svideo_filter = 2131689544;
      public static int aliyun_svideo_font_color_none = 2131689545;
      public static int aliyun_svideo_ic_camera_fun_photograph_highlight = 2131689546;
      /**
       * Digits in a name are part of the identifier as written; nothing in this class gives them a
       * meaning.
       */
      public static int aliyun_svideo_icon_1_1 = 2131689547;
      public static int aliyun_svideo_icon_4_3 = 2131689548;
      public static int aliyun_svideo_icon_alter = 2131689549;
      public static int aliyun_svideo_icon_alter_dis = 2131689550;
      public static int aliyun_svideo_icon_alter_select = 2131689551;
      public static int aliyun_svideo_icon_animation = 2131689552;
      public static int aliyun_svideo_icon_back = 2131689553;
      public static int aliyun_svideo_icon_beauty = 2131689554;
      public static int aliyun_svideo_icon_beauty_dis = 2131689555;
      public static int aliyun_svideo_icon_beauty_select = 2131689556;
      public static int aliyun_svideo_icon_camera_switch = 2131689557;
      public static int aliyun_svideo_icon_caption = 2131689558;
      public static int aliyun_svideo_icon_circle_progress = 2131689559;
      public static int aliyun_svideo_icon_color = 2131689560;
      public static int aliyun_svideo_icon_complete = 2131689561;
      public static int aliyun_svideo_icon_complete_dis = 2131689562;
      public static int aliyun_svideo_icon_complete_select = 2131689563;
      public static int aliyun_svideo_icon_composite_fail = 2131689564;
      public static int aliyun_svideo_icon_composite_success = 2131689565;
      public static int aliyun_svideo_icon_cover_slide = 2131689566;
      public static int aliyun_svideo_icon_default = 2131689567;
      public static int aliyun_svideo_icon_delete = 2131689568;
      public static int aliyun_svideo_icon_delete_dis = 2131689569;
      public static int aliyun_svideo_icon_delete_select = 2131689570;
      public static int aliyun_svideo_icon_down = 2131689571;
      public static int aliyun_svideo_icon_edit = 2131689572;
      public static int aliyun_svideo_icon_effect_cancel = 2131689573;
      public static int aliyun_svideo_icon_effect_confirm = 2131689574;
      public static int aliyun_svideo_icon_effect_manage = 2131689575;
      public static int aliyun_svideo_icon_font = 2131689576;
      public static int aliyun_svideo_icon_frame = 2131689577;
      public static int aliyun_svideo_icon_full = 2131689578;
      public static int aliyun_svideo_icon_keyboard = 2131689579;
      public static int aliyun_svideo_icon_light = 2131689580;
      public static int aliyun_svideo_icon_light_auto = 2131689581;
      public static int aliyun_svideo_icon_light_dis = 2131689582;
      public static int aliyun_svideo_icon_light_off = 2131689583;
      public static int aliyun_svideo_icon_light_on = 2131689584;
      public static int aliyun_svideo_icon_magic_light = 2131689585;
      public static int aliyun_svideo_icon_magic_light_auto = 2131689586;
      public static int aliyun_svideo_icon_magic_light_off = 2131689587;
      public static int aliyun_svideo_icon_magic_music = 2131689588;
      public static int aliyun_svideo_icon_magic_turn = 2131689589;
      public static int aliyun_svideo_icon_music_download = 2131689590;
      public static int aliyun_svideo_icon_music_select = 2131689591;
      public static int aliyun_svideo_icon_next_complete = 2131689592;
      public static int aliyun_svideo_icon_next_not_ready = 2131689593;
      public static int aliyun_svideo_icon_none = 2131689594;
      public static int aliyun_svideo_icon_overlay = 2131689595;
      public static int aliyun_svideo_icon_ratio = 2131689596;
      public static int aliyun_svideo_icon_ratio_dis = 2131689597;
      public static int aliyun_svideo_icon_record_normal = 2131689598;
      public static int aliyun_svideo_icon_record_pause = 2131689599;
      public static int aliyun_svideo_icon_record_press = 2131689600;
      public static int aliyun_svideo_icon_transition = 2131689601;
      /**
       * A plain icon and its _selected variant are two separate IDs. Here they differ by one, but that
       * spacing is not guaranteed, so reference each one by name.
       */
      public static int aliyun_svideo_icon_transition_add = 2131689602;
      public static int aliyun_svideo_icon_transition_add_selected = 2131689603;
      public static int aliyun_svideo_icon_transition_circle = 2131689604;
      public static int aliyun_svideo_icon_transition_circle_selected = 2131689605;
      public static int aliyun_svideo_icon_transition_fade = 2131689606;
      public static int aliyun_svideo_icon_transition_fade_selected = 2131689607;
      public static int aliyun_svideo_icon_transition_fivepointstar = 2131689608;
      public static int aliyun_svideo_icon_transition_fivepointstar_selected = 2131689609;
      /**
       * Unlike its neighbours, this entry has no _selected partner in this list. The same goes for the
       * scale entry below, so don't assume every transition icon comes in pairs.
       */
      public static int aliyun_svideo_icon_transition_linearwipe = 2131689610;
      public static int aliyun_svideo_icon_transition_scale = 2131689611;
      public static int aliyun_svideo_icon_transition_shutter = 2131689612;
      public static int aliyun_svideo_icon_transition_shutter_selected = 2131689613;
      public static int aliyun_svideo_icon_transition_translate_down = 2131689614;
      public static int aliyun_svideo_icon_transition_translate_down_selected = 2131689615;
      public static int aliyun_svideo_icon_transition_translate_left = 2131689616;
      public static int aliyun_svideo_icon_transition_translate_left_selected = 2131689617;
      public static int aliyun_svideo_icon_transition_translate_right = 2131689618;
      public static int aliyun_svideo_icon_transition_translate_right_selected = 2131689619;
      public static int aliyun_svideo_icon_transition_translate_up = 2131689620;
      public static int aliyun_svideo_icon_transition_translate_up_selected = 2131689621;
      public static int aliyun_svideo_icon_up = 2131689622;
      public static int aliyun_svideo_icon_voice = 2131689623;
      public static int aliyun_svideo_more = 2131689624;
      public static int aliyun_svideo_music = 2131689625;
      public static int aliyun_svideo_mv = 2131689626;
      public static int aliyun_svideo_none = 2131689627;
      public static int aliyun_svideo_none_emoj = 2131689628;
      public static int aliyun_svideo_overlay = 2131689629;
      public static int aliyun_svideo_paint = 2131689630;
      public static int aliyun_svideo_parser_preview_cancel = 2131689631;
      public static int aliyun_svideo_parser_preview_cancel_pressed = 2131689632;
      public static int aliyun_svideo_pause = 2131689633;
      public static int aliyun_svideo_play = 2131689634;
      public static int aliyun_svideo_qupai_edit_overlay_cancel = 2131689635;
      public static int aliyun_svideo_qupai_edit_overlay_mirror = 2131689636;
      public static int aliyun_svideo_qupai_edit_overlay_text = 2131689637;
      public static int aliyun_svideo_qupai_edit_overlay_transform = 2131689638;
      public static int aliyun_svideo_record_icon_cancel = 2131689639;
      public static int aliyun_svideo_record_icon_next = 2131689640;
      public static int aliyun_svideo_round = 2131689641;
      public static int aliyun_svideo_speed = 2131689642;
      public static int aliyun_svideo_system_font_icon = 2131689643;
      public static int aliyun_svideo_time = 2131689644;
      public static int aliyun_svideo_time_backrun_normal = 2131689645;
      public static int aliyun_svideo_time_backrun_select = 2131689646;
      public static int aliyun_svideo_time_fast_normal = 2131689647;
      public static int aliyun_svideo_time_fast_select = 2131689648;
      public static int aliyun_svideo_time_none_normal = 2131689649;
      public static int aliyun_svideo_time_none_select = 2131689650;
      public static int aliyun_svideo_time_repeat_normal = 2131689651;
      public static int aliyun_svideo_time_repeat_select = 2131689652;
      public static int aliyun_svideo_time_slow_normal = 2131689653;
      public static int aliyun_svideo_time_slow_select = 2131689654;
      public static int aliyun_svideo_transition = 2131689655;
      public static int aliyun_svideo_undo = 2131689656;
      public static int aliyun_svideo_voice_none = 2131689657;
      public static int aliyun_video_icon_migic_music = 2131689658;
      public static int aliyun_video_icon_raw_effect = 2131689659;
      /**
       * ic_launcher and ic_launcher_round are distinct IDs. Nothing in this class makes one fall back
       * to the other.
       */
      public static int ic_launcher = 2131689660;
      public static int ic_launcher_round = 2131689661;
      public static int icon_delete_tips = 2131689662;
      /**
       * This entry and icon_download on the next line are two separate resources, 2131689663 and
       * 2131689664. Swapping one name for the other changes which image loads.
       */
      public static int icon_donwload = 2131689663;
      public static int icon_download = 2131689664;
      public static int icon_home_community = 2131689665;
      public static int icon_personal_center = 2131689666;
      /**
       * This ID is distinct from aliyun_svideo_icon_back and aliyun_svideo_back despite the
       * overlapping names, so the three are not interchangeable.
       */
      public static int music_aliyun_svideo_icon_back = 2131689667;
      /**
       * The normal and selected page indicators are separate IDs. Any code that shows page state has
       * to pick between them explicitly.
       */
      public static int page_normal_indicator = 2131689668;
      public static int page_selected_indicator = 2131689669;
   }

   /**
    * Raw IDs open as streams through Resources.openRawResource, and the caller must close them.
    */
   public static final class raw {
      private raw() {
      }

      /**
       * IDs here also skip, from 2131820544 to 2131820553.
       */
      public static int audio_end_tip = 2131820544;
      public static int msg = 2131820553;
   }

   /**
    * Style resource ids, looked up by field name. A name with underscores stands for the dotted style
    * name, so AppTheme_Toolbar refers to AppTheme.Toolbar. The fields are not final, so they are not
    * compile-time constants: they cannot be switch case labels, and callers read the value at run
    * time.
    */
   public static final class style {
      /**
       * Each id packs package, type and entry. For example, 2131951619 is 0x7f130003: package 0x7f,
       * type 0x13, entry 3. Every id in this class shares the 0x7f13 prefix.
       */
      public static int AlivcDialogButtonStyle_Group = 2131951619;
      public static int AlivcDialogButtonStyle_Icon = 2131951620;
      public static int AlivcDialogButtonStyle_Text = 2131951621;
      public static int AlivcEditUIStyle = 2131951622;
      public static int AlivcLittlePublishEditTheme = 2131951623;
      public static int AlivcRecordUIStyle = 2131951624;
      public static int AliyunVideoUIStytle = 2131951625;
      /**
       * Ids are not contiguous. 2131951625 is followed by 2131951635, so no code may step from one
       * style to the next by adding one.
       */
      public static int AppTheme = 2131951635;
      public static int AppTheme_Toolbar = 2131951636;
      public static int AttentionStoryAvatarStyle = 2131951637;
      public static int BaseDialogStyle = 2131951914;
      public static int BeautyChangeTabStyle = 2131951916;
      public static int BeautyDetailBtnStyle = 2131951917;
      public static int BeautyDetailTextStyle = 2131951918;
      public static int BeautyLevelBtnStyle = 2131951919;
      public static int BottomDialogStyle = 2131951920;
      public static int BottomInActivityStyle = 2131951921;
      public static int BottomInputDialogStyle = 2131951922;
      public static int Button = 2131951923;
      public static int CustomDialogStyle = 2131951927;
      public static int CustomTheme_Dialog = 2131951928;
      public static int DialogCenterStyle = 2131951929;
      public static int DialogStyle = 2131951930;
      public static int FeedRadioButtonStyle = 2131951931;
      public static int FullDialogStyle = 2131951932;
      public static int FullDialogWithOutAnimationStyle = 2131951933;
      public static int MediaImageCardStyle = 2131951954;
      public static int MediaImageNormalStyle = 2131951955;
      public static int MediaImageStyle = 2131951956;
      public static int MusicImageCardStyle = 2131951957;
      public static int MusicImageNormalStyle = 2131951958;
      public static int MusicImageStyle = 2131951959;
      public static int MySwitchTheme = 2131951960;
      public static int NormalStatusAvatarStyle = 2131951961;
      public static int PhotoDetailedTheme = 2131951962;
      public static int Popup_Soda = 2131951977;
      public static int PosterMediaViewsBlue = 2131951978;
      public static int PosterMediaViewsGreen = 2131951979;
      public static int PosterMediaViewsOrange = 2131951980;
      public static int PosterMediaViewsPurple = 2131951981;
      public static int PosterPhotoLinearLayout = 2131951982;
      public static int PosterPhotoViews = 2131951983;
      public static int PosterPhotoViewsBlue = 2131951984;
      public static int PosterPhotoViewsGreen = 2131951985;
      public static int PosterPhotoViewsOrange = 2131951986;
      public static int PosterPhotoViewsPurple = 2131951987;
      public static int ProgressBar = 2131951988;
      public static int ProgressiveDialog = 2131951989;
      public static int PublishLabelShadleStyle = 2131951990;
      public static int QUDemoBottomStyle = 2131951991;
      public static int QUDemoDialogStyle = 2131951992;
      public static int QUDemoFullFitStyle = 2131951993;
      public static int QUDemoFullStyle = 2131951994;
      public static int QuestionDetailCard = 2131951995;
      public static int QuestionDetailStyle = 2131951996;
      public static int QuestionDetailText = 2131951997;
      public static int QuestionSuccessDialog = 2131951998;
      public static int RateTextStyle = 2131951999;
      public static int ResourcePreviewStyle = 2131952000;
      public static int SodaAnswerList = 2131952083;
      public static int SodaSettingHelp = 2131952084;
      public static int SodaWhite = 2131952085;
      public static int SpecialRelationDialogStyle = 2131952086;
      public static int Splash = 2131952087;
      public static int StoryPublishDialogStyle = 2131952088;
      public static int StoryPublishGuideDialogStyle = 2131952089;
      public static int TabLayout_TabText = 2131952091;
      public static int TakeVideoActivityStyle = 2131952092;
      public static int TextDlgStyle = 2131952218;
      public static int Theme_MyAppTheme = 2131952324;
      public static int TipDialog = 2131952439;
      public static int TransCommentTheme = 2131952440;
      public static int UserRecommendInnerImage = 2131952441;
      /**
       * Declaration order does not follow id order. These three ids sit below SodaAnswerList, and
       * sodaWindowAnim sits above soda_Translucent, so never derive an id from a neighbouring field.
       */
      public static int Soda_BottomSheetDialog = 2131952080;
      public static int Soda_Dialog = 2131952081;
      public static int Soda_Dialog_MainStyle = 2131952082;
      public static int activityAnimation = 2131952826;
      public static int alivc_record_btn_style = 2131952827;
      public static int alivc_record_line_style = 2131952828;
      public static int alivc_svideo_effect_tab = 2131952829;
      public static int aliyun_video_bottom_dialog_animation = 2131952830;
      public static int collapse = 2131952831;
      public static int custom_dialog2 = 2131952832;
      public static int dialogWindowAnim = 2131952833;
      public static int dialogWindowScaleAnim = 2131952834;
      public static int edit_bottom_dialog_animation = 2131952835;
      public static int expendText = 2131952836;
      public static int menuDialog = 2131952837;
      public static int negativeBtnStyle = 2131952838;
      public static int notAnimation = 2131952839;
      public static int positiveBtnStyle = 2131952842;
      public static int questionDialogWindowAnim = 2131952843;
      public static int record_bottom_dialog_animation = 2131952844;
      public static int soda = 2131952845;
      public static int sodaWindowAnim = 2131952850;
      public static int sodaWindowAnim_animation_bottom = 2131952851;
      public static int soda_Translucent = 2131952846;
      public static int soda_bottom = 2131952847;
      public static int soda_publish = 2131952848;
      public static int soda_test = 2131952849;
      public static int style_pop_animation = 2131952852;
      public static int systemAlertDialog = 2131952853;
      public static int title_bar_text_left_button_style = 2131952854;
      public static int title_bar_text_right_button_style = 2131952855;

      /**
       * Holds only static ids; the private constructor keeps the class from being instantiated.
       */
      private style() {
      }
   }

   /**
    * Holds, for each styleable group, an array of attribute resource IDs and one index constant per
    * entry. Each constant is a position in its own group's array. The TypedArray that
    * Context.obtainStyledAttributes returns for that array is read at those same positions. Every
    * array here lists its IDs in ascending order, with framework android.R.attr entries ahead of the
    * app's own. Keep that order when editing, and renumber every constant of a group whose array
    * changes.
    */
   public static final class styleable {
      /**
       * The arrays are plain mutable int[] fields, each holding one shared instance. Writing an
       * element or reassigning a field changes every later lookup made through it. Thirteen entries
       * here, so the AlivcEditUIStyle_ constants run 0 to 12.
       */
      public static int[] AlivcEditUIStyle = {2130968757, 2130968976, 2130969077, 2130969160, 2130969161, 2130969687, 2130969692, 2130969736, 2130969746, 2130969749, 2130969767, 2130970373, 2130970429};
      public static int[] AlivcRecordUIStyle = {2130968969, 2130969002, 2130969042, 2130969136, 2130969162, 2130969163, 2130969474, 2130969475, 2130969476, 2130969477, 2130969528, 2130969881, 2130970238, 2130970430, 2130970460, 2130970461, 2130970462};
      public static int[] AutoResizingTextView = {2130970218, 2130970219, 2130970220, 2130970221};
      public static int[] AvatarWithMoodViewAttrs = {2130968665, 2130968666, 2130968667, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130970212, 2130970213, 2130970214, 2130970215, 2130970216, 2130970217};
      public static int[] BaseScrollPickerView = {2130970106, 2130970107, 2130970108, 2130970110, 2130970114, 2130970116};
      /**
       * The two framework attributes take positions 0 and 1, ahead of the app's five. That puts
       * CircleIndicator_centered at 2, not 0. The constants below are listed by name, so background
       * (1) appears above orientation (0); their values follow this array, not that listing.
       */
      public static int[] CircleIndicator = {android.R.attr.orientation, android.R.attr.background, 2130968780, 2130969159, 2130969870, 2130970091, 2130970452};
      /**
       * Holds only framework layout attributes: gravity at 0, width at 1, height at 2. The constants
       * below are listed by name, so height (2) appears before width (1).
       */
      public static int[] EditOverlay_Layout = {android.R.attr.layout_gravity, android.R.attr.layout_width, android.R.attr.layout_height};
      public static int[] ElasticDragDismissFrameLayout = {2130969044, 2130969045, 2130969046, 2130969047};
      /**
       * Thirty-eight IDs, each one above the last, so the isb_ constants run 0 to 37. Removing an
       * entry shifts every later index down by one.
       */
      public static int[] IndicatorSeekBar = {2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351};
      public static int[] LoadingEmptyView = {2130969083, 2130969107};
      /**
       * The framework color attribute sits at 0, ahead of the app's own attribute at 1.
       */
      public static int[] LoadingView = {android.R.attr.color, 2130969503};
      public static int[] LoadingViewAttrs = {2130970197};
      /**
       * Holds only framework text attributes: textSize at 0, textColor at 1, text at 2. The
       * constants below use the reverse, name-sorted order.
       */
      public static int[] MediaRankTextView = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};
      public static int[] MinLengthTextTextView = {2130969620};
      public static int[] MusicCircleProgressBar = {2130969684, 2130969685, 2130969686, 2130969688, 2130969689, 2130969690, 2130969691};
      public static int[] MusicPlayButton = {2130969060, 2130969061, 2130969062, 2130969164, 2130970222, 2130970451};
      public static int[] MyHeadView = {2130968997};
      public static int[] PageIndicatorView = {2130969758, 2130969759, 2130969760, 2130969761};
      public static int[] PermissionRadioAttrs = {2130969718, 2130969719};
      public static int[] PrettyImageView = {2130968719, 2130968720, 2130968822, 2130968823, 2130969467, 2130969468, 2130969469, 2130969470, 2130969889, 2130969890, 2130969891, 2130969892, 2130970043, 2130970060, 2130970061};
      /**
       * Thirty-five IDs, so the QuSnap_ constants run 0 to 34.
       */
      public static int[] QuSnap = {2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868};
      public static int[] QuViewAlertDialog = {2130969253, 2130969810};
      public static int[] QuViewCircleProgressBar = {2130968670, 2130968671, 2130968681, 2130969808, 2130969811, 2130969812, 2130969813};
      /**
       * Holds only the framework src attribute, read at index 0.
       */
      public static int[] QuViewCircularImageView = {android.R.attr.src};
      public static int[] QuViewFanProgressBar = {2130968778, 2130968779, 2130968818, 2130968819, 2130969300, 2130969303, 2130969304, 2130969305, 2130969306, 2130969720, 2130969721, 2130969722, 2130969723, 2130970189};
      public static int[] QuViewPagerSlidingTabStrip = {2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825};
      public static int[] QuViewRoundAngleImageView = {2130969897, 2130969900};
      /**
       * Each Round group below has its own one-element array holding the same single attribute ID,
       * so round_radius is index 0 in every one. They are separate array objects, so writing into
       * one leaves the others unchanged.
       */
      public static int[] RoundConstraintLayout = {2130969901};
      public static int[] RoundFrameLayout = {2130969901};
      public static int[] RoundLinearLayout = {2130969901};
      public static int[] RoundRecyclerView = {2130969901};
      public static int[] RoundRelativeLayout = {2130969901};
      public static int[] RoundTextView = {2130969901};
      public static int[] RulerView = {2130968626, 2130969479, 2130969481, 2130969482, 2130969483, 2130969484, 2130969486, 2130969589, 2130969622, 2130969750, 2130969983, 2130970320, 2130970334, 2130970339};
      public static int[] SDTabItem = {2130969270, 2130969392, 2130970276};
      public static int[] SDTabLayout = {2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973};
      /**
       * ScaleConstraintLayout lacks the round_radius ID that ScaleFrameLayout and ScaleImageView
       * place between the two weights. So widthWeight is index 1 here but 2 there. An index constant
       * from one group must never be used against another group's array, even when the attribute
       * names match.
       */
      public static int[] ScaleConstraintLayout = {2130969235, 2130970487};
      public static int[] ScaleFrameLayout = {2130969235, 2130969901, 2130970487};
      public static int[] ScaleImageView = {2130969235, 2130969901, 2130970487};
      public static int[] SodaBubbleImageView = {2130970076};
      public static int[] SodaLottieAnimationView = {2130969519, 2130969520};
      public static int[] SodaSwipeBackLayout = {2130969312, 2130970209};
      public static int[] SodaTextView = {2130969313};
      /**
       * This group shares the spv_ prefix with BaseScrollPickerView, but its IDs fall between that
       * group's IDs in ascending order. Merging the two groups would need one re-sorted array and
       * new positions for every constant of both.
       */
      public static int[] StringScrollPicker = {2130970105, 2130970109, 2130970111, 2130970112, 2130970113, 2130970115};
      public static int[] ThemePosterOutLayout = {2130969307};
      public static int[] VideoPlayProgressBar = {2130969805, 2130969809};
      /**
       * WeightCardView and WeightRelativeLayout hold only widthHeightWeight, at index 0. In the four
       * other Weight groups the same ID sits at index 1, behind roundRadius.
       */
      public static int[] WeightCardView = {2130970484};
      public static int[] WeightConstraintLayout = {2130969899, 2130970484, 2130970485, 2130970486};
      /**
       * The Constraint, Frame, Image and Linear Weight arrays have identical contents, so their four
       * index constants share the values 0 to 3. Each group still reads through its own array.
       */
      public static int[] WeightFrameLayout = {2130969899, 2130970484, 2130970485, 2130970486};
      public static int[] WeightImageView = {2130969899, 2130970484, 2130970485, 2130970486};
      public static int[] WeightLinearLayout = {2130969899, 2130970484, 2130970485, 2130970486};
      public static int[] WeightRelativeLayout = {2130970484};
      /**
       * The index constants are public static int and not final. So they are not compile-time
       * constants: callers read the current value at run time, and any code can reassign one. A
       * changed value would shift which attribute that lookup reads everywhere.
       */
      public static int AlivcEditUIStyle_captionImage = 0;
      public static int AlivcEditUIStyle_coverImage = 1;
      public static int AlivcEditUIStyle_effectImage = 2;
      public static int AlivcEditUIStyle_filterImage = 3;
      public static int AlivcEditUIStyle_finishImage = 4;
      public static int AlivcEditUIStyle_musicImage = 5;
      public static int AlivcEditUIStyle_mvImage = 6;
      public static int AlivcEditUIStyle_paintImage = 7;
      public static int AlivcEditUIStyle_pasterImage = 8;
      public static int AlivcEditUIStyle_pauseImage = 9;
      public static int AlivcEditUIStyle_playImage = 10;
      public static int AlivcEditUIStyle_timeImage = 11;
      public static int AlivcEditUIStyle_translationImage = 12;
      public static int AlivcRecordUIStyle_countdownImage = 0;
      public static int AlivcRecordUIStyle_deleteImage = 1;
      public static int AlivcRecordUIStyle_dotImage = 2;
      public static int AlivcRecordUIStyle_faceImage = 3;
      public static int AlivcRecordUIStyle_finishImageAble = 4;
      public static int AlivcRecordUIStyle_finishImageUnable = 5;
      public static int AlivcRecordUIStyle_lightImageAuto = 6;
      public static int AlivcRecordUIStyle_lightImageClose = 7;
      public static int AlivcRecordUIStyle_lightImageOpen = 8;
      public static int AlivcRecordUIStyle_lightImageUnable = 9;
      public static int AlivcRecordUIStyle_magicImage = 10;
      public static int AlivcRecordUIStyle_recordMusicImage = 11;
      public static int AlivcRecordUIStyle_switchCameraImage = 12;
      public static int AlivcRecordUIStyle_triangleImage = 13;
      public static int AlivcRecordUIStyle_videoShootImageLongPressing = 14;
      public static int AlivcRecordUIStyle_videoShootImageNormal = 15;
      public static int AlivcRecordUIStyle_videoShootImageShooting = 16;
      public static int AutoResizingTextView_strokeColor = 0;
      public static int AutoResizingTextView_strokeJoinStyle = 1;
      public static int AutoResizingTextView_strokeMiter = 2;
      public static int AutoResizingTextView_strokeWidth = 3;
      public static int AvatarWithMoodViewAttrs_avatar_default_border_color = 0;
      public static int AvatarWithMoodViewAttrs_avatar_size = 1;
      public static int AvatarWithMoodViewAttrs_avatar_zoom = 2;
      public static int AvatarWithMoodViewAttrs_mood_background = 3;
      public static int AvatarWithMoodViewAttrs_mood_margin_bottom = 4;
      public static int AvatarWithMoodViewAttrs_mood_margin_right = 5;
      public static int AvatarWithMoodViewAttrs_mood_padding = 6;
      public static int AvatarWithMoodViewAttrs_mood_size = 7;
      public static int AvatarWithMoodViewAttrs_status_bottom_color = 8;
      public static int AvatarWithMoodViewAttrs_status_bottom_width = 9;
      public static int AvatarWithMoodViewAttrs_status_read_color = 10;
      public static int AvatarWithMoodViewAttrs_status_size = 11;
      public static int AvatarWithMoodViewAttrs_status_upper_margin = 12;
      public static int AvatarWithMoodViewAttrs_status_upper_width = 13;
      public static int BaseScrollPickerView_spv_center_item_background = 0;
      public static int BaseScrollPickerView_spv_center_item_position = 1;
      public static int BaseScrollPickerView_spv_disallow_intercept_touch = 2;
      public static int BaseScrollPickerView_spv_is_circulation = 3;
      public static int BaseScrollPickerView_spv_orientation = 4;
      public static int BaseScrollPickerView_spv_visible_item_count = 5;
      /**
       * Value 1 matches background's second position in the CircleIndicator array, even though it is
       * listed first among these constants.
       */
      public static int CircleIndicator_android_background = 1;
      public static int CircleIndicator_android_orientation = 0;
      public static int CircleIndicator_centered = 2;
      public static int CircleIndicator_fillColor = 3;
      public static int CircleIndicator_radius = 4;
      public static int CircleIndicator_snap = 5;
      public static int CircleIndicator_unselectColor = 6;
      public static int EditOverlay_Layout_android_layout_gravity = 0;
      public static int EditOverlay_Layout_android_layout_height = 2;
      public static int EditOverlay_Layout_android_layout_width = 1;
      public static int ElasticDragDismissFrameLayout_dragDismissDistance = 0;
      public static int ElasticDragDismissFrameLayout_dragDismissFraction = 1;
      public static int ElasticDragDismissFrameLayout_dragDismissScale = 2;
      public static int ElasticDragDismissFrameLayout_dragElasticity = 3;
      public static int IndicatorSeekBar_isb_clear_default_padding = 0;
      public static int IndicatorSeekBar_isb_forbid_user_seek = 1;
      public static int IndicatorSeekBar_isb_indicator_color = 2;
      public static int IndicatorSeekBar_isb_indicator_custom_layout = 3;
      public static int IndicatorSeekBar_isb_indicator_custom_top_content_layout = 4;
      public static int IndicatorSeekBar_isb_indicator_stay = 5;
      public static int IndicatorSeekBar_isb_indicator_text_color = 6;
      public static int IndicatorSeekBar_isb_indicator_text_size = 7;
      public static int IndicatorSeekBar_isb_indicator_type = 8;
      public static int IndicatorSeekBar_isb_max = 9;
      public static int IndicatorSeekBar_isb_min = 10;
      public static int IndicatorSeekBar_isb_progress = 11;
      public static int IndicatorSeekBar_isb_progress_value_float = 12;
      public static int IndicatorSeekBar_isb_seek_bar_type = 13;
      public static int IndicatorSeekBar_isb_show_indicator = 14;
      public static int IndicatorSeekBar_isb_text_array = 15;
      public static int IndicatorSeekBar_isb_text_color = 16;
      public static int IndicatorSeekBar_isb_text_left_end = 17;
      public static int IndicatorSeekBar_isb_text_right_end = 18;
      public static int IndicatorSeekBar_isb_text_size = 19;
      public static int IndicatorSeekBar_isb_text_typeface = 20;
      public static int IndicatorSeekBar_isb_thumb_color = 21;
      public static int IndicatorSeekBar_isb_thumb_drawable = 22;
      public static int IndicatorSeekBar_isb_thumb_progress_stay = 23;
      public static int IndicatorSeekBar_isb_thumb_width = 24;
      public static int IndicatorSeekBar_isb_tick_both_end_hide = 25;
      public static int IndicatorSeekBar_isb_tick_color = 26;
      public static int IndicatorSeekBar_isb_tick_drawable = 27;
      public static int IndicatorSeekBar_isb_tick_num = 28;
      public static int IndicatorSeekBar_isb_tick_on_thumb_left_hide = 29;
      public static int IndicatorSeekBar_isb_tick_size = 30;
      public static int IndicatorSeekBar_isb_tick_type = 31;
      public static int IndicatorSeekBar_isb_touch_to_seek = 32;
      public static int IndicatorSeekBar_isb_track_background_bar_color = 33;
      public static int IndicatorSeekBar_isb_track_background_bar_size = 34;
      public static int IndicatorSeekBar_isb_track_progress_bar_color = 35;
      public static int IndicatorSeekBar_isb_track_progress_bar_size = 36;
      public static int IndicatorSeekBar_isb_track_rounded_corners = 37;
      public static int LoadingEmptyView_empty_layout_id = 0;
      public static int LoadingEmptyView_error_layout_id = 1;
      public static int LoadingView_android_color = 0;
      public static int LoadingView_loading_view_size = 1;
      public static int LoadingViewAttrs_startmode = 0;
      public static int MediaRankTextView_android_text = 2;
      public static int MediaRankTextView_android_textColor = 1;
      public static int MediaRankTextView_android_textSize = 0;
      public static int MinLengthTextTextView_minTextWidth = 0;
      public static int MusicCircleProgressBar_musicBackgroundColor = 0;
      public static int MusicCircleProgressBar_musicBackgroundHeight = 1;
      public static int MusicCircleProgressBar_musicBackgroundWidth = 2;
      public static int MusicCircleProgressBar_musicProgressColor = 3;
      public static int MusicCircleProgressBar_musicProgressThickness = 4;
      public static int MusicCircleProgressBar_musicProgressThicknessColor = 5;
      public static int MusicCircleProgressBar_musicProgressWidth = 6;
      public static int MusicPlayButton_drawable_pause = 0;
      public static int MusicPlayButton_drawable_play = 1;
      public static int MusicPlayButton_drawable_unplay = 2;
      public static int MusicPlayButton_finished_color = 3;
      public static int MusicPlayButton_stroke_width = 4;
      public static int MusicPlayButton_unfinished_color = 5;
      public static int MyHeadView_defaultHeight = 0;
      public static int PageIndicatorView_pi_DotSize = 0;
      public static int PageIndicatorView_pi_Margin = 1;
      public static int PageIndicatorView_pi_NormalBackground = 2;
      public static int PageIndicatorView_pi_SelectedBackground = 3;
      public static int PermissionRadioAttrs_option_icon = 0;
      public static int PermissionRadioAttrs_option_text = 1;
      public static int PrettyImageView_border_color = 0;
      public static int PrettyImageView_border_width = 1;
      public static int PrettyImageView_circle_dot_color = 2;
      public static int PrettyImageView_circle_dot_radius = 3;
      public static int PrettyImageView_left_bottom_radiusX = 4;
      public static int PrettyImageView_left_bottom_radiusY = 5;
      public static int PrettyImageView_left_top_radiusX = 6;
      public static int PrettyImageView_left_top_radiusY = 7;
      public static int PrettyImageView_right_bottom_radiusX = 8;
      public static int PrettyImageView_right_bottom_radiusY = 9;
      public static int PrettyImageView_right_top_radiusX = 10;
      public static int PrettyImageView_right_top_radiusY = 11;
      public static int PrettyImageView_shape_type = 12;
      public static int PrettyImageView_show_border = 13;
      public static int PrettyImageView_show_circle_dot = 14;
      public static int QuSnap_qusnap_back_icon = 0;
      public static int QuSnap_qusnap_back_icon_disable = 1;
      public static int QuSnap_qusnap_background_color = 2;
      public static int QuSnap_qusnap_beauty_icon = 3;
      public static int QuSnap_qusnap_beauty_icon_visibility = 4;
      public static int QuSnap_qusnap_complete_icon = 5;
      public static int QuSnap_qusnap_complete_icon_visibility = 6;
      public static int QuSnap_qusnap_crop_icon_transform = 7;
      public static int QuSnap_qusnap_crop_icon_transform_visibility = 8;
      public static int QuSnap_qusnap_crop_seek_frame = 9;
      public static int QuSnap_qusnap_crop_seek_padding_color = 10;
      public static int QuSnap_qusnap_crop_sweep_left = 11;
      public static int QuSnap_qusnap_crop_sweep_right = 12;
      public static int QuSnap_qusnap_crop_time_txt_color = 13;
      public static int QuSnap_qusnap_crop_time_txt_size = 14;
      public static int QuSnap_qusnap_crop_txt_visibility = 15;
      public static int QuSnap_qusnap_delete_icon = 16;
      public static int QuSnap_qusnap_delete_icon_visibility = 17;
      public static int QuSnap_qusnap_gallery_icon = 18;
      public static int QuSnap_qusnap_gallery_icon_disable = 19;
      public static int QuSnap_qusnap_gallery_icon_visibility = 20;
      public static int QuSnap_qusnap_record_icon = 21;
      public static int QuSnap_qusnap_record_icon_visibility = 22;
      public static int QuSnap_qusnap_switch_camera_icon = 23;
      public static int QuSnap_qusnap_switch_camera_icon_visibility = 24;
      public static int QuSnap_qusnap_switch_light_icon = 25;
      public static int QuSnap_qusnap_switch_light_icon_disable = 26;
      public static int QuSnap_qusnap_switch_light_icon_visibility = 27;
      public static int QuSnap_qusnap_time_line_pos_y = 28;
      public static int QuSnap_qusnap_time_txt_color = 29;
      public static int QuSnap_qusnap_time_txt_size = 30;
      public static int QuSnap_qusnap_time_txt_visibility = 31;
      public static int QuSnap_qusnap_timeline_backgound_color = 32;
      public static int QuSnap_qusnap_timeline_del_backgound_color = 33;
      public static int QuSnap_qusnap_tint_color = 34;
      public static int QuViewAlertDialog_horizontalProgressLayout = 0;
      public static int QuViewAlertDialog_progressLayout = 1;
      public static int QuViewCircleProgressBar_backgroundColor = 0;
      public static int QuViewCircleProgressBar_backgroundHeight = 1;
      public static int QuViewCircleProgressBar_backgroundWidth = 2;
      public static int QuViewCircleProgressBar_progressColor = 3;
      public static int QuViewCircleProgressBar_progressThickness = 4;
      public static int QuViewCircleProgressBar_progressThicknessColor = 5;
      public static int QuViewCircleProgressBar_progressWidth = 6;
      public static int QuViewCircularImageView_android_src = 0;
      public static int QuViewFanProgressBar_centerX = 0;
      public static int QuViewFanProgressBar_centerY = 1;
      public static int QuViewFanProgressBar_circleMaxProgress = 2;
      public static int QuViewFanProgressBar_circleProgress = 3;
      public static int QuViewFanProgressBar_initStyle = 4;
      public static int QuViewFanProgressBar_internalAlpha = 5;
      public static int QuViewFanProgressBar_internalBackgroundColor = 6;
      public static int QuViewFanProgressBar_internalDirection = 7;
      public static int QuViewFanProgressBar_internalRadius = 8;
      public static int QuViewFanProgressBar_outAlpha = 9;
      public static int QuViewFanProgressBar_outBackgroundColor = 10;
      public static int QuViewFanProgressBar_outDirection = 11;
      public static int QuViewFanProgressBar_outRadius = 12;
      public static int QuViewFanProgressBar_startAngle = 13;
      public static int QuViewPagerSlidingTabStrip_pstsDividerColor = 0;
      public static int QuViewPagerSlidingTabStrip_pstsDividerPadding = 1;
      public static int QuViewPagerSlidingTabStrip_pstsIndicatorColor = 2;
      public static int QuViewPagerSlidingTabStrip_pstsIndicatorHeight = 3;
      public static int QuViewPagerSlidingTabStrip_pstsIndicatorPadding = 4;
      public static int QuViewPagerSlidingTabStrip_pstsScrollOffset = 5;
      public static int QuViewPagerSlidingTabStrip_pstsShouldExpand = 6;
      public static int QuViewPagerSlidingTabStrip_pstsTabBackground = 7;
      public static int QuViewPagerSlidingTabStrip_pstsTabPaddingLeftRight = 8;
      public static int QuViewPagerSlidingTabStrip_pstsTextAllCaps = 9;
      public static int QuViewPagerSlidingTabStrip_pstsUnderlineColor = 10;
      public static int QuViewPagerSlidingTabStrip_pstsUnderlineHeight = 11;
      public static int QuViewRoundAngleImageView_roundHeight = 0;
      public static int QuViewRoundAngleImageView_roundWidth = 1;
      public static int RoundConstraintLayout_round_radius = 0;
      public static int RoundFrameLayout_round_radius = 0;
      public static int RoundLinearLayout_round_radius = 0;
      public static int RoundRecyclerView_round_radius = 0;
      public static int RoundRelativeLayout_round_radius = 0;
      public static int RoundTextView_round_radius = 0;
      public static int RulerView_alphaEnable = 0;
      public static int RulerView_lineColor = 1;
      public static int RulerView_lineMaxHeight = 2;
      public static int RulerView_lineMidHeight = 3;
      public static int RulerView_lineMinHeight = 4;
      public static int RulerView_lineSpaceWidth = 5;
      public static int RulerView_lineWidth = 6;
      public static int RulerView_maxValue = 7;
      public static int RulerView_minValue = 8;
      public static int RulerView_perValue = 9;
      public static int RulerView_selectorValue = 10;
      public static int RulerView_textColor = 11;
      public static int RulerView_textMarginTop = 12;
      public static int RulerView_textSize = 13;
      public static int SDTabItem_icon = 0;
      public static int SDTabItem_layout = 1;
      public static int SDTabItem_text = 2;
      public static int SDTabLayout_sd_tabBackground = 0;
      public static int SDTabLayout_sd_tabContentStart = 1;
      public static int SDTabLayout_sd_tabGravity = 2;
      public static int SDTabLayout_sd_tabIndicatorColor = 3;
      public static int SDTabLayout_sd_tabIndicatorHeight = 4;
      public static int SDTabLayout_sd_tabIndicatorWidth = 5;
      public static int SDTabLayout_sd_tabMaxWidth = 6;
      public static int SDTabLayout_sd_tabMinWidth = 7;
      public static int SDTabLayout_sd_tabMode = 8;
      public static int SDTabLayout_sd_tabPadding = 9;
      public static int SDTabLayout_sd_tabPaddingBottom = 10;
      public static int SDTabLayout_sd_tabPaddingEnd = 11;
      public static int SDTabLayout_sd_tabPaddingStart = 12;
      public static int SDTabLayout_sd_tabPaddingTop = 13;
      public static int SDTabLayout_sd_tabSelectedTextColor = 14;
      public static int SDTabLayout_sd_tabTextAppearance = 15;
      public static int SDTabLayout_sd_tabTextColor = 16;
      public static int ScaleConstraintLayout_heightWeight = 0;
      public static int ScaleConstraintLayout_widthWeight = 1;
      public static int ScaleFrameLayout_heightWeight = 0;
      /**
       * round_radius takes the middle slot, so widthWeight here is 2. In ScaleConstraintLayout,
       * which lacks that slot, widthWeight is 1.
       */
      public static int ScaleFrameLayout_round_radius = 1;
      public static int ScaleFrameLayout_widthWeight = 2;
      public static int ScaleImageView_heightWeight = 0;
      public static int ScaleImageView_round_radius = 1;
      public static int ScaleImageView_widthWeight = 2;
      public static int SodaBubbleImageView_siTriangleWidth = 0;
      public static int SodaLottieAnimationView_lottie_negative_fileName = 0;
      public static int SodaLottieAnimationView_lottie_positive_fileName = 1;
      public static int SodaSwipeBackLayout_isShowStatusBar = 0;
      public static int SodaSwipeBackLayout_statusBarColor = 1;
      public static int SodaTextView_isSodaText = 0;
      public static int StringScrollPicker_spv_alignment = 0;
      public static int StringScrollPicker_spv_end_color = 1;
      public static int StringScrollPicker_spv_max_line_width = 2;
      public static int StringScrollPicker_spv_max_text_size = 3;
      public static int StringScrollPicker_spv_min_text_size = 4;
      public static int StringScrollPicker_spv_start_color = 5;
      public static int ThemePosterOutLayout_isGame = 0;
      public static int VideoPlayProgressBar_progressBGColor = 0;
      public static int VideoPlayProgressBar_progressFGColor = 1;
      public static int WeightCardView_widthHeightWeight = 0;
      /**
       * roundRadius comes first in this group, so widthHeightWeight is 1 here. In WeightCardView and
       * WeightRelativeLayout, whose arrays hold only that one ID, it is 0.
       */
      public static int WeightConstraintLayout_roundRadius = 0;
      public static int WeightConstraintLayout_widthHeightWeight = 1;
      public static int WeightConstraintLayout_widthHeightWeightBaseHeight = 2;
      public static int WeightConstraintLayout_widthHeightWeightBaseWidth = 3;
      public static int WeightFrameLayout_roundRadius = 0;
      public static int WeightFrameLayout_widthHeightWeight = 1;
      public static int WeightFrameLayout_widthHeightWeightBaseHeight = 2;
      public static int WeightFrameLayout_widthHeightWeightBaseWidth = 3;
      public static int WeightImageView_roundRadius = 0;
      public static int WeightImageView_widthHeightWeight = 1;
      public static int WeightImageView_widthHeightWeightBaseHeight = 2;
      public static int WeightImageView_widthHeightWeightBaseWidth = 3;
      public static int WeightLinearLayout_roundRadius = 0;
      public static int WeightLinearLayout_widthHeightWeight = 1;
      public static int WeightLinearLayout_widthHeightWeightBaseHeight = 2;
      public static int WeightLinearLayout_widthHeightWeightBaseWidth = 3;
      public static int WeightRelativeLayout_widthHeightWeight = 0;

      /**
       * Private, so no code outside this class can create an instance. All members are static.
       */
      private styleable() {
      }
   }

   public static final class transition {
      /**
       * Transition resource ids; 2132082688 is 0x7f150000, entry 0 of type 0x15.
       */
      public static int profile_avatar_shared_enter = 2132082688;
      public static int profile_avatar_shared_return = 2132082689;
      public static int slide_enter = 2132082690;
      public static int slide_return = 2132082691;

      private transition() {
      }
   }

   public static final class xml {
      /**
       * XML resource ids; 2132148224 is 0x7f160000, with gaps between entries.
       */
      public static int file_paths_private = 2132148224;
      public static int file_paths_public = 2132148225;
      public static int network_security_config = 2132148228;
      public static int temp_file_paths = 2132148229;
      public static int wechat_provider_paths = 2132148231;

      private xml() {
      }
   }

   public static final class anim {
      /**
       * Animation resource ids; 0x7f0e0000 is entry 0 of type 0x0e, numbered by name. Not type 0x01: aapt 1
       * gives that type id to attr only.
       */
      public static int activity_fade_bottom_in=0x7f0e0000;
      public static int activity_fade_bottom_out=0x7f0e0001;
      public static int activity_fade_left_out=0x7f0e0002;
      public static int activity_fade_right_in=0x7f0e0003;
      public static int anim_without_anim=0x7f0e0004;

      private anim() {
      }
   }

   public static final class array {
      /**
       * Array resource ids; 0x7f030000 is entry 0 of type 0x03, numbered by name.
       */
      public static int setting_about_title=0x7f030000;

      private array() {
      }
   }

   public static final class attr {
      /**
       * Attribute resource ids, type 0x04. An attribute that an R.styleable array lists keeps the
       * number that array holds; the others are numbered by name from 0x7f040000.
       */
      public static int alphaEnable=0x7f040032;
      public static int avatar_default_border_color=0x7f040059;
      public static int avatar_size=0x7f04005a;
      public static int avatar_zoom=0x7f04005b;
      public static int backgroundColor=0x7f04005e;
      public static int backgroundHeight=0x7f04005f;
      public static int backgroundWidth=0x7f040069;
      public static int border_color=0x7f04008f;
      public static int border_width=0x7f040090;
      public static int captionImage=0x7f0400b5;
      public static int centerX=0x7f0400ca;
      public static int centerY=0x7f0400cb;
      public static int centered=0x7f0400cc;
      public static int circleMaxProgress=0x7f0400f2;
      public static int circleProgress=0x7f0400f3;
      public static int circle_dot_color=0x7f0400f6;
      public static int circle_dot_radius=0x7f0400f7;
      public static int countdownImage=0x7f040189;
      public static int coverImage=0x7f040190;
      public static int defaultHeight=0x7f0401a5;
      public static int deleteImage=0x7f0401aa;
      public static int dotImage=0x7f0401d2;
      public static int dragDismissDistance=0x7f0401d4;
      public static int dragDismissFraction=0x7f0401d5;
      public static int dragDismissScale=0x7f0401d6;
      public static int dragElasticity=0x7f0401d7;
      public static int drawable_pause=0x7f0401e4;
      public static int drawable_play=0x7f0401e5;
      public static int drawable_unplay=0x7f0401e6;
      public static int effectImage=0x7f0401f5;
      public static int empty_layout_id=0x7f0401fb;
      public static int error_layout_id=0x7f040213;
      public static int faceImage=0x7f040230;
      public static int fillColor=0x7f040247;
      public static int filterImage=0x7f040248;
      public static int finishImage=0x7f040249;
      public static int finishImageAble=0x7f04024a;
      public static int finishImageUnable=0x7f04024b;
      public static int finished_color=0x7f04024c;
      public static int heightWeight=0x7f040293;
      public static int horizontalProgressLayout=0x7f0402a5;
      public static int ic_add_friend=0x7f040000;
      public static int ic_arrow_00_to_88=0x7f040001;
      public static int ic_arrow_00_to_ff=0x7f040002;
      public static int ic_empty_view_1=0x7f040003;
      public static int ic_notification=0x7f040004;
      public static int ic_say_hello=0x7f040005;
      public static int icon=0x7f0402b6;
      public static int initStyle=0x7f0402d4;
      public static int internalAlpha=0x7f0402d7;
      public static int internalBackgroundColor=0x7f0402d8;
      public static int internalDirection=0x7f0402d9;
      public static int internalRadius=0x7f0402da;
      public static int isGame=0x7f0402db;
      public static int isShowStatusBar=0x7f0402e0;
      public static int isSodaText=0x7f0402e1;
      public static int isb_clear_default_padding=0x7f0402e2;
      public static int isb_forbid_user_seek=0x7f0402e3;
      public static int isb_indicator_color=0x7f0402e4;
      public static int isb_indicator_custom_layout=0x7f0402e5;
      public static int isb_indicator_custom_top_content_layout=0x7f0402e6;
      public static int isb_indicator_stay=0x7f0402e7;
      public static int isb_indicator_text_color=0x7f0402e8;
      public static int isb_indicator_text_size=0x7f0402e9;
      public static int isb_indicator_type=0x7f0402ea;
      public static int isb_max=0x7f0402eb;
      public static int isb_min=0x7f0402ec;
      public static int isb_progress=0x7f0402ed;
      public static int isb_progress_value_float=0x7f0402ee;
      public static int isb_seek_bar_type=0x7f0402ef;
      public static int isb_show_indicator=0x7f0402f0;
      public static int isb_text_array=0x7f0402f1;
      public static int isb_text_color=0x7f0402f2;
      public static int isb_text_left_end=0x7f0402f3;
      public static int isb_text_right_end=0x7f0402f4;
      public static int isb_text_size=0x7f0402f5;
      public static int isb_text_typeface=0x7f0402f6;
      public static int isb_thumb_color=0x7f0402f7;
      public static int isb_thumb_drawable=0x7f0402f8;
      public static int isb_thumb_progress_stay=0x7f0402f9;
      public static int isb_thumb_width=0x7f0402fa;
      public static int isb_tick_both_end_hide=0x7f0402fb;
      public static int isb_tick_color=0x7f0402fc;
      public static int isb_tick_drawable=0x7f0402fd;
      public static int isb_tick_num=0x7f0402fe;
      public static int isb_tick_on_thumb_left_hide=0x7f0402ff;
      public static int isb_tick_size=0x7f040300;
      public static int isb_tick_type=0x7f040301;
      public static int isb_touch_to_seek=0x7f040302;
      public static int isb_track_background_bar_color=0x7f040303;
      public static int isb_track_background_bar_size=0x7f040304;
      public static int isb_track_progress_bar_color=0x7f040305;
      public static int isb_track_progress_bar_size=0x7f040306;
      public static int isb_track_rounded_corners=0x7f040307;
      public static int layout=0x7f040330;
      public static int left_bottom_radiusX=0x7f04037b;
      public static int left_bottom_radiusY=0x7f04037c;
      public static int left_top_radiusX=0x7f04037d;
      public static int left_top_radiusY=0x7f04037e;
      public static int lightImageAuto=0x7f040382;
      public static int lightImageClose=0x7f040383;
      public static int lightImageOpen=0x7f040384;
      public static int lightImageUnable=0x7f040385;
      public static int lineColor=0x7f040387;
      public static int lineMaxHeight=0x7f040389;
      public static int lineMidHeight=0x7f04038a;
      public static int lineMinHeight=0x7f04038b;
      public static int lineSpaceWidth=0x7f04038c;
      public static int lineWidth=0x7f04038e;
      public static int loading_view_size=0x7f04039f;
      public static int lottie_negative_fileName=0x7f0403af;
      public static int lottie_positive_fileName=0x7f0403b0;
      public static int magicImage=0x7f0403b8;
      public static int maxValue=0x7f0403f5;
      public static int message_input_ic_emoji=0x7f040006;
      public static int message_input_ic_pic=0x7f040007;
      public static int message_input_ic_voice=0x7f040008;
      public static int message_stranger_report_icon_1=0x7f040009;
      public static int message_stranger_report_icon_2=0x7f04000a;
      public static int message_stranger_report_icon_3=0x7f04000b;
      public static int message_stranger_report_item_selected=0x7f04000c;
      public static int message_stranger_report_item_unselected=0x7f04000d;
      public static int message_stranger_report_unselected=0x7f04000e;
      public static int message_title_bar_search_friend=0x7f04000f;
      public static int minTextWidth=0x7f040414;
      public static int minValue=0x7f040416;
      public static int mood_background=0x7f04041e;
      public static int mood_margin_bottom=0x7f04041f;
      public static int mood_margin_right=0x7f040420;
      public static int mood_padding=0x7f040421;
      public static int mood_size=0x7f040422;
      public static int musicBackgroundColor=0x7f040454;
      public static int musicBackgroundHeight=0x7f040455;
      public static int musicBackgroundWidth=0x7f040456;
      public static int musicImage=0x7f040457;
      public static int musicProgressColor=0x7f040458;
      public static int musicProgressThickness=0x7f040459;
      public static int musicProgressThicknessColor=0x7f04045a;
      public static int musicProgressWidth=0x7f04045b;
      public static int mvImage=0x7f04045c;
      public static int notification_relation_background=0x7f040010;
      public static int notification_relation_background_2=0x7f040011;
      public static int notification_tag_background=0x7f040012;
      public static int option_icon=0x7f040476;
      public static int option_text=0x7f040477;
      public static int outAlpha=0x7f040478;
      public static int outBackgroundColor=0x7f040479;
      public static int outDirection=0x7f04047a;
      public static int outRadius=0x7f04047b;
      public static int paintImage=0x7f040488;
      public static int pasterImage=0x7f040492;
      public static int pauseImage=0x7f040495;
      public static int perValue=0x7f040496;
      public static int pi_DotSize=0x7f04049e;
      public static int pi_Margin=0x7f04049f;
      public static int pi_NormalBackground=0x7f0404a0;
      public static int pi_SelectedBackground=0x7f0404a1;
      public static int playImage=0x7f0404a7;
      public static int profile_icon_empty=0x7f040013;
      public static int profile_more_ic_avatar=0x7f040014;
      public static int profile_more_ic_edit=0x7f040015;
      public static int profile_more_ic_share=0x7f040016;
      public static int profile_more_ic_soda=0x7f040017;
      public static int profile_user_follow_bg=0x7f040018;
      public static int profile_user_send_message_bg=0x7f040019;
      public static int profile_user_send_message_bg_2=0x7f04001a;
      public static int profile_user_send_message_icon=0x7f04001b;
      public static int profile_user_special_attention_bg=0x7f04001c;
      public static int progressBGColor=0x7f0404cd;
      public static int progressColor=0x7f0404d0;
      public static int progressFGColor=0x7f0404d1;
      public static int progressLayout=0x7f0404d2;
      public static int progressThickness=0x7f0404d3;
      public static int progressThicknessColor=0x7f0404d4;
      public static int progressWidth=0x7f0404d5;
      public static int pstsDividerColor=0x7f0404d6;
      public static int pstsDividerPadding=0x7f0404d7;
      public static int pstsIndicatorColor=0x7f0404d8;
      public static int pstsIndicatorHeight=0x7f0404d9;
      public static int pstsIndicatorPadding=0x7f0404da;
      public static int pstsScrollOffset=0x7f0404db;
      public static int pstsShouldExpand=0x7f0404dc;
      public static int pstsTabBackground=0x7f0404dd;
      public static int pstsTabPaddingLeftRight=0x7f0404de;
      public static int pstsTextAllCaps=0x7f0404df;
      public static int pstsUnderlineColor=0x7f0404e0;
      public static int pstsUnderlineHeight=0x7f0404e1;
      public static int qusnap_back_icon=0x7f0404ea;
      public static int qusnap_back_icon_disable=0x7f0404eb;
      public static int qusnap_background_color=0x7f0404ec;
      public static int qusnap_beauty_icon=0x7f0404ed;
      public static int qusnap_beauty_icon_visibility=0x7f0404ee;
      public static int qusnap_complete_icon=0x7f0404ef;
      public static int qusnap_complete_icon_visibility=0x7f0404f0;
      public static int qusnap_crop_icon_transform=0x7f0404f1;
      public static int qusnap_crop_icon_transform_visibility=0x7f0404f2;
      public static int qusnap_crop_seek_frame=0x7f0404f3;
      public static int qusnap_crop_seek_padding_color=0x7f0404f4;
      public static int qusnap_crop_sweep_left=0x7f0404f5;
      public static int qusnap_crop_sweep_right=0x7f0404f6;
      public static int qusnap_crop_time_txt_color=0x7f0404f7;
      public static int qusnap_crop_time_txt_size=0x7f0404f8;
      public static int qusnap_crop_txt_visibility=0x7f0404f9;
      public static int qusnap_delete_icon=0x7f0404fa;
      public static int qusnap_delete_icon_visibility=0x7f0404fb;
      public static int qusnap_gallery_icon=0x7f0404fc;
      public static int qusnap_gallery_icon_disable=0x7f0404fd;
      public static int qusnap_gallery_icon_visibility=0x7f0404fe;
      public static int qusnap_record_icon=0x7f0404ff;
      public static int qusnap_record_icon_visibility=0x7f040500;
      public static int qusnap_switch_camera_icon=0x7f040501;
      public static int qusnap_switch_camera_icon_visibility=0x7f040502;
      public static int qusnap_switch_light_icon=0x7f040503;
      public static int qusnap_switch_light_icon_disable=0x7f040504;
      public static int qusnap_switch_light_icon_visibility=0x7f040505;
      public static int qusnap_time_line_pos_y=0x7f040506;
      public static int qusnap_time_txt_color=0x7f040507;
      public static int qusnap_time_txt_size=0x7f040508;
      public static int qusnap_time_txt_visibility=0x7f040509;
      public static int qusnap_timeline_backgound_color=0x7f04050a;
      public static int qusnap_timeline_del_backgound_color=0x7f04050b;
      public static int qusnap_tint_color=0x7f04050c;
      public static int radius=0x7f04050e;
      public static int recordMusicImage=0x7f040519;
      public static int right_bottom_radiusX=0x7f040521;
      public static int right_bottom_radiusY=0x7f040522;
      public static int right_top_radiusX=0x7f040523;
      public static int right_top_radiusY=0x7f040524;
      public static int roundHeight=0x7f040529;
      public static int roundRadius=0x7f04052b;
      public static int roundWidth=0x7f04052c;
      public static int round_radius=0x7f04052d;
      public static int sd_tabBackground=0x7f040565;
      public static int sd_tabContentStart=0x7f040566;
      public static int sd_tabGravity=0x7f040567;
      public static int sd_tabIndicatorColor=0x7f040568;
      public static int sd_tabIndicatorHeight=0x7f040569;
      public static int sd_tabIndicatorWidth=0x7f04056a;
      public static int sd_tabMaxWidth=0x7f04056b;
      public static int sd_tabMinWidth=0x7f04056c;
      public static int sd_tabMode=0x7f04056d;
      public static int sd_tabPadding=0x7f04056e;
      public static int sd_tabPaddingBottom=0x7f04056f;
      public static int sd_tabPaddingEnd=0x7f040570;
      public static int sd_tabPaddingStart=0x7f040571;
      public static int sd_tabPaddingTop=0x7f040572;
      public static int sd_tabSelectedTextColor=0x7f040573;
      public static int sd_tabTextAppearance=0x7f040574;
      public static int sd_tabTextColor=0x7f040575;
      public static int selectorValue=0x7f04057f;
      public static int setting_icon_about=0x7f04001d;
      public static int setting_icon_account=0x7f04001e;
      public static int setting_icon_clear_cache=0x7f04001f;
      public static int setting_icon_dark=0x7f040020;
      public static int setting_icon_help=0x7f040021;
      public static int setting_icon_privacy=0x7f040022;
      public static int setting_icon_push_notification=0x7f040023;
      public static int setting_icon_question_answer=0x7f040024;
      public static int setting_icon_quit=0x7f040025;
      public static int setting_icon_share=0x7f040026;
      public static int setting_more_arrow=0x7f040027;
      public static int setting_more_with_point=0x7f040028;
      public static int shape_type=0x7f0405bb;
      public static int show_border=0x7f0405cc;
      public static int show_circle_dot=0x7f0405cd;
      public static int siTriangleWidth=0x7f0405dc;
      public static int snap=0x7f0405eb;
      public static int spv_alignment=0x7f0405f9;
      public static int spv_center_item_background=0x7f0405fa;
      public static int spv_center_item_position=0x7f0405fb;
      public static int spv_disallow_intercept_touch=0x7f0405fc;
      public static int spv_end_color=0x7f0405fd;
      public static int spv_is_circulation=0x7f0405fe;
      public static int spv_max_line_width=0x7f0405ff;
      public static int spv_max_text_size=0x7f040600;
      public static int spv_min_text_size=0x7f040601;
      public static int spv_orientation=0x7f040602;
      public static int spv_start_color=0x7f040603;
      public static int spv_visible_item_count=0x7f040604;
      public static int startAngle=0x7f04064d;
      public static int startmode=0x7f040655;
      public static int statusBarColor=0x7f040661;
      public static int status_bottom_color=0x7f040664;
      public static int status_bottom_width=0x7f040665;
      public static int status_read_color=0x7f040666;
      public static int status_size=0x7f040667;
      public static int status_upper_margin=0x7f040668;
      public static int status_upper_width=0x7f040669;
      public static int strokeColor=0x7f04066a;
      public static int strokeJoinStyle=0x7f04066b;
      public static int strokeMiter=0x7f04066c;
      public static int strokeWidth=0x7f04066d;
      public static int stroke_width=0x7f04066e;
      public static int switchCameraImage=0x7f04067e;
      public static int text=0x7f0406a4;
      public static int textColor=0x7f0406d0;
      public static int textMarginTop=0x7f0406de;
      public static int textSize=0x7f0406e3;
      public static int timeImage=0x7f040705;
      public static int title_bar_button_default_text_color=0x7f040029;
      public static int title_bar_default_text_color=0x7f04002a;
      public static int translationImage=0x7f04073d;
      public static int triangleImage=0x7f04073e;
      public static int unfinished_color=0x7f040753;
      public static int unselectColor=0x7f040754;
      public static int videoShootImageLongPressing=0x7f04075c;
      public static int videoShootImageNormal=0x7f04075d;
      public static int videoShootImageShooting=0x7f04075e;
      public static int widthHeightWeight=0x7f040774;
      public static int widthHeightWeightBaseHeight=0x7f040775;
      public static int widthHeightWeightBaseWidth=0x7f040776;
      public static int widthWeight=0x7f040777;

      private attr() {
      }
   }

   public static final class bool {
      /**
       * Boolean resource ids; 0x7f050000 is entry 0 of type 0x05, numbered by name.
       */
      public static int isDark=0x7f050000;

      private bool() {
      }
   }

   public static final class string {
      /**
       * String resource ids; 0x7f120000 is entry 0 of type 0x12, numbered by name.
       */
      public static int address_format=0x7f120000;
      public static int address_format_2=0x7f120001;
      public static int album_director_all=0x7f120002;
      public static int album_selected_count=0x7f120003;
      public static int album_selected_count_max_show=0x7f120004;
      public static int allow=0x7f120005;
      public static int anonymous_sure=0x7f120006;
      public static int answer_create_anonymous_content=0x7f120007;
      public static int answer_create_anonymous_dialog_content=0x7f120008;
      public static int answer_create_anonymous_dialog_title=0x7f120009;
      public static int answer_create_anonymous_title=0x7f12000a;
      public static int answer_create_content_hint=0x7f12000b;
      public static int answer_create_publish=0x7f12000c;
      public static int answer_create_title=0x7f12000d;
      public static int app_name=0x7f12000e;
      public static int bind_app_abandon=0x7f12000f;
      public static int book=0x7f120010;
      public static int bottom_button_disinterest=0x7f120011;
      public static int bottom_button_hide=0x7f120012;
      public static int bottom_button_look_avatar=0x7f120013;
      public static int bottom_button_report_comment=0x7f120014;
      public static int bottom_button_report_feed=0x7f120015;
      public static int bottom_button_report_no_action=0x7f120016;
      public static int bottom_button_report_title_1=0x7f120017;
      public static int bottom_button_report_title_2=0x7f120018;
      public static int bottom_button_report_user=0x7f120019;
      public static int button_ok=0x7f12001a;
      public static int cancel=0x7f12001b;
      public static int cancel_register_cancel=0x7f12001c;
      public static int cancel_register_message=0x7f12001d;
      public static int cancel_register_ok=0x7f12001e;
      public static int comment_count=0x7f12001f;
      public static int comment_photo=0x7f120020;
      public static int copy=0x7f120021;
      public static int country_often=0x7f120022;
      public static int country_other=0x7f120023;
      public static int date_day=0x7f120024;
      public static int date_format_HH_mm=0x7f120025;
      public static int date_format_MM_dd_HH_mm=0x7f120026;
      public static int date_format_mm_dd=0x7f120027;
      public static int date_format_publish=0x7f120028;
      public static int date_format_yyyy_MM_dd_HH_mm=0x7f120029;
      public static int date_month=0x7f12002a;
      public static int date_year=0x7f12002b;
      public static int delete=0x7f12002c;
      public static int delete_and_black_list=0x7f12002d;
      public static int detail_like_count=0x7f12002e;
      public static int detail_like_name=0x7f12002f;
      public static int detail_share_count=0x7f120030;
      public static int duration_format=0x7f120031;
      public static int duration_unknown=0x7f120032;
      public static int elapsed_day=0x7f120033;
      public static int elapsed_hour=0x7f120034;
      public static int elapsed_minute=0x7f120035;
      public static int elapsed_now=0x7f120036;
      public static int error_net_io_exception=0x7f120037;
      public static int error_type_conflict=0x7f120038;
      public static int feed_back_book=0x7f120039;
      public static int feed_back_game=0x7f12003a;
      public static int feed_back_movie=0x7f12003b;
      public static int feed_back_music=0x7f12003c;
      public static int feed_back_tv=0x7f12003d;
      public static int feed_bottom_button_dialog_title=0x7f12003e;
      public static int feed_brand_count_tip=0x7f12003f;
      public static int feed_content_limit_toast=0x7f120040;
      public static int feed_delete_forward=0x7f120041;
      public static int feed_delete_message=0x7f120042;
      public static int feed_detail_commend_hint=0x7f120043;
      public static int feed_list_theme_feed_count=0x7f120044;
      public static int feed_list_user_feed_count=0x7f120045;
      public static int feed_move_theme=0x7f120046;
      public static int feed_music_first_play_tip=0x7f120047;
      public static int feed_music_info=0x7f120048;
      public static int feed_private=0x7f120049;
      public static int feed_public=0x7f12004a;
      public static int feed_ranking_female=0x7f12004b;
      public static int feed_ranking_male=0x7f12004c;
      public static int feed_ranking_self=0x7f12004d;
      public static int feed_ranking_title=0x7f12004e;
      public static int feed_recommend_user_tag=0x7f12004f;
      public static int feed_search_brand_input=0x7f120050;
      public static int feed_single_match_media_btn_text=0x7f120051;
      public static int feed_single_match_media_tag=0x7f120052;
      public static int feed_theme_add=0x7f120053;
      public static int feed_theme_grade=0x7f120054;
      public static int feed_theme_had_add=0x7f120055;
      public static int feed_theme_photo_self_tag=0x7f120056;
      public static int feed_theme_photo_tag=0x7f120057;
      public static int feed_theme_tag_media_grade=0x7f120058;
      public static int feed_theme_tag_music_grade=0x7f120059;
      public static int feed_visitor_count=0x7f12005a;
      public static int female=0x7f12005b;
      public static int format_text_1=0x7f12005c;
      public static int forward_limit_toast=0x7f12005d;
      public static int game=0x7f12005e;
      public static int group_create_topic_addpic=0x7f12005f;
      public static int group_create_topic_addvote=0x7f120060;
      public static int group_create_topic_addvote_item=0x7f120061;
      public static int group_create_topic_content_hint=0x7f120062;
      public static int group_create_topic_content_title=0x7f120063;
      public static int group_create_topic_remove_vote=0x7f120064;
      public static int group_fun_all_group=0x7f120065;
      public static int group_title=0x7f120066;
      public static int he=0x7f120067;
      public static int image_tag=0x7f120068;
      public static int joinGroup=0x7f120069;
      public static int location_failure=0x7f12006a;
      public static int location_input_address_default_hint=0x7f12006b;
      public static int location_input_address_failure=0x7f12006c;
      public static int location_input_address_hint=0x7f12006d;
      public static int location_input_city_default_hint=0x7f12006e;
      public static int location_input_city_failure=0x7f12006f;
      public static int location_input_city_input_hint=0x7f120070;
      public static int login_content_1=0x7f120071;
      public static int login_content_2=0x7f120072;
      public static int login_content_3=0x7f120073;
      public static int login_content_4=0x7f120074;
      public static int male=0x7f120075;
      public static int media_grade_order=0x7f120076;
      public static int message_hello_alert=0x7f120077;
      public static int message_hello_female=0x7f120078;
      public static int message_hello_male=0x7f120079;
      public static int message_hello_tag=0x7f12007a;
      public static int message_send_photo=0x7f12007b;
      public static int message_send_voice=0x7f12007c;
      public static int more_photo=0x7f12007d;
      public static int movie=0x7f12007e;
      public static int music=0x7f12007f;
      public static int my_creat_topic_list_no_more_data=0x7f120080;
      public static int my_reply_topic_list_no_more_data=0x7f120081;
      public static int no_more_data=0x7f120082;
      public static int no_user=0x7f120083;
      public static int notification_add_friend=0x7f120084;
      public static int notification_answer_had_delete=0x7f120085;
      public static int notification_bar_title_1=0x7f120086;
      public static int notification_bar_title_2=0x7f120087;
      public static int notification_channel=0x7f120088;
      public static int notification_comment_had_delete=0x7f120089;
      public static int notification_content_follow=0x7f12008a;
      public static int notification_content_like=0x7f12008b;
      public static int notification_content_like_answer=0x7f12008c;
      public static int notification_content_like_comment=0x7f12008d;
      public static int notification_content_like_topic_comment=0x7f12008e;
      public static int notification_content_question_invite=0x7f12008f;
      public static int notification_content_reply_answer=0x7f120090;
      public static int notification_content_reply_comment=0x7f120091;
      public static int notification_content_reply_comment_self=0x7f120092;
      public static int notification_content_reply_comment_user=0x7f120093;
      public static int notification_content_reply_feed=0x7f120094;
      public static int notification_content_reply_question=0x7f120095;
      public static int notification_content_special_submit_question=0x7f120096;
      public static int notification_content_story_status_reply=0x7f120097;
      public static int notification_content_topic_like=0x7f120098;
      public static int notification_content_vote_user=0x7f120099;
      public static int notification_invitation_message=0x7f12009a;
      public static int notification_new_list=0x7f12009b;
      public static int notification_no_content=0x7f12009c;
      public static int notification_old_list=0x7f12009d;
      public static int notification_pause=0x7f12009e;
      public static int notification_play=0x7f12009f;
      public static int notification_skip_to_next=0x7f1200a0;
      public static int notification_skip_to_previous=0x7f1200a1;
      public static int notification_special_relation_content=0x7f1200a2;
      public static int notification_special_relation_dialog_content=0x7f1200a3;
      public static int notification_special_relation_each_content=0x7f1200a4;
      public static int notification_special_relation_feed=0x7f1200a5;
      public static int notification_special_relation_story=0x7f1200a6;
      public static int notification_story_comment_had_delete=0x7f1200a7;
      public static int notification_stranger_content=0x7f1200a8;
      public static int notification_stranger_list_empty_data=0x7f1200a9;
      public static int notification_stranger_name=0x7f1200aa;
      public static int notification_title=0x7f1200ab;
      public static int ok=0x7f1200ac;
      public static int permission_location=0x7f1200ad;
      public static int permission_mic=0x7f1200ae;
      public static int permission_request_denied=0x7f1200af;
      public static int permission_storage=0x7f1200b0;
      public static int profile_add_friend_search_hint=0x7f1200b1;
      public static int profile_alert_black_list_confirm=0x7f1200b2;
      public static int profile_alert_black_list_message=0x7f1200b3;
      public static int profile_alert_black_list_title=0x7f1200b4;
      public static int profile_alert_black_list_toast=0x7f1200b5;
      public static int profile_alert_cancel_black_list_message=0x7f1200b6;
      public static int profile_bottom_button_black_list_button=0x7f1200b7;
      public static int profile_bottom_button_cancel_black_list_button=0x7f1200b8;
      public static int profile_bottom_button_cancel_follow=0x7f1200b9;
      public static int profile_bottom_button_cancel_special_follow=0x7f1200ba;
      public static int profile_bottom_button_edit_button=0x7f1200bb;
      public static int profile_bottom_button_remove_follow=0x7f1200bc;
      public static int profile_bottom_button_self_title=0x7f1200bd;
      public static int profile_bottom_button_share_self_card=0x7f1200be;
      public static int profile_bottom_button_share_user_card=0x7f1200bf;
      public static int profile_bottom_button_user_title=0x7f1200c0;
      public static int profile_cancel_follow_title=0x7f1200c1;
      public static int profile_edit_background=0x7f1200c2;
      public static int profile_edit_background_ok=0x7f1200c3;
      public static int profile_edit_content_background=0x7f1200c4;
      public static int profile_edit_content_desc=0x7f1200c5;
      public static int profile_edit_content_lgbt=0x7f1200c6;
      public static int profile_edit_content_lgbt_done=0x7f1200c7;
      public static int profile_edit_title_age=0x7f1200c8;
      public static int profile_edit_title_background=0x7f1200c9;
      public static int profile_edit_title_city=0x7f1200ca;
      public static int profile_edit_title_desc=0x7f1200cb;
      public static int profile_edit_title_gender=0x7f1200cc;
      public static int profile_edit_title_lgbt=0x7f1200cd;
      public static int profile_edit_title_name=0x7f1200ce;
      public static int profile_edit_title_soda_id=0x7f1200cf;
      public static int profile_feed_count=0x7f1200d0;
      public static int profile_follow_count=0x7f1200d1;
      public static int profile_follow_count_no_one=0x7f1200d2;
      public static int profile_guide_follow_btn=0x7f1200d3;
      public static int profile_guide_follow_desc=0x7f1200d4;
      public static int profile_guide_followed_desc=0x7f1200d5;
      public static int profile_kick_off=0x7f1200d6;
      public static int profile_kick_off_2=0x7f1200d7;
      public static int profile_question_female=0x7f1200d8;
      public static int profile_question_male=0x7f1200d9;
      public static int profile_relation_each_tag=0x7f1200da;
      public static int profile_relation_tag=0x7f1200db;
      public static int profile_remove_black_list_success=0x7f1200dc;
      public static int profile_remove_friend_message=0x7f1200dd;
      public static int profile_remove_friend_title=0x7f1200de;
      public static int profile_remove_ok=0x7f1200df;
      public static int profile_search_user_tag=0x7f1200e0;
      public static int profile_self_in_black_list=0x7f1200e1;
      public static int profile_self_question_hint=0x7f1200e2;
      public static int profile_self_summary_hint=0x7f1200e3;
      public static int profile_self_summary_hint_2=0x7f1200e4;
      public static int profile_share_clip_self_soda_id=0x7f1200e5;
      public static int profile_share_clip_user_soda_id=0x7f1200e6;
      public static int profile_special_relation=0x7f1200e7;
      public static int profile_summary_cancel_message=0x7f1200e8;
      public static int profile_theme_count=0x7f1200e9;
      public static int profile_theme_list_media_name=0x7f1200ea;
      public static int profile_user_in_black_list=0x7f1200eb;
      public static int profile_user_summary_female=0x7f1200ec;
      public static int profile_user_summary_male=0x7f1200ed;
      public static int profile_visitor_count=0x7f1200ee;
      public static int publish_limit_toast=0x7f1200ef;
      public static int publish_music_tip=0x7f1200f0;
      public static int question_create_anonymous_content=0x7f1200f1;
      public static int question_create_anonymous_dialog_content=0x7f1200f2;
      public static int question_create_anonymous_dialog_title=0x7f1200f3;
      public static int question_create_anonymous_title=0x7f1200f4;
      public static int question_create_desc_hint=0x7f1200f5;
      public static int question_create_name_hint=0x7f1200f6;
      public static int question_create_publish=0x7f1200f7;
      public static int question_create_title=0x7f1200f8;
      public static int question_detail_count=0x7f1200f9;
      public static int quit_dialog_title=0x7f1200fa;
      public static int ranking=0x7f1200fb;
      public static int record_audio=0x7f1200fc;
      public static int record_audio_end=0x7f1200fd;
      public static int record_time=0x7f1200fe;
      public static int recording_cancel=0x7f1200ff;
      public static int recording_cancel_tip=0x7f120100;
      public static int recording_error=0x7f120101;
      public static int register_new=0x7f120102;
      public static int register_publish_hobby=0x7f120103;
      public static int register_publish_movie=0x7f120104;
      public static int register_publish_music=0x7f120105;
      public static int reply=0x7f120106;
      public static int reply_who=0x7f120107;
      public static int save=0x7f120108;
      public static int search_book_count_tip=0x7f120109;
      public static int search_brand_empty_tip=0x7f12010a;
      public static int search_default_empty_tip=0x7f12010b;
      public static int search_feed_empty_tip=0x7f12010c;
      public static int search_friend_empty_tip=0x7f12010d;
      public static int search_game_count_tip=0x7f12010e;
      public static int search_input_empty=0x7f12010f;
      public static int search_media_count_tip=0x7f120110;
      public static int search_media_empty_tip=0x7f120111;
      public static int search_media_hint_book=0x7f120112;
      public static int search_media_hint_game=0x7f120113;
      public static int search_media_hint_movie=0x7f120114;
      public static int search_media_hint_music=0x7f120115;
      public static int search_media_hint_tv=0x7f120116;
      public static int search_music_count_tip=0x7f120117;
      public static int search_no_data_book=0x7f120118;
      public static int search_no_data_game=0x7f120119;
      public static int search_no_data_movie=0x7f12011a;
      public static int search_no_data_music=0x7f12011b;
      public static int search_no_data_tv=0x7f12011c;
      public static int search_poi_empty_tip=0x7f12011d;
      public static int self=0x7f12011e;
      public static int setting_about=0x7f12011f;
      public static int setting_account=0x7f120120;
      public static int setting_clear_memory=0x7f120121;
      public static int setting_dark=0x7f120122;
      public static int setting_feedback_limit=0x7f120123;
      public static int setting_help=0x7f120124;
      public static int setting_logout=0x7f120125;
      public static int setting_logout_message=0x7f120126;
      public static int setting_logout_ok=0x7f120127;
      public static int setting_message=0x7f120128;
      public static int setting_privacy=0x7f120129;
      public static int setting_question_answer=0x7f12012a;
      public static int setting_remove_from_black_list=0x7f12012b;
      public static int setting_share=0x7f12012c;
      public static int setting_switch_host=0x7f12012d;
      public static int setting_test_class=0x7f12012e;
      public static int setting_unbind_wechat_tip=0x7f12012f;
      public static int setting_version=0x7f120130;
      public static int she=0x7f120131;
      public static int sms_code_error=0x7f120132;
      public static int sms_code_null=0x7f120133;
      public static int sms_invitation_code_error=0x7f120134;
      public static int sms_invitation_null=0x7f120135;
      public static int sms_send_error_has_register=0x7f120136;
      public static int sms_send_error_no_register=0x7f120137;
      public static int sms_send_tag=0x7f120138;
      public static int sms_send_timer_1=0x7f120139;
      public static int sms_send_timer_2=0x7f12013a;
      public static int sms_send_timer_3=0x7f12013b;
      public static int sms_send_timer_4=0x7f12013c;
      public static int sms_send_verify_tag=0x7f12013d;
      public static int soda_id=0x7f12013e;
      public static int special_relation_dialog_name_attention=0x7f12013f;
      public static int special_relation_dialog_name_no_attention=0x7f120140;
      public static int special_relation_dialog_ok_attention=0x7f120141;
      public static int special_relation_dialog_ok_no_attention=0x7f120142;
      public static int special_relation_dialog_ok_tip_attention=0x7f120143;
      public static int special_relation_dialog_ok_tip_no_attention=0x7f120144;
      public static int special_relation_dialog_tip=0x7f120145;
      public static int special_relation_notification_permission_message=0x7f120146;
      public static int story_input_tip=0x7f120147;
      public static int story_leave_message_count=0x7f120148;
      public static int story_paly_count=0x7f120149;
      public static int story_paly_new_count=0x7f12014a;
      public static int topic_delete_comment=0x7f12014b;
      public static int topic_delete_message=0x7f12014c;
      public static int transition_profile_avatar=0x7f12014d;
      public static int tv=0x7f12014e;
      public static int wx_errcode_cancel=0x7f12014f;
      public static int wx_errcode_deny=0x7f120150;
      public static int wx_errcode_success=0x7f120151;
      public static int wx_errcode_unknown=0x7f120152;
      public static int wx_errcode_unsupported=0x7f120153;
      // The answer page's report buttons, which the table above lacks; numbered from 0x7f120400.
      public static int bottom_button_report_answer=0x7f120400;
      public static int bottom_button_report_question=0x7f120401;

      private string() {
      }
   }
}
