/*
 * Maps each mipmap image name to its int resource ID, so code can load the image through Resources
 * or set it on a view by constant. Only constants are declared. All 184 of them have the upper
 * half 0x7f0d, which differs from the 0x7f0b of the layout IDs. Their low 16 bits count from
 * 0x0000 up to 0x00b7 in the character-code order of the names.
 */
package com.mirotro.academy;

/**
 * Like the other resource ID classes here, it is final and holds only static final int fields.
 * Each is a compile-time constant that Java copies into readers when they are compiled, so a
 * renumbering here reaches callers only after they are compiled again.
 */
public final class R$mipmap {
    /**
     * Position 0. Every field here has 0x7f in the top byte and 0x0d in the next byte, which sets
     * mipmap IDs apart from layout IDs (those use 0x0b). Only the low 16 bits vary.
     */
    public static final int add_book_shelfed_img = 0x7f0d0000;
    public static final int add_shelf_left_img = 0x7f0d0001;
    public static final int add_shelfed_left_img = 0x7f0d0002;
    public static final int ali_pay = 0x7f0d0003;
    public static final int all_select = 0x7f0d0004;
    public static final int all_selected = 0x7f0d0005;
    public static final int background_reader_default = 0x7f0d0006;
    public static final int batch_download_img = 0x7f0d0007;
    /**
     * The bg_ entries run from 0x0008, position 8, to bg_yuedulishiweikong at 0x0017, position 23,
     * sixteen images.
     */
    public static final int bg_author_header = 0x7f0d0008;
    public static final int bg_book_circle = 0x7f0d0009;
    public static final int bg_book_share = 0x7f0d000a;
    public static final int bg_item_pay_log = 0x7f0d000b;
    public static final int bg_pay_item = 0x7f0d000c;
    public static final int bg_payment_item_left = 0x7f0d000d;
    public static final int bg_payment_item_right = 0x7f0d000e;
    public static final int bg_premium_log = 0x7f0d000f;
    public static final int bg_user = 0x7f0d0010;
    public static final int bg_welfare_rule_line = 0x7f0d0011;
    public static final int bg_welfare_sign_active = 0x7f0d0012;
    public static final int bg_welfare_sign_body = 0x7f0d0013;
    public static final int bg_welfare_sign_reward = 0x7f0d0014;
    public static final int bg_welfare_sign_signed = 0x7f0d0015;
    public static final int bg_welfare_sign_unsign = 0x7f0d0016;
    public static final int bg_yuedulishiweikong = 0x7f0d0017;
    public static final int book_shelf_add_act = 0x7f0d0018;
    public static final int btn_wode_woyaotousu = 0x7f0d0019;
    public static final int btn_yejian_yixuan = 0x7f0d001a;
    public static final int btn_yuelu_xiaoxi = 0x7f0d001b;
    public static final int cb_send_act_chose = 0x7f0d001c;
    public static final int cb_send_act_nore = 0x7f0d001d;
    public static final int chapter_index_resort = 0x7f0d001e;
    public static final int chapter_index_sort = 0x7f0d001f;
    public static final int code_left_img = 0x7f0d0020;
    public static final int default_h_img = 0x7f0d0021;
    /**
     * default_img follows default_h_img because after the shared "default_" the letter 'h' sorts
     * below 'i'.
     */
    public static final int default_img = 0x7f0d0022;
    public static final int del_book_img = 0x7f0d0023;
    public static final int delete_tag_act_img = 0x7f0d0024;
    public static final int dowlond_1_arrow = 0x7f0d0025;
    public static final int dowlond_1_del = 0x7f0d0026;
    public static final int dowlond_2_arrow = 0x7f0d0027;
    public static final int dowlond_2_del = 0x7f0d0028;
    /**
     * The home_ entries start at 0x0029, position 41, and end at 0x0040, position 64, twenty-four
     * images in all.
     */
    public static final int home_bg_tanchaung = 0x7f0d0029;
    public static final int home_bg_tanchaung_night = 0x7f0d002a;
    public static final int home_denglu_btn_uncheck = 0x7f0d002b;
    public static final int home_fuli_btn_qiandao = 0x7f0d002c;
    public static final int home_fuli_btn_yiqiandao = 0x7f0d002d;
    public static final int home_jingxuan_icon_close = 0x7f0d002e;
    public static final int home_jingxuan_icon_read = 0x7f0d002f;
    public static final int home_mine_btn_qiandao = 0x7f0d0030;
    public static final int home_mulu_btn_daoxu = 0x7f0d0031;
    public static final int home_mulu_btn_zhengxu = 0x7f0d0032;
    public static final int home_shujia_btn_daixuan = 0x7f0d0033;
    public static final int home_shujia_btn_right = 0x7f0d0034;
    public static final int home_shujia_btn_selected = 0x7f0d0035;
    public static final int home_shujixiangqing_bg = 0x7f0d0036;
    public static final int home_shujixiangqing_btn_dashang = 0x7f0d0037;
    public static final int home_shujixiangqing_btn_fenxiang = 0x7f0d0038;
    public static final int home_shujixiangqing_btn_on = 0x7f0d0039;
    public static final int home_shujixiangqing_btn_pinglun = 0x7f0d003a;
    public static final int home_shujixiangqing_btn_right = 0x7f0d003b;
    public static final int home_shujixiangqing_btn_under = 0x7f0d003c;
    public static final int home_sousuoye_btn_delete = 0x7f0d003d;
    public static final int home_sousuoye_btn_fork = 0x7f0d003e;
    public static final int home_sousuoye_icon_hot = 0x7f0d003f;
    public static final int home_sousuoye_icon_search = 0x7f0d0040;
    /**
     * The ic_ entries form the largest run, 0x0041 to 0x0075, positions 65 to 117, fifty-three
     * images.
     */
    public static final int ic_account_benefits = 0x7f0d0041;
    public static final int ic_add_white = 0x7f0d0042;
    public static final int ic_arrow_down_gray = 0x7f0d0043;
    public static final int ic_arrow_right_gray = 0x7f0d0044;
    public static final int ic_badge_first = 0x7f0d0045;
    public static final int ic_badge_promo = 0x7f0d0046;
    public static final int ic_book_details = 0x7f0d0047;
    public static final int ic_cabinet_1 = 0x7f0d0048;
    public static final int ic_cabinet_2 = 0x7f0d0049;
    public static final int ic_cabinet_3 = 0x7f0d004a;
    public static final int ic_cabinet_4 = 0x7f0d004b;
    public static final int ic_cabinet_next = 0x7f0d004c;
    public static final int ic_carment_one = 0x7f0d004d;
    public static final int ic_carment_three = 0x7f0d004e;
    /**
     * ic_carment_two comes after ic_carment_three because the order goes by character code, not by
     * the number a word names: at the second letter of the last word, 'h' (0x68) sorts below 'w'
     * (0x77).
     */
    public static final int ic_carment_two = 0x7f0d004f;
    public static final int ic_close = 0x7f0d0050;
    public static final int ic_comment_edit = 0x7f0d0051;
    public static final int ic_comment_like = 0x7f0d0052;
    public static final int ic_comment_like_fill = 0x7f0d0053;
    public static final int ic_download_gray = 0x7f0d0054;
    public static final int ic_editbook = 0x7f0d0055;
    /**
     * ic_eidt_true sorts after ic_editbook on its second letter, since 'i' is above 'd', so names
     * are ordered exactly as written.
     */
    public static final int ic_eidt_true = 0x7f0d0056;
    public static final int ic_fan_1 = 0x7f0d0057;
    public static final int ic_fan_2 = 0x7f0d0058;
    public static final int ic_fan_3 = 0x7f0d0059;
    public static final int ic_home_1 = 0x7f0d005a;
    public static final int ic_home_2 = 0x7f0d005b;
    public static final int ic_home_3 = 0x7f0d005c;
    public static final int ic_home_4 = 0x7f0d005d;
    public static final int ic_home_search = 0x7f0d005e;
    public static final int ic_icon_boy = 0x7f0d005f;
    public static final int ic_icon_girl = 0x7f0d0060;
    public static final int ic_launcher = 0x7f0d0061;
    public static final int ic_lock_vip = 0x7f0d0062;
    public static final int ic_login_f = 0x7f0d0063;
    public static final int ic_login_g = 0x7f0d0064;
    public static final int ic_mine_booker = 0x7f0d0065;
    public static final int ic_mine_feedback = 0x7f0d0066;
    public static final int ic_mine_money = 0x7f0d0067;
    public static final int ic_mine_next = 0x7f0d0068;
    public static final int ic_mine_reader = 0x7f0d0069;
    public static final int ic_mine_setting = 0x7f0d006a;
    public static final int ic_praise = 0x7f0d006b;
    public static final int ic_reader_background_pink_flower = 0x7f0d006c;
    public static final int ic_reader_background_white_flower = 0x7f0d006d;
    public static final int ic_reward = 0x7f0d006e;
    public static final int ic_reward_white = 0x7f0d006f;
    public static final int ic_screen_no = 0x7f0d0070;
    public static final int ic_share = 0x7f0d0071;
    public static final int ic_share_white = 0x7f0d0072;
    public static final int ic_shelf_more = 0x7f0d0073;
    public static final int ic_update_tint = 0x7f0d0074;
    public static final int ic_welfare_benefits_coin = 0x7f0d0075;
    /**
     * icon_selectlg_close lands after every ic_ name because at the third character 'o' (0x6F) is
     * above '_' (0x5F).
     */
    public static final int icon_selectlg_close = 0x7f0d0076;
    public static final int img_exit = 0x7f0d0077;
    public static final int img_sign_user = 0x7f0d0078;
    public static final int img_user = 0x7f0d0079;
    public static final int item_chose_bg = 0x7f0d007a;
    public static final int item_no_chose_bg = 0x7f0d007b;
    public static final int item_selector_background = 0x7f0d007c;
    public static final int jinghuapinglun = 0x7f0d007d;
    /**
     * The list_ entries run from 0x007e to 0x008c, positions 126 to 140, fifteen images.
     */
    public static final int list_bg_zengsongjilu = 0x7f0d007e;
    public static final int list_mine_btn_chongzhi = 0x7f0d007f;
    public static final int list_mine_btn_chongzhijilu = 0x7f0d0080;
    public static final int list_mine_btn_dashangjilu = 0x7f0d0081;
    public static final int list_mine_btn_dashangjilu_x = 0x7f0d0082;
    /**
     * The plain name comes first, then _x, then _xx. Each shorter name is a prefix of the next and
     * a prefix sorts first, which gives the consecutive IDs 0x0081 to 0x0083.
     */
    public static final int list_mine_btn_dashangjilu_xx = 0x7f0d0083;
    public static final int list_mine_btn_dingyuejilu = 0x7f0d0084;
    public static final int list_mine_btn_fankuizhongxin = 0x7f0d0085;
    public static final int list_mine_btn_fenxiang = 0x7f0d0086;
    public static final int list_mine_btn_fulizhongxin = 0x7f0d0087;
    public static final int list_mine_btn_night = 0x7f0d0088;
    public static final int list_mine_btn_right = 0x7f0d0089;
    public static final int list_mine_btn_shezhi = 0x7f0d008a;
    public static final int list_mine_btn_woduguodeshu = 0x7f0d008b;
    public static final int list_mine_btn_zengsongjilu = 0x7f0d008c;
    /**
     * The login_ entries occupy 0x008d to 0x0093, positions 141 to 147. By the prefix rule,
     * login_img_qq_view falls between login_img_qq and login_img_wx.
     */
    public static final int login_frag_bg = 0x7f0d008d;
    public static final int login_img_phone = 0x7f0d008e;
    public static final int login_img_qq = 0x7f0d008f;
    public static final int login_img_qq_view = 0x7f0d0090;
    public static final int login_img_wx = 0x7f0d0091;
    public static final int login_img_wx_view = 0x7f0d0092;
    public static final int login_wx_logo = 0x7f0d0093;
    /**
     * The nav_ entries span 0x0094 to 0x009b, positions 148 to 155.
     */
    public static final int nav_btn_back = 0x7f0d0094;
    public static final int nav_btn_back_black = 0x7f0d0095;
    public static final int nav_btn_back_gary = 0x7f0d0096;
    public static final int nav_icon_search = 0x7f0d0097;
    public static final int nav_shucheng_btn_dashang = 0x7f0d0098;
    public static final int nav_shucheng_btn_fenxiang = 0x7f0d0099;
    public static final int nav_shucheng_btn_nansheng = 0x7f0d009a;
    public static final int nav_shucheng_btn_nusheng = 0x7f0d009b;
    public static final int pass_left_img = 0x7f0d009c;
    /**
     * pay_center_more follows pass_left_img because at the third character 'y' is above 's',
     * before any word break is reached.
     */
    public static final int pay_center_more = 0x7f0d009d;
    public static final int pay_no_coin_state = 0x7f0d009e;
    public static final int pic_kaijifengmian = 0x7f0d009f;
    public static final int pic_nansheng = 0x7f0d00a0;
    public static final int pic_nvsheng = 0x7f0d00a1;
    public static final int reader_background_theme_gray = 0x7f0d00a2;
    public static final int reader_background_theme_pink = 0x7f0d00a3;
    public static final int reset_pass_left_img = 0x7f0d00a4;
    public static final int reward_act_img = 0x7f0d00a5;
    public static final int sav_btn_piliangchuli = 0x7f0d00a6;
    public static final int sav_btn_search2 = 0x7f0d00a7;
    public static final int select_btn = 0x7f0d00a8;
    /**
     * Each tab_shujia_N name sits directly before its _un variant because a prefix sorts first, so
     * each pair takes adjacent IDs such as 0x00a9 and 0x00aa.
     */
    public static final int tab_shujia_1 = 0x7f0d00a9;
    public static final int tab_shujia_1_un = 0x7f0d00aa;
    public static final int tab_shujia_2 = 0x7f0d00ab;
    public static final int tab_shujia_2_un = 0x7f0d00ac;
    public static final int tab_shujia_3 = 0x7f0d00ad;
    public static final int tab_shujia_3_un = 0x7f0d00ae;
    public static final int tab_shujia_4 = 0x7f0d00af;
    public static final int tab_shujia_4_un = 0x7f0d00b0;
    /**
     * tab_shujia_btn_daixuan follows tab_shujia_4_un because digits (0x30 to 0x39) sort below
     * lowercase letters.
     */
    public static final int tab_shujia_btn_daixuan = 0x7f0d00b1;
    public static final int tab_shujia_btn_delete = 0x7f0d00b2;
    public static final int vote_monthly_img = 0x7f0d00b3;
    public static final int vote_recommend_act_img = 0x7f0d00b4;
    public static final int welfare_recommend_book_container_bg = 0x7f0d00b5;
    public static final int wode_btn_facebook = 0x7f0d00b6;
    /**
     * Final position 183, 0x00b7, so the class holds 184 mipmap IDs, numbered 0 to 183 without a
     * gap.
     */
    public static final int wode_btn_kefu = 0x7f0d00b7;
}
