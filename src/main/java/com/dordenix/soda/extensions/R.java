package com.dordenix.soda.extensions;

public final class R
{

    public static final class layout
    {

        public static int abc_action_bar_title_item = 0x7f0c0001;
        public static int abc_action_bar_up_container = 0x7f0c0002;
        public static int abc_action_menu_item_layout = 0x7f0c0003;
        public static int abc_action_menu_layout = 0x7f0c0004;
        public static int abc_action_mode_bar = 0x7f0c0005;
        public static int abc_action_mode_close_item_material = 0x7f0c0006;
        public static int abc_activity_chooser_view = 0x7f0c0007;
        public static int abc_activity_chooser_view_list_item = 0x7f0c0008;
        public static int abc_alert_dialog_button_bar_material = 0x7f0c0009;
        public static int abc_alert_dialog_material = 0x7f0c000a;
        public static int abc_alert_dialog_title_material = 0x7f0c000b;
        public static int abc_cascading_menu_item_layout = 0x7f0c000c;
        public static int abc_dialog_title_material = 0x7f0c000d;
        public static int abc_expanded_menu_layout = 0x7f0c000e;
        public static int abc_list_menu_item_checkbox = 0x7f0c000f;
        public static int abc_list_menu_item_icon = 0x7f0c0010;
        public static int abc_list_menu_item_layout = 0x7f0c0011;
        public static int abc_list_menu_item_radio = 0x7f0c0012;
        public static int abc_popup_menu_header_item_layout = 0x7f0c0013;
        public static int abc_popup_menu_item_layout = 0x7f0c0014;
        public static int abc_screen_content_include = 0x7f0c0015;
        public static int abc_screen_simple = 0x7f0c0016;
        public static int abc_screen_simple_overlay_action_mode = 0x7f0c0017;
        public static int abc_screen_toolbar = 0x7f0c0018;
        public static int abc_search_dropdown_item_icons_2line = 0x7f0c0019;
        public static int abc_search_view = 0x7f0c001a;
        public static int abc_select_dialog_material = 0x7f0c001b;
        public static int abc_tooltip = 0x7f0c001c;
        public static int custom_dialog = 0x7f0c0088;
        public static int notification_action = 0x7f0c0259;
        public static int notification_action_tombstone = 0x7f0c025a;
        public static int notification_template_custom_big = 0x7f0c0264;
        public static int notification_template_icon_group = 0x7f0c0265;
        public static int notification_template_part_chronometer = 0x7f0c0269;
        public static int notification_template_part_time = 0x7f0c026a;
        public static int select_dialog_item_material = 0x7f0c0301;
        public static int select_dialog_multichoice_material = 0x7f0c0302;
        public static int select_dialog_singlechoice_material = 0x7f0c0303;
        public static int support_simple_spinner_dropdown_item = 0x7f0c0324;

        private layout()
        {
        }
    }

    public static final class string
    {

        public static int abc_action_bar_home_description = 0x7f120000;
        public static int abc_action_bar_up_description = 0x7f120001;
        public static int abc_action_menu_overflow_description = 0x7f120002;
        public static int abc_action_mode_done = 0x7f120003;
        public static int abc_activity_chooser_view_see_all = 0x7f120004;
        public static int abc_activitychooserview_choose_application = 0x7f120005;
        public static int abc_capital_off = 0x7f120006;
        public static int abc_capital_on = 0x7f120007;
        public static int abc_menu_alt_shortcut_label = 0x7f120008;
        public static int abc_menu_ctrl_shortcut_label = 0x7f120009;
        public static int abc_menu_delete_shortcut_label = 0x7f12000a;
        public static int abc_menu_enter_shortcut_label = 0x7f12000b;
        public static int abc_menu_function_shortcut_label = 0x7f12000c;
        public static int abc_menu_meta_shortcut_label = 0x7f12000d;
        public static int abc_menu_shift_shortcut_label = 0x7f12000e;
        public static int abc_menu_space_shortcut_label = 0x7f12000f;
        public static int abc_menu_sym_shortcut_label = 0x7f120010;
        public static int abc_prepend_shortcut_label = 0x7f120011;
        public static int abc_search_hint = 0x7f120012;
        public static int abc_searchview_description_clear = 0x7f120013;
        public static int abc_searchview_description_query = 0x7f120014;
        public static int abc_searchview_description_search = 0x7f120015;
        public static int abc_searchview_description_submit = 0x7f120016;
        public static int abc_searchview_description_voice = 0x7f120017;
        public static int abc_shareactionprovider_share_with = 0x7f120018;
        public static int abc_shareactionprovider_share_with_application = 0x7f120019;
        public static int abc_toolbar_collapse_description = 0x7f12001a;
        public static int search_menu_title = 0x7f120438;
        public static int status_bar_notification_info_overflow = 0x7f120505;

        private string()
        {
        }
    }

}
