package cn.com.cybetix.soda;

/**
 * Style resource ids, looked up by field name. A name with underscores stands for the dotted style
 * name, so AppTheme_Toolbar refers to AppTheme.Toolbar. The fields are not final, so they are not
 * compile-time constants: they cannot be switch case labels, and callers read the value at run
 * time.
 */
public final class R$style {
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
    private R$style() {
    }
}
