package cn.com.cybetix.soda;

/**
 * Holds one int resource ID per color resource. The fields are static but not final, so they are
 * not compile-time constants: javac does not inline them into callers, and they cannot be used as
 * switch case labels. Any assignment to one changes the ID that every later reader sees.
 */
public final class R$color {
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
    private R$color() {}
}
