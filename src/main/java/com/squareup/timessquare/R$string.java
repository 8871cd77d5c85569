/*
 * Holds int constants that name string resources, so code can pass a field such as today or
 * loading to an Android resource lookup instead of a raw number. Each field is static and final,
 * and the class is final, so callers only read these values. No method or state ties the fields
 * together.
 */
package com.squareup.timessquare;

public final class R$string {
    /**
     * The abc_ entries hold consecutive values, one apart, from this field down to
     * abc_toolbar_collapse_description.
     */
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
    /**
     * From here the values are no longer in sequence: fields stay in alphabetical order by name
     * while their numbers jump, so don't infer a field's value from its neighbours.
     */
    public static final int app_name = 2131034156;
    public static final int appbar_scrolling_view_behavior = 2131034466;
    public static final int bottom_sheet_behavior = 2131034469;
    public static final int character_counter_pattern = 2131034470;
    public static final int common_cancel = 2131034192;
    public static final int day2 = 2131034209;
    public static final int day_name_format = 2131034474;
    public static final int dialog_no_network_hint_message = 2131034218;
    public static final int hint = 2131034246;
    /**
     * A lookup resolves whichever resource carries this exact number, so the value must match the
     * packaged resources or the lookup returns a different or missing string.
     */
    public static final int invalid_date = 2131034132;
    public static final int load_end = 2131034272;
    public static final int load_failed = 2131034273;
    public static final int loading = 2131034275;
    public static final int month2 = 2131034297;
    public static final int month_name_format = 2131034459;
    public static final int network_setting = 2131034302;
    public static final int status_bar_notification_info_overflow = 2131034131;
    public static final int today = 2131034441;
    public static final int week2 = 2131034456;
}
