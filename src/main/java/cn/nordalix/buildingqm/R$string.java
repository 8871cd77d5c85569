/*
 * Maps each string name to a fixed int identifier through public static final int fields, with no
 * methods and no mutable state. Code elsewhere names a string by field, such as R$string.app_name,
 * and passes the int to whatever lookup resolves it; this class resolves nothing itself. Every
 * value shares the upper sixteen bits 0x7f05 and differs only in the low sixteen, from 0x7f050000
 * up to 0x7f05018d. Each initializer is a constant expression, so the Java compiler copies the
 * number into every class that reads the field. A changed value therefore only reaches those
 * classes once they are rebuilt.
 */
package cn.nordalix.buildingqm;

/**
 * Declared final, so no subclass can add or shadow entries. No constructor is written, so Java
 * supplies a default one, but every member is static and an instance would carry nothing; read the
 * fields through the class name. The $ is an ordinary identifier character here, so this is a
 * top-level class referenced exactly as R$string, not a nested class.
 */
public final class R$string {
    /**
     * The abc_ entries hold the lowest identifiers, 0x7f050000 through 0x7f050012, nineteen values
     * in unbroken order. The low sixteen bits give each one's position: abc_search_hint is
     * 0x7f05000a, that is 0x7f050000 plus 10.
     */
    public static final int abc_action_bar_home_description = 0x7f050000;
    public static final int abc_action_bar_home_description_format = 0x7f050001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f050002;
    public static final int abc_action_bar_up_description = 0x7f050003;
    public static final int abc_action_menu_overflow_description = 0x7f050004;
    public static final int abc_action_mode_done = 0x7f050005;
    public static final int abc_activity_chooser_view_see_all = 0x7f050006;
    public static final int abc_activitychooserview_choose_application = 0x7f050007;
    public static final int abc_capital_off = 0x7f050008;
    public static final int abc_capital_on = 0x7f050009;
    public static final int abc_search_hint = 0x7f05000a;
    public static final int abc_searchview_description_clear = 0x7f05000b;
    public static final int abc_searchview_description_query = 0x7f05000c;
    public static final int abc_searchview_description_search = 0x7f05000d;
    public static final int abc_searchview_description_submit = 0x7f05000e;
    public static final int abc_searchview_description_voice = 0x7f05000f;
    public static final int abc_shareactionprovider_share_with = 0x7f050010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f050011;
    public static final int abc_toolbar_collapse_description = 0x7f050012;
    /**
     * Numbering resumes at 0x7f050015 here rather than 0x7f050013. The two values in between
     * belong to status_bar_notification_info_overflow (0x7f050013) and invalid_date (0x7f050014),
     * which are declared further down. Fields are listed by name, so neighbouring lines are no
     * guide to neighbouring values.
     */
    public static final int accept_has_issue = 0x7f050015;
    public static final int accept_no_issue = 0x7f050016;
    public static final int accompanying_inspector_sign = 0x7f050017;
    public static final int account = 0x7f050018;
    public static final int add = 0x7f050019;
    public static final int add_comment = 0x7f05001a;
    public static final int add_describe = 0x7f05001b;
    public static final int add_issue = 0x7f05001c;
    public static final int add_photo = 0x7f05001d;
    public static final int add_record = 0x7f05001e;
    public static final int add_word = 0x7f05001f;
    /**
     * This field carries 0x7f05015d, while the fields on either side hold 0x7f05001f and
     * 0x7f050020. Never derive an identifier by adding an offset to a neighbouring field; always
     * reference the exact field, since its literal is the only thing that fixes its value.
     */
    public static final int add_word_or_select_description = 0x7f05015d;
    public static final int add_word_or_select_issue = 0x7f050020;
    public static final int album = 0x7f050021;
    public static final int all = 0x7f050022;
    public static final int all_area = 0x7f050023;
    /**
     * all_audit (0x7f05015e), all_repairer (0x7f05015f) and, a few lines on, already_receive
     * (0x7f050160) continue the upper run that add_word_or_select_description starts at
     * 0x7f05015d. They are interleaved by name with entries from the lower run.
     */
    public static final int all_audit = 0x7f05015e;
    public static final int all_check_item = 0x7f050024;
    public static final int all_repairer = 0x7f05015f;
    public static final int all_select = 0x7f050025;
    public static final int all_state = 0x7f050026;
    public static final int already_entrust_key = 0x7f050027;
    public static final int already_finish_repair = 0x7f050028;
    public static final int already_read_provision = 0x7f050029;
    public static final int already_receive = 0x7f050160;
    public static final int already_sign = 0x7f05002a;
    public static final int and = 0x7f05002b;
    public static final int apartment = 0x7f050161;
    /**
     * 0x7f05015c sits one below add_word_or_select_description, and month_name_format at
     * 0x7f05015b is one lower still. The upper run therefore begins no later than 0x7f05015b,
     * while app_name on the next line stays in the lower run at 0x7f05002c.
     */
    public static final int app_download_url = 0x7f05015c;
    public static final int app_name = 0x7f05002c;
    public static final int appbar_scrolling_view_behavior = 0x7f050162;
    public static final int appoint = 0x7f05002d;
    public static final int appoint_corrective_person = 0x7f05002e;
    public static final int appoint_success = 0x7f05002f;
    public static final int arrange_order = 0x7f050030;
    public static final int assigned_issue_num = 0x7f050031;
    public static final int audit = 0x7f050163;
    public static final int audit_issue = 0x7f050032;
    public static final int audit_issue_num = 0x7f050033;
    public static final int audit_opinion = 0x7f050034;
    public static final int audit_progress = 0x7f050035;
    public static final int batch_appoint = 0x7f050164;
    public static final int bottom_sheet_behavior = 0x7f050165;
    public static final int by_apartment = 0x7f050036;
    public static final int by_corrective_date = 0x7f050037;
    public static final int by_create_date = 0x7f050038;
    public static final int by_date = 0x7f050039;
    public static final int by_update_date = 0x7f05003a;
    public static final int camera_light = 0x7f05003b;
    public static final int can_not_add_issue_to_invalid_location = 0x7f05003c;
    public static final int can_not_add_meter_after_receive_house = 0x7f05003d;
    public static final int can_not_do_that_when_syncing = 0x7f05003e;
    public static final int can_not_find_plan_file = 0x7f05003f;
    public static final int can_not_move_to_invalid_location = 0x7f050040;
    public static final int can_not_reject_receive_house = 0x7f050041;
    public static final int cancel_add_describe = 0x7f050042;
    public static final int cancel_appoint_success = 0x7f050043;
    public static final int cannot_delete_with_sync = 0x7f050044;
    public static final int character_counter_pattern = 0x7f050166;
    public static final int check_item = 0x7f050045;
    public static final int check_item_model = 0x7f050046;
    public static final int check_person = 0x7f050047;
    public static final int check_person_statistics = 0x7f050048;
    public static final int check_progress = 0x7f050049;
    public static final int checker_person = 0x7f05004a;
    public static final int choose_category_and_input_more = 0x7f050167;
    public static final int classify = 0x7f050168;
    public static final int clear_corrective_person = 0x7f05004b;
    public static final int clear_corrective_time = 0x7f05004c;
    public static final int close = 0x7f05004d;
    public static final int comment = 0x7f05004e;
    /**
     * The common_ entries run 0x7f05004f to 0x7f050057, except common_description at 0x7f050169.
     * Removing or renaming one field breaks every class that names it at compile time. The others
     * keep their numbers, because each is a literal rather than computed from another field.
     */
    public static final int common_back = 0x7f05004f;
    public static final int common_cancel = 0x7f050050;
    public static final int common_clear = 0x7f050051;
    public static final int common_description = 0x7f050169;
    public static final int common_expan = 0x7f050052;
    public static final int common_issue = 0x7f050053;
    public static final int common_ok = 0x7f050054;
    public static final int common_pack_up = 0x7f050055;
    public static final int common_save = 0x7f050056;
    public static final int common_select_all = 0x7f050057;
    public static final int condition_level = 0x7f050058;
    public static final int confirm_cancel_appoint = 0x7f050059;
    public static final int confirm_cancel_appoint_to = 0x7f05005a;
    public static final int confirm_delete_issue = 0x7f05005b;
    public static final int confirm_save_sign = 0x7f05005c;
    public static final int corrective_person = 0x7f05005d;
    public static final int corrective_task = 0x7f05005e;
    public static final int corrective_time = 0x7f05005f;
    public static final int create_by_self = 0x7f050060;
    public static final int day2 = 0x7f050061;
    public static final int day_name_format = 0x7f05016a;
    public static final int delete = 0x7f050062;
    public static final int delete_issue_success = 0x7f050063;
    public static final int delivery_info = 0x7f050064;
    public static final int describe = 0x7f050065;
    public static final int dialog_logout_hint_message = 0x7f050066;
    public static final int dialog_message_change_password = 0x7f050067;
    public static final int dialog_message_clean_up_all_data = 0x7f050068;
    public static final int dialog_message_confirm_remove_task_data = 0x7f050069;
    public static final int dialog_no_network_hint_message = 0x7f05006a;
    public static final int dialog_title_clean_up_all_data = 0x7f05006b;
    public static final int dialog_title_forbidden_task = 0x7f05006c;
    public static final int done = 0x7f05006d;
    /**
     * electric_meter, gas_meter and water_meter hold 0x7f05006e, 0x7f05007e and 0x7f050156. Any
     * list of these entries must name each field; no fixed stride links them.
     */
    public static final int electric_meter = 0x7f05006e;
    public static final int entrust_key = 0x7f05006f;
    public static final int error_code = 0x7f050070;
    public static final int error_msg_common = 0x7f050071;
    public static final int error_msg_confirm_leave_issue = 0x7f050072;
    public static final int error_msg_login_again = 0x7f050073;
    public static final int error_msg_storage_alert = 0x7f050074;
    public static final int error_msg_sync_time_out = 0x7f050075;
    public static final int error_network = 0x7f050076;
    public static final int exceed = 0x7f050077;
    /**
     * exceed2 (0x7f050078) is one above exceed (0x7f050077), and record2 (0x7f050105) is one above
     * record (0x7f050104). Each pair is two separate entries. Swapping one name for the other in
     * calling code still compiles and quietly selects a different string.
     */
    public static final int exceed2 = 0x7f050078;
    public static final int filter = 0x7f050079;
    public static final int finish_repair = 0x7f05007a;
    public static final int finish_repair_succeed = 0x7f05007b;
    public static final int force_to_update = 0x7f05007c;
    /**
     * The weekday names are numbered by name, not in calendar order: friday is 0x7f05007d, monday
     * is 0x7f0500b8 and wednesday is 0x7f050157. Mapping a day index to a string needs an explicit
     * table of these fields. Monday plus one gives 0x7f0500b9, which is month2.
     */
    public static final int friday = 0x7f05007d;
    public static final int gas_meter = 0x7f05007e;
    public static final int general = 0x7f05007f;
    public static final int get_more_issue_record = 0x7f050080;
    public static final int get_verification = 0x7f050081;
    public static final int had_cancel = 0x7f050082;
    public static final int had_mark = 0x7f050083;
    public static final int had_reject_house_hint_dialog_message = 0x7f050084;
    public static final int have_no_task = 0x7f050085;
    public static final int hint = 0x7f050086;
    public static final int hint_get_photo_fail = 0x7f05016b;
    public static final int hint_num = 0x7f05016c;
    public static final int hint_use_hand_sync = 0x7f05016d;
    public static final int homeowner_entrust_key = 0x7f050087;
    public static final int homeowner_had_receive_house = 0x7f050088;
    public static final int homeowner_had_receive_key = 0x7f050089;
    public static final int homeowner_repair_confirm_sign = 0x7f05008a;
    public static final int homeowner_sign = 0x7f05008b;
    public static final int hope_receive_house_time = 0x7f05008c;
    public static final int house_average_num = 0x7f05008d;
    public static final int house_checked_count = 0x7f05008e;
    public static final int house_total_count = 0x7f05008f;
    public static final int inspection_report = 0x7f050090;
    public static final int intime_finish = 0x7f050091;
    public static final int intime_unfinish = 0x7f050092;
    /**
     * invalid_date holds 0x7f050014. That is lower than every value declared above it apart from
     * the abc_ block, so sorting these fields by value would move it up among the first entries.
     */
    public static final int invalid_date = 0x7f050014;
    public static final int inventory_model = 0x7f050093;
    public static final int issue = 0x7f050094;
    public static final int issue_area = 0x7f050095;
    public static final int issue_condition = 0x7f050096;
    /**
     * issue_condition is 0x7f050096 and its numbered variants follow it directly, so
     * issue_condition plus n equals issue_condition_n for n from 1 to 3 (0x7f050096 + 1 =
     * 0x7f050097). That holds only because the names sort together and nothing else is numbered
     * between them; nothing in the class guarantees it.
     */
    public static final int issue_condition_1 = 0x7f050097;
    public static final int issue_condition_2 = 0x7f050098;
    public static final int issue_condition_3 = 0x7f050099;
    public static final int issue_count = 0x7f05009a;
    public static final int issue_info = 0x7f05016e;
    public static final int issue_num = 0x7f05009b;
    public static final int issue_state = 0x7f05009c;
    public static final int issue_statistics = 0x7f05009d;
    public static final int issue_summary = 0x7f05009e;
    public static final int key = 0x7f05009f;
    public static final int load_end = 0x7f0500a0;
    public static final int load_failed = 0x7f0500a1;
    public static final int load_plan_error = 0x7f0500a2;
    public static final int loading = 0x7f0500a3;
    public static final int lock_issue_warm = 0x7f0500a4;
    public static final int lock_report_warm = 0x7f0500a5;
    /**
     * The login_ entries sit at 0x7f0500a6 through 0x7f0500ae in the order listed. Adding a field
     * between them in this listing does not shift their literals, because no value here is
     * computed from its position.
     */
    public static final int login_btn_login = 0x7f0500a6;
    public static final int login_error_account_empty = 0x7f0500a7;
    public static final int login_error_account_invalid = 0x7f0500a8;
    public static final int login_error_auth_failed = 0x7f0500a9;
    public static final int login_error_pwd_empty = 0x7f0500aa;
    public static final int login_failed = 0x7f0500ab;
    public static final int login_forget_pwd = 0x7f0500ac;
    public static final int login_hot_line_hint = 0x7f0500ad;
    public static final int login_save_password = 0x7f0500ae;
    public static final int longer = 0x7f05016f;
    public static final int menu_about_us = 0x7f0500af;
    public static final int menu_app_download = 0x7f0500b0;
    /**
     * menu_auto_sync_by_wifi holds 0x7f050170, outside the 0x7f0500af to 0x7f0500b5 run of the
     * other menu_ entries. A range check such as "between menu_about_us and menu_version_update"
     * would leave it out.
     */
    public static final int menu_auto_sync_by_wifi = 0x7f050170;
    public static final int menu_change_password = 0x7f0500b1;
    public static final int menu_exit = 0x7f0500b2;
    public static final int menu_forbidden_task = 0x7f0500b3;
    public static final int menu_remove_all_data = 0x7f0500b4;
    public static final int menu_version_update = 0x7f0500b5;
    public static final int modify_password_fail = 0x7f0500b6;
    public static final int modify_password_success = 0x7f0500b7;
    public static final int monday = 0x7f0500b8;
    public static final int month2 = 0x7f0500b9;
    public static final int month_name_format = 0x7f05015b;
    public static final int more_meter_data = 0x7f0500ba;
    /**
     * move_msg through move_msg3 hold 0x7f050171 to 0x7f050173 in step, with move_title at
     * 0x7f050175. Here too, move_msg plus n lands on move_msg_n (0x7f050171 + 2 = 0x7f050173) only
     * because of how the names sort.
     */
    public static final int move_msg = 0x7f050171;
    public static final int move_msg1 = 0x7f050172;
    public static final int move_msg2 = 0x7f050173;
    public static final int move_msg3 = 0x7f050174;
    public static final int move_title = 0x7f050175;
    public static final int msg_fail_download_photo = 0x7f0500bb;
    public static final int msg_set_time = 0x7f0500bc;
    public static final int need_repair_again = 0x7f0500bd;
    public static final int network_setting = 0x7f0500be;
    public static final int network_slow = 0x7f0500bf;
    public static final int never = 0x7f0500c0;
    public static final int new_issue_num = 0x7f0500c1;
    public static final int new_password = 0x7f0500c2;
    public static final int new_password_again = 0x7f0500c3;
    public static final int new_password_input_do_not_equals = 0x7f0500c4;
    public static final int new_record_num = 0x7f0500c5;
    public static final int no = 0x7f050176;
    public static final int no_appoint_repairer = 0x7f050177;
    public static final int no_area_info = 0x7f0500c6;
    public static final int no_audit = 0x7f0500c7;
    public static final int no_common_description = 0x7f050178;
    public static final int no_common_issue = 0x7f0500c8;
    public static final int no_input = 0x7f0500c9;
    public static final int no_issue = 0x7f0500ca;
    public static final int no_issue_to_appoint = 0x7f0500cb;
    public static final int no_mark = 0x7f0500cc;
    public static final int no_new_version = 0x7f0500cd;
    public static final int no_plan = 0x7f0500ce;
    public static final int no_plan_end_on = 0x7f0500cf;
    public static final int no_plan_for_this_area = 0x7f0500d0;
    public static final int no_record = 0x7f0500d1;
    public static final int no_select = 0x7f050179;
    public static final int no_selected_area_no_plan_to_show = 0x7f0500d2;
    public static final int no_sign_photo = 0x7f0500d3;
    public static final int no_standard_description = 0x7f0500d4;
    public static final int no_sync = 0x7f05017a;
    public static final int no_task_please_sync_first = 0x7f0500d5;
    public static final int no_task_sync_all_hint = 0x7f0500d6;
    public static final int no_time = 0x7f0500d7;
    public static final int not_check = 0x7f05017b;
    public static final int not_pass = 0x7f0500d8;
    public static final int not_pass_audit = 0x7f0500d9;
    public static final int old_password = 0x7f0500da;
    public static final int one_key_syncing = 0x7f0500db;
    public static final int one_week = 0x7f05017c;
    public static final int only_see_house = 0x7f05017d;
    public static final int only_watch_house = 0x7f0500dc;
    public static final int open_camera_fail = 0x7f0500dd;
    public static final int oper_success = 0x7f0500de;
    public static final int other = 0x7f05017e;
    public static final int other_describe = 0x7f0500df;
    public static final int overtime_finish = 0x7f0500e0;
    public static final int overtime_unfinish = 0x7f0500e1;
    public static final int pass = 0x7f0500e2;
    public static final int pass_audit = 0x7f0500e3;
    public static final int pass_issue_audit = 0x7f0500e4;
    public static final int pass_the_audit = 0x7f0500e5;
    public static final int person_num = 0x7f0500e6;
    public static final int person_statistics = 0x7f0500e7;
    public static final int pgyer_appkey = 0x7f05017f;
    public static final int plan_photo_model = 0x7f0500e8;
    public static final int please_describe = 0x7f050180;
    public static final int please_input_all_message = 0x7f0500e9;
    public static final int please_input_audit = 0x7f0500ea;
    public static final int please_input_available_telephone_number = 0x7f0500eb;
    public static final int please_input_entrust_key_count = 0x7f0500ec;
    public static final int please_input_meter_data = 0x7f0500ed;
    public static final int please_input_need_content = 0x7f0500ee;
    public static final int please_input_new_password = 0x7f0500ef;
    public static final int please_input_new_password_again = 0x7f0500f0;
    public static final int please_input_old_password = 0x7f0500f1;
    public static final int please_input_password = 0x7f0500f2;
    public static final int please_input_telephone_number = 0x7f0500f3;
    public static final int please_input_user_name = 0x7f0500f4;
    public static final int please_input_verification = 0x7f0500f5;
    public static final int please_install_gallery_app = 0x7f0500f6;
    public static final int please_mark = 0x7f0500f7;
    public static final int please_read_and_check_provision = 0x7f0500f8;
    public static final int please_receive_key_first = 0x7f0500f9;
    public static final int please_select = 0x7f0500fa;
    public static final int please_select_area_to_show_plan = 0x7f0500fb;
    public static final int please_select_image = 0x7f0500fc;
    public static final int please_select_reject_receive_house_reason = 0x7f0500fd;
    public static final int please_sign = 0x7f0500fe;
    public static final int privacy_policy = 0x7f0500ff;
    public static final int project = 0x7f050181;
    /**
     * pwd_min_length holds a resource identifier, 0x7f050100, which is 2131034368 in decimal, not
     * a length. Comparing input length with this int would test against a value above two billion.
     */
    public static final int pwd_min_length = 0x7f050100;
    public static final int qualified = 0x7f050182;
    public static final int read_meter_data = 0x7f050101;
    public static final int receive_house_sign = 0x7f050102;
    public static final int receive_info = 0x7f050183;
    public static final int recent = 0x7f050103;
    public static final int record = 0x7f050104;
    public static final int record2 = 0x7f050105;
    public static final int record_list = 0x7f050106;
    public static final int record_num = 0x7f050107;
    public static final int record_type = 0x7f050108;
    public static final int register = 0x7f050109;
    public static final int reject_receive_house = 0x7f05010a;
    public static final int removeing_data = 0x7f05010b;
    public static final int repair = 0x7f050184;
    public static final int repair_confirm_dialog_message = 0x7f05010c;
    public static final int repair_follow = 0x7f05010d;
    public static final int repair_issue_num = 0x7f05010e;
    public static final int repair_person = 0x7f05010f;
    public static final int repair_person_statistics = 0x7f050110;
    public static final int repair_progress = 0x7f050111;
    public static final int repair_statistics = 0x7f050112;
    public static final int report_confirm_progress = 0x7f050113;
    public static final int revoke = 0x7f050114;
    public static final int room_num = 0x7f050115;
    public static final int saturday = 0x7f050116;
    public static final int save_audit_opinion_successful = 0x7f050117;
    public static final int save_success = 0x7f050118;
    public static final int scan_barcode_to_download_app = 0x7f050119;
    public static final int search = 0x7f05011a;
    public static final int setting_of_reject_receive_house_reason_not_exist = 0x7f05011b;
    public static final int showcase_click_here_to_filter = 0x7f05011c;
    public static final int showcase_click_here_to_select_area_filter = 0x7f05011d;
    public static final int showcase_click_here_to_sync_all = 0x7f05011e;
    public static final int showcase_i_know = 0x7f05011f;
    public static final int sign = 0x7f050120;
    public static final int sign_again = 0x7f050121;
    public static final int sign_should_not_be_empty = 0x7f050122;
    public static final int sign_succeed = 0x7f050123;
    public static final int sign_whole_name = 0x7f050124;
    public static final int skip = 0x7f050185;
    public static final int smart_inspection = 0x7f050125;
    public static final int smart_inspection_introduce = 0x7f050126;
    public static final int smart_inspection_service_email_address = 0x7f050127;
    public static final int smart_inspection_service_email_website = 0x7f050128;
    public static final int smart_inspection_service_phone_number = 0x7f050129;
    /**
     * status_bar_notification_info_overflow holds 0x7f050013, sitting just above the abc_ block.
     * It and invalid_date fill the two numbers between abc_toolbar_collapse_description
     * (0x7f050012) and accept_has_issue (0x7f050015).
     */
    public static final int status_bar_notification_info_overflow = 0x7f050013;
    public static final int stop_sync = 0x7f05012a;
    public static final int success_repair_issue_num = 0x7f05012b;
    public static final int sunday = 0x7f05012c;
    public static final int sync = 0x7f05012d;
    public static final int sync_all = 0x7f05012e;
    public static final int sync_all_msg = 0x7f05012f;
    public static final int sync_done = 0x7f050130;
    public static final int sync_error_code = 0x7f050131;
    public static final int sync_to_long = 0x7f050132;
    public static final int syncing = 0x7f050133;
    public static final int system = 0x7f050134;
    public static final int take_photo = 0x7f050135;
    public static final int take_photo_failed = 0x7f050136;
    public static final int task_list = 0x7f050137;
    public static final int task_num = 0x7f050138;
    public static final int task_out_of_date = 0x7f050139;
    public static final int task_type = 0x7f050186;
    public static final int term_of_service = 0x7f05013a;
    /**
     * three_meter, three_meter_add and three_meter_data occupy 0x7f05013b to 0x7f05013d in
     * sequence. They are still separate constants, each referenced by its own name.
     */
    public static final int three_meter = 0x7f05013b;
    public static final int three_meter_add = 0x7f05013c;
    public static final int three_meter_data = 0x7f05013d;
    public static final int thursday = 0x7f05013e;
    public static final int tile_position = 0x7f05013f;
    public static final int time_calibration = 0x7f050140;
    public static final int title_activity_about_us = 0x7f050141;
    public static final int title_activity_change_password = 0x7f050142;
    public static final int title_activity_select_apartment = 0x7f050143;
    public static final int title_activity_select_area = 0x7f050144;
    public static final int title_activity_select_filter_area = 0x7f050145;
    public static final int title_activity_select_floor = 0x7f050146;
    public static final int title_activity_select_room = 0x7f050147;
    public static final int title_activity_select_unit = 0x7f050148;
    public static final int today = 0x7f050149;
    public static final int try_again = 0x7f05014a;
    public static final int tuesday = 0x7f05014b;
    public static final int umeng_appkey = 0x7f050187;
    public static final int umeng_message_secret = 0x7f050188;
    public static final int un_mark_issue_num = 0x7f05014c;
    public static final int un_qualified = 0x7f050189;
    public static final int uncertain = 0x7f05018a;
    public static final int unknow_area = 0x7f05014d;
    public static final int upload = 0x7f05018b;
    /**
     * version_code is also an identifier, 0x7f05014e (2131034446 in decimal), not a version
     * number. Comparing it with an installed version would compare against that identifier.
     */
    public static final int version_code = 0x7f05014e;
    public static final int view_issue = 0x7f05014f;
    public static final int wait_appoint = 0x7f050150;
    public static final int wait_audit = 0x7f050151;
    public static final int wait_receive = 0x7f05018c;
    public static final int wait_repair = 0x7f050152;
    public static final int wait_repair_overdue = 0x7f050153;
    public static final int wait_repair_recent = 0x7f050154;
    public static final int wait_self_to_deal = 0x7f050155;
    public static final int water_meter = 0x7f050156;
    public static final int wednesday = 0x7f050157;
    public static final int week2 = 0x7f050158;
    /**
     * yes holds 0x7f05018d, the largest value in the class, while no is 0x7f050176. A boolean
     * cannot pick between them by offset; each must be named.
     */
    public static final int yes = 0x7f05018d;
    public static final int yesterday = 0x7f050159;
    /**
     * you_have_no_task (0x7f05015a) and have_no_task (0x7f050085) are distinct entries with
     * unrelated values. As with exceed and exceed2, using one where the other was meant compiles
     * without complaint.
     */
    public static final int you_have_no_task = 0x7f05015a;
}
