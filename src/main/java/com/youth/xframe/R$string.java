/*
 * Gives each of 510 names a fixed int id, with every id sharing the upper half 0x7f0e and
 * differing only in its low 16 bits. The names cover toolbar, login, payment, subscription,
 * reading, comment, settings and loading texts, so code elsewhere can pick an entry by name
 * instead of writing the number. Apart from the constants, the class holds only a private
 * constructor, so nothing here has state, methods or a call order. In the order shown, each value
 * is greater than the one before, so every id is unique. The low halves are not contiguous,
 * though, so an id can't be worked out from a name's position.
 */
package com.youth.xframe;

/**
 * The $ belongs to the simple name itself, so source refers to this class as R$string and to a
 * field as, for example, R$string.cancel. Every field is a static final int with a literal
 * initializer. That makes each one a compile-time constant: a caller compiled against it copies
 * the number into its own code, so editing a value here has no effect on such callers until they
 * are rebuilt.
 */
public final class R$string {
  /**
   * First and lowest id. 0x7f0e0000 is 2131623936 in decimal, and because it is below 0x80000000,
   * this id and every later one is a positive int. Code that tests ids with a sign check or keeps
   * them in a positive range therefore works with every constant here.
   */
  public static final int abc_action_bar_home_description = 0x7f0e0000;
  public static final int abc_action_bar_up_description = 0x7f0e0001;
  public static final int abc_action_menu_overflow_description = 0x7f0e0002;
  public static final int abc_action_mode_done = 0x7f0e0003;
  public static final int abc_activity_chooser_view_see_all = 0x7f0e0004;
  public static final int abc_activitychooserview_choose_application = 0x7f0e0005;
  public static final int abc_capital_off = 0x7f0e0006;
  public static final int abc_capital_on = 0x7f0e0007;
  public static final int abc_font_family_body_1_material = 0x7f0e0008;
  public static final int abc_font_family_body_2_material = 0x7f0e0009;
  public static final int abc_font_family_button_material = 0x7f0e000a;
  public static final int abc_font_family_caption_material = 0x7f0e000b;
  public static final int abc_font_family_display_1_material = 0x7f0e000c;
  public static final int abc_font_family_display_2_material = 0x7f0e000d;
  public static final int abc_font_family_display_3_material = 0x7f0e000e;
  public static final int abc_font_family_display_4_material = 0x7f0e000f;
  public static final int abc_font_family_headline_material = 0x7f0e0010;
  public static final int abc_font_family_menu_material = 0x7f0e0011;
  public static final int abc_font_family_subhead_material = 0x7f0e0012;
  public static final int abc_font_family_title_material = 0x7f0e0013;
  public static final int abc_search_hint = 0x7f0e0014;
  public static final int abc_searchview_description_clear = 0x7f0e0015;
  public static final int abc_searchview_description_query = 0x7f0e0016;
  public static final int abc_searchview_description_search = 0x7f0e0017;
  public static final int abc_searchview_description_submit = 0x7f0e0018;
  public static final int abc_searchview_description_voice = 0x7f0e0019;
  public static final int abc_shareactionprovider_share_with = 0x7f0e001a;
  public static final int abc_shareactionprovider_share_with_application = 0x7f0e001b;
  /**
   * Ends the unbroken abc_ run. It begins at 0x7f0e0000 and ends here at 0x7f0e001c, and since
   * 0x1c is 28, it holds 29 constants, the same as the 29 abc_ lines above.
   */
  public static final int abc_toolbar_collapse_description = 0x7f0e001c;
  /**
   * The about_ entries carry straight on from 0x1d with no jump after the abc_ run. That shows a
   * prefix group doesn't start at a round offset of its own.
   */
  public static final int about_privacy_policy = 0x7f0e001d;
  public static final int about_service_terms = 0x7f0e001e;
  public static final int about_setting = 0x7f0e001f;
  public static final int action_menu = 0x7f0e0020;
  public static final int action_share = 0x7f0e0021;
  public static final int add_book_shelf = 0x7f0e0022;
  public static final int add_book_shelf_text = 0x7f0e0023;
  public static final int add_to_bookshelf = 0x7f0e0024;
  public static final int adjust = 0x7f0e0025;
  public static final int all_comment = 0x7f0e0026;
  /**
   * Here the numbering skips a value for the first time: all_comment is 0x7f0e0026 and app_novel
   * is 0x7f0e0028. A loop that steps one id at a time from 0x7f0e0000 would therefore reach
   * numbers that no field in this class names.
   */
  public static final int app_novel = 0x7f0e0028;
  /**
   * Another single step is skipped here, since app_novel is 0x28 and this id is 0x2a. The author_
   * entries that follow do run on without a break, from 0x2a to 0x30.
   */
  public static final int author_books_concern_text = 0x7f0e002a;
  public static final int author_books_fans_text = 0x7f0e002b;
  public static final int author_books_text = 0x7f0e002c;
  public static final int author_books_worlds_text = 0x7f0e002d;
  public static final int author_concern_rtext = 0x7f0e002e;
  public static final int author_concern_text = 0x7f0e002f;
  public static final int author_title_text = 0x7f0e0030;
  public static final int auto_next_page_speed = 0x7f0e0031;
  public static final int auto_sub_book_text = 0x7f0e0032;
  public static final int auto_subscribe_setting = 0x7f0e0033;
  public static final int base_msg_user_info = 0x7f0e0034;
  /**
   * The three batch_..._balance and ..._normal hints hold the nearby but separate ids 0x35, 0x36
   * and 0x37. Picking the wrong one of these similar names still compiles, because any int is
   * accepted, so only the name tells them apart.
   */
  public static final int batch_auto_hint_balance = 0x7f0e0035;
  public static final int batch_auto_recommend_balance = 0x7f0e0036;
  public static final int batch_price_hint_balance = 0x7f0e0037;
  public static final int batch_price_hint_normal = 0x7f0e0038;
  public static final int batch_subscribe = 0x7f0e0039;
  /**
   * The name with the _1 suffix sorts directly after batch_subscribe and gets the next id, 0x3a
   * after 0x39. The suffix is just part of the name: batch_subscribe_1 is not worked out as
   * batch_subscribe plus one in code.
   */
  public static final int batch_subscribe_1 = 0x7f0e003a;
  public static final int benefit_cancel = 0x7f0e003b;
  public static final int benefits_accomplish = 0x7f0e003c;
  public static final int benefits_mission_hint = 0x7f0e003d;
  public static final int benefits_received = 0x7f0e003e;
  public static final int benefits_success = 0x7f0e003f;
  public static final int benefits_toolbar_title = 0x7f0e0040;
  public static final int book_chapter_comment = 0x7f0e0041;
  public static final int book_circle_friend_text = 0x7f0e0042;
  public static final int book_comment = 0x7f0e0043;
  public static final int book_detail = 0x7f0e0044;
  public static final int book_detail_loading = 0x7f0e0045;
  public static final int book_directory_loading = 0x7f0e0046;
  public static final int book_finished_briefness = 0x7f0e0047;
  public static final int book_finished_briefness2 = 0x7f0e0048;
  public static final int book_publishing_briefness = 0x7f0e0049;
  public static final int book_share_act_text = 0x7f0e004a;
  public static final int book_tag_add_text = 0x7f0e004b;
  public static final int book_tag_sign_text = 0x7f0e004c;
  public static final int bookcase_girl = 0x7f0e004d;
  public static final int bookcase_man = 0x7f0e004e;
  public static final int bookcase_mustread = 0x7f0e004f;
  public static final int bookcase_now_free_title = 0x7f0e0050;
  public static final int bookcase_rank_title = 0x7f0e0051;
  public static final int bookcase_search = 0x7f0e0052;
  public static final int bookdetail_directory = 0x7f0e0053;
  public static final int bookdetail_end = 0x7f0e0054;
  public static final int bookdetail_expend = 0x7f0e0055;
  public static final int bookdetail_expendclose = 0x7f0e0056;
  public static final int bookdetail_givefee = 0x7f0e0057;
  public static final int bookdetail_loadchapter = 0x7f0e0058;
  public static final int bookdetail_lost = 0x7f0e0059;
  public static final int bookdetail_page_lost = 0x7f0e005a;
  public static final int bookdetail_share = 0x7f0e005b;
  public static final int bookldata_error = 0x7f0e005c;
  public static final int bookldata_ok = 0x7f0e005d;
  public static final int booklog_error = 0x7f0e005e;
  public static final int booklog_noread = 0x7f0e005f;
  public static final int booklog_read = 0x7f0e0060;
  public static final int bookshelf_cancel = 0x7f0e0061;
  public static final int bookshelf_edit = 0x7f0e0062;
  public static final int bookshelf_next = 0x7f0e0063;
  public static final int bookshelf_nodata_btn = 0x7f0e0064;
  public static final int bookshelf_nodata_wait = 0x7f0e0065;
  public static final int bookshelf_search = 0x7f0e0066;
  public static final int bookshelf_selec_all = 0x7f0e0067;
  public static final int bookshelf_selec_delete = 0x7f0e0068;
  /**
   * The numbering skips a value here: bookshelf_selec_delete is 0x68 and brightness is 0x6a. Like
   * the other skips, this one means that counting entries by subtracting the first id from the
   * last one gives too many.
   */
  public static final int brightness = 0x7f0e006a;
  public static final int button_save_change = 0x7f0e006b;
  public static final int button_text_pay_now = 0x7f0e006c;
  public static final int button_text_subscribe = 0x7f0e006d;
  /**
   * cancel, comm_cancel, benefit_cancel and bookshelf_cancel are four distinct ids, at 0x6e, 0x93,
   * 0x3b and 0x61. Swapping one for another selects a different entry, whatever their texts may
   * hold.
   */
  public static final int cancel = 0x7f0e006e;
  public static final int chapter_comment = 0x7f0e006f;
  public static final int chapter_list = 0x7f0e0070;
  public static final int chapter_list_empty = 0x7f0e0071;
  /**
   * This is the last id before the widest jump near the start. chose_one_pay_item is 0x73 and the
   * next constant, coin_unit, is 0x8f, so 27 values from 0x74 to 0x8e belong to no name in this
   * class.
   */
  public static final int chose_one_pay_item = 0x7f0e0073;
  public static final int coin_unit = 0x7f0e008f;
  /**
   * The comm_ group runs without a break from 0x90 to 0x9e: 15 constants over 15 consecutive
   * values. Even so, nothing here links a name's numeric part, such as the 1 and 2 in
   * comm_user_1_text and comm_user_2_text, to an offset.
   */
  public static final int comm_book_shelf_monthly_text = 0x7f0e0090;
  public static final int comm_book_shelf_recommed_text = 0x7f0e0091;
  public static final int comm_book_shelf_reward_text = 0x7f0e0092;
  public static final int comm_cancel = 0x7f0e0093;
  public static final int comm_confirm = 0x7f0e0094;
  public static final int comm_hint_text = 0x7f0e0095;
  public static final int comm_login_tip_text = 0x7f0e0096;
  public static final int comm_not_enough_coins_text = 0x7f0e0097;
  public static final int comm_please_chose_ones_text = 0x7f0e0098;
  public static final int comm_user_1_text = 0x7f0e0099;
  public static final int comm_user_2_text = 0x7f0e009a;
  public static final int comm_user_coin_reward_text = 0x7f0e009b;
  public static final int comm_user_rec_num_text = 0x7f0e009c;
  public static final int comm_user_reward_num_text = 0x7f0e009d;
  public static final int comm_user_tp_num_text = 0x7f0e009e;
  /**
   * The bare name comment sorts before every comment_ name, because it is a prefix of them all, so
   * it takes 0x9f and comment_all_toolbar_title takes the next value, 0xa0.
   */
  public static final int comment = 0x7f0e009f;
  public static final int comment_all_toolbar_title = 0x7f0e00a0;
  public static final int comment_author_reply = 0x7f0e00a1;
  public static final int comment_essence = 0x7f0e00a2;
  public static final int comment_first_hint = 0x7f0e00a3;
  public static final int comment_for_all = 0x7f0e00a4;
  public static final int comment_no_name_text = 0x7f0e00a5;
  public static final int comment_success = 0x7f0e00a6;
  public static final int comment_success_back_mag = 0x7f0e00a7;
  public static final int comment_title = 0x7f0e00a8;
  public static final int comment_top = 0x7f0e00a9;
  /**
   * The thirteen complain_ entries fill 0xaa to 0xb6 without a break, since 0xb6 minus 0xaa is 12.
   * Their order is alphabetical by name, not the order in which any list shows them.
   */
  public static final int complain_cheat = 0x7f0e00aa;
  public static final int complain_chose_reasons = 0x7f0e00ab;
  public static final int complain_commit = 0x7f0e00ac;
  public static final int complain_commited = 0x7f0e00ad;
  public static final int complain_content_unauthorized = 0x7f0e00ae;
  public static final int complain_describe_the_reasons = 0x7f0e00af;
  public static final int complain_harass = 0x7f0e00b0;
  public static final int complain_induced_behavior = 0x7f0e00b1;
  public static final int complain_other = 0x7f0e00b2;
  public static final int complain_pornography = 0x7f0e00b3;
  public static final int complain_suspected_scope_of_illegality = 0x7f0e00b4;
  public static final int complain_title_text = 0x7f0e00b5;
  public static final int complain_wrongly_characters = 0x7f0e00b6;
  public static final int confirm = 0x7f0e00b7;
  public static final int confirm_subscribe = 0x7f0e00b8;
  public static final int content_empty = 0x7f0e00b9;
  public static final int copy_link = 0x7f0e00ba;
  public static final int copy_link_success = 0x7f0e00bb;
  public static final int copyright_about = 0x7f0e00bc;
  public static final int copyright_hint = 0x7f0e00bd;
  public static final int copyright_reader = 0x7f0e00be;
  public static final int cost_detail = 0x7f0e00bf;
  public static final int del_book_act_text = 0x7f0e00c0;
  public static final int detail_addbook = 0x7f0e00c1;
  public static final int detail_author = 0x7f0e00c2;
  public static final int detail_author_books_text = 0x7f0e00c3;
  public static final int detail_author_fans_text = 0x7f0e00c4;
  public static final int detail_author_other_book = 0x7f0e00c5;
  public static final int detail_book_add_shelf_text = 0x7f0e00c6;
  public static final int detail_book_added_shelf_text = 0x7f0e00c7;
  public static final int detail_book_batch_download_text = 0x7f0e00c8;
  public static final int detail_book_comment_text = 0x7f0e00c9;
  /**
   * detail_chatpte and detail_chatpter_s are separate fields with the ids 0xca and 0xcb. Code must
   * use these exact spellings, and renaming either one breaks every source file that refers to it.
   */
  public static final int detail_chatpte = 0x7f0e00ca;
  public static final int detail_chatpter_s = 0x7f0e00cb;
  public static final int detail_complete_and_count = 0x7f0e00cc;
  public static final int detail_endbook = 0x7f0e00cd;
  public static final int detail_intro = 0x7f0e00ce;
  public static final int detail_new_commit = 0x7f0e00cf;
  public static final int detail_no_intro = 0x7f0e00d0;
  public static final int detail_read = 0x7f0e00d1;
  public static final int detail_read_number = 0x7f0e00d2;
  public static final int detail_recommend = 0x7f0e00d3;
  public static final int detail_update_progress = 0x7f0e00d4;
  public static final int detail_vote_number = 0x7f0e00d5;
  public static final int detail_word_count = 0x7f0e00d6;
  public static final int dialog_button_grant_permission = 0x7f0e00d7;
  public static final int dialog_button_not_now = 0x7f0e00d8;
  public static final int dialog_select_jump = 0x7f0e00d9;
  public static final int dialog_select_language_title = 0x7f0e00da;
  public static final int dialog_select_man = 0x7f0e00db;
  public static final int dialog_select_woman = 0x7f0e00dc;
  public static final int dialog_text_add_to_shelf = 0x7f0e00dd;
  public static final int dialog_text_clear_cache = 0x7f0e00de;
  /**
   * The 6 in dialog_text_error_6 is part of the name only. Its id, 0xdf, can't be reached by
   * adding 6 to any other dialog_text_error id.
   */
  public static final int dialog_text_error_6 = 0x7f0e00df;
  public static final int dialog_text_error_low_api = 0x7f0e00e0;
  public static final int dialog_text_error_no_content = 0x7f0e00e1;
  public static final int dialog_text_error_other = 0x7f0e00e2;
  public static final int dialog_text_error_purchased = 0x7f0e00e3;
  public static final int dialog_text_error_unalviable = 0x7f0e00e4;
  public static final int dialog_text_finish_purchase = 0x7f0e00e5;
  public static final int dialog_text_login_expired = 0x7f0e00e6;
  public static final int dialog_text_permission = 0x7f0e00e7;
  public static final int dialog_text_restore_purchase = 0x7f0e00e8;
  public static final int dialog_title_error_purchase = 0x7f0e00e9;
  public static final int dialog_title_login_expired = 0x7f0e00ea;
  public static final int dialog_title_permission = 0x7f0e00eb;
  public static final int download = 0x7f0e00ec;
  public static final int empty_network_error = 0x7f0e00ed;
  public static final int empty_no_data = 0x7f0e00ee;
  public static final int enter_the_circle_of_book_friends = 0x7f0e00ef;
  public static final int exit_benefits_confirm = 0x7f0e00f0;
  public static final int exit_confirm = 0x7f0e00f1;
  public static final int fans_ranking_text_title = 0x7f0e00f2;
  /**
   * The five flip_anim_ ids run from 0xf3 to 0xf7 in alphabetical name order. The no entry comes
   * first only because n sorts before o, p and t, so code that needs a fixed ordering of these
   * options has to list them by name.
   */
  public static final int flip_anim_no = 0x7f0e00f3;
  public static final int flip_anim_overlay = 0x7f0e00f4;
  public static final int flip_anim_simulation = 0x7f0e00f5;
  public static final int flip_anim_translation = 0x7f0e00f6;
  public static final int flip_anim_translation_vertical = 0x7f0e00f7;
  public static final int flow_sys = 0x7f0e00f8;
  public static final int free_boy = 0x7f0e00f9;
  /**
   * free_boy (0xf9) and free_gril (0xfa) are adjacent ids. Code must refer to the second one
   * exactly as spelled here.
   */
  public static final int free_gril = 0x7f0e00fa;
  public static final int free_nowboook = 0x7f0e00fb;
  public static final int free_title = 0x7f0e00fc;
  public static final int go_to_book_city = 0x7f0e00fd;
  public static final int go_to_pay = 0x7f0e00fe;
  public static final int goto_benefits = 0x7f0e00ff;
  public static final int goto_book_detail_text = 0x7f0e0100;
  public static final int here_no_book_data = 0x7f0e0101;
  public static final int hint_day = 0x7f0e0102;
  public static final int hint_download_version = 0x7f0e0103;
  public static final int hint_max_version = 0x7f0e0104;
  public static final int hint_new_version = 0x7f0e0105;
  public static final int hint_no_data = 0x7f0e0106;
  public static final int hint_text = 0x7f0e0107;
  public static final int hint_text_book_need_subscribe = 0x7f0e0108;
  public static final int hint_text_chapter_need_subscribe = 0x7f0e0109;
  public static final int hint_text_comment_input = 0x7f0e010a;
  public static final int hint_text_subscribe_content = 0x7f0e010b;
  public static final int hint_text_update_nick_input = 0x7f0e010c;
  public static final int hint_text_update_nickname = 0x7f0e010d;
  public static final int info_delete = 0x7f0e010e;
  public static final int info_no_delete = 0x7f0e010f;
  public static final int info_succuss = 0x7f0e0110;
  public static final int interface_setting = 0x7f0e0111;
  public static final int intro_author_no_text = 0x7f0e0112;
  /**
   * is_finish_0 through is_finish_2 happen to sit at 0x113, 0x114 and 0x115. Mapping a status
   * number n to an id by computing 0x7f0e0113 + n would work only while this exact layout stays
   * the same, so a switch over the named constants is the sturdier choice.
   */
  public static final int is_finish_0 = 0x7f0e0113;
  public static final int is_finish_1 = 0x7f0e0114;
  public static final int is_finish_2 = 0x7f0e0115;
  /**
   * is_pub_0 to is_pub_2 follow directly at 0x116 to 0x118. Being constant expressions, all six
   * is_ ids can be used as case labels in a single switch, and since their values differ, the
   * labels don't collide.
   */
  public static final int is_pub_0 = 0x7f0e0116;
  public static final int is_pub_1 = 0x7f0e0117;
  public static final int is_pub_2 = 0x7f0e0118;
  public static final int label_auto_subscribe = 0x7f0e0119;
  public static final int label_hint_subscribe_desc = 0x7f0e011a;
  public static final int label_hint_text_subscribe = 0x7f0e011b;
  public static final int label_like = 0x7f0e011c;
  public static final int label_reward = 0x7f0e011d;
  public static final int label_reward_success = 0x7f0e011e;
  public static final int latest_comment = 0x7f0e011f;
  /**
   * latest_comment is 0x11f and this id is 0x121, so the numbering skips one value between them.
   */
  public static final int load_error_msg = 0x7f0e0121;
  /**
   * Two values are skipped here, since this id is 0x124 and the one above is 0x121. After that,
   * the login_ group runs without a break from 0x125 to 0x146, which is 34 ids for the 34 login_
   * names.
   */
  public static final int loading_message = 0x7f0e0124;
  public static final int login_cancel_google = 0x7f0e0125;
  public static final int login_code = 0x7f0e0126;
  public static final int login_code_hint = 0x7f0e0127;
  public static final int login_facebook = 0x7f0e0128;
  public static final int login_forget_pass_text = 0x7f0e0129;
  public static final int login_google = 0x7f0e012a;
  public static final int login_input_hint_pass2_text = 0x7f0e012b;
  public static final int login_input_hint_pass_text = 0x7f0e012c;
  public static final int login_method_phone = 0x7f0e012d;
  public static final int login_method_qq = 0x7f0e012e;
  public static final int login_method_wx = 0x7f0e012f;
  public static final int login_my_data = 0x7f0e0130;
  public static final int login_nick = 0x7f0e0131;
  public static final int login_nick_hint = 0x7f0e0132;
  public static final int login_or_register = 0x7f0e0133;
  public static final int login_other = 0x7f0e0134;
  public static final int login_page_loading = 0x7f0e0135;
  public static final int login_page_start_google = 0x7f0e0136;
  public static final int login_page_start_phone = 0x7f0e0137;
  public static final int login_page_start_twitter = 0x7f0e0138;
  public static final int login_page_start_wx = 0x7f0e0139;
  public static final int login_page_title = 0x7f0e013a;
  public static final int login_phone_hint = 0x7f0e013b;
  public static final int login_phone_number = 0x7f0e013c;
  public static final int login_privilege_grant_failed = 0x7f0e013d;
  public static final int login_pwd_code = 0x7f0e013e;
  public static final int login_pwd_format_hint = 0x7f0e013f;
  public static final int login_pwd_hint = 0x7f0e0140;
  public static final int login_register_text = 0x7f0e0141;
  public static final int login_reset_pwd = 0x7f0e0142;
  public static final int login_send_code = 0x7f0e0143;
  public static final int login_terms_hint = 0x7f0e0144;
  public static final int login_title = 0x7f0e0145;
  public static final int login_twitter = 0x7f0e0146;
  public static final int look_around_text = 0x7f0e0147;
  public static final int lottery_recommend_hint = 0x7f0e0148;
  /**
   * m_pay_method_al, m_pay_method_type and m_pay_method_wx are named as they stand. Their ids,
   * 0x149 to 0x14b, are consecutive only because the three names sort next to each other.
   */
  public static final int m_pay_method_al = 0x7f0e0149;
  public static final int m_pay_method_type = 0x7f0e014a;
  public static final int m_pay_method_wx = 0x7f0e014b;
  public static final int mange_funtion = 0x7f0e014c;
  public static final int menu_restore_purchase = 0x7f0e014d;
  public static final int menu_reward_book = 0x7f0e014e;
  public static final int message_comment_input = 0x7f0e014f;
  public static final int message_need_permission = 0x7f0e0150;
  public static final int message_select_subscribe_chapter = 0x7f0e0151;
  public static final int mine_activity_text = 0x7f0e0152;
  public static final int mine_data_name = 0x7f0e0153;
  public static final int mine_focus = 0x7f0e0154;
  public static final int mine_id_copy = 0x7f0e0155;
  public static final int mine_intro_of_my_text = 0x7f0e0156;
  public static final int mine_sign = 0x7f0e0157;
  public static final int mine_title_book_chapter_comment_text = 0x7f0e0158;
  public static final int mine_title_my_dsy_text = 0x7f0e0159;
  public static final int need_login_hint_text = 0x7f0e015a;
  public static final int need_login_tip = 0x7f0e015b;
  /**
   * Because the names sort as strings, next_100_chapter (0x15c) comes before next_10_chapter
   * (0x15d) and next_50_chapter (0x15e). The character 0 sorts before the underscore, so the ids
   * don't follow the numbers 10, 50 and 100.
   */
  public static final int next_100_chapter = 0x7f0e015c;
  public static final int next_10_chapter = 0x7f0e015d;
  public static final int next_50_chapter = 0x7f0e015e;
  public static final int next_chapter = 0x7f0e015f;
  public static final int night_theme = 0x7f0e0160;
  public static final int no_coin_hint_text = 0x7f0e0161;
  public static final int no_name_show = 0x7f0e0162;
  /**
   * Three values are skipped after no_name_show (0x162), and the page_mode_ ids run from 0x165 to
   * 0x169. The uppercase suffixes COVER, NONE, SCROLL, SIMULATION and SLIDE are part of the field
   * names, so the case must match in every reference.
   */
  public static final int page_mode_COVER = 0x7f0e0165;
  public static final int page_mode_NONE = 0x7f0e0166;
  public static final int page_mode_SCROLL = 0x7f0e0167;
  public static final int page_mode_SIMULATION = 0x7f0e0168;
  public static final int page_mode_SLIDE = 0x7f0e0169;
  /**
   * Five values, 0x16a to 0x16e, are skipped between page_mode_SLIDE (0x169) and this id (0x16f).
   * This is one more reason why no id here should be found by stepping from a neighbour.
   */
  public static final int pay_center_consumption_log_text = 0x7f0e016f;
  public static final int pay_center_pay_log_text = 0x7f0e0170;
  public static final int pay_center_title_text = 0x7f0e0171;
  public static final int pay_context_text = 0x7f0e0172;
  public static final int pay_log_coin_payment_text = 0x7f0e0173;
  public static final int pay_log_coin_premium_text = 0x7f0e0174;
  public static final int pay_log_coin_text = 0x7f0e0175;
  public static final int pay_log_text = 0x7f0e0176;
  public static final int pay_successful_hint = 0x7f0e0177;
  public static final int payment_disposing = 0x7f0e0178;
  public static final int payment_question_please_reset = 0x7f0e0179;
  public static final int placement_function = 0x7f0e017a;
  public static final int please_code_text_not_correct = 0x7f0e017b;
  public static final int please_code_text_regain = 0x7f0e017c;
  public static final int please_new_pwd_text_not_correct = 0x7f0e017d;
  public static final int please_pass_text_length_no_enough = 0x7f0e017e;
  public static final int please_pass_text_not_correct = 0x7f0e017f;
  public static final int please_reset_pass_text = 0x7f0e0180;
  public static final int please_reset_pass_text_atypism = 0x7f0e0181;
  public static final int please_tel_text_not_correct = 0x7f0e0182;
  public static final int please_tel_text_not_phone = 0x7f0e0183;
  public static final int premium_list_deadline_hint = 0x7f0e0184;
  public static final int premium_list_giving_time_hint = 0x7f0e0185;
  public static final int premium_list_toolbar_title = 0x7f0e0186;
  public static final int premium_unit = 0x7f0e0187;
  public static final int previous_chapter = 0x7f0e0188;
  public static final int project_title = 0x7f0e0189;
  public static final int publish = 0x7f0e018a;
  public static final int publish_comment = 0x7f0e018b;
  public static final int purchase_hint_footer = 0x7f0e018c;
  public static final int purchase_hint_footer_title = 0x7f0e018d;
  public static final int purchase_hint_header = 0x7f0e018e;
  /**
   * purchase_hint_header1 (0x18f) and purchase_hint_header_1 (0x190) differ only by an underscore.
   * Both compile wherever an int is expected, so a slip between them goes unnoticed until the
   * wrong entry is shown.
   */
  public static final int purchase_hint_header1 = 0x7f0e018f;
  public static final int purchase_hint_header_1 = 0x7f0e0190;
  public static final int purchase_hint_header_2 = 0x7f0e0191;
  public static final int read_begin_book = 0x7f0e0192;
  public static final int read_book_free_limit_hint = 0x7f0e0193;
  public static final int read_end_hint = 0x7f0e0194;
  public static final int read_end_title_continued = 0x7f0e0195;
  public static final int read_end_title_end = 0x7f0e0196;
  public static final int read_has_joined_shelf = 0x7f0e0197;
  /**
   * read_has_rjoined_shelf is a separate field from read_has_joined_shelf on the line above, with
   * the id 0x198 against 0x197. It has to be written exactly as spelled.
   */
  public static final int read_has_rjoined_shelf = 0x7f0e0198;
  public static final int read_need_login_hint = 0x7f0e0199;
  public static final int read_no_remaining_chapters = 0x7f0e019a;
  public static final int read_no_residue_chapter_hint = 0x7f0e019b;
  public static final int read_progress_chapter = 0x7f0e019c;
  public static final int read_remaining_chapters = 0x7f0e019d;
  public static final int read_user_successful = 0x7f0e019e;
  public static final int readend_readers_push = 0x7f0e019f;
  public static final int reader_chapter_error = 0x7f0e01a0;
  public static final int reader_comment = 0x7f0e01a1;
  public static final int reader_setting_ct = 0x7f0e01a2;
  public static final int reader_setting_flip_anim = 0x7f0e01a3;
  public static final int reader_setting_line_space = 0x7f0e01a4;
  public static final int reader_setting_theme = 0x7f0e01a5;
  public static final int reader_subscription = 0x7f0e01a6;
  public static final int recharge_unit = 0x7f0e01a7;
  public static final int reg_input_hint_phone_text = 0x7f0e01a8;
  public static final int register_input_hint_code_text = 0x7f0e01a9;
  public static final int register_input_hint_get_code_text = 0x7f0e01aa;
  public static final int register_input_hint_phone_text = 0x7f0e01ab;
  public static final int register_login_act_text = 0x7f0e01ac;
  public static final int register_title_text = 0x7f0e01ad;
  public static final int reset_pass_text_save = 0x7f0e01ae;
  public static final int reverse = 0x7f0e01af;
  public static final int reward_book_act_text = 0x7f0e01b0;
  public static final int reward_error = 0x7f0e01b1;
  public static final int reward_hint = 0x7f0e01b2;
  public static final int reward_hint_format = 0x7f0e01b3;
  public static final int reward_success = 0x7f0e01b4;
  public static final int rg_input_hint_pass_text = 0x7f0e01b5;
  public static final int search_alluser_look = 0x7f0e01b6;
  public static final int search_btn = 0x7f0e01b7;
  public static final int search_clear_note = 0x7f0e01b8;
  public static final int search_historical_title = 0x7f0e01b9;
  public static final int search_hot_title = 0x7f0e01ba;
  public static final int search_menu_title = 0x7f0e01bb;
  public static final int search_note_title = 0x7f0e01bc;
  public static final int sequence = 0x7f0e01bd;
  public static final int setting = 0x7f0e01be;
  public static final int setting_about_soft = 0x7f0e01bf;
  public static final int setting_about_us_text = 0x7f0e01c0;
  public static final int setting_automatic_subscription = 0x7f0e01c1;
  public static final int setting_catch_clear_text = 0x7f0e01c2;
  public static final int setting_check_updates = 0x7f0e01c3;
  public static final int setting_clear_image_cache = 0x7f0e01c4;
  public static final int setting_cover = 0x7f0e01c5;
  public static final int setting_help_center_text = 0x7f0e01c6;
  public static final int setting_language = 0x7f0e01c7;
  public static final int setting_language_page = 0x7f0e01c8;
  /**
   * The zh_cn and zh_tw language ids are adjacent, at 0x1c9 and 0x1ca, inside the unbroken
   * setting_ run. That run has 19 ids, from 0x1be to 0x1d0.
   */
  public static final int setting_language_zh_cn = 0x7f0e01c9;
  public static final int setting_language_zh_tw = 0x7f0e01ca;
  public static final int setting_like_chose_text = 0x7f0e01cb;
  public static final int setting_reading_page = 0x7f0e01cc;
  public static final int setting_send_msg_text = 0x7f0e01cd;
  public static final int setting_title = 0x7f0e01ce;
  public static final int setting_update_check_text = 0x7f0e01cf;
  public static final int setting_yin_si_text = 0x7f0e01d0;
  public static final int share = 0x7f0e01d1;
  public static final int share_book = 0x7f0e01d2;
  public static final int share_book_message = 0x7f0e01d3;
  public static final int state_loading = 0x7f0e01d4;
  public static final int status_bar_notification_info_overflow = 0x7f0e01d5;
  public static final int status_text_check_in = 0x7f0e01d6;
  public static final int status_text_checked_in = 0x7f0e01d7;
  public static final int status_text_finished = 0x7f0e01d8;
  public static final int status_text_to_be_continue = 0x7f0e01d9;
  /**
   * The second wide jump: status_text_to_be_continue is 0x1d9 and this id is 0x1f2, so 24 values
   * from 0x1da to 0x1f1 belong to no constant here.
   */
  public static final int sub_log_detail = 0x7f0e01f2;
  public static final int subscribe_book_hint = 0x7f0e01f3;
  public static final int subscribe_chapter_hint = 0x7f0e01f4;
  public static final int subscribe_chapter_hint_end = 0x7f0e01f5;
  public static final int subscribe_chapter_hint_start = 0x7f0e01f6;
  public static final int subscribe_chapters = 0x7f0e01f7;
  public static final int subscribe_error = 0x7f0e01f8;
  public static final int subscribe_log = 0x7f0e01f9;
  public static final int subscribe_price_hint_normal = 0x7f0e01fa;
  /**
   * The _1 variant sorts right after subscribe_price_hint_normal and takes the next id, 0x1fb
   * after 0x1fa. Choosing between the two is a matter of the name alone.
   */
  public static final int subscribe_price_hint_normal_1 = 0x7f0e01fb;
  public static final int subscribe_price_hint_single = 0x7f0e01fc;
  public static final int subscribe_subscribed = 0x7f0e01fd;
  public static final int subscribe_surplus_hint = 0x7f0e01fe;
  public static final int subscribe_surplus_success = 0x7f0e01ff;
  /**
   * The eight tab_ ids fill 0x200 to 0x207. tab_bookstore and its _boy, _girl, _newbook and
   * _selected forms are separate constants, not a base id plus an offset.
   */
  public static final int tab_bookcabinet = 0x7f0e0200;
  public static final int tab_bookcase = 0x7f0e0201;
  public static final int tab_bookme = 0x7f0e0202;
  public static final int tab_bookstore = 0x7f0e0203;
  public static final int tab_bookstore_boy = 0x7f0e0204;
  public static final int tab_bookstore_girl = 0x7f0e0205;
  public static final int tab_bookstore_newbook = 0x7f0e0206;
  public static final int tab_bookstore_selected = 0x7f0e0207;
  public static final int text_book_completed = 0x7f0e0208;
  public static final int text_book_in_progress = 0x7f0e0209;
  public static final int text_size = 0x7f0e020a;
  public static final int text_slogan = 0x7f0e020b;
  public static final int title_auto_subscription_log = 0x7f0e020c;
  public static final int title_mine_read_log = 0x7f0e020d;
  public static final int title_msg_center = 0x7f0e020e;
  public static final int title_pay_log = 0x7f0e020f;
  public static final int title_phone_login = 0x7f0e0210;
  public static final int title_phone_psd = 0x7f0e0211;
  public static final int title_phone_reg = 0x7f0e0212;
  public static final int title_recharge = 0x7f0e0213;
  public static final int title_reset_nickname = 0x7f0e0214;
  public static final int title_resetmine = 0x7f0e0215;
  public static final int title_sgin = 0x7f0e0216;
  public static final int title_welfare_centre_log = 0x7f0e0217;
  public static final int top_book_shelf_text = 0x7f0e0218;
  public static final int transition_cover_name = 0x7f0e0219;
  public static final int turn_on_auto_subscription = 0x7f0e021a;
  public static final int tv_pay_item_name = 0x7f0e021b;
  public static final int tv_pay_item_song = 0x7f0e021c;
  public static final int tv_user_name = 0x7f0e021d;
  public static final int tv_welare_item_name = 0x7f0e021e;
  public static final int update_preference_text = 0x7f0e021f;
  /**
   * updtae_chapters is the field's real name. Any reference must match this spelling, or it will
   * not compile.
   */
  public static final int updtae_chapters = 0x7f0e0220;
  public static final int user_avatar = 0x7f0e0221;
  public static final int user_change_account = 0x7f0e0222;
  public static final int user_common = 0x7f0e0223;
  public static final int user_id = 0x7f0e0224;
  public static final int user_info_page_vip_normal = 0x7f0e0225;
  public static final int user_info_vip_time_dao = 0x7f0e0226;
  public static final int user_login_act = 0x7f0e0227;
  public static final int user_nickname = 0x7f0e0228;
  public static final int user_vip = 0x7f0e0229;
  public static final int view_details = 0x7f0e022a;
  public static final int vot_monthly_ticket_act_text = 0x7f0e022b;
  public static final int vote_book_act_text = 0x7f0e022c;
  public static final int vote_success = 0x7f0e022d;
  public static final int vote_table = 0x7f0e022e;
  /**
   * The web_ entries take eleven consecutive ids, from 0x22f to 0x239.
   */
  public static final int web_error_callback = 0x7f0e022f;
  public static final int web_title_face_book = 0x7f0e0230;
  public static final int web_title_issue = 0x7f0e0231;
  public static final int web_title_my_call_back = 0x7f0e0232;
  /**
   * web_title_my_call_back1 (0x233) is separate from web_title_my_call_back (0x232) on the line
   * above. The trailing 1 belongs to the name.
   */
  public static final int web_title_my_call_back1 = 0x7f0e0233;
  public static final int web_title_new_user = 0x7f0e0234;
  public static final int web_title_online_kefu = 0x7f0e0235;
  public static final int web_title_read = 0x7f0e0236;
  public static final int web_title_read_detail = 0x7f0e0237;
  public static final int web_title_read_error = 0x7f0e0238;
  public static final int web_wel_next_coming = 0x7f0e0239;
  /**
   * The xloading_ group closes the table with five consecutive ids, 0x23a to 0x23e.
   */
  public static final int xloading_dialog_message = 0x7f0e023a;
  public static final int xloading_empty_text = 0x7f0e023b;
  public static final int xloading_error_text = 0x7f0e023c;
  public static final int xloading_no_network_text = 0x7f0e023d;
  /**
   * Last and highest id: 0x7f0e023e, or 2131624510. The low halves span 0 to 574, which is 575
   * possible values; 510 constants use them, and the other 65 are the skips noted above:
   * 1+1+1+1+27+1+2+2+5+24.
   */
  public static final int xloading_retry_text = 0x7f0e023e;

  /**
   * A private constructor with no body, together with the final modifier on the class, means
   * R$string can be neither created nor extended. Its constants are read only through the class
   * name.
   */
  private R$string() {}
}
