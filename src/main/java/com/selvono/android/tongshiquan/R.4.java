package com.selvono.android.tongshiquan;

/*
 * 资源索引
 */
public final class R
{
    public static final class dimen
    {
    	public static final int space_xxxxs = 0x7f0c007a;
    	public static final int space_xxxs = 0x7f0c007b;
    	public static final int space_xxs_less = 0x7f0c007c;
    	public static final int space_xxs = 0x7f0c007d;
    	public static final int space_xs = 0x7f0c007e;
    	public static final int space_s = 0x7f0c007f;
        public static final int text_size_xs = 0x7f0c0078;
        public static final int text_size_s = 0x7f0c0079;
        public static final int user_header_width = 0x7f0c0080;
        public static final int side_bar_item_height = 0x7f0c006b;
        public static final int side_bar_item_textSize = 0x7f0c006c;
        public static final int share_dialog_padding_h = 0x7f0c006f;
        /** 上下边距无阴影图片分享 (top and bottom margin to image without shadine) */
        public static final int share_margin_v = 0x7f0c0057;
        /** 左右边距有阴影图片分享 (left and right margin to image with shadine) */
        public static final int share_margin_h = 0x7f0c0058;
        public static final int tabs_height = 0x7f0c0091;
        /** 字体高 */
        public static final int text_size = 0x7f0c0093;
        /** 子项字体高 */
        public static final int text_small_size = 0x7f0c0094;
        /** 头像（正方形）边长 */
		public static final int re_face_height = 0x7f0c00c7;
		//********标题栏********
		public static final int title_height_half = 0x7f0c002a;
		public static final int title_height_double = 0x7f0c002b;
		public static final int title_height_without_shadow = 0x7f0c002c;
		/** 右边按钮（图片）的大小 （正方形）*/
        public static final int title_button_height = 0x7f0c002d;
        /** 右边按钮的padding */
        public static final int title_rightButton_padding = 0x7f0c002e;
        /** 标题字体大小 */
        public static final int title_text_size = 0x7f0c002f;
        public static final int title_size = 0x7f0c00c6;
        /******************二维码界面***************************/
        /** 图标的宽度和高度 */
        public static final int qr_image = 0x7f0c00a1;
        /******************滑动菜单***************************/
        public static final int slidingmenu_offset = 0x7f0c0099;
        public static final int shadow_width = 0x7f0c009a;
      //************设置界面***************
      	//--------用户自定义头像--------
        /**
         * 上传头像是选择的头像大小
         */
      	public static final int setting_me_imagewidth = 0x7f0c009e;
      	public static final int setting_me_imageheight = 0x7f0c009f;
      	public static final int work_upcoming_support = 0x7f0c009d;
      	//--------login & register-------
      	public static final int register_left = 0x7f0c0075;
      	public static final int register_right = 0x7f0c0076;
      	public static final int user_trends_divide_height = 0x7f0c00ae;
      	public static final int user_trends_date_width = 0x7f0c00af;
      	public static final int user_trends_date_padding_left = 0x7f0c00b0;
      	public static final int user_trends_date_padding_right = 0x7f0c00b1;
      	public static final int user_trends_date_margin_top = 0x7f0c00b2;
      	public static final int user_trends_date_margin_bottom = 0x7f0c00b3;
      	//动态里 图片块的宽高
      	public static final int user_trends_image_block_width = 0x7f0c00b4;
      	public static final int user_trends_image_block_height = 0x7f0c00b5;
      	public static final int user_trends_image_width = 0x7f0c00b6;
      	public static final int top_tab_bg_width = 0x7f0c00b7;
        
      	/*****************缩放比例***********************/
      	public final static int px_to_dip_7 = 0x7f0c00dd;
        public final static int px_to_dip_8 = 0x7f0c00de;
        public final static int px_to_dip_9 = 0x7f0c00df;
        public final static int px_to_dip_70 = 0x7f0c011c;
        public final static int px_to_dip_71 = 0x7f0c011d;
        public final static int px_to_dip_72 = 0x7f0c011e;
        public final static int px_to_dip_73 = 0x7f0c011f;
        public final static int px_to_dip_74 = 0x7f0c0120;
        public final static int px_to_dip_75 = 0x7f0c0121;
        public final static int px_to_dip_76 = 0x7f0c0122;
        public final static int px_to_dip_77 = 0x7f0c0123;
        public final static int px_to_dip_78 = 0x7f0c0124;
        public final static int px_to_dip_79 = 0x7f0c0125;
        
        public final static int px_to_dip_80 = 0x7f0c0126;
        public final static int px_to_dip_81 = 0x7f0c0127;
        public final static int px_to_dip_82 = 0x7f0c0128;
        public final static int px_to_dip_83 = 0x7f0c0129;
        public final static int px_to_dip_84 = 0x7f0c012a;
        public final static int px_to_dip_85 = 0x7f0c012b;
        public final static int px_to_dip_86 = 0x7f0c012c;
        public final static int px_to_dip_87 = 0x7f0c012d;
        public final static int px_to_dip_88 = 0x7f0c012e;
        public final static int px_to_dip_89 = 0x7f0c012f;
        
        public final static int px_to_dip_90 = 0x7f0c0130;
        public final static int px_to_dip_91 = 0x7f0c0131;
        public final static int px_to_dip_92 = 0x7f0c0132;
        public final static int px_to_dip_93 = 0x7f0c0133;
        public final static int px_to_dip_94 = 0x7f0c0134;
        public final static int px_to_dip_95 = 0x7f0c0135;
        public final static int px_to_dip_96 = 0x7f0c0136;
        public final static int px_to_dip_97 = 0x7f0c0137;
        public final static int px_to_dip_98 = 0x7f0c0138;
        public final static int px_to_dip_99 = 0x7f0c0139;
        
        public final static int px_to_dip_692 = 0x7f0c038a;
        public final static int px_to_dip_693 = 0x7f0c038b;
        public final static int px_to_dip_694 = 0x7f0c038c;
        public final static int px_to_dip_695 = 0x7f0c038d;
        public final static int px_to_dip_696 = 0x7f0c038e;
        public final static int px_to_dip_697 = 0x7f0c038f;
        public final static int px_to_dip_698 = 0x7f0c0390;
        public final static int px_to_dip_699 = 0x7f0c0391;
        
        public final static int px_to_dip_700 = 0x7f0c0392;
        public final static int px_to_dip_701 = 0x7f0c0393;
        public final static int px_to_dip_702 = 0x7f0c0394;
        public final static int px_to_dip_703 = 0x7f0c0395;
        public final static int px_to_dip_704 = 0x7f0c0396;
        public final static int px_to_dip_705 = 0x7f0c0397;
        public final static int px_to_dip_706 = 0x7f0c0398;
        public final static int px_to_dip_707 = 0x7f0c0399;
        public final static int px_to_dip_708 = 0x7f0c039a;
        public final static int px_to_dip_709 = 0x7f0c039b;
        
        public final static int px_to_dip_710 = 0x7f0c039c;
        public final static int px_to_dip_711 = 0x7f0c039d;
        public final static int px_to_dip_712 = 0x7f0c039e;
        public final static int px_to_dip_713 = 0x7f0c039f;
        public final static int px_to_dip_714 = 0x7f0c03a0;
        public final static int px_to_dip_715 = 0x7f0c03a1;
        public final static int px_to_dip_716 = 0x7f0c03a2;
        public final static int px_to_dip_717 = 0x7f0c03a3;
        public final static int px_to_dip_718 = 0x7f0c03a4;
        public final static int px_to_dip_719 = 0x7f0c03a5;
        
        public final static int px_to_dip_720 = 0x7f0c03a6;
        public final static int px_to_dip_721 = 0x7f0c03a7;
        public final static int px_to_dip_722 = 0x7f0c03a8;
        public final static int px_to_dip_723 = 0x7f0c03a9;
        public final static int px_to_dip_724 = 0x7f0c03aa;
        public final static int px_to_dip_725 = 0x7f0c03ab;
        public final static int px_to_dip_726 = 0x7f0c03ac;
        public final static int px_to_dip_727 = 0x7f0c03ad;
        public final static int px_to_dip_728 = 0x7f0c03ae;
        public final static int px_to_dip_729 = 0x7f0c03af;
        
        public final static int px_to_dip_730 = 0x7f0c03b0;
        public final static int px_to_dip_731 = 0x7f0c03b1;
        public final static int px_to_dip_732 = 0x7f0c03b2;
        public final static int px_to_dip_733 = 0x7f0c03b3;
        public final static int px_to_dip_734 = 0x7f0c03b4;
        public final static int px_to_dip_735 = 0x7f0c03b5;
        public final static int px_to_dip_736 = 0x7f0c03b6;
        public final static int px_to_dip_737 = 0x7f0c03b7;
        public final static int px_to_dip_738 = 0x7f0c03b8;
        public final static int px_to_dip_739 = 0x7f0c03b9;
        
        public final static int px_to_dip_740 = 0x7f0c03ba;
        public final static int px_to_dip_741 = 0x7f0c03bb;
        public final static int px_to_dip_742 = 0x7f0c03bc;
        public final static int px_to_dip_743 = 0x7f0c03bd;
        public final static int px_to_dip_744 = 0x7f0c03be;
        public final static int px_to_dip_745 = 0x7f0c03bf;
        public final static int px_to_dip_746 = 0x7f0c03c0;
        public final static int px_to_dip_747 = 0x7f0c03c1;
        public final static int px_to_dip_748 = 0x7f0c03c2;
        public final static int px_to_dip_749 = 0x7f0c03c3;
        
        public final static int px_to_dip_750 = 0x7f0c03c4;
        public final static int px_to_dip_751 = 0x7f0c03c5;
        public final static int px_to_dip_752 = 0x7f0c03c6;
        public final static int px_to_dip_753 = 0x7f0c03c7;
        public final static int px_to_dip_754 = 0x7f0c03c8;
        public final static int px_to_dip_755 = 0x7f0c03c9;
        public final static int px_to_dip_756 = 0x7f0c03ca;
        public final static int px_to_dip_757 = 0x7f0c03cb;
        public final static int px_to_dip_758 = 0x7f0c03cc;
        public final static int px_to_dip_759 = 0x7f0c03cd;
        
        public final static int px_to_dip_760 = 0x7f0c03ce;
        public final static int px_to_dip_761 = 0x7f0c03cf;
        public final static int px_to_dip_762 = 0x7f0c03d0;
        public final static int px_to_dip_763 = 0x7f0c03d1;
        public final static int px_to_dip_764 = 0x7f0c03d2;
        public final static int px_to_dip_765 = 0x7f0c03d3;
        public final static int px_to_dip_766 = 0x7f0c03d4;
        public final static int px_to_dip_767 = 0x7f0c03d5;
        public final static int px_to_dip_768 = 0x7f0c03d6;
        public final static int px_to_dip_769 = 0x7f0c03d7;
        
        public final static int px_to_dip_770 = 0x7f0c03d8;
        public final static int px_to_dip_771 = 0x7f0c03d9;
        public final static int px_to_dip_772 = 0x7f0c03da;
        public final static int px_to_dip_773 = 0x7f0c03db;
        public final static int px_to_dip_774 = 0x7f0c03dc;
        public final static int px_to_dip_775 = 0x7f0c03dd;
        public final static int px_to_dip_776 = 0x7f0c03de;
        public final static int px_to_dip_777 = 0x7f0c03df;
        public final static int px_to_dip_778 = 0x7f0c03e0;
        public final static int px_to_dip_779 = 0x7f0c03e1;
        
        public final static int px_to_dip_780 = 0x7f0c03e2;
        public final static int px_to_dip_781 = 0x7f0c03e3;
        public final static int px_to_dip_782 = 0x7f0c03e4;
        public final static int px_to_dip_783 = 0x7f0c03e5;
        public final static int px_to_dip_784 = 0x7f0c03e6;
        public final static int px_to_dip_785 = 0x7f0c03e7;
        public final static int px_to_dip_786 = 0x7f0c03e8;
        public final static int px_to_dip_787 = 0x7f0c03e9;
        public final static int px_to_dip_788 = 0x7f0c03ea;
        public final static int px_to_dip_789 = 0x7f0c03eb;
        
        public final static int px_to_dip_790 = 0x7f0c03ec;
        public final static int px_to_dip_791 = 0x7f0c03ed;
        public final static int px_to_dip_792 = 0x7f0c03ee;
        public final static int px_to_dip_793 = 0x7f0c03ef;
        public final static int px_to_dip_794 = 0x7f0c03f0;
        public final static int px_to_dip_795 = 0x7f0c03f1;
        public final static int px_to_dip_796 = 0x7f0c03f2;
        public final static int px_to_dip_797 = 0x7f0c03f3;
        public final static int px_to_dip_798 = 0x7f0c03f4;
        public final static int px_to_dip_799 = 0x7f0c03f5;
        
        public final static int px_to_dip_800 = 0x7f0c03f6;
        public final static int px_to_dip_801 = 0x7f0c03f7;
        public final static int px_to_dip_802 = 0x7f0c03f8;
        public final static int px_to_dip_803 = 0x7f0c03f9;
        public final static int px_to_dip_804 = 0x7f0c03fa;
        public final static int px_to_dip_805 = 0x7f0c03fb;
        public final static int px_to_dip_806 = 0x7f0c03fc;
        public final static int px_to_dip_807 = 0x7f0c03fd;
        public final static int px_to_dip_808 = 0x7f0c03fe;
        public final static int px_to_dip_809 = 0x7f0c03ff;
        
        public final static int px_to_dip_810 = 0x7f0c0400;
        public final static int px_to_dip_811 = 0x7f0c0401;
        public final static int px_to_dip_812 = 0x7f0c0402;
        public final static int px_to_dip_813 = 0x7f0c0403;
        public final static int px_to_dip_814 = 0x7f0c0404;
        public final static int px_to_dip_815 = 0x7f0c0405;
        public final static int px_to_dip_816 = 0x7f0c0406;
        public final static int px_to_dip_817 = 0x7f0c0407;
        public final static int px_to_dip_818 = 0x7f0c0408;
        public final static int px_to_dip_819 = 0x7f0c0409;
        
        public final static int px_to_dip_820 = 0x7f0c040a;
        public final static int px_to_dip_821 = 0x7f0c040b;
        public final static int px_to_dip_822 = 0x7f0c040c;
        public final static int px_to_dip_823 = 0x7f0c040d;
        public final static int px_to_dip_824 = 0x7f0c040e;
        public final static int px_to_dip_825 = 0x7f0c040f;
        public final static int px_to_dip_826 = 0x7f0c0410;
        public final static int px_to_dip_827 = 0x7f0c0411;
        public final static int px_to_dip_828 = 0x7f0c0412;
        public final static int px_to_dip_829 = 0x7f0c0413;
        
        public final static int px_to_dip_830 = 0x7f0c0414;
        public final static int px_to_dip_831 = 0x7f0c0415;
        public final static int px_to_dip_832 = 0x7f0c0416;
        public final static int px_to_dip_833 = 0x7f0c0417;
        public final static int px_to_dip_834 = 0x7f0c0418;
        public final static int px_to_dip_835 = 0x7f0c0419;
        public final static int px_to_dip_836 = 0x7f0c041a;
        public final static int px_to_dip_837 = 0x7f0c041b;
        public final static int px_to_dip_838 = 0x7f0c041c;
        public final static int px_to_dip_839 = 0x7f0c041d;
        
        public final static int px_to_dip_840 = 0x7f0c041e;
        public final static int px_to_dip_841 = 0x7f0c041f;
        public final static int px_to_dip_842 = 0x7f0c0420;
        public final static int px_to_dip_843 = 0x7f0c0421;
        public final static int px_to_dip_844 = 0x7f0c0422;
        public final static int px_to_dip_845 = 0x7f0c0423;
        public final static int px_to_dip_846 = 0x7f0c0424;
        public final static int px_to_dip_847 = 0x7f0c0425;
        public final static int px_to_dip_848 = 0x7f0c0426;
        public final static int px_to_dip_849 = 0x7f0c0427;
        
        public final static int px_to_sp_18 = 0x7f0c0428;
        public final static int px_to_sp_21 = 0x7f0c0429;
        public final static int px_to_sp_22 = 0x7f0c042a;
        public final static int px_to_sp_23 = 0x7f0c042b;
        public final static int px_to_sp_24 = 0x7f0c042c;
        public final static int px_to_sp_26 = 0x7f0c042d;
        
        /** umeng pad window */
        public final static int umeng_socialize_pad_window_height = 0x7f0c042f;
        public final static int umeng_socialize_pad_window_width = 0x7f0c0430;
    }
    
    public static final class drawable
    {
        public static final int about = 0x7f020001;
        public static final int about_us = 0x7f020002;
        public static final int account_avatar_bg = 0x7f020003;
        public static final int activity_chat_leftbg = 0x7f020004;
        public static final int activity_chat_leftbg_blue = 0x7f020005;
        public static final int activity_chat_leftbg_white = 0x7f020006;
        public static final int activity_chat_rightbg = 0x7f020007;
        public static final int activity_chat_time = 0x7f020008;
        public static final int add = 0x7f020009;
        public static final int add_person = 0x7f02000a;
        public static final int address_checkbox_selector = 0x7f02000b;
        public static final int album_title_bar_selector = 0x7f02000c;
        public static final int album_title_camera_btn_selector = 0x7f02000d;
        public static final int album_title_logo_selector = 0x7f02000e;
        public static final int album_titlebar_bg = 0x7f02000f;
        public static final int albums_bg = 0x7f020010;
        
        public static final int alert_dialog_bg_up_pressed = 0x7f02001b;
        public static final int alert_dialog_bg_up_selector = 0x7f02001c;
        public static final int alert_dialog_bg_up = 0x7f02001a;
        public static final int alert_dialog_bg_middle_pressed = 0x7f020018;
        public static final int alert_dialog_bg_middle_selector = 0x7f020019;
        public static final int alert_dialog_bg_middle = 0x7f020017;
        public static final int alert_dialog_bg_down_pressed = 0x7f020015;
        public static final int alert_dialog_bg_down_selector = 0x7f020016;
        public static final int alert_dialog_bg_down = 0x7f020014;
        public static final int alert_dialog_bg_all_selector = 0x7f020013;
        public static final int alert_dialog_bg_all_pressed = 0x7f020012;
        public static final int alert_dialog_bg_all = 0x7f020011;
        public static final int abc_ab_solid_dark_holo = 0x7f020000;
        public static final int all_dynamic = 0x7f02001d;
        public static final int amp1 = 0x7f02001e;
        public static final int amp2 = 0x7f02001f;
        public static final int amp3 = 0x7f020020;
        public static final int amp4 = 0x7f020021;
        public static final int amp5 = 0x7f020022;
        public static final int amp6 = 0x7f020023;
        public static final int amp7 = 0x7f020024;
        public static final int announce_detail_rg_bg_pressed = 0x7f020025;
        public static final int announcement_detail_radio_selector = 0x7f020026;
        public static final int announcement_select_visible_checkbox = 0x7f020027;
        public static final int announcement_visible_item_selector = 0x7f020028;
        public static final int apk_all_newsbigbg_nine = 0x7f020029;
        public static final int app_btn_addapp_normal = 0x7f02002a;
        public static final int app_btn_addapp_press = 0x7f02002b;
        public static final int app_icon = 0x7f02002c;
        public static final int app_img_document_normal = 0x7f02002d;
        public static final int app_img_qiandao_normal = 0x7f02002e;
        public static final int app_panel_bg = 0x7f02002f;
        public static final int appbq_picture = 0x7f020030;
        public static final int appbq_picture_normal = 0x7f020031;
        public static final int appbq_picture_pressed = 0x7f020032;
        public static final int appicon = 0x7f020033;
        public static final int appreciate = 0x7f020034;
        public static final int approver_agree = 0x7f020035;
        public static final int approver_authority = 0x7f020036;
        public static final int approver_decline = 0x7f020037;
        public final static int arrow = 0x7f020038;
        public final static int arrow1 = 0x7f020039;
        public final static int arrow2 = 0x7f02003a;
        public final static int arrow3 = 0x7f02003b;
        public final static int arrow_down = 0x7f02003c;
        public final static int arrow_normal = 0x7f02003d;
        public final static int arrow_pressed = 0x7f02003e;
        public final static int arrow_up = 0x7f02003f;
        public final static int attendance = 0x7f020040;
        public final static int avatar_null = 0x7f020041;
        public final static int background_tab = 0x7f020042;
        public final static int bakchat_check_list_progress = 0x7f020043;
        public final static int base_big_img_clickload = 0x7f020044;
        public final static int bg_album = 0x7f020045;
        public final static int bg_all = 0x7f020046;
        public final static int bg_all_normal = 0x7f020047;
        public final static int bg_all_press = 0x7f020048;
        public final static int bg_all_trans_normal = 0x7f020049;
        public final static int bg_bot = 0x7f02004a;
        public final static int bg_bot_normal = 0x7f02004b;
        public final static int bg_bot_press = 0x7f02004c;
        public final static int bg_bot_trans_normal = 0x7f02004d;
        public final static int bg_bottom = 0x7f02004e;
        public final static int bg_bottom_bar = 0x7f02004f;
        public final static int bg_bottom_bar_1 = 0x7f020050;
        public final static int bg_bottom_input_pd = 0x7f020051;
        public final static int bg_bottom_nightinput_pd = 0x7f020052;
        public final static int bg_btn_blue = 0x7f020053;
        public final static int bg_btn_blue_pressed = 0x7f020054;
        public final static int bg_btn_blue_selector = 0x7f020055;
        public final static int bg_btn_fb_selector = 0x7f020056;
        public final static int bg_btn_selector = 0x7f020057;
        public final static int bg_chat_group_icon = 0x7f020058;
        public final static int bg_chat_group_info = 0x7f020059;
        public final static int bg_circle_detais_item = 0x7f02005a;
        public final static int bg_circle_detais_top = 0x7f02005b;
        public final static int bg_circle_msg = 0x7f02005c;
        public final static int bg_collect = 0x7f02005d;
        public final static int bg_collect_1 = 0x7f02005e;
        public final static int bg_dynamic_comment_list_selector = 0x7f02005f;
        public final static int bg_edit = 0x7f020060;
        public final static int bg_edit_focus = 0x7f020061;
        public final static int bg_edit_nomal = 0x7f020062;
        public final static int bg_edittext = 0x7f020063;
        public final static int bg_edittext_focused = 0x7f020064;
        public final static int bg_edittext_nomal = 0x7f020065;
        public final static int bg_edittext_p = 0x7f020066;
        public final static int bg_edittext_selector = 0x7f020067;
        public final static int bg_footer_input_send = 0x7f020068;
        public final static int bg_gray_conner_bottom_5 = 0x7f020069;
        public final static int bg_gray_conner_bottom_left_5 = 0x7f02006a;
        public final static int bg_gray_conner_bottom_right_5 = 0x7f02006b;
        public final static int bg_group_host_textview = 0x7f02006c;
        public final static int bg_head = 0x7f02006d;
        public final static int bg_head_back = 0x7f02006e;
        public final static int bg_header_dynamic = 0x7f02006f;
        public final static int bg_input_selector = 0x7f020070;
        public final static int bg_item_dynamic = 0x7f020071;
        public final static int bg_item_dynamic_night = 0x7f020072;
        public final static int bg_item_selector = 0x7f020073;
        public final static int bg_item_selector_1 = 0x7f020074;
        public final static int bg_item_selector_night = 0x7f020075;
        public final static int bg_live_intro = 0x7f020076;
        public final static int bg_live_normal = 0x7f020077;
        public final static int bg_main_tab = 0x7f020078;
        public final static int bg_msg_tip = 0x7f020079;
        public final static int bg_network_error_selector = 0x7f02007a;
        public final static int bg_pb_add_n = 0x7f02007b;
        public final static int bg_pb_add_n_1 = 0x7f02007c;
        public final static int bg_pb_add_s = 0x7f02007d;
        public final static int bg_pb_add_s_1 = 0x7f02007e;
        public final static int bg_pb_foot_bar = 0x7f02007f;
        public final static int bg_pb_foot_bar_1 = 0x7f020080;
        public final static int bg_pic_bottom_bar = 0x7f020081;
        public final static int bg_pic_bottom_bar_1 = 0x7f020082;
        public final static int bg_pics_num = 0x7f020083;
        public final static int bg_post_enable = 0x7f020084;
        public final static int bg_post_record_selector = 0x7f020085;
        public final static int bg_post_unenable = 0x7f020086;
        public final static int bg_search_input = 0x7f020087;
        public final static int bg_setting_group = 0x7f020088;
        public final static int bg_setting_group_night = 0x7f020089;
        public final static int bg_shape = 0x7f02008a;
        public final static int bg_shape_no_top = 0x7f02008b;
        public final static int bg_shape_no_top_radius_bottom = 0x7f02008c;
        public final static int bg_shape_radius_bottom = 0x7f02008d;
        public final static int bg_shape_radius_top = 0x7f02008e;
        public final static int bg_titlebar = 0x7f02008f;
        public final static int bg_titlebar_popuwindow = 0x7f020090;
        public final static int bg_titlebar_popuwindow_item_press = 0x7f020091;
        public final static int bg_top_tab_tv = 0x7f020092;
        public final static int bg_un_read_num = 0x7f020093;
        public final static int bg_update_group_icon = 0x7f020094;
        public final static int bg_white_conner_10 = 0x7f020095;
        public final static int bg_white_conner_5_line = 0x7f020096;
        public final static int bg_white_conner_bottom_5 = 0x7f020097;
        public final static int bg_white_conner_bottom_left_5 = 0x7f020098;
        public final static int bg_white_conner_bottom_right_5 = 0x7f020099;
        public final static int big_line_divide = 0x7f02009a;
        public final static int blue_check_selector = 0x7f02009b;
    }

}
