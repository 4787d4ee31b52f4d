package com.selvono.android.tongshiquan;

public final class R {
	
	public static final class color {
		public static final int account_binded =0x7f0b0107;
		public static final int account_un_binded=0x7f0b0108;

		public static final int add_group_disable = 0x7f0b0143;

		public static final int album_title_bar_bg = 0x7f0b00d7;
		public static final int album_title_bar_btn_disable = 0x7f0b00d9;
		public static final int album_title_bar_btn_enable = 0x7f0b00da;
		public static final int album_title_bar_btn_press = 0x7f0b00d8;

		public static final int alert_dialog_btn_text = 0x7f0b0044;
		public static final int alert_dialog_content_text = 0x7f0b0047;
		public static final int alert_dialog_red = 0x7f0b0046;
		public static final int alert_dialog_title = 0x7f0b0045;

		public static final int alpha_hint_bg = 0x7f0b011f;

		public static final int announcement_footer_fontcolor = 0x7f0b00ff;
		public static final int announcement_footer_fontcolor_press = 0x7f0b0100;
		public static final int announcement_select_visible_item_press = 0x7f0b0101;

		public static final int app_bg = 0x7f0b0000;
		public static final int app_bg_gray = 0x7f0b0112;
		public static final int app_bg_toast_error = 0x7f0b0116;
		public static final int app_black = 0x7f0b010d;
		public static final int app_blue = 0x7f0b010a;
		public static final int app_blue_dissable = 0x7f0b010b;
		public static final int app_blue_pressed = 0x7f0b010c;

		public static final int app_btn_red = 0x7f0b0117;

		public static final int app_divier = 0x7f0b0113;
		public static final int app_gray1 = 0x7f0b010e;
		public static final int app_gray2 = 0x7f0b010f;
		public static final int app_gray_blue = 0x7f0b0111;
		public static final int app_hint = 0x7f0b0114;

		public static final int app_panel_bg = 0x7f0b004b;
		public static final int app_panel_nightbg = 0x7f0b00ba;
		public static final int app_red = 0x7f0b0110;
		public static final int app_selected = 0x7f0b0115;

		public static final int background_tab_pressed = 0x7f0b0080;
		public static final int bg_all = 0x7f0b00e7;
		public static final int bg_choose_city_name = 0x7f0b008b;
		public static final int bg_click_to_load = 0x7f0b008e;
		public static final int bg_commen_list_night = 0x7f0b0098;
		public static final int bg_gary = 0x7f0b00e4;
		public static final int bg_group_model = 0x7f0b00df;
		public static final int bg_header_commen_list_night = 0x7f0b0099;
		public static final int bg_loading = 0x7f0b00bc;
		public static final int bg_loading_night = 0x7f0b00bb;
		public static final int bg_network_error_normal = 0x7f0b008c;
		public static final int bg_network_error_pressed = 0x7f0b008d;
		public static final int bg_share = 0x7f0b0088;
		public static final int bg_title_bar = 0x7f0b0002;
		public static final int bg_title_bar_1 = 0x7f0b00af;
		public static final int bg_title_bar_pressed = 0x7f0b0004;
		public static final int bg_title_bar_pressed_fb = 0x7f0b0005;
		public static final int bg_title_bar_white = 0x7f0b0003;

		public static final int bg_top_tab = 0x7f0b00ed;

		public static final int black = 0x7f0b0008;
		public static final int black10 = 0x7f0b0011;
		public static final int black2 = 0x7f0b0009;
		public static final int black3 = 0x7f0b000a;
		public static final int black4 = 0x7f0b000b;
		public static final int black5 = 0x7f0b000c;
		public static final int black6 = 0x7f0b000d;
		public static final int black7 = 0x7f0b000e;
		public static final int black8 = 0x7f0b000f;
		public static final int black9 = 0x7f0b0010;
		public static final int black_translucent = 0x7f0b0006;
		public static final int blue = 0x7f0b0012;
		public static final int blue2 = 0x7f0b0013;
		public static final int blue3 = 0x7f0b0014;
		public static final int blue4 = 0x7f0b0015;
		public static final int blue5 = 0x7f0b0016;
		public static final int blue6 = 0x7f0b0017;
		public static final int blue_95 = 0x7f0b011e;

		public static final int blue_btn_text = 0x7f0b00e2;

		public static final int bottom_alert_dialog_bg = 0x7f0b0048;
		public static final int bottom_alert_dialog_line = 0x7f0b0049;
		public static final int btn_enable = 0x7f0b003c;
		public static final int btn_post_color = 0x7f0b0147;
		public static final int btn_show_dynamic_color_selector = 0x7f0b0148;

		public static final int chatgroup_chatinfo_item_press = 0x7f0b0144;
		public static final int choose_city_name = 0x7f0b008a;
		public static final int circle_detail_attr_lable = 0x7f0b0068;
		public static final int circle_detail_attr_text = 0x7f0b0069;
		public static final int circle_dynamic_circle_title = 0x7f0b006a;
		public static final int circle_dynamic_content = 0x7f0b0063;
		public static final int circle_dynamic_content_night = 0x7f0b00a8;
		public static final int circle_dynamic_createtime = 0x7f0b0061;
		public static final int circle_dynamic_createtime_night = 0x7f0b00a6;
		public static final int circle_dynamic_nickname = 0x7f0b0060;
		public static final int circle_dynamic_nickname_night = 0x7f0b00a5;
		public static final int circle_dynamic_support_btn = 0x7f0b0065;
		public static final int circle_dynamic_support_diviver = 0x7f0b0067;
		public static final int circle_dynamic_support_diviver_night = 0x7f0b00ab;
		public static final int circle_dynamic_supportlable = 0x7f0b0066;
		public static final int circle_dynamic_supportlable_night = 0x7f0b00aa;
		public static final int circle_dynamic_supportusers = 0x7f0b0064;
		public static final int circle_dynamic_supportusers_night = 0x7f0b00a9;
		public static final int circle_dynamic_title = 0x7f0b0062;
		public static final int circle_dynamic_title_night = 0x7f0b00a7;
		public static final int circle_group_info_divider = 0x7f0b00f6;
		public static final int circle_group_info_number = 0x7f0b00f7;
		public static final int circle_header_sign = 0x7f0b009f;
		public static final int circle_header_sign_d_ = 0x7f0b00a2;
		public static final int circle_header_sign_d_night = 0x7f0b00a1;
		public static final int circle_header_sign_night = 0x7f0b00a0;
		public static final int circle_header_title_attention_night = 0x7f0b009d;
		public static final int circle_header_title_attention_num_night = 0x7f0b009e;
		public static final int circle_header_title_night = 0x7f0b009c;
		public static final int circle_top_dynamic_title = 0x7f0b00a3;
		public static final int color_tag_text = 0x7f0b0149;

		public static final int communicate_record = 0x7f0b00dd;
		public static final int comunicate_btn_bg = 0x7f0b0050;
		public static final int comunicate_hint_bg = 0x7f0b004e;
		public static final int comunicate_send = 0x7f0b0051;
		public static final int comunicate_send_disable = 0x7f0b0052;
		public static final int comunicate_vp_bg = 0x7f0b004f;
		public static final int content_bg_1 = 0x7f0b00b3;
		public static final int dark_alpha_black = 0x7f0b0019;
		public static final int darkgrey = 0x7f0b002b;
		public static final int default_circle_indicator_fill_color = 0x7f0b013a;
		public static final int default_circle_indicator_page_color = 0x7f0b013b;
		public static final int default_circle_indicator_stroke_color = 0x7f0b013c;
		public static final int default_line_indicator_selected_color = 0x7f0b013d;
		public static final int default_line_indicator_unselected_color = 0x7f0b013e;
		public static final int default_title_indicator_footer_color = 0x7f0b013f;
		public static final int default_title_indicator_selected_color = 0x7f0b0140;
		public static final int default_title_indicator_text_color = 0x7f0b0141;
		public static final int default_underline_indicator_selected_color = 0x7f0b0142;
		public static final int dialog_conversation_line_color = 0x7f0b012a;
		public static final int divider_night = 0x7f0b009b;
		public static final int divier_line = 0x7f0b0073;
		public static final int dynamic_all_text = 0x7f0b00f9;
		public static final int dynamic_blue_textcolor = 0x7f0b00fa;
		public static final int dynamic_comment_content = 0x7f0b0070;
		public static final int dynamic_comment_input_color = 0x7f0b0075;
		public static final int dynamic_comment_list_bg = 0x7f0b0074;
		public static final int dynamic_comment_list_content = 0x7f0b006c;
		public static final int dynamic_comment_list_op = 0x7f0b006d;
		public static final int dynamic_comment_list_op_bg = 0x7f0b006e;
		public static final int dynamic_comment_list_title = 0x7f0b006b;
		public static final int dynamic_comment_more = 0x7f0b0072;
		public static final int dynamic_comment_num_color_1 = 0x7f0b00be;
		public static final int dynamic_comment_num_color_n = 0x7f0b00cd;
		public static final int dynamic_comment_time = 0x7f0b0071;
		public static final int dynamic_comment_user_name = 0x7f0b006f;
		public static final int dynamic_content_to_long_bg = 0x7f0b0103;
		public static final int dynamic_content_to_long_bg_pressed = 0x7f0b0104;
		public static final int dynamic_create_time_color_1 = 0x7f0b00c0;
		public static final int dynamic_create_time_color_n = 0x7f0b00cf;
		public static final int dynamic_link_color = 0x7f0b0102;
		public static final int dynamic_post_btn_dissable = 0x7f0b007b;
		public static final int dynamic_post_divider_1 = 0x7f0b00b6;
		public static final int dynamic_post_divier = 0x7f0b0076;
		public static final int dynamic_post_font_color = 0x7f0b00c5;
		public static final int dynamic_post_fontcolor_1 = 0x7f0b00b5;
		public static final int dynamic_post_footer_divider_1 = 0x7f0b00b7;
		public static final int dynamic_post_footer_divider_n = 0x7f0b00ca;
		public static final int dynamic_post_hint_color = 0x7f0b0077;
		public static final int dynamic_post_hint_color_1 = 0x7f0b00b4;
		public static final int dynamic_title_fontcolor_1 = 0x7f0b00bf;
		public static final int dynamic_title_fontcolor_n = 0x7f0b00ce;
		public static final int dynamic_type_btn_fontcolor = 0x7f0b00f0;
		public static final int empty_choise_city_text = 0x7f0b0089;
		public static final int exit_dialog_win_color = 0x7f0b0030;
		public static final int forum_bg = 0x7f0b005f;
		public static final int forum_community_intro = 0x7f0b005e;
		public static final int forum_divier = 0x7f0b0059;
		public static final int forum_post_time = 0x7f0b005c;
		public static final int forum_post_title = 0x7f0b005a;
		public static final int forum_post_user = 0x7f0b005b;
		public static final int forum_tab_text = 0x7f0b005d;
		public static final int friend_item_sig_textxml = 0x7f0b0092;
		public static final int friends_divider_line = 0x7f0b0091;
		public static final int friends_divider_line_1 = 0x7f0b0093;
		public static final int friends_item_bg = 0x7f0b008f;
		public static final int global_focus_black = 0x7f0b004a;
		public static final int global_focus_blue = 0x7f0b004c;

		public static final int gray = 0x7f0b0031;
		public static final int gray2 = 0x7f0b0032;
		public static final int gray3 = 0x7f0b0033;
		public static final int gray_14 = 0x7f0b0028;
		public static final int gray_888 = 0x7f0b003b;
		public static final int gray_8a = 0x7f0b011a;
		public static final int gray_e0 = 0x7f0b011d;
		public static final int gray_e6 = 0x7f0b011c;

		public static final int gray_e7 = 0x7f0b011b;

		public static final int gray_f0 = 0x7f0b0118;
		public static final int gray_f8 = 0x7f0b0119;

		public static final int gray_my = 0x7f0b00e8;

		public static final int grayw = 0x7f0b002a;
		public static final int grayww = 0x7f0b0029;
		public static final int green = 0x7f0b003d;
		public static final int grey = 0x7f0b001b;
		public static final int grey10 = 0x7f0b0024;
		public static final int grey11 = 0x7f0b0025;
		public static final int grey12 = 0x7f0b0026;
		public static final int grey13 = 0x7f0b0027;
		public static final int grey2 = 0x7f0b001c;
		public static final int grey3 = 0x7f0b001d;
		public static final int grey4 = 0x7f0b001e;
		public static final int grey5 = 0x7f0b001f;
		public static final int grey6 = 0x7f0b0020;
		public static final int grey7 = 0x7f0b0021;
		public static final int grey8 = 0x7f0b0022;
		public static final int grey9 = 0x7f0b0023;

		public static final int group_more_member = 0x7f0b00e1;
		public static final int group_title_text = 0x7f0b0090;
		public static final int half_alpha_black = 0x7f0b0018;
		public static final int half_trans_white = 0x7f0b00d6;
		public static final int homepage_add_friend_night = 0x7f0b00d3;
		public static final int homepage_send_msg = 0x7f0b00d4;
		public static final int homepage_send_msg_night = 0x7f0b00d5;
		public static final int homepage_smalltext = 0x7f0b00d1;
		public static final int homepage_smalltext_1 = 0x7f0b00d2;
		public static final int imagelodingnight = 0x7f0b00b8;
		public static final int invite_contact_added = 0x7f0b00e3;
		public static final int item_circle_black = 0x7f0b0055;
		public static final int item_circle_blue = 0x7f0b0056;
		public static final int item_circle_gray = 0x7f0b0057;
		public static final int item_circle_type = 0x7f0b0054;
		public static final int light_grey = 0x7f0b002d;
		public static final int light_text_color = 0x7f0b0037;
		public static final int lighter_grey = 0x7f0b002e;
		public static final int lightest_grey = 0x7f0b002f;
		public static final int line_color = 0x7f0b00ee;
		public static final int link_color_selector = 0x7f0b014a;
		public static final int list_footer_text = 0x7f0b007a;
		public static final int list_night = 0x7f0b009a;
		public static final int location_fontcolor = 0x7f0b00db;
		public static final int location_fontcolor_1 = 0x7f0b00dc;
		public static final int login_color = 0x7f0b00f8;
		public static final int login_text_color = 0x7f0b014b;

		public static final int main_circle_bg = 0x7f0b0058;
		public static final int main_circle_divier = 0x7f0b0053;
		public static final int main_tab_bg = 0x7f0b0087;
		public static final int main_tab_indicator = 0x7f0b0086;
		public static final int main_tab_text_normal = 0x7f0b0083;
		public static final int main_tab_text_normal1 = 0x7f0b0084;

		public static final int main_tab_text_selected = 0x7f0b0082;
		public static final int main_tab_text_selector = 0x7f0b014c;
		public static final int main_tab_underline = 0x7f0b0085;

		public static final int menu_content_text_color = 0x7f0b014d;

		public static final int menu_title_text_color = 0x7f0b014e;

		public static final int mm_title_btn_text = 0x7f0b014f;

		public static final int mygroup_item_pressed = 0x7f0b0078;
		public static final int night_item_pressed = 0x7f0b0094;
		public static final int night_share_dialog_bg = 0x7f0b0001;
		public static final int normal_text_color = 0x7f0b0035;
		public static final int normal_text_color_disable = 0x7f0b0038;
		public static final int normal_text_color_selector = 0x7f0b0150;

		public static final int operate_btn_popuwindow_bg = 0x7f0b00fb;

		public static final int opreate_btn_press = 0x7f0b00fc;

		public static final int orange = 0x7f0b0034;
		public static final int page_background_gray = 0x7f0b003e;
		public static final int pic_num_promt_color_1 = 0x7f0b00bd;
		public static final int pic_num_promt_color_n = 0x7f0b00cb;
		public static final int pics_num_bg = 0x7f0b007c;
		public static final int pop_listnight_diver = 0x7f0b00b9;
		public static final int pop_up_window_boder = 0x7f0b0042;
		public static final int pop_up_window_btn_press = 0x7f0b003f;
		public static final int pop_up_window_solid = 0x7f0b0043;
		public static final int pop_up_window_text_highlight = 0x7f0b0040;
		public static final int pop_up_window_text_nomal = 0x7f0b0041;
		public static final int popup_list_bg = 0x7f0b007d;
		public static final int popup_list_bg_pressed = 0x7f0b007e;
		public static final int popup_list_divier = 0x7f0b007f;
		public static final int popup_list_nightbg = 0x7f0b0095;
		public static final int popup_list_nightbg_pressed = 0x7f0b0096;
		public static final int possible_result_points = 0x7f0b00f5;
		public static final int post_enable = 0x7f0b0151;
		public static final int postsbgnew = 0x7f0b00cc;
		public static final int rc_bg_highlight = 0x7f0b0138;
		public static final int rc_bg_toolbar = 0x7f0b0139;
		public static final int rc_bottom_toolbar_bg = 0x7f0b0135;

		public static final int rc_btn_submit = 0x7f0b0137;

		public static final int rc_item_conversation_recevier_color = 0x7f0b0127;
		public static final int rc_item_conversation_send_color = 0x7f0b0126;
		public static final int rc_list_item_hover_color = 0x7f0b012c;
		public static final int rc_list_item_istop_bg_color = 0x7f0b012d;
		public static final int rc_list_item_normal_color = 0x7f0b012b;
		public static final int rc_list_item_selector = 0x7f0b0152;
		public static final int rc_message_bar_control_color = 0x7f0b0129;

		public static final int rc_message_bar_edit_color = 0x7f0b0128;

		public static final int rc_rich_add_bg_color = 0x7f0b0125;
		public static final int rc_rich_image_bg_color = 0x7f0b0121;
		public static final int rc_rich_location_bg_color = 0x7f0b0123;
		public static final int rc_rich_take_photo_bg_color = 0x7f0b0122;
		public static final int rc_rich_voice_bg_color = 0x7f0b0124;
		public static final int rc_switch_text_selector = 0x7f0b0153;
		public static final int rc_text_color_primary = 0x7f0b012e;
		public static final int rc_text_color_primary_inverse = 0x7f0b0131;
		public static final int rc_text_color_secondary = 0x7f0b012f;
		public static final int rc_text_color_secondary_inverse = 0x7f0b0132;
		public static final int rc_text_color_select_btn_disable = 0x7f0b0136;
		public static final int rc_text_color_tertiary = 0x7f0b0130;
		public static final int rc_text_color_tertiary_inverse = 0x7f0b0133;
		public static final int rc_text_color_warning = 0x7f0b0134;
		public static final int rc_title_bg = 0x7f0b0120;
		public static final int red = 0x7f0b001a;
		public static final int register_text_color_selector = 0x7f0b0154;
		public static final int result_view = 0x7f0b00f2;
		public static final int search_right_btn_text = 0x7f0b0155;

		public static final int search_right_btn_text_gray = 0x7f0b004d;
		public static final int select_area_item_press = 0x7f0b0109;
		public static final int setting_night = 0x7f0b0097;
		public static final int share_cancle_btn_1 = 0x7f0b00ae;
		public static final int share_cancle_btn_n = 0x7f0b00c9;
		public static final int share_copy_url_fontcolor_1 = 0x7f0b00ad;
		public static final int share_copy_url_fontcolor_n = 0x7f0b00c8;
		public static final int share_dialog_fontcolor_1 = 0x7f0b00ac;
		public static final int share_dialog_fontcolor_n = 0x7f0b00c7;
		public static final int sign_tvt_selector = 0x7f0b0156;
		public static final int sign_tvt_selector_night = 0x7f0b0157;
		public static final int sns_comment_textcolor = 0x7f0b0158;
		public static final int support_list_item_pressed_1 = 0x7f0b00c3;
		public static final int support_list_title_bg_1 = 0x7f0b00c1;
		public static final int support_list_title_bg_n = 0x7f0b00d0;
		public static final int support_list_title_fontcolor_1 = 0x7f0b00c2;
		public static final int support_select = 0x7f0b0159;

		public static final int support_user_list_title = 0x7f0b0079;
		public static final int tab_btn_text_black = 0x7f0b015a;
		public static final int tab_btn_text_blue = 0x7f0b015b;
		public static final int tab_text_select = 0x7f0b015c;
		public static final int text_orange = 0x7f0b00e5;
		public static final int title_background = 0x7f0b00eb;
		public static final int title_background_half_trans = 0x7f0b00ec;
		public static final int title_bar_bottom_lin = 0x7f0b00de;
		public static final int title_bar_bottom_lin_1 = 0x7f0b00c4;
		public static final int title_bar_btn_font_color = 0x7f0b00e0;
		public static final int title_bar_btn_font_color_1 = 0x7f0b00c6;
		public static final int title_bar_right_txt_selector = 0x7f0b015d;

		public static final int title_bar_right_txt_selector_night = 0x7f0b015e;

		public static final int title_bar_text = 0x7f0b00a4;
		public static final int title_btn_blue_white = 0x7f0b015f;
		public static final int title_btn_grey_blue = 0x7f0b0160;
		public static final int title_btn_text = 0x7f0b0161;
		public static final int title_color = 0x7f0b00ea;
		public static final int title_send_fontcolor_1 = 0x7f0b00b1;
		public static final int title_send_fontcolor_d = 0x7f0b00b2;
		public static final int title_text = 0x7f0b0081;
		public static final int title_text_1 = 0x7f0b00b0;
		public static final int toast_color = 0x7f0b00e9;
		public static final int transparent = 0x7f0b0007;
		public static final int umeng_socialize_color_group = 0x7f0b0146;
		public static final int umeng_socialize_comments_bg = 0x7f0b0145;
		public static final int user_trends_content_bg_press = 0x7f0b0105;
		public static final int user_trends_for_image_content_text = 0x7f0b0106;
		public static final int viewfinder_frame = 0x7f0b00f3;
		public static final int viewfinder_laser = 0x7f0b00f4;
		public static final int viewfinder_mask = 0x7f0b00f1;
		public static final int visible_color = 0x7f0b00ef;
		public static final int wc_link_color = 0x7f0b0039;
		public static final int wc_link_color_pressed = 0x7f0b003a;
		public static final int white = 0x7f0b002c;
		public static final int white_color_disable = 0x7f0b0036;
		public static final int white_color_selector = 0x7f0b0162;
		public static final int work_upcoming_support = 0x7f0b00e6;
		public static final int wx_selection_text = 0x7f0b00fe;
		public static final int wx_selection_title = 0x7f0b00fd;
	}

	public static final class dimen {
		public static final int BasicFTextSize = 0x7f0c001c;
		public static final int BasicTextSize = 0x7f0c001d;
		public static final int BigTextSize = 0x7f0c004c;
		public static final int HintTextSize = 0x7f0c0048;
		public static final int LargePadding = 0x7f0c0042;
		public static final int LargeTextSize = 0x7f0c001b;
		public static final int LargerPadding = 0x7f0c0049;
		public static final int LargerTextSize = 0x7f0c001a;
		public static final int LargestPadding = 0x7f0c0043;
		public static final int LargestTextSize = 0x7f0c0026;
		public static final int MinMenuBarHeight = 0x7f0c0014;
		public static final int NormalButtonHeight = 0x7f0c004e;
		public static final int NormalButtonWidth = 0x7f0c0045;
		public static final int NormalListHeight = 0x7f0c004b;
		public static final int NormalPadding = 0x7f0c004a;
		public static final int Padding = 0x7f0c0095;
		public static final int SmallButtonHeight = 0x7f0c0046;
		public static final int SmallButtonWidth = 0x7f0c0047;
		public static final int SmallFTextSize = 0x7f0c0020;
		public static final int SmallPadding = 0x7f0c0044;
		public static final int SmallTextSize = 0x7f0c0021;
		public static final int SmallerFTextSize = 0x7f0c0022;
		public static final int SmallerTextSize = 0x7f0c0023;
		public static final int SmallerTextSize12sp = 0x7f0c0024;
		public static final int SmallestTextSize = 0x7f0c0025;
		public static final int TitleBarHeight = 0x7f0c0017;
		public static final int TitleTextSize = 0x7f0c001f;
		public static final int XLargeTextSize = 0x7f0c0019;
		public static final int XLargerTextSize = 0x7f0c0018;
		public static final int XTitleTextSize = 0x7f0c001e;
		public static final int activity_chatCommunication_editTextHeight = 0x7f0c0089;
		public static final int activity_chatCommunication_framelayoutSize = 0x7f0c0087;
		public static final int activity_chatCommunication_menuHeight = 0x7f0c0088;
		public static final int activity_communication_sendIconMaxHeight = 0x7f0c0084;
		public static final int activity_communication_sendIconMaxwidth = 0x7f0c0086;
		public static final int activity_communication_sendIconMinHeight = 0x7f0c0083;
		public static final int activity_communication_sendIconMinwidth = 0x7f0c0085;
		public static final int activity_communication_sendIconSize = 0x7f0c0082;
		public static final int activity_font_chatTime_size = 0x7f0c0061;
		public static final int activity_font_height = 0x7f0c0069;
		public static final int activity_font_prompt_size = 0x7f0c003c;
		public static final int activity_font_text_size = 0x7f0c008b;
		public static final int activity_font_timeabout = 0x7f0c0041;
		public static final int activity_horizontal_margin = 0x7f0c0015;
		public static final int activity_matchingcaptcha_edittext = 0x7f0c0081;
		public static final int activity_userinfo_iconframe = 0x7f0c0071;
		public static final int activity_userinfo_iconsize = 0x7f0c0070;
	}
}
