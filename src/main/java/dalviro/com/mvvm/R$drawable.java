/*
 * Holds a fixed table of 161 named int constants, one per drawable entry, so other code can name a
 * drawable by field rather than by a raw number. The class keeps no state and has no behaviour
 * beyond these values: every field is public static final with a literal initializer, and a
 * private constructor blocks instances. Values rise strictly in the same order as the field names
 * sort alphabetically. All of them share the upper half 0x7f08, so only the low 16 bits tell one
 * entry from another.
 */
package dalviro.com.mvvm;

/**
 * Declared final so it cannot be subclassed, and paired with the private constructor at the end,
 * so the only way to use it is static field access such as R$drawable.back_icon.
 */
public final class R$drawable {
  /**
   * Each initializer is a literal, so every field is a compile-time constant that Java copies into
   * any class that reads it. If a value here changes, classes compiled against the old value keep
   * using it until they are recompiled too. Worked number: 0x7f080117 is 0x7f080000 plus 0x117,
   * that is 2130706432 + 524288 + 279 = 2131230999. Because the top byte 0x7f is below 0x80, this
   * and every other value here is a positive int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080117;

  public static final int abc_action_bar_item_background_material = 0x7f080118;

  public static final int abc_btn_borderless_material = 0x7f080119;

  public static final int abc_btn_check_material = 0x7f08011a;

  public static final int abc_btn_check_material_anim = 0x7f08011b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08011c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08011d;

  public static final int abc_btn_colored_material = 0x7f08011e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08011f;

  public static final int abc_btn_radio_material = 0x7f080120;

  public static final int abc_btn_radio_material_anim = 0x7f080121;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080122;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080123;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080124;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080125;

  public static final int abc_cab_background_internal_bg = 0x7f080126;

  public static final int abc_cab_background_top_material = 0x7f080127;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080128;

  public static final int abc_control_background_material = 0x7f080129;

  public static final int abc_dialog_material_background = 0x7f08012a;

  public static final int abc_edit_text_material = 0x7f08012b;

  public static final int abc_ic_ab_back_material = 0x7f08012c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08012d;

  public static final int abc_ic_clear_material = 0x7f08012e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08012f;

  public static final int abc_ic_go_search_api_material = 0x7f080130;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080131;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080132;

  public static final int abc_ic_menu_overflow_material = 0x7f080133;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080134;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080135;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080136;

  public static final int abc_ic_search_api_material = 0x7f080137;

  public static final int abc_ic_star_black_16dp = 0x7f080138;

  public static final int abc_ic_star_black_36dp = 0x7f080139;

  public static final int abc_ic_star_black_48dp = 0x7f08013a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08013b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08013c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08013d;

  public static final int abc_ic_voice_search_api_material = 0x7f08013e;

  public static final int abc_item_background_holo_dark = 0x7f08013f;

  public static final int abc_item_background_holo_light = 0x7f080140;

  public static final int abc_list_divider_material = 0x7f080141;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080142;

  public static final int abc_list_focused_holo = 0x7f080143;

  public static final int abc_list_longpressed_holo = 0x7f080144;

  public static final int abc_list_pressed_holo_dark = 0x7f080145;

  public static final int abc_list_pressed_holo_light = 0x7f080146;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080147;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080148;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080149;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08014a;

  public static final int abc_list_selector_holo_dark = 0x7f08014b;

  public static final int abc_list_selector_holo_light = 0x7f08014c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08014d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08014e;

  public static final int abc_ratingbar_indicator_material = 0x7f08014f;

  public static final int abc_ratingbar_material = 0x7f080150;

  public static final int abc_ratingbar_small_material = 0x7f080151;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080152;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080153;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080154;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080155;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080156;

  public static final int abc_seekbar_thumb_material = 0x7f080157;

  public static final int abc_seekbar_tick_mark_material = 0x7f080158;

  public static final int abc_seekbar_track_material = 0x7f080159;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08015a;

  public static final int abc_spinner_textfield_background_material = 0x7f08015b;

  public static final int abc_switch_thumb_material = 0x7f08015c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08015d;

  public static final int abc_tab_indicator_material = 0x7f08015e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08015f;

  public static final int abc_text_cursor_material = 0x7f080160;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080161;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080162;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080163;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080164;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080165;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080166;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080167;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080168;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080169;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08016a;

  public static final int abc_textfield_search_material = 0x7f08016b;

  public static final int abc_vector_test = 0x7f08016c;

  /**
   * The value jumps from 0x7f08016c on the line above to 0x7f0801f5 here, skipping 0x89 (137)
   * numbers. Values are unique and ordered but not contiguous, so code must never derive one
   * drawable's id by adding an offset to another's; always read the named field.
   */
  public static final int avd_hide_password = 0x7f0801f5;

  public static final int avd_show_password = 0x7f0801f6;

  public static final int back_icon = 0x7f0801f7;

  /**
   * Another gap follows: back_icon is 0x7f0801f7 and this entry is 0x7f0801fc, so nothing in this
   * class owns the four values in between. Treat any int that does not match a field as unknown
   * rather than as a neighbour of a known entry.
   */
  public static final int black_radius = 0x7f0801fc;

  public static final int btn_checkbox_checked_mtrl = 0x7f0801ff;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080200;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080201;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080202;

  public static final int btn_radio_off_mtrl = 0x7f080205;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080206;

  public static final int btn_radio_on_mtrl = 0x7f080207;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080208;

  public static final int design_bottom_navigation_item_background = 0x7f080212;

  public static final int design_fab_background = 0x7f080213;

  public static final int design_ic_visibility = 0x7f080214;

  public static final int design_ic_visibility_off = 0x7f080215;

  public static final int design_password_eye = 0x7f080216;

  public static final int design_snackbar_background = 0x7f080217;

  public static final int dialog_button_pressed_bg_left = 0x7f080218;

  public static final int dialog_button_pressed_bg_right = 0x7f080219;

  public static final int dialog_common_bg = 0x7f08021a;

  public static final int dialog_loading_bg = 0x7f08021b;

  /**
   * The ids run from 0x7f08021b straight to 0x7f08035e here. Since the fields are compile-time
   * constants, they can serve as case labels in a switch. Two fields with the same value in one
   * switch would not compile, and no two values in this class are equal.
   */
  public static final int fragmentation_help = 0x7f08035e;

  public static final int fragmentation_ic_expandable = 0x7f08035f;

  public static final int fragmentation_ic_right = 0x7f080360;

  public static final int fragmentation_ic_stack = 0x7f080361;

  public static final int ic_arrow = 0x7f080364;

  public static final int ic_check_white_48dp = 0x7f080366;

  public static final int ic_clear_white_48dp = 0x7f080367;

  public static final int ic_error_outline_white_48dp = 0x7f080368;

  public static final int ic_info_outline_white_48dp = 0x7f080369;

  public static final int ic_mtrl_checked_circle = 0x7f08036f;

  public static final int ic_mtrl_chip_checked_black = 0x7f080370;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080371;

  public static final int ic_mtrl_chip_close_circle = 0x7f080372;

  public static final int ic_warning_outline_white = 0x7f080377;

  public static final int ic_warning_white_48dp = 0x7f080378;

  public static final int icon_web_authorize_titlebar_back = 0x7f080382;

  /**
   * Ordering follows the names, not the groups they seem to form. icon_web_authorize_titlebar_back
   * sorts before material_ic_calendar_black_24dp, so it gets the smaller value, 0x7f080382 against
   * 0x7f0803ce. A new name slots in by its sort position, not by its prefix.
   */
  public static final int material_ic_calendar_black_24dp = 0x7f0803ce;

  public static final int material_ic_clear_black_24dp = 0x7f0803cf;

  public static final int material_ic_edit_black_24dp = 0x7f0803d0;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0803d1;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0803d2;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0803d3;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0803d4;

  public static final int mtrl_dialog_background = 0x7f0803e4;

  public static final int mtrl_dropdown_arrow = 0x7f0803e5;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0803e6;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0803e7;

  public static final int mtrl_ic_cancel = 0x7f0803e8;

  public static final int mtrl_ic_error = 0x7f0803e9;

  public static final int mtrl_popupmenu_background = 0x7f0803ea;

  public static final int mtrl_popupmenu_background_dark = 0x7f0803eb;

  public static final int mtrl_tabs_default_indicator = 0x7f0803ec;

  public static final int navigation_empty_icon = 0x7f0803ed;

  public static final int notification_action_background = 0x7f0803ef;

  public static final int notification_bg = 0x7f0803f0;

  public static final int notification_bg_low = 0x7f0803f1;

  public static final int notification_bg_low_normal = 0x7f0803f2;

  public static final int notification_bg_low_pressed = 0x7f0803f3;

  public static final int notification_bg_normal = 0x7f0803f4;

  public static final int notification_bg_normal_pressed = 0x7f0803f5;

  public static final int notification_icon_background = 0x7f0803f6;

  public static final int notification_template_icon_bg = 0x7f0803f7;

  public static final int notification_template_icon_low_bg = 0x7f0803f8;

  public static final int notification_tile_bg = 0x7f0803f9;

  public static final int notify_panel_notification_icon_bg = 0x7f0803fa;

  /**
   * The selector_ entries sit next to each other, at 0x7f080420 and 0x7f080421, yet the third one
   * is 0x7f080429. Adjacent names do not guarantee adjacent values.
   */
  public static final int selector_dialog_button_left = 0x7f080420;

  public static final int selector_dialog_button_right = 0x7f080421;

  public static final int selector_web_authorize_titlebar_back = 0x7f080429;

  /**
   * After 0x7f080429 on the selector line above, the sequence resumes at 0x7f0805d0. Comparing two
   * of these ints with < or > therefore only tells which name sorts first; the difference between
   * them carries no count of entries.
   */
  public static final int test_custom_background = 0x7f0805d0;

  public static final int toast_frame = 0x7f0805d2;

  public static final int tooltip_frame_dark = 0x7f0805d3;

  public static final int tooltip_frame_light = 0x7f0805d4;

  /**
   * This is the largest value in the class. Its low 16 bits, 0x066e, equal 1646, against 0x0117 or
   * 279 for the first field. That gives a span of 1368 possible values over only 161 fields, so a
   * range check between the first and last constant does not prove that an int names a real entry.
   */
  public static final int white_radius = 0x7f08066e;

  /**
   * Private and empty, so no instance can be created from outside. Nothing in the class reads
   * instance state, so an instance would serve no purpose; all access goes through the static
   * fields above.
   */
  private R$drawable() {}
}
