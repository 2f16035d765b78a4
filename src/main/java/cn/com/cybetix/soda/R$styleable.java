package cn.com.cybetix.soda;

/**
 * Holds, for each styleable group, an array of attribute resource IDs and one index constant per
 * entry. Each constant is a position in its own group's array. The TypedArray that
 * Context.obtainStyledAttributes returns for that array is read at those same positions. Every
 * array here lists its IDs in ascending order, with framework android.R.attr entries ahead of the
 * app's own. Keep that order when editing, and renumber every constant of a group whose array
 * changes.
 */
public final class R$styleable {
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
    private R$styleable() {
    }
}
