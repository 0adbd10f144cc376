/*
 * Maps each layout resource name to the int ID that Android uses to look up that layout, so code
 * can name a layout by constant instead of by a raw number. The class declares only constants and
 * has no methods or state. Every value has the same upper half, 0x7f0b. The lower 16 bits go up by
 * one per field, from 0x0000 for the first name to 0x00fd for the last, in the character-code
 * order of the names. An ID of this kind is what LayoutInflater.inflate and
 * Activity.setContentView accept when they are given a layout by resource ID.
 */
package com.mirotro.academy;

/**
 * The class is final and holds only static final int fields, so it is not subclassed and needs no
 * instance. Each field is a compile-time constant, and Java copies its value into every class that
 * reads it when that class is compiled. A value changed here reaches a caller only after the
 * caller is compiled again as well.
 */
public final class R$layout {
    /**
     * The top byte 0x7f is the package byte Android gives an app's own resources, which keeps
     * these IDs apart from platform IDs under android.R, whose package byte is 0x01. The next
     * byte, 0x0b, is the same for every field in this class and marks the layout type. The low 16
     * bits, here 0x0000, give the field's position in the list.
     */
    public static final int abc_action_bar_title_item = 0x7f0b0000;
    public static final int abc_action_bar_up_container = 0x7f0b0001;
    public static final int abc_action_menu_item_layout = 0x7f0b0002;
    public static final int abc_action_menu_layout = 0x7f0b0003;
    public static final int abc_action_mode_bar = 0x7f0b0004;
    public static final int abc_action_mode_close_item_material = 0x7f0b0005;
    public static final int abc_activity_chooser_view = 0x7f0b0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
    public static final int abc_alert_dialog_material = 0x7f0b0009;
    public static final int abc_alert_dialog_title_material = 0x7f0b000a;
    public static final int abc_dialog_title_material = 0x7f0b000b;
    public static final int abc_expanded_menu_layout = 0x7f0b000c;
    public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
    public static final int abc_list_menu_item_icon = 0x7f0b000e;
    public static final int abc_list_menu_item_layout = 0x7f0b000f;
    public static final int abc_list_menu_item_radio = 0x7f0b0010;
    public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
    public static final int abc_popup_menu_item_layout = 0x7f0b0012;
    public static final int abc_screen_content_include = 0x7f0b0013;
    public static final int abc_screen_simple = 0x7f0b0014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
    public static final int abc_screen_toolbar = 0x7f0b0016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
    public static final int abc_search_view = 0x7f0b0018;
    public static final int abc_select_dialog_material = 0x7f0b0019;
    /**
     * Position 26, since 0x001a is 26 in decimal, so the abc_ entries fill positions 0 through 26,
     * twenty-seven layouts in all.
     */
    public static final int abc_tooltip = 0x7f0b001a;
    /**
     * The count carries straight on to 0x001b, position 27, with no gap or jump where the name
     * prefix changes. The number depends only on where a name falls in the sorted list.
     */
    public static final int activity_about = 0x7f0b001b;
    public static final int activity_author_view = 0x7f0b001c;
    public static final int activity_base = 0x7f0b001d;
    public static final int activity_book_frends = 0x7f0b001e;
    public static final int activity_book_index = 0x7f0b001f;
    /**
     * Sorts directly after activity_book_index because that name is a prefix of this one and a
     * prefix orders first, so the two IDs differ by exactly one, 0x001f and 0x0020.
     */
    public static final int activity_book_index2 = 0x7f0b0020;
    public static final int activity_book_read = 0x7f0b0021;
    public static final int activity_bookdetail = 0x7f0b0022;
    public static final int activity_class_grid = 0x7f0b0023;
    public static final int activity_class_list = 0x7f0b0024;
    public static final int activity_common_comment = 0x7f0b0025;
    public static final int activity_complain = 0x7f0b0026;
    public static final int activity_editbook = 0x7f0b0027;
    public static final int activity_fans_ranking = 0x7f0b0028;
    public static final int activity_garment = 0x7f0b0029;
    public static final int activity_lastrank = 0x7f0b002a;
    public static final int activity_login_fragment = 0x7f0b002b;
    /**
     * Position 44, 0x002c. A caller that copies this number as a literal keeps the old value if
     * the list is renumbered, while a reference to the field by name stays in step once
     * recompiled.
     */
    public static final int activity_main = 0x7f0b002c;
    public static final int activity_mine_center_view = 0x7f0b002d;
    public static final int activity_pay_center_view = 0x7f0b002e;
    public static final int activity_presenration_log = 0x7f0b002f;
    public static final int activity_project_list = 0x7f0b0030;
    public static final int activity_rank = 0x7f0b0031;
    public static final int activity_rank_list = 0x7f0b0032;
    public static final int activity_recharge = 0x7f0b0033;
    public static final int activity_reset_nickname = 0x7f0b0034;
    /**
     * Follows activity_reset_nickname rather than preceding it because names compare by character
     * code, not by word breaks: '_' (0x5F) is lower than 'm' (0x6D).
     */
    public static final int activity_resetmine = 0x7f0b0035;
    public static final int activity_reward_sub = 0x7f0b0036;
    public static final int activity_search = 0x7f0b0037;
    public static final int activity_second_list = 0x7f0b0038;
    public static final int activity_setting = 0x7f0b0039;
    public static final int activity_sgin_act = 0x7f0b003a;
    public static final int activity_sub_chapter_log = 0x7f0b003b;
    public static final int activity_sub_chapter_yuelu = 0x7f0b003c;
    public static final int activity_web = 0x7f0b003d;
    public static final int activity_web_fragment = 0x7f0b003e;
    /**
     * Position 63, from 0x003f, and the three adapter_ entries take positions 63 to 65.
     */
    public static final int adapter_loading = 0x7f0b003f;
    public static final int adapter_loading_failed = 0x7f0b0040;
    public static final int adapter_no_more = 0x7f0b0041;
    public static final int auto_subscribe_item = 0x7f0b0042;
    public static final int bga_banner_item_image = 0x7f0b0043;
    public static final int book_comm_header_top_view = 0x7f0b0044;
    public static final int book_comm_rewared_view = 0x7f0b0045;
    public static final int book_shelf_frag_reard_view = 0x7f0b0046;
    /**
     * The chuck_ entries occupy 0x0047 to 0x004c, positions 71 to 76, because a shared prefix
     * keeps related names, and so their IDs, next to each other.
     */
    public static final int chuck_activity_main = 0x7f0b0047;
    public static final int chuck_activity_transaction = 0x7f0b0048;
    public static final int chuck_fragment_transaction_list = 0x7f0b0049;
    public static final int chuck_fragment_transaction_overview = 0x7f0b004a;
    public static final int chuck_fragment_transaction_payload = 0x7f0b004b;
    public static final int chuck_list_item_transaction = 0x7f0b004c;
    public static final int comm_recyclerview = 0x7f0b004d;
    /**
     * comm_recyclerview precedes comment_frag because at the fifth character '_' (0x5F) compares
     * below 'e' (0x65).
     */
    public static final int comment_frag = 0x7f0b004e;
    public static final int comment_list_item_1 = 0x7f0b004f;
    /**
     * The design_ entries begin at 0x0050, position 80, and run through 0x005d, fourteen layouts
     * at positions 80 to 93.
     */
    public static final int design_bottom_navigation_item = 0x7f0b0050;
    public static final int design_bottom_sheet_dialog = 0x7f0b0051;
    public static final int design_layout_snackbar = 0x7f0b0052;
    public static final int design_layout_snackbar_include = 0x7f0b0053;
    public static final int design_layout_tab_icon = 0x7f0b0054;
    public static final int design_layout_tab_text = 0x7f0b0055;
    public static final int design_menu_item_action_area = 0x7f0b0056;
    public static final int design_navigation_item = 0x7f0b0057;
    public static final int design_navigation_item_header = 0x7f0b0058;
    public static final int design_navigation_item_separator = 0x7f0b0059;
    public static final int design_navigation_item_subheader = 0x7f0b005a;
    public static final int design_navigation_menu = 0x7f0b005b;
    public static final int design_navigation_menu_item = 0x7f0b005c;
    public static final int design_text_input_password_icon = 0x7f0b005d;
    /**
     * The dialog_ entries start at 0x005e, position 94, and end at dialog_welfare, 0x006f or 111,
     * eighteen IDs in all.
     */
    public static final int dialog_act_do_book_shelf = 0x7f0b005e;
    public static final int dialog_add_to_bookshelf = 0x7f0b005f;
    public static final int dialog_batch_subscribe = 0x7f0b0060;
    public static final int dialog_comment_edit = 0x7f0b0061;
    public static final int dialog_common = 0x7f0b0062;
    public static final int dialog_complain_edit = 0x7f0b0063;
    public static final int dialog_exit = 0x7f0b0064;
    public static final int dialog_flip_animation = 0x7f0b0065;
    public static final int dialog_loading = 0x7f0b0066;
    public static final int dialog_privacydialog = 0x7f0b0067;
    public static final int dialog_reward = 0x7f0b0068;
    public static final int dialog_seekbar = 0x7f0b0069;
    public static final int dialog_selectlanguage_yuelu = 0x7f0b006a;
    public static final int dialog_setting_language = 0x7f0b006b;
    public static final int dialog_sign_rule = 0x7f0b006c;
    public static final int dialog_subscribe = 0x7f0b006d;
    public static final int dialog_vote_common_book_shelf = 0x7f0b006e;
    public static final int dialog_welfare = 0x7f0b006f;
    /**
     * Position 112, 0x0070, and the frag_ names sort ahead of the fragment_ names because '_' is
     * lower than 'm' at the fifth character.
     */
    public static final int frag_bookfans = 0x7f0b0070;
    public static final int frag_cabinet = 0x7f0b0071;
    public static final int frag_home_book_city = 0x7f0b0072;
    public static final int frag_home_book_city_comm = 0x7f0b0073;
    public static final int frag_item_shelf = 0x7f0b0074;
    public static final int frag_shelf = 0x7f0b0075;
    public static final int frag_user_yuelu = 0x7f0b0076;
    public static final int fragment_book_index = 0x7f0b0077;
    public static final int fragment_book_tag = 0x7f0b0078;
    public static final int fragment_newbook = 0x7f0b0079;
    public static final int fragment_recharge = 0x7f0b007a;
    /**
     * The item_ entries form the largest run, from 0x007b, position 123, to item_subscribe_record
     * at 0x00bf, position 191, sixty-nine layouts in all.
     */
    public static final int item_author_book = 0x7f0b007b;
    public static final int item_author_header = 0x7f0b007c;
    public static final int item_author_title = 0x7f0b007d;
    public static final int item_banner = 0x7f0b007e;
    public static final int item_book_case_1 = 0x7f0b007f;
    public static final int item_book_case_2 = 0x7f0b0080;
    public static final int item_book_case_3_center = 0x7f0b0081;
    /**
     * Lands right after item_book_case_3_center and before its _desc sibling, because after the
     * shared prefix '2' (0x32) sorts below 'd' (0x64).
     */
    public static final int item_book_case_3_center_2 = 0x7f0b0082;
    public static final int item_book_case_3_center_desc = 0x7f0b0083;
    public static final int item_book_case_3_left = 0x7f0b0084;
    public static final int item_book_case_3_left_desc = 0x7f0b0085;
    public static final int item_book_case_3_right = 0x7f0b0086;
    public static final int item_book_case_3_right_desc = 0x7f0b0087;
    public static final int item_book_class = 0x7f0b0088;
    public static final int item_book_class_right = 0x7f0b0089;
    public static final int item_book_comment_header = 0x7f0b008a;
    public static final int item_book_detail_author = 0x7f0b008b;
    public static final int item_book_detail_directory = 0x7f0b008c;
    public static final int item_book_detail_end = 0x7f0b008d;
    public static final int item_book_detail_expendtext = 0x7f0b008e;
    public static final int item_book_detail_tab = 0x7f0b008f;
    public static final int item_book_detail_titile = 0x7f0b0090;
    public static final int item_book_editbook = 0x7f0b0091;
    public static final int item_book_free = 0x7f0b0092;
    public static final int item_book_index = 0x7f0b0093;
    public static final int item_book_index_header = 0x7f0b0094;
    public static final int item_book_navigation = 0x7f0b0095;
    public static final int item_book_rank_right = 0x7f0b0096;
    public static final int item_book_readlog = 0x7f0b0097;
    public static final int item_book_shelf = 0x7f0b0098;
    public static final int item_book_tag = 0x7f0b0099;
    public static final int item_book_tag_header = 0x7f0b009a;
    public static final int item_bookdetail = 0x7f0b009b;
    public static final int item_bookdetail_head = 0x7f0b009c;
    public static final int item_bookdetail_recommd = 0x7f0b009d;
    public static final int item_bookfanslist = 0x7f0b009e;
    public static final int item_cabinet = 0x7f0b009f;
    public static final int item_chage_pay = 0x7f0b00a0;
    public static final int item_chapter_list = 0x7f0b00a1;
    public static final int item_choice_end_page = 0x7f0b00a2;
    public static final int item_choice_select_page = 0x7f0b00a3;
    public static final int item_choice_select_page_yuelu = 0x7f0b00a4;
    public static final int item_comment = 0x7f0b00a5;
    public static final int item_comment_frend_shap = 0x7f0b00a6;
    public static final int item_garment = 0x7f0b00a7;
    public static final int item_gridview = 0x7f0b00a8;
    public static final int item_head_shlef = 0x7f0b00a9;
    public static final int item_hot_key = 0x7f0b00aa;
    public static final int item_lastrank = 0x7f0b00ab;
    public static final int item_message = 0x7f0b00ac;
    public static final int item_mine = 0x7f0b00ad;
    public static final int item_mine_center_chapter_view = 0x7f0b00ae;
    public static final int item_mine_center_content_view = 0x7f0b00af;
    public static final int item_mine_center_header_view = 0x7f0b00b0;
    public static final int item_mine_center_title_view = 0x7f0b00b1;
    public static final int item_mine_night = 0x7f0b00b2;
    public static final int item_no_data = 0x7f0b00b3;
    public static final int item_payment_log = 0x7f0b00b4;
    public static final int item_payment_log_yuelu = 0x7f0b00b5;
    public static final int item_premium_book = 0x7f0b00b6;
    public static final int item_project = 0x7f0b00b7;
    public static final int item_project_header = 0x7f0b00b8;
    public static final int item_purchase_detail = 0x7f0b00b9;
    public static final int item_ranking_frag_view = 0x7f0b00ba;
    public static final int item_record_detail = 0x7f0b00bb;
    public static final int item_search_clear = 0x7f0b00bc;
    public static final int item_search_hot = 0x7f0b00bd;
    public static final int item_search_note = 0x7f0b00be;
    public static final int item_subscribe_record = 0x7f0b00bf;
    /**
     * Position 192, 0x00c0, and the seven layout_ entries occupy positions 192 to 198.
     */
    public static final int layout_banner = 0x7f0b00c0;
    public static final int layout_limitchromoneter = 0x7f0b00c1;
    public static final int layout_tab = 0x7f0b00c2;
    public static final int layout_tab_bottom = 0x7f0b00c3;
    public static final int layout_tab_left = 0x7f0b00c4;
    public static final int layout_tab_right = 0x7f0b00c5;
    public static final int layout_tab_segment = 0x7f0b00c6;
    public static final int layout_tab_top = 0x7f0b00c7;
    public static final int loading_view = 0x7f0b00c8;
    /**
     * The double underscore puts login__comm_fragment ahead of login_code_login_fragment, since at
     * the seventh character '_' (0x5F) compares below 'c' (0x63).
     */
    public static final int login__comm_fragment = 0x7f0b00c9;
    public static final int login_code_login_fragment = 0x7f0b00ca;
    public static final int login_fragment = 0x7f0b00cb;
    public static final int login_phone_activity = 0x7f0b00cc;
    public static final int login_phone_fragment = 0x7f0b00cd;
    public static final int meread_shlef_list_item_book = 0x7f0b00ce;
    public static final int mine_record_item_header = 0x7f0b00cf;
    public static final int mine_record_item_view = 0x7f0b00d0;
    /**
     * The notification_ entries span 0x00d1 to 0x00df, positions 209 to 223, fifteen layouts.
     */
    public static final int notification_action = 0x7f0b00d1;
    public static final int notification_action_tombstone = 0x7f0b00d2;
    public static final int notification_media_action = 0x7f0b00d3;
    public static final int notification_media_cancel_action = 0x7f0b00d4;
    public static final int notification_template_big_media = 0x7f0b00d5;
    public static final int notification_template_big_media_custom = 0x7f0b00d6;
    public static final int notification_template_big_media_narrow = 0x7f0b00d7;
    public static final int notification_template_big_media_narrow_custom = 0x7f0b00d8;
    public static final int notification_template_custom_big = 0x7f0b00d9;
    public static final int notification_template_icon_group = 0x7f0b00da;
    public static final int notification_template_lines_media = 0x7f0b00db;
    public static final int notification_template_media = 0x7f0b00dc;
    public static final int notification_template_media_custom = 0x7f0b00dd;
    public static final int notification_template_part_chronometer = 0x7f0b00de;
    public static final int notification_template_part_time = 0x7f0b00df;
    public static final int pop_read_adjust = 0x7f0b00e0;
    public static final int pop_read_interface2 = 0x7f0b00e1;
    public static final int pop_read_menu = 0x7f0b00e2;
    /**
     * popup_reader follows the three pop_read_ names because at the fourth character '_' sorts
     * below 'u'.
     */
    public static final int popup_reader = 0x7f0b00e3;
    public static final int purchase_footer = 0x7f0b00e4;
    public static final int purchase_header = 0x7f0b00e5;
    public static final int quick_view_load_more = 0x7f0b00e6;
    public static final int reset_pass_phone_fragment = 0x7f0b00e7;
    /**
     * The select_dialog_ entries take 0x00e8 to 0x00ea, positions 232 to 234, ordered by the word
     * after the shared prefix.
     */
    public static final int select_dialog_item_material = 0x7f0b00e8;
    public static final int select_dialog_multichoice_material = 0x7f0b00e9;
    public static final int select_dialog_singlechoice_material = 0x7f0b00ea;
    public static final int shelf_layout_empty_view = 0x7f0b00eb;
    public static final int splash_act = 0x7f0b00ec;
    public static final int store_item_book_1 = 0x7f0b00ed;
    public static final int subscribe_setting_act = 0x7f0b00ee;
    public static final int support_simple_spinner_dropdown_item = 0x7f0b00ef;
    public static final int tab_indicator = 0x7f0b00f0;
    /**
     * The view_ entries fill 0x00f1 to 0x00f7, positions 241 to 247, seven layouts.
     */
    public static final int view_cabinet_header = 0x7f0b00f1;
    public static final int view_class_header = 0x7f0b00f2;
    public static final int view_fastscroller = 0x7f0b00f3;
    public static final int view_mine_header = 0x7f0b00f4;
    public static final int view_number_buttom = 0x7f0b00f5;
    public static final int view_rank_header = 0x7f0b00f6;
    public static final int view_shelf_header = 0x7f0b00f7;
    /**
     * Position 248, 0x00f8. The xloading_ entries run from 248 to 252, which leaves xtoast_view
     * last.
     */
    public static final int xloading_dialog = 0x7f0b00f8;
    public static final int xloading_empty_view = 0x7f0b00f9;
    public static final int xloading_error_view = 0x7f0b00fa;
    public static final int xloading_loading_view = 0x7f0b00fb;
    public static final int xloading_no_network_view = 0x7f0b00fc;
    /**
     * Final position 253, 0x00fd, so the class holds 254 layout IDs at positions 0 through 253
     * with none skipped.
     */
    public static final int xtoast_view = 0x7f0b00fd;
}
