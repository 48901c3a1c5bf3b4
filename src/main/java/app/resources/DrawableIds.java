/*
 * Holds named int identifiers, with no logic or state beyond the values themselves. Each field is
 * a compile-time constant, so javac copies the literal into every class that reads it. Changing a
 * value here therefore has no effect on already compiled callers until they are rebuilt. The
 * values rise strictly in the same order as the names sort. They form four contiguous runs with
 * gaps between them, so an entry's value cannot be computed from its position in the list.
 */
package app.resources;

/**
 * Final with no declared constructor, so the compiler supplies a public no-argument one, but
 * instances carry no fields and all use goes through the static constants. Because the fields are
 * constant expressions they can also serve as case labels in a switch.
 */
public final class DrawableIds {
    /**
     * First of 86 consecutive values, running from 2131165190 here to 2131165275 at
     * abc_vector_test, with each next name in sort order exactly one higher.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131165190;

    public final static int abc_action_bar_item_background_material = 2131165191;

    public final static int abc_btn_borderless_material = 2131165192;

    public final static int abc_btn_check_material = 2131165193;

    public final static int abc_btn_check_material_anim = 2131165194;

    /**
     * abc_btn_check_material_anim (2131165194) sorts before abc_btn_check_to_on_mtrl_000
     * (2131165195) because 'm' precedes 't', and the value rises by one to match.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131165195;

    public final static int abc_btn_check_to_on_mtrl_015 = 2131165196;

    public final static int abc_btn_colored_material = 2131165197;

    public final static int abc_btn_default_mtrl_shape = 2131165198;

    public final static int abc_btn_radio_material = 2131165199;

    public final static int abc_btn_radio_material_anim = 2131165200;

    public final static int abc_btn_radio_to_on_mtrl_000 = 2131165201;

    public final static int abc_btn_radio_to_on_mtrl_015 = 2131165202;

    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

    public final static int abc_cab_background_internal_bg = 2131165205;

    public final static int abc_cab_background_top_material = 2131165206;

    public final static int abc_cab_background_top_mtrl_alpha = 2131165207;

    public final static int abc_control_background_material = 2131165208;

    public final static int abc_dialog_material_background = 2131165209;

    public final static int abc_edit_text_material = 2131165210;

    public final static int abc_ic_ab_back_material = 2131165211;

    public final static int abc_ic_arrow_drop_right_black_24dp = 2131165212;

    public final static int abc_ic_clear_material = 2131165213;

    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131165214;

    public final static int abc_ic_go_search_api_material = 2131165215;

    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

    public final static int abc_ic_menu_cut_mtrl_alpha = 2131165217;

    public final static int abc_ic_menu_overflow_material = 2131165218;

    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131165220;

    public final static int abc_ic_menu_share_mtrl_alpha = 2131165221;

    public final static int abc_ic_search_api_material = 2131165222;

    public final static int abc_ic_star_black_16dp = 2131165223;

    public final static int abc_ic_star_black_36dp = 2131165224;

    public final static int abc_ic_star_black_48dp = 2131165225;

    public final static int abc_ic_star_half_black_16dp = 2131165226;

    public final static int abc_ic_star_half_black_36dp = 2131165227;

    public final static int abc_ic_star_half_black_48dp = 2131165228;

    public final static int abc_ic_voice_search_api_material = 2131165229;

    public final static int abc_item_background_holo_dark = 2131165230;

    public final static int abc_item_background_holo_light = 2131165231;

    public final static int abc_list_divider_material = 2131165232;

    public final static int abc_list_divider_mtrl_alpha = 2131165233;

    public final static int abc_list_focused_holo = 2131165234;

    public final static int abc_list_longpressed_holo = 2131165235;

    public final static int abc_list_pressed_holo_dark = 2131165236;

    public final static int abc_list_pressed_holo_light = 2131165237;

    public final static int abc_list_selector_background_transition_holo_dark = 2131165238;

    public final static int abc_list_selector_background_transition_holo_light = 2131165239;

    public final static int abc_list_selector_disabled_holo_dark = 2131165240;

    public final static int abc_list_selector_disabled_holo_light = 2131165241;

    public final static int abc_list_selector_holo_dark = 2131165242;

    public final static int abc_list_selector_holo_light = 2131165243;

    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

    public final static int abc_popup_background_mtrl_mult = 2131165245;

    public final static int abc_ratingbar_indicator_material = 2131165246;

    public final static int abc_ratingbar_material = 2131165247;

    public final static int abc_ratingbar_small_material = 2131165248;

    public final static int abc_scrubber_control_off_mtrl_alpha = 2131165249;

    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

    public final static int abc_scrubber_primary_mtrl_alpha = 2131165252;

    public final static int abc_scrubber_track_mtrl_alpha = 2131165253;

    public final static int abc_seekbar_thumb_material = 2131165254;

    public final static int abc_seekbar_tick_mark_material = 2131165255;

    public final static int abc_seekbar_track_material = 2131165256;

    public final static int abc_spinner_mtrl_am_alpha = 2131165257;

    public final static int abc_spinner_textfield_background_material = 2131165258;

    public final static int abc_switch_thumb_material = 2131165259;

    public final static int abc_switch_track_mtrl_alpha = 2131165260;

    public final static int abc_tab_indicator_material = 2131165261;

    public final static int abc_tab_indicator_mtrl_alpha = 2131165262;

    public final static int abc_text_cursor_material = 2131165263;

    public final static int abc_text_select_handle_left_mtrl_dark = 2131165264;

    public final static int abc_text_select_handle_left_mtrl_light = 2131165265;

    public final static int abc_text_select_handle_middle_mtrl_dark = 2131165266;

    public final static int abc_text_select_handle_middle_mtrl_light = 2131165267;

    public final static int abc_text_select_handle_right_mtrl_dark = 2131165268;

    public final static int abc_text_select_handle_right_mtrl_light = 2131165269;

    /**
     * abc_text_select_handle_right_mtrl_light (2131165269) comes before this entry (2131165270)
     * because '_' sorts before 'f', so value order follows strict character comparison rather than
     * word boundaries.
     */
    public final static int abc_textfield_activated_mtrl_alpha = 2131165270;

    public final static int abc_textfield_default_mtrl_alpha = 2131165271;

    public final static int abc_textfield_search_activated_mtrl_alpha = 2131165272;

    public final static int abc_textfield_search_default_mtrl_alpha = 2131165273;

    public final static int abc_textfield_search_material = 2131165274;

    public final static int abc_vector_test = 2131165275;

    /**
     * A new run starts here: 2131165276 and 2131165277 are not named in this class, so this entry
     * sits three above abc_vector_test rather than one. The eight btn_ entries then run
     * contiguously to 2131165285.
     */
    public final static int btn_checkbox_checked_mtrl = 2131165278;

    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165279;

    public final static int btn_checkbox_unchecked_mtrl = 2131165280;

    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165281;

    public final static int btn_radio_off_mtrl = 2131165282;

    public final static int btn_radio_off_to_on_mtrl_animation = 2131165283;

    public final static int btn_radio_on_mtrl = 2131165284;

    public final static int btn_radio_on_to_off_mtrl_animation = 2131165285;

    /**
     * The jump from 2131165285 to 2131165397 leaves 111 values unnamed here. The twelve entries
     * that follow are contiguous through 2131165408.
     */
    public final static int notification_action_background = 2131165397;

    public final static int notification_bg = 2131165398;

    public final static int notification_bg_low = 2131165399;

    public final static int notification_bg_low_normal = 2131165400;

    public final static int notification_bg_low_pressed = 2131165401;

    public final static int notification_bg_normal = 2131165402;

    public final static int notification_bg_normal_pressed = 2131165403;

    public final static int notification_icon_background = 2131165404;

    public final static int notification_template_icon_bg = 2131165405;

    public final static int notification_template_icon_low_bg = 2131165406;

    public final static int notification_tile_bg = 2131165407;

    /**
     * notify_panel_notification_icon_bg sorts after every notification_ name because 'y' follows
     * 'i' at the sixth character, which is why it takes the last value of the run, 2131165408.
     */
    public final static int notify_panel_notification_icon_bg = 2131165408;

    /**
     * Twelve values, 2131165409 to 2131165420, are skipped before this pair, which closes the
     * class at 2131165422.
     */
    public final static int tooltip_frame_dark = 2131165421;

    /**
     * Highest value in this class. Every constant lies between 2131165190 and 2131165422
     * inclusive, all positive and inside int range. None repeats, so any two names here compare
     * unequal by value.
     */
    public final static int tooltip_frame_light = 2131165422;
}
