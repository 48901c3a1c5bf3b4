/*
 * Holds named int identifiers that, like the other two classes, are compile-time constants inlined
 * by javac. They ascend in name order from 2131820544 to 2131820703.
 */
package app.resources;

public final class StringIds {
    /**
     * Start of 27 contiguous values, running through 2131820570 for
     * abc_toolbar_collapse_description.
     */
    public final static int abc_action_bar_home_description = 2131820544;

    public final static int abc_action_bar_up_description = 2131820545;

    public final static int abc_action_menu_overflow_description = 2131820546;

    public final static int abc_action_mode_done = 2131820547;

    public final static int abc_activity_chooser_view_see_all = 2131820548;

    /**
     * This entry comes after abc_activity_chooser_view_see_all because '_' sorts before 'c', and
     * its value is one higher to match.
     */
    public final static int abc_activitychooserview_choose_application = 2131820549;

    public final static int abc_capital_off = 2131820550;

    public final static int abc_capital_on = 2131820551;

    public final static int abc_menu_alt_shortcut_label = 2131820552;

    public final static int abc_menu_ctrl_shortcut_label = 2131820553;

    public final static int abc_menu_delete_shortcut_label = 2131820554;

    public final static int abc_menu_enter_shortcut_label = 2131820555;

    public final static int abc_menu_function_shortcut_label = 2131820556;

    public final static int abc_menu_meta_shortcut_label = 2131820557;

    public final static int abc_menu_shift_shortcut_label = 2131820558;

    public final static int abc_menu_space_shortcut_label = 2131820559;

    public final static int abc_menu_sym_shortcut_label = 2131820560;

    public final static int abc_prepend_shortcut_label = 2131820561;

    public final static int abc_search_hint = 2131820562;

    public final static int abc_searchview_description_clear = 2131820563;

    public final static int abc_searchview_description_query = 2131820564;

    public final static int abc_searchview_description_search = 2131820565;

    public final static int abc_searchview_description_submit = 2131820566;

    public final static int abc_searchview_description_voice = 2131820567;

    public final static int abc_shareactionprovider_share_with = 2131820568;

    public final static int abc_shareactionprovider_share_with_application = 2131820569;

    public final static int abc_toolbar_collapse_description = 2131820570;

    /**
     * The 131 values from 2131820571 to 2131820701 are not named here, so this entry jumps to
     * 2131820702.
     */
    public final static int search_menu_title = 2131820702;

    /**
     * Largest value of all three classes. 2147483647 minus 2131820703 leaves 15662944 of headroom
     * below int overflow.
     */
    public final static int status_bar_notification_info_overflow = 2131820703;
}
