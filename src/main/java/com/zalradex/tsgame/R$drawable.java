/*
 * Holds int constants, one per drawable resource, that code elsewhere in the program passes
 * wherever an Android drawable resource ID is expected. Each field is a public static final int
 * set from a literal, so under Java rules it is a compile-time constant: other classes that read
 * it copy the number into their own class files instead of reading this class at run time. The
 * values rise strictly from top to bottom and no two fields share a value. The class holds no
 * state and no behaviour beyond these constants and a private constructor.
 */
package com.zalradex.tsgame;

/**
 * Marked final and given only a private constructor, so it can be neither subclassed nor
 * instantiated, and every member is reached statically as R$drawable.name. Because all fields are
 * compile-time constants, changing any value here has no effect on a class that reads it until
 * that class is recompiled too, since the old number stays copied into its bytecode.
 */
public final class R$drawable {
  /**
   * First of 86 consecutive values, 2131230999 through 2131231084 (2131231084 - 2131230999 + 1 =
   * 86), one per line down to abc_vector_test. Every value in the file stays below
   * Integer.MAX_VALUE, 2147483647; the largest, 2131232212 on tooltip_frame_light, leaves a margin
   * of 16251435, so all fit in a signed int without overflow.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230999;
  
  public static final int abc_action_bar_item_background_material = 2131231000;
  
  public static final int abc_btn_borderless_material = 2131231001;
  
  public static final int abc_btn_check_material = 2131231002;
  
  /**
   * The _anim entries sit right after their base entries with the next value, for example
   * abc_btn_check_material = 2131231002 and abc_btn_check_material_anim = 2131231003, so a field
   * added between them would force the later values to move.
   */
  public static final int abc_btn_check_material_anim = 2131231003;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131231004;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131231005;
  
  public static final int abc_btn_colored_material = 2131231006;
  
  public static final int abc_btn_default_mtrl_shape = 2131231007;
  
  public static final int abc_btn_radio_material = 2131231008;
  
  public static final int abc_btn_radio_material_anim = 2131231009;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131231010;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131231011;
  
  /**
   * Only the two end frames of this sequence appear, 00001 and 00012, as 2131231012 and
   * 2131231013; nothing in this class has a field for any frame between them.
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
  
  /**
   * Six star constants in a row, 2131231032 through 2131231037: three plain sizes, then three half
   * sizes, each group running 16dp, 36dp, 48dp, with no value skipped.
   */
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
  
  /**
   * Long names are fine in Java and cost nothing at run time, since readers get only the int,
   * 2131231047 here, copied into their code.
   */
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
   * Last value of the contiguous first run; the next field jumps to 2131231221.
   */
  public static final int abc_vector_test = 2131231084;
  
  /**
   * Starts a new run after a gap: 2131231221 - 2131231084 = 137, so 136 values between them have
   * no field in this class. Code that loops over a numeric range or does arithmetic on these IDs
   * cannot expect every number in that gap to map to a field here.
   */
  public static final int avd_hide_password = 2131231221;
  
  public static final int avd_show_password = 2131231222;
  
  /**
   * Four consecutive values, 2131231231 to 2131231234, for the checkbox set: checked,
   * checked-to-unchecked, unchecked, unchecked-to-checked.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231231;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231232;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231233;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231234;
  
  /**
   * The radio set resumes at 2131231237, skipping 2131231235 and 2131231236 (2131231237 -
   * 2131231234 = 3), then runs without a gap to 2131231240.
   */
  public static final int btn_radio_off_mtrl = 2131231237;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231238;
  
  public static final int btn_radio_on_mtrl = 2131231239;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231240;
  
  /**
   * Six consecutive values, 2131231250 to 2131231255; the jump from 2131231240 before them leaves
   * nine numbers with no field here.
   */
  public static final int design_bottom_navigation_item_background = 2131231250;
  
  public static final int design_fab_background = 2131231251;
  
  public static final int design_ic_visibility = 2131231252;
  
  public static final int design_ic_visibility_off = 2131231253;
  
  /**
   * Placed between design_ic_visibility_off (2131231253) and design_snackbar_background
   * (2131231255), so its value is the one number left between those two.
   */
  public static final int design_password_eye = 2131231254;
  
  public static final int design_snackbar_background = 2131231255;
  
  /**
   * Start of the longest contiguous run: 264 fields from 2131231288 to 2131231551 (2131231551 -
   * 2131231288 + 1 = 264), one per line. In each of them the digits in the name equal the value,
   * so drawableRes2131231288 is 2131231288. The gap before the run is 2131231288 - 2131231255 =
   * 33, leaving 32 numbers with no field.
   */
  public static final int drawableRes2131231288 = 2131231288;
  
  public static final int drawableRes2131231289 = 2131231289;
  
  public static final int drawableRes2131231290 = 2131231290;
  
  public static final int drawableRes2131231291 = 2131231291;
  
  public static final int drawableRes2131231292 = 2131231292;
  
  public static final int drawableRes2131231293 = 2131231293;
  
  public static final int drawableRes2131231294 = 2131231294;
  
  public static final int drawableRes2131231295 = 2131231295;
  
  public static final int drawableRes2131231296 = 2131231296;
  
  public static final int drawableRes2131231297 = 2131231297;
  
  public static final int drawableRes2131231298 = 2131231298;
  
  public static final int drawableRes2131231299 = 2131231299;
  
  public static final int drawableRes2131231300 = 2131231300;
  
  public static final int drawableRes2131231301 = 2131231301;
  
  public static final int drawableRes2131231302 = 2131231302;
  
  public static final int drawableRes2131231303 = 2131231303;
  
  public static final int drawableRes2131231304 = 2131231304;
  
  public static final int drawableRes2131231305 = 2131231305;
  
  public static final int drawableRes2131231306 = 2131231306;
  
  public static final int drawableRes2131231307 = 2131231307;
  
  public static final int drawableRes2131231308 = 2131231308;
  
  /**
   * Values in this run go up by exactly one per field, so the value of any field here equals
   * 2131231288 plus its position in the run counted from zero; this one, at position 21, is
   * 2131231309.
   */
  public static final int drawableRes2131231309 = 2131231309;
  
  public static final int drawableRes2131231310 = 2131231310;
  
  public static final int drawableRes2131231311 = 2131231311;
  
  public static final int drawableRes2131231312 = 2131231312;
  
  public static final int drawableRes2131231313 = 2131231313;
  
  public static final int drawableRes2131231314 = 2131231314;
  
  public static final int drawableRes2131231315 = 2131231315;
  
  public static final int drawableRes2131231316 = 2131231316;
  
  public static final int drawableRes2131231317 = 2131231317;
  
  public static final int drawableRes2131231318 = 2131231318;
  
  public static final int drawableRes2131231319 = 2131231319;
  
  public static final int drawableRes2131231320 = 2131231320;
  
  public static final int drawableRes2131231321 = 2131231321;
  
  public static final int drawableRes2131231322 = 2131231322;
  
  public static final int drawableRes2131231323 = 2131231323;
  
  public static final int drawableRes2131231324 = 2131231324;
  
  public static final int drawableRes2131231325 = 2131231325;
  
  public static final int drawableRes2131231326 = 2131231326;
  
  public static final int drawableRes2131231327 = 2131231327;
  
  public static final int drawableRes2131231328 = 2131231328;
  
  public static final int drawableRes2131231329 = 2131231329;
  
  public static final int drawableRes2131231330 = 2131231330;
  
  public static final int drawableRes2131231331 = 2131231331;
  
  public static final int drawableRes2131231332 = 2131231332;
  
  public static final int drawableRes2131231333 = 2131231333;
  
  public static final int drawableRes2131231334 = 2131231334;
  
  public static final int drawableRes2131231335 = 2131231335;
  
  public static final int drawableRes2131231336 = 2131231336;
  
  public static final int drawableRes2131231337 = 2131231337;
  
  public static final int drawableRes2131231338 = 2131231338;
  
  public static final int drawableRes2131231339 = 2131231339;
  
  public static final int drawableRes2131231340 = 2131231340;
  
  public static final int drawableRes2131231341 = 2131231341;
  
  public static final int drawableRes2131231342 = 2131231342;
  
  public static final int drawableRes2131231343 = 2131231343;
  
  public static final int drawableRes2131231344 = 2131231344;
  
  public static final int drawableRes2131231345 = 2131231345;
  
  public static final int drawableRes2131231346 = 2131231346;
  
  public static final int drawableRes2131231347 = 2131231347;
  
  public static final int drawableRes2131231348 = 2131231348;
  
  public static final int drawableRes2131231349 = 2131231349;
  
  public static final int drawableRes2131231350 = 2131231350;
  
  public static final int drawableRes2131231351 = 2131231351;
  
  public static final int drawableRes2131231352 = 2131231352;
  
  public static final int drawableRes2131231353 = 2131231353;
  
  /**
   * Because the name carries the number, changing a value here without renaming the field would
   * break the match between name and value that holds for every other field in the run.
   */
  public static final int drawableRes2131231354 = 2131231354;
  
  public static final int drawableRes2131231355 = 2131231355;
  
  public static final int drawableRes2131231356 = 2131231356;
  
  public static final int drawableRes2131231357 = 2131231357;
  
  public static final int drawableRes2131231358 = 2131231358;
  
  public static final int drawableRes2131231359 = 2131231359;
  
  public static final int drawableRes2131231360 = 2131231360;
  
  public static final int drawableRes2131231361 = 2131231361;
  
  public static final int drawableRes2131231362 = 2131231362;
  
  public static final int drawableRes2131231363 = 2131231363;
  
  public static final int drawableRes2131231364 = 2131231364;
  
  public static final int drawableRes2131231365 = 2131231365;
  
  public static final int drawableRes2131231366 = 2131231366;
  
  public static final int drawableRes2131231367 = 2131231367;
  
  public static final int drawableRes2131231368 = 2131231368;
  
  public static final int drawableRes2131231369 = 2131231369;
  
  public static final int drawableRes2131231370 = 2131231370;
  
  public static final int drawableRes2131231371 = 2131231371;
  
  public static final int drawableRes2131231372 = 2131231372;
  
  public static final int drawableRes2131231373 = 2131231373;
  
  public static final int drawableRes2131231374 = 2131231374;
  
  public static final int drawableRes2131231375 = 2131231375;
  
  public static final int drawableRes2131231376 = 2131231376;
  
  public static final int drawableRes2131231377 = 2131231377;
  
  public static final int drawableRes2131231378 = 2131231378;
  
  public static final int drawableRes2131231379 = 2131231379;
  
  public static final int drawableRes2131231380 = 2131231380;
  
  public static final int drawableRes2131231381 = 2131231381;
  
  public static final int drawableRes2131231382 = 2131231382;
  
  public static final int drawableRes2131231383 = 2131231383;
  
  public static final int drawableRes2131231384 = 2131231384;
  
  public static final int drawableRes2131231385 = 2131231385;
  
  public static final int drawableRes2131231386 = 2131231386;
  
  public static final int drawableRes2131231387 = 2131231387;
  
  public static final int drawableRes2131231388 = 2131231388;
  
  public static final int drawableRes2131231389 = 2131231389;
  
  public static final int drawableRes2131231390 = 2131231390;
  
  public static final int drawableRes2131231391 = 2131231391;
  
  public static final int drawableRes2131231392 = 2131231392;
  
  public static final int drawableRes2131231393 = 2131231393;
  
  public static final int drawableRes2131231394 = 2131231394;
  
  public static final int drawableRes2131231395 = 2131231395;
  
  public static final int drawableRes2131231396 = 2131231396;
  
  public static final int drawableRes2131231397 = 2131231397;
  
  public static final int drawableRes2131231398 = 2131231398;
  
  public static final int drawableRes2131231399 = 2131231399;
  
  public static final int drawableRes2131231400 = 2131231400;
  
  public static final int drawableRes2131231401 = 2131231401;
  
  public static final int drawableRes2131231402 = 2131231402;
  
  public static final int drawableRes2131231403 = 2131231403;
  
  public static final int drawableRes2131231404 = 2131231404;
  
  public static final int drawableRes2131231405 = 2131231405;
  
  public static final int drawableRes2131231406 = 2131231406;
  
  public static final int drawableRes2131231407 = 2131231407;
  
  public static final int drawableRes2131231408 = 2131231408;
  
  /**
   * At position 121 of the run: 2131231288 + 121 = 2131231409. Code can use any of these with ==
   * or as a switch case label, since each is a compile-time constant with a distinct value.
   */
  public static final int drawableRes2131231409 = 2131231409;
  
  public static final int drawableRes2131231410 = 2131231410;
  
  public static final int drawableRes2131231411 = 2131231411;
  
  public static final int drawableRes2131231412 = 2131231412;
  
  public static final int drawableRes2131231413 = 2131231413;
  
  public static final int drawableRes2131231414 = 2131231414;
  
  public static final int drawableRes2131231415 = 2131231415;
  
  public static final int drawableRes2131231416 = 2131231416;
  
  public static final int drawableRes2131231417 = 2131231417;
  
  public static final int drawableRes2131231418 = 2131231418;
  
  public static final int drawableRes2131231419 = 2131231419;
  
  public static final int drawableRes2131231420 = 2131231420;
  
  public static final int drawableRes2131231421 = 2131231421;
  
  public static final int drawableRes2131231422 = 2131231422;
  
  public static final int drawableRes2131231423 = 2131231423;
  
  public static final int drawableRes2131231424 = 2131231424;
  
  public static final int drawableRes2131231425 = 2131231425;
  
  public static final int drawableRes2131231426 = 2131231426;
  
  public static final int drawableRes2131231427 = 2131231427;
  
  public static final int drawableRes2131231428 = 2131231428;
  
  public static final int drawableRes2131231429 = 2131231429;
  
  public static final int drawableRes2131231430 = 2131231430;
  
  public static final int drawableRes2131231431 = 2131231431;
  
  public static final int drawableRes2131231432 = 2131231432;
  
  public static final int drawableRes2131231433 = 2131231433;
  
  public static final int drawableRes2131231434 = 2131231434;
  
  public static final int drawableRes2131231435 = 2131231435;
  
  public static final int drawableRes2131231436 = 2131231436;
  
  public static final int drawableRes2131231437 = 2131231437;
  
  public static final int drawableRes2131231438 = 2131231438;
  
  public static final int drawableRes2131231439 = 2131231439;
  
  public static final int drawableRes2131231440 = 2131231440;
  
  public static final int drawableRes2131231441 = 2131231441;
  
  public static final int drawableRes2131231442 = 2131231442;
  
  public static final int drawableRes2131231443 = 2131231443;
  
  public static final int drawableRes2131231444 = 2131231444;
  
  public static final int drawableRes2131231445 = 2131231445;
  
  public static final int drawableRes2131231446 = 2131231446;
  
  public static final int drawableRes2131231447 = 2131231447;
  
  public static final int drawableRes2131231448 = 2131231448;
  
  public static final int drawableRes2131231449 = 2131231449;
  
  public static final int drawableRes2131231450 = 2131231450;
  
  public static final int drawableRes2131231451 = 2131231451;
  
  public static final int drawableRes2131231452 = 2131231452;
  
  public static final int drawableRes2131231453 = 2131231453;
  
  public static final int drawableRes2131231454 = 2131231454;
  
  public static final int drawableRes2131231455 = 2131231455;
  
  public static final int drawableRes2131231456 = 2131231456;
  
  public static final int drawableRes2131231457 = 2131231457;
  
  public static final int drawableRes2131231458 = 2131231458;
  
  /**
   * Distinct values also matter for switch statements across several fields: two case labels with
   * the same constant value are a compile error, which the strictly rising values here rule out.
   */
  public static final int drawableRes2131231459 = 2131231459;
  
  public static final int drawableRes2131231460 = 2131231460;
  
  public static final int drawableRes2131231461 = 2131231461;
  
  public static final int drawableRes2131231462 = 2131231462;
  
  public static final int drawableRes2131231463 = 2131231463;
  
  public static final int drawableRes2131231464 = 2131231464;
  
  public static final int drawableRes2131231465 = 2131231465;
  
  public static final int drawableRes2131231466 = 2131231466;
  
  public static final int drawableRes2131231467 = 2131231467;
  
  public static final int drawableRes2131231468 = 2131231468;
  
  public static final int drawableRes2131231469 = 2131231469;
  
  public static final int drawableRes2131231470 = 2131231470;
  
  public static final int drawableRes2131231471 = 2131231471;
  
  public static final int drawableRes2131231472 = 2131231472;
  
  public static final int drawableRes2131231473 = 2131231473;
  
  public static final int drawableRes2131231474 = 2131231474;
  
  public static final int drawableRes2131231475 = 2131231475;
  
  public static final int drawableRes2131231476 = 2131231476;
  
  public static final int drawableRes2131231477 = 2131231477;
  
  public static final int drawableRes2131231478 = 2131231478;
  
  public static final int drawableRes2131231479 = 2131231479;
  
  public static final int drawableRes2131231480 = 2131231480;
  
  public static final int drawableRes2131231481 = 2131231481;
  
  public static final int drawableRes2131231482 = 2131231482;
  
  public static final int drawableRes2131231483 = 2131231483;
  
  public static final int drawableRes2131231484 = 2131231484;
  
  public static final int drawableRes2131231485 = 2131231485;
  
  public static final int drawableRes2131231486 = 2131231486;
  
  public static final int drawableRes2131231487 = 2131231487;
  
  public static final int drawableRes2131231488 = 2131231488;
  
  public static final int drawableRes2131231489 = 2131231489;
  
  public static final int drawableRes2131231490 = 2131231490;
  
  public static final int drawableRes2131231491 = 2131231491;
  
  public static final int drawableRes2131231492 = 2131231492;
  
  public static final int drawableRes2131231493 = 2131231493;
  
  public static final int drawableRes2131231494 = 2131231494;
  
  public static final int drawableRes2131231495 = 2131231495;
  
  public static final int drawableRes2131231496 = 2131231496;
  
  public static final int drawableRes2131231497 = 2131231497;
  
  public static final int drawableRes2131231498 = 2131231498;
  
  public static final int drawableRes2131231499 = 2131231499;
  
  public static final int drawableRes2131231500 = 2131231500;
  
  public static final int drawableRes2131231501 = 2131231501;
  
  public static final int drawableRes2131231502 = 2131231502;
  
  public static final int drawableRes2131231503 = 2131231503;
  
  public static final int drawableRes2131231504 = 2131231504;
  
  public static final int drawableRes2131231505 = 2131231505;
  
  public static final int drawableRes2131231506 = 2131231506;
  
  public static final int drawableRes2131231507 = 2131231507;
  
  public static final int drawableRes2131231508 = 2131231508;
  
  /**
   * Position 221 in the run gives 2131231288 + 221 = 2131231509; the run ends 42 fields further
   * down at 2131231551.
   */
  public static final int drawableRes2131231509 = 2131231509;
  
  public static final int drawableRes2131231510 = 2131231510;
  
  public static final int drawableRes2131231511 = 2131231511;
  
  public static final int drawableRes2131231512 = 2131231512;
  
  public static final int drawableRes2131231513 = 2131231513;
  
  public static final int drawableRes2131231514 = 2131231514;
  
  public static final int drawableRes2131231515 = 2131231515;
  
  public static final int drawableRes2131231516 = 2131231516;
  
  public static final int drawableRes2131231517 = 2131231517;
  
  public static final int drawableRes2131231518 = 2131231518;
  
  public static final int drawableRes2131231519 = 2131231519;
  
  public static final int drawableRes2131231520 = 2131231520;
  
  public static final int drawableRes2131231521 = 2131231521;
  
  public static final int drawableRes2131231522 = 2131231522;
  
  public static final int drawableRes2131231523 = 2131231523;
  
  public static final int drawableRes2131231524 = 2131231524;
  
  public static final int drawableRes2131231525 = 2131231525;
  
  public static final int drawableRes2131231526 = 2131231526;
  
  public static final int drawableRes2131231527 = 2131231527;
  
  public static final int drawableRes2131231528 = 2131231528;
  
  public static final int drawableRes2131231529 = 2131231529;
  
  public static final int drawableRes2131231530 = 2131231530;
  
  public static final int drawableRes2131231531 = 2131231531;
  
  public static final int drawableRes2131231532 = 2131231532;
  
  public static final int drawableRes2131231533 = 2131231533;
  
  public static final int drawableRes2131231534 = 2131231534;
  
  public static final int drawableRes2131231535 = 2131231535;
  
  public static final int drawableRes2131231536 = 2131231536;
  
  public static final int drawableRes2131231537 = 2131231537;
  
  public static final int drawableRes2131231538 = 2131231538;
  
  public static final int drawableRes2131231539 = 2131231539;
  
  public static final int drawableRes2131231540 = 2131231540;
  
  public static final int drawableRes2131231541 = 2131231541;
  
  public static final int drawableRes2131231542 = 2131231542;
  
  public static final int drawableRes2131231543 = 2131231543;
  
  public static final int drawableRes2131231544 = 2131231544;
  
  public static final int drawableRes2131231545 = 2131231545;
  
  public static final int drawableRes2131231546 = 2131231546;
  
  public static final int drawableRes2131231547 = 2131231547;
  
  public static final int drawableRes2131231548 = 2131231548;
  
  public static final int drawableRes2131231549 = 2131231549;
  
  public static final int drawableRes2131231550 = 2131231550;
  
  /**
   * Last field of the run; the next value, 2131231599, lies 48 above it, leaving 47 numbers with
   * no field here.
   */
  public static final int drawableRes2131231551 = 2131231551;
  
  /**
   * Four consecutive values, 2131231599 to 2131231602; three of the names begin ic_mtrl_chip_ and
   * one does not, but the numbering runs straight through all four.
   */
  public static final int ic_mtrl_checked_circle = 2131231599;
  
  public static final int ic_mtrl_chip_checked_black = 2131231600;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231601;
  
  public static final int ic_mtrl_chip_close_circle = 2131231602;
  
  /**
   * Seven consecutive values, 2131231694 to 2131231700, after a gap of 2131231694 - 2131231602 =
   * 92, that is 91 numbers with no field here.
   */
  public static final int material_ic_calendar_black_24dp = 2131231694;
  
  public static final int material_ic_clear_black_24dp = 2131231695;
  
  public static final int material_ic_edit_black_24dp = 2131231696;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231697;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231698;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231699;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231700;
  
  /**
   * Nine consecutive values, 2131231716 to 2131231724, after a gap of 15 numbers from 2131231700.
   */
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
   * Follows mtrl_tabs_default_indicator with the next value, 2131231725, with no gap in between.
   */
  public static final int navigation_empty_icon = 2131231725;
  
  /**
   * Resumes at 2131231727, so 2131231726 has no field here; from this line on, twelve notification
   * constants run without a gap to 2131231738 on notify_panel_notification_icon_bg.
   */
  public static final int notification_action_background = 2131231727;
  
  public static final int notification_bg = 2131231728;
  
  public static final int notification_bg_low = 2131231729;
  
  /**
   * Value 2131231730; it and its neighbours keep the rule of one step per field through this
   * group: bg_low 2131231729, bg_low_normal 2131231730, bg_low_pressed 2131231731.
   */
  public static final int notification_bg_low_normal = 2131231730;
  
  public static final int notification_bg_low_pressed = 2131231731;
  
  public static final int notification_bg_normal = 2131231732;
  
  public static final int notification_bg_normal_pressed = 2131231733;
  
  public static final int notification_icon_background = 2131231734;
  
  public static final int notification_template_icon_bg = 2131231735;
  
  public static final int notification_template_icon_low_bg = 2131231736;
  
  public static final int notification_tile_bg = 2131231737;
  
  /**
   * Last of the notification run at 2131231738; the next field jumps to 2131232208.
   */
  public static final int notify_panel_notification_icon_bg = 2131231738;
  
  /**
   * The largest gap in the class: 2131232208 - 2131231738 = 470, so 469 numbers in between have no
   * field here.
   */
  public static final int test_custom_background = 2131232208;
  
  /**
   * Skips 2131232209 and 2131232210 (2131232211 - 2131232208 = 3); this field and the next,
   * 2131232212, are the two highest values in the class.
   */
  public static final int tooltip_frame_dark = 2131232211;
  
  public static final int tooltip_frame_light = 2131232212;
  
  /**
   * Private and empty so that no instance can be created from outside this class; all access goes
   * through the static fields, and since it is the only constructor, the final class can't be
   * subclassed either.
   */
  private R$drawable() {}
}
