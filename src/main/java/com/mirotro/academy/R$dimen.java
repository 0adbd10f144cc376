/*
 * Holds the integer identifiers of the app's dimension resources as public static final int
 * constants, one per name, with no methods beyond an empty constructor. Nothing here computes
 * anything: callers read a field and hand the int to the Android resource system, which returns
 * the actual size, so each value is a lookup key rather than a measurement. The 234 values run
 * from 0x7f070000 to 0x7f0700e9 without gaps, in the same order as the names sorted by character
 * code. Because each field is a compile-time constant, code that reads one gets the number copied
 * in when it is compiled and shares no state with this class at run time.
 */
package com.mirotro.academy;

/**
 * The dollar sign is part of the declared name and matches the binary name the JVM gives a nested
 * class dimen inside a class R, so bytecode that refers to R.dimen resolves to this top-level
 * class. It is final, so it cannot be subclassed, and every member is static.
 */
public final class R$dimen
{
    /**
     * First entry, at offset 0x00, because ordering follows character codes: uppercase X (0x58)
     * sorts before every lowercase letter, so the XFrame_ names come before abc_ even though x is
     * late in the alphabet. The eight XFrame_ fields take offsets 0x00 through 0x07.
     */
    public static final int XFrame_adapter_icon_size = 0x7f070000;
    public static final int XFrame_progressbar_size = 0x7f070001;
    public static final int XFrame_radius = 0x7f070002;
    public static final int XFrame_spacing = 0x7f070003;
    public static final int XFrame_spacing_large = 0x7f070004;
    public static final int XFrame_spacing_small = 0x7f070005;
    public static final int XFrame_text_size = 0x7f070006;
    public static final int XFrame_text_size_small = 0x7f070007;
    /**
     * The abc_ names occupy offsets 0x08 through 0x52, which is 75 consecutive IDs, and the next
     * group starts straight after at 0x53, so there is no free slot between groups and any added
     * field needs a value not already used anywhere in the class.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070008;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070009;
    public static final int abc_action_bar_default_height_material = 0x7f07000a;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07000b;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07000c;
    public static final int abc_action_bar_elevation_material = 0x7f07000d;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000e;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000f;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070010;
    public static final int abc_action_bar_progress_bar_size = 0x7f070011;
    public static final int abc_action_bar_stacked_max_height = 0x7f070012;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070013;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070014;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070015;
    public static final int abc_action_button_min_height_material = 0x7f070016;
    public static final int abc_action_button_min_width_material = 0x7f070017;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070018;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070019;
    public static final int abc_alert_dialog_button_dimen = 0x7f07001a;
    public static final int abc_button_inset_horizontal_material = 0x7f07001b;
    public static final int abc_button_inset_vertical_material = 0x7f07001c;
    public static final int abc_button_padding_horizontal_material = 0x7f07001d;
    public static final int abc_button_padding_vertical_material = 0x7f07001e;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07001f;
    public static final int abc_config_prefDialogWidth = 0x7f070020;
    public static final int abc_control_corner_material = 0x7f070021;
    public static final int abc_control_inset_material = 0x7f070022;
    public static final int abc_control_padding_material = 0x7f070023;
    public static final int abc_dialog_fixed_height_major = 0x7f070024;
    public static final int abc_dialog_fixed_height_minor = 0x7f070025;
    public static final int abc_dialog_fixed_width_major = 0x7f070026;
    public static final int abc_dialog_fixed_width_minor = 0x7f070027;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070028;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070029;
    public static final int abc_dialog_min_width_major = 0x7f07002a;
    public static final int abc_dialog_min_width_minor = 0x7f07002b;
    public static final int abc_dialog_padding_material = 0x7f07002c;
    public static final int abc_dialog_padding_top_material = 0x7f07002d;
    public static final int abc_dialog_title_divider_material = 0x7f07002e;
    /**
     * abc_disabled_alpha_material_dark (0x2f) and the unprefixed disabled_alpha_material_dark
     * further down (0x9a) are separate entries with separate IDs, so a lookup with one never
     * returns the value stored under the other.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f07002f;
    public static final int abc_disabled_alpha_material_light = 0x7f070030;
    public static final int abc_dropdownitem_icon_width = 0x7f070031;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070032;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070033;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070034;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070035;
    public static final int abc_edit_text_inset_top_material = 0x7f070036;
    public static final int abc_floating_window_z = 0x7f070037;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070038;
    public static final int abc_panel_menu_list_width = 0x7f070039;
    public static final int abc_progress_bar_height_material = 0x7f07003a;
    public static final int abc_search_view_preferred_height = 0x7f07003b;
    public static final int abc_search_view_preferred_width = 0x7f07003c;
    public static final int abc_seekbar_track_background_height_material = 0x7f07003d;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003e;
    public static final int abc_select_dialog_padding_start_material = 0x7f07003f;
    public static final int abc_switch_padding = 0x7f070040;
    public static final int abc_text_size_body_1_material = 0x7f070041;
    public static final int abc_text_size_body_2_material = 0x7f070042;
    public static final int abc_text_size_button_material = 0x7f070043;
    public static final int abc_text_size_caption_material = 0x7f070044;
    public static final int abc_text_size_display_1_material = 0x7f070045;
    public static final int abc_text_size_display_2_material = 0x7f070046;
    public static final int abc_text_size_display_3_material = 0x7f070047;
    public static final int abc_text_size_display_4_material = 0x7f070048;
    public static final int abc_text_size_headline_material = 0x7f070049;
    public static final int abc_text_size_large_material = 0x7f07004a;
    public static final int abc_text_size_medium_material = 0x7f07004b;
    public static final int abc_text_size_menu_header_material = 0x7f07004c;
    public static final int abc_text_size_menu_material = 0x7f07004d;
    public static final int abc_text_size_small_material = 0x7f07004e;
    public static final int abc_text_size_subhead_material = 0x7f07004f;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070050;
    public static final int abc_text_size_title_material = 0x7f070051;
    public static final int abc_text_size_title_material_toolbar = 0x7f070052;
    /**
     * cardview_ at 0x53 directly follows the last abc_ entry at 0x52, and compat_ comes next at
     * 0x56 because the second character a (in cardview) sorts before o (in compat).
     */
    public static final int cardview_compat_inset_shadow = 0x7f070053;
    public static final int cardview_default_elevation = 0x7f070054;
    public static final int cardview_default_radius = 0x7f070055;
    public static final int compat_button_inset_horizontal_material = 0x7f070056;
    public static final int compat_button_inset_vertical_material = 0x7f070057;
    public static final int compat_button_padding_horizontal_material = 0x7f070058;
    public static final int compat_button_padding_vertical_material = 0x7f070059;
    public static final int compat_control_corner_material = 0x7f07005a;
    public static final int content_left_right_margin_padding_big = 0x7f07005b;
    public static final int content_left_right_margin_padding_small = 0x7f07005c;
    public static final int def_height = 0x7f07005d;
    /**
     * The design_ entries run from 0x5e to 0x83, 38 IDs; like every value here they are unique
     * within the class, which is what lets a single int name exactly one entry when it is passed
     * to the resource system.
     */
    public static final int design_appbar_elevation = 0x7f07005e;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f07005f;
    public static final int design_bottom_navigation_active_text_size = 0x7f070060;
    public static final int design_bottom_navigation_elevation = 0x7f070061;
    public static final int design_bottom_navigation_height = 0x7f070062;
    public static final int design_bottom_navigation_item_max_width = 0x7f070063;
    public static final int design_bottom_navigation_item_min_width = 0x7f070064;
    public static final int design_bottom_navigation_margin = 0x7f070065;
    public static final int design_bottom_navigation_shadow_height = 0x7f070066;
    public static final int design_bottom_navigation_text_size = 0x7f070067;
    public static final int design_bottom_sheet_modal_elevation = 0x7f070068;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070069;
    public static final int design_fab_border_width = 0x7f07006a;
    public static final int design_fab_elevation = 0x7f07006b;
    public static final int design_fab_image_size = 0x7f07006c;
    public static final int design_fab_size_mini = 0x7f07006d;
    public static final int design_fab_size_normal = 0x7f07006e;
    public static final int design_fab_translation_z_pressed = 0x7f07006f;
    public static final int design_navigation_elevation = 0x7f070070;
    public static final int design_navigation_icon_padding = 0x7f070071;
    public static final int design_navigation_icon_size = 0x7f070072;
    public static final int design_navigation_max_width = 0x7f070073;
    public static final int design_navigation_padding_bottom = 0x7f070074;
    public static final int design_navigation_separator_vertical_padding = 0x7f070075;
    public static final int design_snackbar_action_inline_max_width = 0x7f070076;
    public static final int design_snackbar_background_corner_radius = 0x7f070077;
    public static final int design_snackbar_elevation = 0x7f070078;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070079;
    public static final int design_snackbar_max_width = 0x7f07007a;
    public static final int design_snackbar_min_width = 0x7f07007b;
    public static final int design_snackbar_padding_horizontal = 0x7f07007c;
    public static final int design_snackbar_padding_vertical = 0x7f07007d;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f07007e;
    public static final int design_snackbar_text_size = 0x7f07007f;
    public static final int design_tab_max_width = 0x7f070080;
    public static final int design_tab_scrollable_min_width = 0x7f070081;
    public static final int design_tab_text_size = 0x7f070082;
    public static final int design_tab_text_size_2line = 0x7f070083;
    /**
     * The dimen_ names are sorted as text, not by the number inside them: dimen_12dp (0x85) comes
     * before dimen_12sp (0x86) because d is below s, and further down the run stops following
     * numeric order.
     */
    public static final int dimen_10dp = 0x7f070084;
    public static final int dimen_12dp = 0x7f070085;
    public static final int dimen_12sp = 0x7f070086;
    public static final int dimen_14dp = 0x7f070087;
    public static final int dimen_14sp = 0x7f070088;
    /**
     * The value of dimen_16dp is 0x7f070089, not 16; the name only labels the entry, and the real
     * size comes from passing this ID to a Resources method such as getDimensionPixelSize, which
     * converts the stored unit to pixels for the current display.
     */
    public static final int dimen_16dp = 0x7f070089;
    public static final int dimen_16sp = 0x7f07008a;
    public static final int dimen_18dp = 0x7f07008b;
    public static final int dimen_18sp = 0x7f07008c;
    public static final int dimen_20sp = 0x7f07008d;
    public static final int dimen_22dp = 0x7f07008e;
    public static final int dimen_22sp = 0x7f07008f;
    /**
     * dimen_26dp gets 0x90 and dimen_2dp gets 0x91: comparing character by character, the eighth
     * character is 6 (0x36) against d (0x64), so 26dp sorts first even though 2 is the smaller
     * number.
     */
    public static final int dimen_26dp = 0x7f070090;
    public static final int dimen_2dp = 0x7f070091;
    public static final int dimen_34dp = 0x7f070092;
    public static final int dimen_44dp = 0x7f070093;
    public static final int dimen_48dp = 0x7f070094;
    public static final int dimen_4dp = 0x7f070095;
    public static final int dimen_6dp = 0x7f070096;
    public static final int dimen_74dp = 0x7f070097;
    public static final int dimen_80dp = 0x7f070098;
    /**
     * dimen_8dp lands last in its run at 0x99, after dimen_80dp at 0x98, for the same reason: 0
     * (0x30) sorts before d.
     */
    public static final int dimen_8dp = 0x7f070099;
    public static final int disabled_alpha_material_dark = 0x7f07009a;
    public static final int disabled_alpha_material_light = 0x7f07009b;
    /**
     * dp_4 (0x9d) sits between dp_10 (0x9c) and dp_40 (0x9e): 1 sorts before 4, and a name that is
     * a prefix of another sorts before the longer one.
     */
    public static final int dp_10 = 0x7f07009c;
    public static final int dp_4 = 0x7f07009d;
    public static final int dp_40 = 0x7f07009e;
    public static final int dp_72 = 0x7f07009f;
    public static final int fastscroll_bubble_padding = 0x7f0700a0;
    public static final int fastscroll_bubble_radius = 0x7f0700a1;
    public static final int fastscroll_bubble_size = 0x7f0700a2;
    public static final int fastscroll_bubble_textsize = 0x7f0700a3;
    public static final int fastscroll_default_thickness = 0x7f0700a4;
    public static final int fastscroll_handle_height = 0x7f0700a5;
    public static final int fastscroll_handle_radius = 0x7f0700a6;
    public static final int fastscroll_handle_width = 0x7f0700a7;
    public static final int fastscroll_margin = 0x7f0700a8;
    public static final int fastscroll_minimum_range = 0x7f0700a9;
    public static final int fastscroll_scrollbar_margin_bottom = 0x7f0700aa;
    public static final int fastscroll_scrollbar_margin_top = 0x7f0700ab;
    public static final int fastscroll_scrollbar_padding_end = 0x7f0700ac;
    public static final int fastscroll_scrollbar_padding_start = 0x7f0700ad;
    public static final int highlight_alpha_material_colored = 0x7f0700ae;
    public static final int highlight_alpha_material_dark = 0x7f0700af;
    public static final int highlight_alpha_material_light = 0x7f0700b0;
    public static final int hint_alpha_material_dark = 0x7f0700b1;
    public static final int hint_alpha_material_light = 0x7f0700b2;
    public static final int hint_pressed_alpha_material_dark = 0x7f0700b3;
    public static final int hint_pressed_alpha_material_light = 0x7f0700b4;
    public static final int item_margintop = 0x7f0700b5;
    public static final int item_margintop_small = 0x7f0700b6;
    public static final int item_title_size = 0x7f0700b7;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700b8;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700b9;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700ba;
    public static final int main_horizontal_margin = 0x7f0700bb;
    public static final int main_item_title_size = 0x7f0700bc;
    public static final int main_v_margin_db = 0x7f0700bd;
    /**
     * The notification_ names take fifteen consecutive IDs, 0xbe through 0xcc, and again follow
     * text order, so notification_top_pad (0xcb) precedes notification_top_pad_large_text (0xcc)
     * by the prefix rule.
     */
    public static final int notification_action_icon_size = 0x7f0700be;
    public static final int notification_action_text_size = 0x7f0700bf;
    public static final int notification_big_circle_margin = 0x7f0700c0;
    public static final int notification_content_margin_start = 0x7f0700c1;
    public static final int notification_large_icon_height = 0x7f0700c2;
    public static final int notification_large_icon_width = 0x7f0700c3;
    public static final int notification_main_column_padding_top = 0x7f0700c4;
    public static final int notification_media_narrow_margin = 0x7f0700c5;
    public static final int notification_right_icon_size = 0x7f0700c6;
    public static final int notification_right_side_padding_top = 0x7f0700c7;
    public static final int notification_small_icon_background_padding = 0x7f0700c8;
    public static final int notification_small_icon_size_as_large = 0x7f0700c9;
    public static final int notification_subtext_size = 0x7f0700ca;
    public static final int notification_top_pad = 0x7f0700cb;
    public static final int notification_top_pad_large_text = 0x7f0700cc;
    public static final int setting_item_height = 0x7f0700cd;
    public static final int shadow_height = 0x7f0700ce;
    /**
     * sp_12, sp_14 and sp_16 follow the same text ordering; here every number has two digits
     * starting with 1, so text order and numeric order happen to agree.
     */
    public static final int sp_12 = 0x7f0700cf;
    public static final int sp_14 = 0x7f0700d0;
    public static final int sp_16 = 0x7f0700d1;
    public static final int tab_icon_size = 0x7f0700d2;
    public static final int tab_text_size = 0x7f0700d3;
    public static final int text_big_size = 0x7f0700d4;
    public static final int text_medium_size = 0x7f0700d5;
    public static final int text_small_size = 0x7f0700d6;
    /**
     * text_small_size24 comes after text_small_size (0xd6) because a name that extends another
     * sorts after it, and before text_special_size because m sorts below p.
     */
    public static final int text_small_size24 = 0x7f0700d7;
    public static final int text_special_size = 0x7f0700d8;
    public static final int tooltip_corner_radius = 0x7f0700d9;
    public static final int tooltip_horizontal_padding = 0x7f0700da;
    public static final int tooltip_margin = 0x7f0700db;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0700dc;
    public static final int tooltip_precise_anchor_threshold = 0x7f0700dd;
    public static final int tooltip_vertical_padding = 0x7f0700de;
    public static final int tooltip_y_offset_non_touch = 0x7f0700df;
    public static final int tooltip_y_offset_touch = 0x7f0700e0;
    /**
     * top_icon_size (0xe1) comes before all the topbar_ names because underscore (0x5f) is below b
     * (0x62).
     */
    public static final int top_icon_size = 0x7f0700e1;
    public static final int topbar_big_icon_size = 0x7f0700e2;
    public static final int topbar_big_title_size = 0x7f0700e3;
    public static final int topbar_height = 0x7f0700e4;
    public static final int topbar_icon_size = 0x7f0700e5;
    public static final int topbar_icon_width_height = 0x7f0700e6;
    public static final int vertical_bar1_size = 0x7f0700e7;
    public static final int vertical_layout_height = 0x7f0700e8;
    /**
     * Last entry, offset 0xe9, making 234 IDs counted from 0x00. Since each static final int here
     * is a compile-time constant, javac copies the literal into every class that reads it, so
     * changing a value in this file has no effect on already compiled callers until they are
     * rebuilt.
     */
    public static final int vertical_layout_margin = 0x7f0700e9;

    /**
     * Public no-argument constructor with an empty body; an instance carries no state because
     * every field is static, so the fields are read through the class name.
     */
    public R$dimen()
    {
    }
}
