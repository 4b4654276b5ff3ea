/*
 * Maps drawable resource names to fixed int IDs, so code can name a drawable by a constant and
 * pass it to Android resource APIs that take a drawable ID. Every field is a public static final
 * int with a literal initializer, which makes it a compile-time constant that javac copies into
 * each class that reads it. The class holds no mutable state and needs no call order; it only
 * exposes these constants and cannot be instantiated. Because values are inlined, a class compiled
 * against one set of numbers keeps those numbers until it is recompiled.
 */
package com.library;

/**
 * Declared final with a private constructor, so it works purely as a namespace for static
 * constants. Callers read fields such as R$drawable.design_fab_background directly. Nothing here
 * is created or changed at run time.
 */
public final class R$drawable {
    /**
     * Each ID is an opaque key for resource lookup, not an index or a count. Code should compare
     * it for equality or hand it to a lookup, never do arithmetic on it. No two constants in this
     * class share a value, so an ID identifies exactly one name here.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230999;
    public static final int abc_action_bar_item_background_material = 2131231000;
    public static final int abc_btn_borderless_material = 2131231001;
    public static final int abc_btn_check_material = 2131231002;
    public static final int abc_btn_check_material_anim = 2131231003;
    /**
     * The numeric suffix in a name says nothing about the ID. Here _000 maps to 2131231004 and
     * _015 to 2131231005, a step of 1, not 15. Deriving one frame's ID from another's suffix would
     * therefore pick the wrong resource.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231004;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231005;
    public static final int abc_btn_colored_material = 2131231006;
    public static final int abc_btn_default_mtrl_shape = 2131231007;
    public static final int abc_btn_radio_material = 2131231008;
    public static final int abc_btn_radio_material_anim = 2131231009;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231010;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231011;
    /**
     * As above, _00001 is 2131231012 and _00012 is 2131231013. The twelve-step gap in the names
     * becomes a single step in the IDs.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231012;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231013;
    public static final int abc_cab_background_internal_bg = 2131231014;
    public static final int abc_cab_background_top_material = 2131231015;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231016;
    public static final int abc_control_background_material = 2131231017;
    public static final int abc_dialog_material_background = 2131231018;
    public static final int abc_edit_text_material = 2131231019;
    public static final int abc_ic_ab_back_material = 2131231020;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231021;
    public static final int abc_ic_clear_material = 2131231022;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231023;
    public static final int abc_ic_go_search_api_material = 2131231024;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231025;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231026;
    public static final int abc_ic_menu_overflow_material = 2131231027;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231028;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231029;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231030;
    public static final int abc_ic_search_api_material = 2131231031;
    public static final int abc_ic_star_black_16dp = 2131231032;
    public static final int abc_ic_star_black_36dp = 2131231033;
    public static final int abc_ic_star_black_48dp = 2131231034;
    public static final int abc_ic_star_half_black_16dp = 2131231035;
    public static final int abc_ic_star_half_black_36dp = 2131231036;
    public static final int abc_ic_star_half_black_48dp = 2131231037;
    public static final int abc_ic_voice_search_api_material = 2131231038;
    public static final int abc_item_background_holo_dark = 2131231039;
    public static final int abc_item_background_holo_light = 2131231040;
    public static final int abc_list_divider_material = 2131231041;
    public static final int abc_list_divider_mtrl_alpha = 2131231042;
    public static final int abc_list_focused_holo = 2131231043;
    public static final int abc_list_longpressed_holo = 2131231044;
    public static final int abc_list_pressed_holo_dark = 2131231045;
    public static final int abc_list_pressed_holo_light = 2131231046;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231047;
    public static final int abc_list_selector_background_transition_holo_light = 2131231048;
    public static final int abc_list_selector_disabled_holo_dark = 2131231049;
    public static final int abc_list_selector_disabled_holo_light = 2131231050;
    public static final int abc_list_selector_holo_dark = 2131231051;
    public static final int abc_list_selector_holo_light = 2131231052;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231053;
    public static final int abc_popup_background_mtrl_mult = 2131231054;
    public static final int abc_ratingbar_indicator_material = 2131231055;
    public static final int abc_ratingbar_material = 2131231056;
    public static final int abc_ratingbar_small_material = 2131231057;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231058;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231059;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231060;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231061;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231062;
    public static final int abc_seekbar_thumb_material = 2131231063;
    public static final int abc_seekbar_tick_mark_material = 2131231064;
    public static final int abc_seekbar_track_material = 2131231065;
    public static final int abc_spinner_mtrl_am_alpha = 2131231066;
    public static final int abc_spinner_textfield_background_material = 2131231067;
    public static final int abc_switch_thumb_material = 2131231068;
    public static final int abc_switch_track_mtrl_alpha = 2131231069;
    public static final int abc_tab_indicator_material = 2131231070;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231071;
    public static final int abc_text_cursor_material = 2131231072;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131231073;
    public static final int abc_text_select_handle_left_mtrl_light = 2131231074;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131231075;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131231076;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131231077;
    public static final int abc_text_select_handle_right_mtrl_light = 2131231078;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231079;
    public static final int abc_textfield_default_mtrl_alpha = 2131231080;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231081;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231082;
    public static final int abc_textfield_search_material = 2131231083;
    /**
     * Ends the first run of consecutive values, 2131230999 through 2131231084. That is 86 IDs for
     * the 86 fields on these lines. Within this run a loop over consecutive values would happen to
     * hit only names declared here.
     */
    public static final int abc_vector_test = 2131231084;
    /**
     * Jumps from 2131231084 to 2131231221, a gap of 137. Values between them are not declared in
     * this class. A lookup that walks the range would reach IDs with no field here, so ranges must
     * not stand in for the list of names.
     */
    public static final int avd_hide_password = 2131231221;
    public static final int avd_show_password = 2131231222;
    /**
     * Skips from 2131231222 to 2131231228, then to 2131231231 on the next field. Even neighbouring
     * names in alphabetical order are not adjacent numbers.
     */
    public static final int black_radius = 2131231228;
    public static final int btn_checkbox_checked_mtrl = 2131231231;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231232;
    public static final int btn_checkbox_unchecked_mtrl = 2131231233;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231234;
    public static final int btn_radio_off_mtrl = 2131231237;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231238;
    public static final int btn_radio_on_mtrl = 2131231239;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231240;
    public static final int design_bottom_navigation_item_background = 2131231250;
    public static final int design_fab_background = 2131231251;
    public static final int design_ic_visibility = 2131231252;
    public static final int design_ic_visibility_off = 2131231253;
    public static final int design_password_eye = 2131231254;
    public static final int design_snackbar_background = 2131231255;
    /**
     * Another jump, from 2131231255 to 2131231582. Any table keyed by these IDs should be a map,
     * not an array offset from the first value. Such an array would be mostly empty slots.
     */
    public static final int fragmentation_help = 2131231582;
    public static final int fragmentation_ic_expandable = 2131231583;
    public static final int fragmentation_ic_right = 2131231584;
    public static final int fragmentation_ic_stack = 2131231585;
    public static final int ic_check_white_48dp = 2131231590;
    public static final int ic_clear_white_48dp = 2131231591;
    public static final int ic_error_outline_white_48dp = 2131231592;
    public static final int ic_info_outline_white_48dp = 2131231593;
    public static final int ic_mtrl_checked_circle = 2131231599;
    public static final int ic_mtrl_chip_checked_black = 2131231600;
    public static final int ic_mtrl_chip_checked_circle = 2131231601;
    public static final int ic_mtrl_chip_close_circle = 2131231602;
    public static final int ic_warning_outline_white = 2131231607;
    public static final int ic_warning_white_48dp = 2131231608;
    /**
     * Stands alone between 2131231608 and 2131231694. It shares the suffix of the constant at 152,
     * yet the two IDs differ by 167, so related names do not imply related numbers.
     */
    public static final int icon_web_authorize_titlebar_back = 2131231618;
    public static final int material_ic_calendar_black_24dp = 2131231694;
    public static final int material_ic_clear_black_24dp = 2131231695;
    public static final int material_ic_edit_black_24dp = 2131231696;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231697;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231698;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231699;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231700;
    public static final int mtrl_dialog_background = 2131231716;
    public static final int mtrl_dropdown_arrow = 2131231717;
    public static final int mtrl_ic_arrow_drop_down = 2131231718;
    public static final int mtrl_ic_arrow_drop_up = 2131231719;
    public static final int mtrl_ic_cancel = 2131231720;
    public static final int mtrl_ic_error = 2131231721;
    public static final int mtrl_popupmenu_background = 2131231722;
    public static final int mtrl_popupmenu_background_dark = 2131231723;
    public static final int mtrl_tabs_default_indicator = 2131231724;
    /**
     * Starts a run of 14 consecutive values, 2131231725 to 2131231738, except 2131231726, which
     * has no field here. That missing step sits between this line and the next.
     */
    public static final int navigation_empty_icon = 2131231725;
    public static final int notification_action_background = 2131231727;
    public static final int notification_bg = 2131231728;
    public static final int notification_bg_low = 2131231729;
    public static final int notification_bg_low_normal = 2131231730;
    public static final int notification_bg_low_pressed = 2131231731;
    public static final int notification_bg_normal = 2131231732;
    public static final int notification_bg_normal_pressed = 2131231733;
    public static final int notification_icon_background = 2131231734;
    public static final int notification_template_icon_bg = 2131231735;
    public static final int notification_template_icon_low_bg = 2131231736;
    public static final int notification_tile_bg = 2131231737;
    public static final int notify_panel_notification_icon_bg = 2131231738;
    /**
     * Goes from 2131231738 to 2131231785. Code that switches on drawable IDs must list each
     * constant it handles explicitly.
     */
    public static final int selector_web_authorize_titlebar_back = 2131231785;
    /**
     * Jumps from 2131231785 to 2131232208, the largest gap in the class at 423. The next field, at
     * 2131232210, skips 2131232209.
     */
    public static final int test_custom_background = 2131232208;
    public static final int toast_frame = 2131232210;
    /**
     * Declared before the two tooltip constants but holds the largest value, 2131232366.
     * Declaration order is therefore not numeric order: sorting the fields by value puts this one
     * last, after 2131232211 and 2131232212. Nothing should assume the source order matches the ID
     * order.
     */
    public static final int white_radius = 2131232366;
    /**
     * Continues directly from toast_frame's 2131232210, so the three IDs 2131232210, 2131232211
     * and 2131232212 are consecutive even though another field is declared between them.
     */
    public static final int tooltip_frame_dark = 2131232211;
    public static final int tooltip_frame_light = 2131232212;

    /**
     * Private, so no code outside this class can create an instance. Since every member is static,
     * an instance would carry nothing and is never needed.
     */
    private R$drawable() {
    }
}
