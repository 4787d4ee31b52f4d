package com.selvono.android.tongshiquan;

public final class R {

	public static final class style {

		public static final int loading_dialog = 0x7f090033;
		public static final int Dialog = 0x7f090045;
		/**
		 * 底部对话框
		 */
		public static final int bottom_dialog = 0x7f090034;
		public static final int AttentionCommunityListItemLayouts = 0x7f090036;

		public static final int InquiryDialogTitle = 0x7f090043;
		public static final int InquiryDialogContent = 0x7f090044;
		public static final int SettingItem = 0x7f090065;
		public static final int SettingItemBig = 0x7f090066;
		public static final int SettingGroup = 0x7f090067;
		public static final int BrowingHistoryDeleteBtn = 0x7f090064;
		public static final int SettingItemTextwhite = 0x7f090062;
		public static final int SettingItemhintText = 0x7f090063;
		public static final int InviteColleagueItemText = 0x7f09005f;
		public static final int InviteColleagueItemText_InviteColleagueItemTopText = 0x7f090060;
		public static final int InviteColleagueItemText_InviteColleagueItemBottomText = 0x7f090061;
		public static final int SettingItemText = 0x7f09005c;
		public static final int ItemPromtSmall = 0x7f09008f;
		public static final int ItemEditText = 0x7f09006c;
		public static final int SelectItemGroup = 0x7f090084;
		public static final int SelectItemTextViewStyle = 0x7f090083;
		public static final int SelectItemTextViewStyleBig = 0x7f090085;
		public static final int SelectItemTextViewStyleNormal = 0x7f090086;
		public static final int TwoLineTextListItemHorizontalSpace = 0x7f090088;
		public static final int ListItemLayout = 0x7f090087;
		/**
		 * 全局的分割线
		 */
		public static final int ListDivier = 0x7f090056;
		public static final int ListDivier2 = 0x7f090057;
		public static final int MarginLR_25 = 0x7f090058;
		public static final int MMLineLabel = 0x7f09004f;
		public static final int dot_style = 0x7f090054;
		public static final int SearchBtnRight = 0x7f090053;
		public static final int TwoLineMsgCount = 0x7f090089;
		public static final int TwoLineTextListIcon = 0x7f09008a;
		public static final int TwoLineTextListTitleText = 0x7f09008c;
		public static final int TwoLineTextListTipText = 0x7f09008d;
		public static final int MenuListTextButton_Top = 0x7f09000e;
		public static final int MenuListTextButton_Bottom = 0x7f09000f;
		public static final int MenuListTextButton_Normal = 0x7f090010;
		public static final int TextAppearance_TabPageIndicator = 0x7f09007f;
		public static final int SettingItemArrow = 0x7f09005b;
		public static final int SettingDivider = 0x7f090059;
		public static final int SettingItemText_AddGroupMemberItem = 0x7f09005e;
		public static final int ListViewStyle = 0x7f090042;
		public static final int MyListView = 0x7f09003f;
		public static final int SettingItemText_RightText = 0x7f09005d;
		public static final int MMEditText = 0x7f090046;
		public static final int MMBigGreenButton = 0x7f090049;
		public static final int MMSmallGreyButton = 0x7f09004b;
		public static final int NavTabButton = 0x7f090032;

		/** 底部切换标签 **/
		public static final int main_tab_bottom = 0x7f09006b;

		public static final int RoundTouchButton = 0x7f090002;
		public static final int ButtonStripLeft = 0x7f090003;
		public static final int ButtonStripMiddle = 0x7f090004;
		public static final int ButtonStripRight = 0x7f090005;

		public static final int WrapContent = 0x7f09002b;
		public static final int FillParent = 0x7f09002a;
		public static final int VerticalFillParent = 0x7f09002c;
		public static final int HorizontalFillParent = 0x7f09002d;

		public static final int alarm_alert = 0x7f090001;

		public static final int clock = 0x7f090000;

		public static final int alarm_list_left_column = 0x7f090006;

		public static final int line_h = 0x7f090007;
		public static final int line_v = 0x7f090008;
		public static final int line_trigle = 0x7f090009;
		public static final int conner_dialog = 0x7f09000a;
		public static final int global_bg = 0x7f09000c;

		public static final int listView_no_divider = 0x7f09000b;

		public static final int AppTheme = 0x7f090029;
		public static final int AppBaseTheme = 0x7f090028;
		public static final int RcTheme = 0x7f09001d;
		public static final int RcDialog = 0x7f09001e;
		public static final int RcTheme_ActionBar = 0x7f09001f;
		public static final int RcTheme_ActionBar_Button = 0x7f090020;
		public static final int RcTheme_ActionBar_Title = 0x7f090021;
		public static final int RcTheme_ActionBar_Logo = 0x7f090022;
		public static final int RcTheme_ActionBar_Back = 0x7f090023;
		public static final int RcTheme_Setting = 0x7f090024;
		public static final int RcTheme_Setting_Submit = 0x7f090025;
		public static final int RcTheme_Setting_HighLight = 0x7f090026;

		public static final int Theme_PageIndicatorDefaults = 0x7f09007c;
		public static final int Widget = 0x7f09007d;
		public static final int Widget_TabPageIndicator = 0x7f09007e;
		public static final int Widget_IconPageIndicator = 0x7f090080;

		public static final int MyGirdView = 0x7f09001a;
		public static final int IconImage = 0x7f09001b;
		public static final int ListItemImage = 0x7f09001c;

		public static final int MMBriefText = 0x7f090050;
		public static final int MMSplit = 0x7f090051;
		public static final int MMButton = 0x7f090052;

		public static final int FontPreference = 0x7f09002e;
		public static final int TitleButton = 0x7f09002f;
		public static final int TitleButton_Back = 0x7f090030;
		public static final int TitleButton_Right = 0x7f090031;

		public static final int FontPreference_Large = 0x7f090039;
		public static final int MMBigButton = 0x7f09004a;
		public static final int MMLineEditPass = 0x7f090048;
		public static final int PreferenceText = 0x7f09003a;
		public static final int PreferenceText_Large = 0x7f09003d;

		public static final int MMSmallButton = 0x7f09004c;
		public static final int CircleGroupInfoDivider = 0x7f090071;

		public static final int BindAccountBindText = 0x7f090082;
		public static final int BindAccountTitleText = 0x7f090081;
		public static final int BottomAlertAni = 0x7f090035;
		public static final int DialogTheme = 0x7f090019;
		public static final int DynamicCommentsBlockOld = 0x7f09007b;
		public static final int DynamicCreateTime = 0x7f090076;
		public static final int DynamicDelete = 0x7f090077;
		public static final int DynamicImageGrid = 0x7f090074;
		public static final int DynamicOneImage = 0x7f090073;
		public static final int DynamicOpBar = 0x7f090075;
		public static final int DynamicSharpBlock = 0x7f090079;
		public static final int DynamicSupportListOld = 0x7f09007a;
		public static final int FontPreference_Larger = 0x7f090038;
		public static final int FontPreference_Largest = 0x7f090037;
		public static final int HouseTrendsOperate = 0x7f090078;
		public static final int MMLabel = 0x7f09004e;
		public static final int MMLineEditText = 0x7f090047;
		public static final int MenuListButton = 0x7f090014;
		public static final int MenuListButton_Bottom = 0x7f090017;
		public static final int MenuListButton_Middle = 0x7f090018;
		public static final int MenuListButton_NoArrow = 0x7f090015;
		public static final int MenuListButton_Top = 0x7f090016;
		public static final int MenuListTextButton = 0x7f09000d;
		public static final int MenuTextButtonLeft = 0x7f090011;
		public static final int MenuTextButtonMiddle = 0x7f090013;
		public static final int MenuTextButtonRight = 0x7f090012;
		public static final int MyGroupListView = 0x7f090041;
		public static final int MyScrollView = 0x7f09004d;
		public static final int MySelectListView = 0x7f090040;
		public static final int PopupOperateBtnAnim = 0x7f090055;
		public static final int PreferenceText_Larger = 0x7f09003c;
		public static final int PreferenceText_Largest = 0x7f09003b;
		public static final int PreferenceText_Small = 0x7f09003e;
		public static final int RcTheme_Toolbar = 0x7f090027;
		public static final int SettingGroupTop = 0x7f090068;
		public static final int SettingTopDivider = 0x7f09005a;
		public static final int Theme_UMDefault = 0x7f090098;
		public static final int Theme_UMDialog = 0x7f090097;
		public static final int TwoLineTextListTextCommonStyle = 0x7f09008b;
		public static final int TwoLineTextListTime = 0x7f09008e;
		public static final int horizontal_line = 0x7f090070;
		public static final int nightTheme = 0x7f09006a;
		public static final int normalTheme = 0x7f090069;
		public static final int popwindow_anim_style = 0x7f090072;
		public static final int umeng_socialize_action_bar_item_im = 0x7f090091;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f090092;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f090090;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f090096;
		public static final int umeng_socialize_dialog_animations = 0x7f090095;
		public static final int umeng_socialize_popup_dialog = 0x7f090094;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f090093;
		public static final int vertical_line = 0x7f09006f;
		public static final int work_upcoming = 0x7f09006e;
		public static final int work_upcoming_support = 0x7f09006d;

	}

	public static final class string {

		public static final int vacation_hint = 0x7f08022b;

		public static final int vacation_duration = 0x7f08022c;

		public static final int visible_range = 0x7f08029e;
		public static final int wait_to_join = 0x7f0801f0;
		public static final int waiqin_mes = 0x7f08028f;
		public static final int xlistview_footer_hint_normal = 0x7f0800f3;
		public static final int xlistview_footer_hint_ready = 0x7f0800f4;

		public static final int weibo_oauth_regiseter = 0x7f08017b;
		public static final int weibo_upload_content = 0x7f08017d;
		public static final int wechat_client_inavailable = 0x7f08017e;
		public static final int website = 0x7f08017c;
		public static final int wechat = 0x7f080184;
		public static final int wechatmoments = 0x7f080185;
		public static final int voice_dialog_collect = 0x7f08004e;
		public static final int voice_dialog_cancel_send = 0x7f08004f;
		public static final int voice_dialog_time_short = 0x7f080050;
		public static final int voice_length = 0x7f08003e;
		public static final int whatever = 0x7f080144;
		public static final int ypsw = 0x7f0801be;
		public static final int view_message_bar_send = 0x7f080011;
		public static final int view_message_bar_voice_speak = 0x7f080012;
		public static final int view_message_bar_voice_speak_end = 0x7f080013;
		public static final int yesterday = 0x7f080079;
		public static final int youdao = 0x7f080190;
		public static final int zidingyi_mes = 0x7f080291;
		public static final int updata_yes = 0x7f080211;
		public static final int uploading_please_wait = 0x7f0800d6;

	}

	public static final class styleable {
		public static final int[] SwitchGroup = new int[] {
				2130772169, 2130772170, 2130772171, 2130772172 };
		public static final int SwitchGroup_orientation = 0;
		public static final int SwitchGroup_pinned_view = 1;
		public static final int SwitchGroup_pinned_item = 2;
		public static final int SwitchGroup_pinned_item_array = 3;

		// The AsyncImageView attributes
		public static final int[] AsyncImageView = new int[] {
				2130772176, 2130772177 };
		public static final int AsyncImageView_shape = 0;
		public static final int AsyncImageView_defDrawable = 1;

		public static final int[] BubbleImageView = new int[] {
				2130772157, 2130772158,
				2130772159, 2130772160,
				2130772161, 2130772162,
				2130772163, 2130772164, };
		public static final int BubbleImageView_bubble_arrowTop = 0;
		public static final int BubbleImageView_bubble_arrowWidth = 1;
		public static final int BubbleImageView_bubble_arrowHeight = 2;
		public static final int BubbleImageView_bubble_arrowOffset = 3;
		public static final int BubbleImageView_bubble_angle = 4;
		public static final int BubbleImageView_bubble_arrowLocation = 5;
		public static final int BubbleImageView_bubble_borderWidth = 6;
		public static final int BubbleImageView_bubble_borderColor = 7;

		public static final int[] CirclePageIndicator = new int[] {
				android.R.attr.orientation, android.R.attr.background,
				2130772004, 2130772005, 2130772006, 2130772007,
				2130772008, 2130772009, 2130772011,
				2130772184, 2130772186, 2130772188, };
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_fillColor = 2;
		public static final int CirclePageIndicator_pageColor = 3;
		public static final int CirclePageIndicator_radius = 4;
		public static final int CirclePageIndicator_snap = 5;
		public static final int CirclePageIndicator_strokeColor = 6;
		public static final int CirclePageIndicator_centered = 7;
		public static final int CirclePageIndicator_strokeWidth = 8;
		public static final int CirclePageIndicator_centered_ = 9;
		public static final int CirclePageIndicator_strokeWidth_ = 10;
		public static final int CirclePageIndicator_radius_ = 11;

		public static final int[] CoverFrameLayout = new int[] {
				2130772181, 2130772182, 2130772183, };
		public static final int CoverFrameLayout_coverView = 0;
		public static final int CoverFrameLayout_triggerView = 1;
		public static final int CoverFrameLayout_triggerLimit = 2;

		public static final int[] CropImageView = { 2130771968,
				2130771969, 2130771970,
				2130771971, 2130771972, };
		public static final int CropImageView_guidelines = 0;
		public static final int CropImageView_fixAspectRatio = 1;
		public static final int CropImageView_aspectRatioX = 2;
		public static final int CropImageView_aspectRatioY = 3;
		public static final int CropImageView_imageResource = 4;

		public static final int[] LinePageIndicator = new int[] {
				android.R.attr.background, 2130772184,
				2130772185, 2130772186,
				2130772187, 2130772189, 2130772190, };
		public static final int LinePageIndicator_android_background = 0;
		public static final int LinePageIndicator_centered_ = 1;
		public static final int LinePageIndicator_selectedColor_ = 2;
		public static final int LinePageIndicator_strokeWidth_ = 3;
		public static final int LinePageIndicator_unselectedColor_ = 4;
		public static final int LinePageIndicator_lineWidth = 5;
		public static final int LinePageIndicator_gapWidth = 6;

		public static final int[] PagerSlidingTabStrip = new int[] {
				2130772017, 2130772018,
				2130772019, 2130772020,
				2130772021, 2130772022,
				2130772023, 2130772024,
				2130772025, 2130772026,
				2130772027, };
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
		public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;

		public static final int[] PullLayout = { 2130772173,
				2130772174, 2130772175, };
		public static final int PullLayout_pull_limit = 0;

		public static final int PullLayout_support_over = 1;

		public static final int PullLayout_hold_adjust_type = 2;

		// The PullToRefresh attributes

		public static final int[] PullToRefresh = {
				2130771979,
				2130771980, 2130771981,
				2130771982, 2130771983,
				2130771984, 2130771985,
				2130771986, 2130771987,
				2130771988, 2130771989,
				2130771990, 2130771991,
				2130771992,
				2130771993,
				2130771994,
				2130771995, 2130771996,
				2130771997, };
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

		public static final int PullToRefresh_ptrHeaderBackground = 1;

		public static final int PullToRefresh_ptrHeaderTextColor = 2;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

		public static final int PullToRefresh_ptrMode = 4;

		public static final int PullToRefresh_ptrShowIndicator = 5;

		public static final int PullToRefresh_ptrDrawable = 6;

		public static final int PullToRefresh_ptrDrawableStart = 7;

		public static final int PullToRefresh_ptrDrawableEnd = 8;

		public static final int PullToRefresh_ptrOverScroll = 9;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		public static final int PullToRefresh_ptrAnimationStyle = 12;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		public static final int PullToRefresh_ptrAdapterViewBackground = 16;

		public static final int PullToRefresh_ptrDrawableTop = 17;

		public static final int PullToRefresh_ptrDrawableBottom = 18;

		public static final int[] SearchBar = { 2130772015, 2130772016, };
		/**
		 * The maximum text length
		 */
		public static final int SearchBar_max_length = 0;

		public static final int SearchBar_hint = 1;

		public static final int[] SideBar = { 2130772013,
				2130772014, };
		public static final int SideBar_itemHeight = 0;

		public static final int SideBar_itemTextSize = 1;

		public static final int[] SlideExtLayout = { 2130771973,
				2130771974, 2130771975,
				2130771976, 2130771977,
				2130771978, };
		/**
		 * The ID of right side menu
		 */
		public static final int SlideExtLayout_selRightRefId = 0;

		/**
		 * Width of right side menu.
		 */
		public static final int SlideExtLayout_selRightWidth = 1;

		public static final int SlideExtLayout_selLeftRefId = 2;

		public static final int SlideExtLayout_selLeftWidth = 3;

		public static final int SlideExtLayout_selLeftSlideLimit = 4;

		public static final int SlideExtLayout_selRightSlideLimit = 5;

		/**
		 * The ViewPagerIndicator attributes
		 */
		public static final int[] ViewPagerIndicator = { 2130771998,
				2130771999, 2130772000,
				2130772001, 2130772002,
				2130772003,

		};

		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x00000000;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0x00000001;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0x00000002;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00000004;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0x00000003;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0x00000005;

		/**
		 * Attributes that can be used with a SlidingMenu tag.
		 */
		public static final int[] SlidingMenu = { 2130772143,
				2130772144, 2130772145, 2130772146,
				2130772147, 2130772148,
				2130772149, 2130772150,
				2130772151, 2130772152,
				2130772153, 2130772154,
				2130772155, 2130772156, };
		public static final int SlidingMenu_mode = 0;

		/**
		 * The above view.
		 */
		public static final int SlidingMenu_viewAbove = 1;

		/**
		 * The behind view, ie the menu.
		 */
		public static final int SlidingMenu_viewBehind = 2;

		public static final int SlidingMenu_behindOffset = 3;

		public static final int SlidingMenu_behindWidth = 4;

		public static final int SlidingMenu_behindScrollScale = 5;

		/**
		 * The touch mode of the above view.
		 */
		public static final int SlidingMenu_touchModeAbove = 6;

		public static final int SlidingMenu_touchModeBehind = 7;

		/**
		 * The drawable used on the canvas for the shadow.
		 */
		public static final int SlidingMenu_shadowDrawable = 8;

		/**
		 * The width of the shadow.
		 */
		public static final int SlidingMenu_shadowWidth = 9;

		/**
		 * Whether or not the menu will fade in/out as it is shown/hidden.
		 */
		public static final int SlidingMenu_fadeEnabled = 10;

		public static final int SlidingMenu_fadeDegree = 11;

		/**
		 * Whether or not the selector drawable enabled on ListView selections
		 */
		public static final int SlidingMenu_selectorEnabled = 12;

		/**
		 * The drawable used as the selector on ListView selections
		 */
		public static final int SlidingMenu_selectorDrawable = 13;

		public static final int[] SlipButton = { 2130772178,
				2130772179, 2130772180, };
		public static final int SlipButton_slipButtonBG = 0;
		public static final int SlipButton_slipButtonOff = 1;
		public static final int SlipButton_slipButtonOn = 2;

		public static final int[] TitlePageIndicator = { android.R.attr.textSize,
				android.R.attr.textColor, android.R.attr.background, 2130772185,
				2130772191, 2130772192, 2130772193, 2130772194, 2130772195,
				2130772196, 2130772197, 2130772198, 2130772199,
				2130772200, 2130772201 };
		public static final int TitlePageIndicator_android_textSize = 0x00000000;
		public static final int TitlePageIndicator_android_textColor = 1;
		public static final int TitlePageIndicator_android_background = 2;
		public static final int TitlePageIndicator_selectedColor_ = 3;
		public static final int TitlePageIndicator_clipPadding = 4;
		public static final int TitlePageIndicator_footerColor = 5;
		public static final int TitlePageIndicator_footerLineHeight = 6;
		public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		public static final int TitlePageIndicator_footerPadding = 10;
		public static final int TitlePageIndicator_linePosition = 11;
		public static final int TitlePageIndicator_selectedBold = 12;
		public static final int TitlePageIndicator_titlePadding = 13;
		public static final int TitlePageIndicator_topPadding = 14;

		public static final int[] UnderlinePageIndicator = { android.R.attr.background,
				2130772185, 2130772202, 2130772203, 2130772204 };
		public static final int UnderlinePageIndicator_android_background = 0;
		public static final int UnderlinePageIndicator_selectedColor_ = 1;
		public static final int UnderlinePageIndicator_fades = 2;
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		public static final int UnderlinePageIndicator_fadeLength = 4;

	}

	public static final class xml {
		public static final int alarm_prefs = 0x7f050000;
		public static final int settings = 0x7f050001;
	}
}
