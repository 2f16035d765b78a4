package cn.com.cybetix.soda;

/**
 * Each field is the ID of a mipmap drawable. IDs are fixed at build time and can differ in another
 * build, so persist resource names rather than these ints.
 */
public final class R$mipmap {
  /**
   * The constructor is private so this class is never instantiated; it only holds static IDs.
   */
  private R$mipmap() {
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
