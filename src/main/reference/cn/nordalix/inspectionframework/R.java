package cn.nordalix.inspectionframework;

public final class R {

    public static final class layout {


        public static final int activity_title;

        public static final int abc_action_bar_title_item = 2130903040;
        public static final int abc_action_bar_up_container = 2130903041;
        public static final int abc_action_bar_view_list_nav_layout = 2130903042;
        public static final int abc_action_menu_item_layout = 2130903043;
        public static final int abc_action_menu_layout = 2130903044;
        public static final int abc_action_mode_bar = 2130903045;
        public static final int abc_action_mode_close_item_material = 2130903046;
        public static final int abc_activity_chooser_view = 2130903047;
        public static final int abc_activity_chooser_view_list_item = 2130903048;
        public static final int abc_alert_dialog_button_bar_material = 2130903049;
        public static final int abc_alert_dialog_material = 2130903050;
        public static final int abc_dialog_title_material = 2130903051;
        public static final int abc_expanded_menu_layout = 2130903052;
        public static final int abc_list_menu_item_checkbox = 2130903053;
        public static final int abc_list_menu_item_icon = 2130903054;
        public static final int abc_list_menu_item_layout = 2130903055;
        public static final int abc_list_menu_item_radio = 2130903056;
        public static final int abc_popup_menu_item_layout = 2130903057;
        public static final int abc_screen_content_include = 2130903058;
        public static final int abc_screen_simple = 2130903059;
        public static final int abc_screen_simple_overlay_action_mode = 2130903060;
        public static final int abc_screen_toolbar = 2130903061;
        public static final int abc_search_dropdown_item_icons_2line = 2130903062;
        public static final int abc_search_view = 2130903063;
        public static final int abc_select_dialog_material = 2130903064;

        public static final int activity_about_us;
        public static final int activity_camera;
        public static final int activity_main_tab = 2130903074;
        public static final int activity_photo_gallery;
        public static final int activity_picture;


        public static final int activity_webview;
        public static final int design_bottom_sheet_dialog = 2130903088;
        public static final int design_layout_snackbar = 2130903089;
        public static final int design_layout_snackbar_include = 2130903090;
        public static final int design_layout_tab_icon = 2130903091;
        public static final int design_layout_tab_text = 2130903092;
        public static final int design_menu_item_action_area = 2130903093;
        public static final int design_navigation_item = 2130903094;
        public static final int design_navigation_item_header = 2130903095;
        public static final int design_navigation_item_separator = 2130903096;
        public static final int design_navigation_item_subheader = 2130903097;
        public static final int design_navigation_menu = 2130903098;
        public static final int design_navigation_menu_item = 2130903099;


        public static final int dialog_app_download;
        public static final int dialog_change_password;

        public static final int dotted_line = 2130903105;


        public static final int fragment_select_date_dialog;

        public static final int framework_layout_sort_and_filter_bar;

        public static final int include_custom_spinner;
        public static final int include_custom_spinner_drop;
        public static final int include_tab_view;
        public static final int include_tree_view_head = 2130903140;
        public static final int item_cardview_only_name = 2130903147;
        public static final int item_custom_spinner;
        public static final int item_filter_only_name;
        public static final int item_list_only_name = 2130903159;
        public static final int item_multi_choice_filter;
        public static final int item_photo = 2130903166;
        public static final int item_toggle_filter;
        public static final int layout_base_filter_view;
        public static final int layout_base_level_tree_default = 2130903184;
        public static final int layout_issue_state_view;

        public static final int main_tab_item_view;
        public static final int menu_list_item;
        public static final int month = 2130903193;
        public static final int notification_media_action = 2130903194;
        public static final int notification_media_cancel_action = 2130903195;
        public static final int notification_template_big_media = 2130903196;
        public static final int notification_template_big_media_narrow = 2130903197;
        public static final int notification_template_lines = 2130903198;
        public static final int notification_template_media = 2130903199;
        public static final int notification_template_part_chronometer = 2130903200;
        public static final int notification_template_part_time = 2130903201;
        public static final int quick_view_load_more = 2130903205;
        public static final int select_dialog_item_material = 2130903206;
        public static final int select_dialog_multichoice_material = 2130903207;
        public static final int select_dialog_singlechoice_material = 2130903208;

        public static final int showcase_content;
        public static final int support_simple_spinner_dropdown_item = 2130903210;

        public static final int view_base_sub_filter_item;
        public static final int view_base_sub_multi_choice_filter;

        public static final int week = 2130903215;

        static {
            activity_about_us = 2130903065;
            activity_camera = 2130903069;
            activity_photo_gallery = 2130903075;
            activity_picture = 2130903076;
            activity_title = 2130903085;
            activity_webview = 2130903087;
            dialog_app_download = 2130903100;
            dialog_change_password = 2130903101;
            fragment_select_date_dialog = 2130903115;
            framework_layout_sort_and_filter_bar = 2130903124;
            include_custom_spinner = 2130903128;
            include_custom_spinner_drop = 2130903129;
            include_tab_view = 2130903139;
            item_custom_spinner = 2130903156;
            item_filter_only_name = 2130903157;
            item_multi_choice_filter = 2130903160;
            item_toggle_filter = 2130903182;
            layout_base_filter_view = 2130903183;
            layout_issue_state_view = 2130903189;
            main_tab_item_view = 2130903191;
            menu_list_item = 2130903192;
            showcase_content = 2130903209;
            view_base_sub_filter_item = 2130903212;
            view_base_sub_multi_choice_filter = 2130903213;
        }
    }

    public static final class menu {
        public static final int menu_confirm_action;

        public static final int menu_save_action = 2131558404;
        public static final int menu_search_action = 2131558405;

        static {
            menu_confirm_action = 2131558401;
        }
    }

    public static final class string {
        public static final int abc_action_bar_home_description = 2131034112;
        public static final int abc_action_bar_home_description_format = 2131034113;
        public static final int abc_action_bar_home_subtitle_description_format = 2131034114;
        public static final int abc_action_bar_up_description = 2131034115;
        public static final int abc_action_menu_overflow_description = 2131034116;
        public static final int abc_action_mode_done = 2131034117;
        public static final int abc_activity_chooser_view_see_all = 2131034118;
        public static final int abc_activitychooserview_choose_application = 2131034119;
        public static final int abc_capital_off = 2131034120;
        public static final int abc_capital_on = 2131034121;
        public static final int abc_search_hint = 2131034122;
        public static final int abc_searchview_description_clear = 2131034123;
        public static final int abc_searchview_description_query = 2131034124;
        public static final int abc_searchview_description_search = 2131034125;
        public static final int abc_searchview_description_submit = 2131034126;
        public static final int abc_searchview_description_voice = 2131034127;
        public static final int abc_shareactionprovider_share_with = 2131034128;
        public static final int abc_shareactionprovider_share_with_application = 2131034129;
        public static final int abc_toolbar_collapse_description = 2131034130;


        public static final int account = 2131034136;
        public static final int add = 2131034137;

        public static final int album = 2131034145;

        public static final int all;
        public static final int all_select = 2131034149;


        public static final int already_read_provision = 2131034153;
        public static final int and = 2131034155;
        public static final int app_name;

        public static final int appoint = 2131034157;


        public static final int appbar_scrolling_view_behavior = 2131034466;
        public static final int audit = 2131034467;
        public static final int batch_appoint = 2131034468;
        public static final int bottom_sheet_behavior = 2131034469;

        public static final int camera_light = 2131034171;

        public static final int can_not_do_that_when_syncing = 2131034174;
        public static final int character_counter_pattern = 2131034470;
        public static final int clear_corrective_time;
        public static final int close = 2131034189;
        public static final int common_back;

        public static final int common_cancel;
        public static final int common_clear = 2131034193;
        public static final int common_expan = 2131034194;
        public static final int common_ok;
        public static final int common_pack_up = 2131034197;
        public static final int common_save = 2131034198;
        public static final int common_select_all = 2131034199;
        public static final int day2 = 2131034209;
        public static final int day_name_format = 2131034474;
        public static final int delete = 2131034210;

        public static final int dialog_logout_hint_message;

        public static final int dialog_message_change_password;
        public static final int dialog_message_clean_up_all_data = 2131034216;


        public static final int dialog_no_network_hint_message = 2131034218;
        public static final int dialog_title_clean_up_all_data = 2131034219;
        public static final int done = 2131034221;

        public static final int error_msg_common;

        public static final int error_msg_login_again;

        public static final int error_msg_sync_time_out;
        public static final int exceed = 2131034231;
        public static final int exceed2 = 2131034232;
        public static final int filter = 2131034233;
        public static final int force_to_update = 2131034236;
        public static final int friday;

        public static final int get_verification = 2131034241;
        public static final int had_cancel;

        public static final int hint;

        public static final int hint_get_photo_fail;
        public static final int hint_num;
        public static final int hint_use_hand_sync = 2131034477;

        public static final int invalid_date = 2131034132;

        public static final int load_end = 2131034272;
        public static final int load_failed = 2131034273;


        public static final int loading = 2131034275;
        public static final int login_btn_login = 2131034278;
        public static final int login_error_account_empty = 2131034279;
        public static final int login_error_account_invalid = 2131034280;
        public static final int login_error_auth_failed = 2131034281;
        public static final int login_error_pwd_empty = 2131034282;
        public static final int login_failed = 2131034283;
        public static final int login_forget_pwd = 2131034284;
        public static final int login_hot_line_hint = 2131034285;
        public static final int login_save_password = 2131034286;
        public static final int longer = 2131034479;

        public static final int menu_about_us = 2131034287;

        public static final int menu_app_download;
        public static final int menu_auto_sync_by_wifi = 2131034480;
        public static final int menu_change_password = 2131034289;
        public static final int menu_exit = 2131034290;
        public static final int menu_forbidden_task = 2131034291;
        public static final int menu_remove_all_data = 2131034292;
        public static final int menu_version_update;
        public static final int modify_password_fail;
        public static final int modify_password_success;
        public static final int monday;
        public static final int month2;
        public static final int month_name_format = 2131034459;

        public static final int msg_set_time;
        public static final int network_setting = 2131034302;
        public static final int network_slow = 2131034303;
        public static final int never = 2131034304;

        public static final int new_password = 2131034306;
        public static final int new_password_again = 2131034307;
        public static final int new_password_input_do_not_equals;
        public static final int no = 2131034486;

        public static final int no_audit;

        public static final int no_new_version;
        public static final int no_record = 2131034321;
        public static final int no_select = 2131034489;
        public static final int no_sync = 2131034490;
        public static final int no_time = 2131034327;
        public static final int not_pass = 2131034328;
        public static final int old_password = 2131034330;
        public static final int one_key_syncing = 2131034331;
        public static final int one_week = 2131034492;

        public static final int open_camera_fail;
        public static final int oper_success = 2131034334;

        public static final int pass = 2131034338;
        public static final int pass_audit;
        public static final int please_input_all_message;

        public static final int please_input_available_telephone_number = 2131034347;

        public static final int please_input_new_password = 2131034351;
        public static final int please_input_new_password_again = 2131034352;
        public static final int please_input_old_password = 2131034353;
        public static final int please_input_password = 2131034354;
        public static final int please_input_telephone_number = 2131034355;
        public static final int please_input_user_name = 2131034356;
        public static final int please_input_verification = 2131034357;
        public static final int please_install_gallery_app;
        public static final int please_read_and_check_provision = 2131034360;
        public static final int please_select = 2131034362;

        public static final int please_select_image;
        public static final int privacy_policy;

        public static final int project = 2131034497;
        public static final int pwd_min_length = 2131034368;
        public static final int qualified = 2131034498;
        public static final int recent = 2131034371;

        public static final int record;
        public static final int record2 = 2131034373;
        public static final int register = 2131034377;
        public static final int removeing_data = 2131034379;
        public static final int repair = 2131034500;
        public static final int revoke = 2131034388;

        public static final int saturday;
        public static final int save_success = 2131034392;
        public static final int scan_barcode_to_download_app = 2131034393;
        public static final int search = 2131034394;
        public static final int skip = 2131034501;
        public static final int smart_inspection = 2131034405;
        public static final int smart_inspection_introduce = 2131034406;
        public static final int smart_inspection_service_email_address = 2131034407;
        public static final int smart_inspection_service_email_website = 2131034408;
        public static final int smart_inspection_service_phone_number = 2131034409;
        public static final int status_bar_notification_info_overflow = 2131034131;
        public static final int stop_sync = 2131034410;

        public static final int sunday;
        public static final int sync = 2131034413;
        public static final int sync_all = 2131034414;

        public static final int sync_done = 2131034416;

        public static final int sync_error_code;
        public static final int sync_to_long = 2131034418;

        public static final int syncing = 2131034419;

        public static final int system = 2131034420;
        public static final int take_photo = 2131034421;
        public static final int take_photo_failed;
        public static final int term_of_service;
        public static final int thursday;
        public static final int time_calibration;

        public static final int title_activity_about_us;

        public static final int title_activity_change_password;
        public static final int today = 2131034441;

        public static final int try_again;
        public static final int tuesday;
        public static final int un_qualified = 2131034505;
        public static final int uncertain = 2131034506;
        public static final int upload = 2131034507;

        public static final int version_code = 2131034446;

        public static final int wait_appoint;

        public static final int wait_audit;

        public static final int wait_repair;
        public static final int wait_repair_overdue;
        public static final int wait_repair_recent;
        public static final int wednesday;
        public static final int week2 = 2131034456;
        public static final int yes = 2131034509;
        public static final int yesterday = 2131034457;

        static {
            all = 2131034146;
            app_name = 2131034156;
            clear_corrective_time = 2131034188;
            common_back = 2131034191;
            common_cancel = 2131034192;
            common_ok = 2131034196;
            dialog_logout_hint_message = 2131034214;
            dialog_message_change_password = 2131034215;
            error_msg_common = 2131034225;
            error_msg_login_again = 2131034227;
            error_msg_sync_time_out = 2131034229;
            friday = 2131034237;
            had_cancel = 2131034242;
            hint = 2131034246;
            hint_get_photo_fail = 2131034475;
            hint_num = 2131034476;
            menu_app_download = 2131034288;
            menu_version_update = 2131034293;
            modify_password_fail = 2131034294;
            modify_password_success = 2131034295;
            monday = 2131034296;
            month2 = 2131034297;
            msg_set_time = 2131034300;
            new_password_input_do_not_equals = 2131034308;
            no_audit = 2131034311;
            no_new_version = 2131034317;
            open_camera_fail = 2131034333;
            pass_audit = 2131034339;
            please_input_all_message = 2131034345;
            please_install_gallery_app = 2131034358;
            please_select_image = 2131034364;
            privacy_policy = 2131034367;
            record = 2131034372;
            saturday = 2131034390;
            sunday = 2131034412;
            sync_error_code = 2131034417;
            take_photo_failed = 2131034422;
            term_of_service = 2131034426;
            thursday = 2131034430;
            time_calibration = 2131034432;
            title_activity_about_us = 2131034433;
            title_activity_change_password = 2131034434;
            try_again = 2131034442;
            tuesday = 2131034443;
            wait_appoint = 2131034448;
            wait_audit = 2131034449;
            wait_repair = 2131034450;
            wait_repair_overdue = 2131034451;
            wait_repair_recent = 2131034452;
            wednesday = 2131034455;
        }
    }
}
