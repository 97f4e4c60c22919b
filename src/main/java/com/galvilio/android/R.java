package com.galvilio.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int imageAspectRatioAdjust=0x7f010000;
        public static final int imageAspectRatio=0x7f010001;
        public static final int circleCrop=0x7f010002;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f090000;
        public static final int common_signin_btn_dark_text_default=0x7f090001;
        public static final int common_signin_btn_dark_text_disabled=0x7f090002;
        public static final int common_signin_btn_dark_text_focused=0x7f090003;
        public static final int common_signin_btn_dark_text_pressed=0x7f090004;
        public static final int common_signin_btn_default_background=0x7f090005;
        public static final int common_signin_btn_light_text_default=0x7f090006;
        public static final int common_signin_btn_light_text_disabled=0x7f090007;
        public static final int common_signin_btn_light_text_focused=0x7f090008;
        public static final int common_signin_btn_light_text_pressed=0x7f090009;
        public static final int common_signin_btn_text_dark=0x7f090010;
        public static final int common_signin_btn_text_light=0x7f090011;
        public static final int counter_text_bg=0x7f09000a;
        public static final int counter_text_color=0x7f09000b;
        public static final int list_background=0x7f09000c;
        public static final int list_background_pressed=0x7f09000d;
        public static final int list_divider=0x7f09000e;
        public static final int list_item_title=0x7f09000f;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int action_search=0x7f020000;
        public static final int bibleborder=0x7f020001;
        public static final int common_full_open_on_phone=0x7f020002;
        public static final int common_ic_googleplayservices=0x7f020003;
        public static final int counter_bg=0x7f020004;
        public static final int footer_gradient_gold_color=0x7f020005;
        public static final int footer_gradient_green_color=0x7f020006;
        public static final int footer_gradient_pink_color=0x7f020007;
        public static final int footer_gradient_red_color=0x7f020008;
        public static final int header_gradient_gold_color=0x7f020009;
        public static final int header_gradient_green_color=0x7f02000a;
        public static final int header_gradient_pink_color=0x7f02000b;
        public static final int header_gradient_red_color=0x7f02000c;
        public static final int help=0x7f02000d;
        public static final int help_preview=0x7f02000e;
        public static final int ic_about=0x7f02000f;
        public static final int ic_action_search=0x7f020010;
        public static final int ic_add=0x7f020011;
        public static final int ic_add_comment=0x7f020012;
        public static final int ic_addnote=0x7f020013;
        public static final int ic_audio=0x7f020014;
        public static final int ic_blue=0x7f020015;
        public static final int ic_book=0x7f020016;
        public static final int ic_bookmark=0x7f020017;
        public static final int ic_checked=0x7f020018;
        public static final int ic_copy=0x7f020019;
        public static final int ic_download=0x7f02001a;
        public static final int ic_favorite=0x7f02001b;
        public static final int ic_font_settings=0x7f02001c;
        public static final int ic_googleplay=0x7f02001d;
        public static final int ic_green=0x7f02001e;
        public static final int ic_highlight=0x7f02001f;
        public static final int ic_home=0x7f020020;
        public static final int ic_launcher=0x7f020021;
        public static final int ic_logo=0x7f020022;
        public static final int ic_next=0x7f020023;
        public static final int ic_notes=0x7f020024;
        public static final int ic_orange=0x7f020025;
        public static final int ic_planner=0x7f020026;
        public static final int ic_previous=0x7f020027;
        public static final int ic_reading_planner=0x7f020028;
        public static final int ic_red=0x7f020029;
        public static final int ic_remove=0x7f02002a;
        public static final int ic_removehighlighted=0x7f02002b;
        public static final int ic_setbookmark=0x7f02002c;
        public static final int ic_setfavorite=0x7f02002d;
        public static final int ic_share=0x7f02002e;
        public static final int ic_splash=0x7f02002f;
        public static final int ic_unchecked=0x7f020030;
        public static final int ic_verse_comment=0x7f020031;
        public static final int ic_yellow=0x7f020032;
        public static final int ic_zoomin=0x7f020033;
        public static final int ic_zoomout=0x7f020034;
        public static final int list_item_bg_normal=0x7f020035;
        public static final int list_item_bg_pressed=0x7f020036;
        public static final int list_selector=0x7f020037;
        public static final int notesborder=0x7f020038;
        public static final int ntborder=0x7f020039;
        public static final int th_gold=0x7f02003a;
        public static final int th_green=0x7f02003b;
        public static final int th_pink=0x7f02003c;
        public static final int th_red=0x7f02003d;
    }
    public static final class id {
        public static final int Arabicstudybibile=0x7f0c0009;
        public static final int AdvSBibleTree=0x7f0c0071;
        public static final int AllBible=0x7f0c0072;
        public static final int Background_Color=0x7f0c0068;
        public static final int BooksList=0x7f0c003a;
        public static final int ChapterLinearLayout=0x7f0c0052;
        public static final int ChapterScroll=0x7f0c0041;
        public static final int ChooseBooks=0x7f0c0075;
        public static final int ChooseTheme=0x7f0c006a;
        public static final int Continous_Verses=0x7f0c0067;
        public static final int DailyVerse=0x7f0c0069;
        public static final int DailyVerseLayout=0x7f0c0020;
        public static final int DailyVerseSwitch=0x7f0c0021;
        public static final int GotoBible=0x7f0c0028;
        public static final int HelpVideo=0x7f0c002b;
        public static final int NTOnly=0x7f0c0074;
        public static final int OTOnly=0x7f0c0073;
        public static final int RPMainLayout=0x7f0c002f;
        public static final int RPProgressPercent=0x7f0c0032;
        public static final int RPTextLayout=0x7f0c002c;
        public static final int RPBackground_Color=0x7f0c0089;
        public static final int RPContinous_Verses=0x7f0c0088;
        public static final int RPfontSettings=0x7f0c0085;
        public static final int RPhome=0x7f0c0084;
        public static final int RPprogressBar=0x7f0c0031;
        public static final int RPzoom_in=0x7f0c0087;
        public static final int RPzoom_out=0x7f0c0086;
        public static final int ReadingPlan=0x7f0c005a;
        public static final int ReadingPlanFooter=0x7f0c0030;
        public static final int ReadingPlanner=0x7f0c0081;
        public static final int SearchBookLayout=0x7f0c0038;
        public static final int SecondTransScroll=0x7f0c0053;
        public static final int SetTime=0x7f0c0023;
        public static final int SixMonth=0x7f0c0083;
        public static final int TableRow01=0x7f0c0060;
        public static final int VideoPreview=0x7f0c002a;
        public static final int Year=0x7f0c0082;
        public static final int about=0x7f0c0070;
        public static final int aboutActivity=0x7f0c0003;
        public static final int addComment=0x7f0c001c;
        public static final int addNote=0x7f0c004b;
        public static final int addUserNote=0x7f0c004f;
        public static final int adjust_height=0x7f0c0000;
        public static final int adjust_width=0x7f0c0001;
        public static final int bibleTree=0x7f0c0062;
        public static final int blue=0x7f0c007c;
        public static final int bookName=0x7f0c0013;
        public static final int bookmarksLayout=0x7f0c0014;
        public static final int bookmarksList=0x7f0c0016;
        public static final int bookmarksTitle=0x7f0c0015;
        public static final int booktv=0x7f0c005c;
        public static final int btnSelectedBooks=0x7f0c0039;
        public static final int btnShowChapter=0x7f0c0010;
        public static final int btnShowVerseChapter=0x7f0c001f;
        public static final int cbNTReading=0x7f0c0033;
        public static final int cbOTReading=0x7f0c0035;
        public static final int cbOtherReading=0x7f0c0034;
        public static final int cbSecondTranslation=0x7f0c000e;
        public static final int chapterNum=0x7f0c0012;
        public static final int chapterText=0x7f0c0055;
        public static final int commentContent=0x7f0c001a;
        public static final int commentsLayout=0x7f0c0018;
        public static final int contact=0x7f0c000a;
        public static final int copy=0x7f0c0080;
        public static final int copyrights=0x7f0c000c;
        public static final int copyrightsActivity=0x7f0c005d;
        public static final int copyrightsText=0x7f0c005e;
        public static final int crTitle=0x7f0c0061;
        public static final int deleteComment=0x7f0c001b;
        public static final int discardNote=0x7f0c0049;
        public static final int download=0x7f0c005b;
        public static final int editNote=0x7f0c004a;
        public static final int email=0x7f0c000b;
        public static final int expandableListView1=0x7f0c005f;
        public static final int favVersesLayout=0x7f0c0024;
        public static final int favVersesList=0x7f0c0026;
        public static final int favVersesTitle=0x7f0c0025;
        public static final int fav_verses=0x7f0c006c;
        public static final int fontSettings=0x7f0c0064;
        public static final int green=0x7f0c007d;
        public static final int help=0x7f0c006f;
        public static final int highlight=0x7f0c0079;
        public static final int home=0x7f0c006b;
        public static final int ivGold=0x7f0c0045;
        public static final int ivGreen=0x7f0c0044;
        public static final int ivPink=0x7f0c0042;
        public static final int ivRed=0x7f0c0043;
        public static final int ketaby=0x7f0c0008;
        public static final int logo=0x7f0c0004;
        public static final int main_audio_view=0x7f0c0056;
        public static final int main_layout=0x7f0c0051;
        public static final int nextChapter=0x7f0c0057;
        public static final int none=0x7f0c0002;
        public static final int noteContent=0x7f0c0048;
        public static final int noteTitle=0x7f0c0047;
        public static final int notes=0x7f0c006d;
        public static final int notesList=0x7f0c004e;
        public static final int orange=0x7f0c007e;
        public static final int otherProducts=0x7f0c006e;
        public static final int pager=0x7f0c003f;
        public static final int playAudio=0x7f0c0059;
        public static final int prevChapter=0x7f0c0058;
        public static final int red=0x7f0c007b;
        public static final int removeBookmark=0x7f0c0017;
        public static final int removeFavVerse=0x7f0c0027;
        public static final int removeHighlighted=0x7f0c007f;
        public static final int removeUserNote=0x7f0c0050;
        public static final int resultsCount=0x7f0c003c;
        public static final int scrollView1=0x7f0c0006;
        public static final int search=0x7f0c0063;
        public static final int searchResult=0x7f0c003d;
        public static final int searchlayout=0x7f0c003b;
        public static final int secondTransText=0x7f0c0054;
        public static final int secondTranslationSpinner=0x7f0c000d;
        public static final int selectionSpinner=0x7f0c0011;
        public static final int setComment=0x7f0c0078;
        public static final int setFavVerse=0x7f0c0077;
        public static final int share=0x7f0c0076;
        public static final int splashImage=0x7f0c003e;
        public static final int timePicker=0x7f0c0022;
        public static final int translationSpinner=0x7f0c000f;
        public static final int tvBookName=0x7f0c001d;
        public static final int tvChooseTheme=0x7f0c0040;
        public static final int tvDayNum=0x7f0c002d;
        public static final int tvDayReadStatus=0x7f0c0036;
        public static final int tvRPChapterText=0x7f0c002e;
        public static final int tvVerse=0x7f0c001e;
        public static final int tvVerseNum=0x7f0c0019;
        public static final int txthelp=0x7f0c0029;
        public static final int userNoteLayout=0x7f0c0046;
        public static final int userNotesList=0x7f0c004c;
        public static final int userNotesTitle=0x7f0c004d;
        public static final int version=0x7f0c0005;
        public static final int wDayNum=0x7f0c0037;
        public static final int websites=0x7f0c0007;
        public static final int yellow=0x7f0c007a;
        public static final int zoom_in=0x7f0c0066;
        public static final int zoom_out=0x7f0c0065;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_book_selector=0x7f030001;
        public static final int activity_bookmarks=0x7f030002;
        public static final int activity_comments=0x7f030003;
        public static final int activity_daily_verse=0x7f030004;
        public static final int activity_daily_verse_settings=0x7f030005;
        public static final int activity_fav_verses=0x7f030006;
        public static final int activity_help=0x7f030007;
        public static final int activity_reading_plan=0x7f030008;
        public static final int activity_reading_plan_status=0x7f030009;
        public static final int activity_search_bible_tree_list=0x7f03000a;
        public static final int activity_search_results=0x7f03000b;
        public static final int activity_splash=0x7f03000c;
        public static final int activity_test=0x7f03000d;
        public static final int activity_theme_options=0x7f03000e;
        public static final int activity_user__notes=0x7f03000f;
        public static final int activity_user__notes__list=0x7f030010;
        public static final int bible_dual_main=0x7f030011;
        public static final int bible_main=0x7f030012;
        public static final int bookfragment=0x7f030013;
        public static final int copyrights=0x7f030014;
        public static final int fragment_book_list=0x7f030015;
        public static final int itemlistrow=0x7f030016;
        public static final int searchresultitems=0x7f030017;
        public static final int wheel_bg=0x7f030018;
        public static final int wheel_val=0x7f030019;
    }
    public static final class menu {
        public static final int actionbar_menu=0x7f0b0000;
        public static final int context_menu=0x7f0b0001;
        public static final int reading_plan=0x7f0b0002;
        public static final int reading_plan_text=0x7f0b0003;
    }
    public static final class raw {
        public static final int ketaby_help=0x7f050000;
    }
    public static final class string {
        public static final int About=0x7f06001e;
        public static final int AllBibletx=0x7f06001f;
        public static final int Background_Color=0x7f060020;
        public static final int Bookmarks=0x7f060021;
        public static final int ChooseBookstx=0x7f060022;
        public static final int ChooseTheme=0x7f060023;
        public static final int Continous_Verses=0x7f060024;
        public static final int DailyVerse=0x7f060025;
        public static final int DailyVerseButton=0x7f060026;
        public static final int DailyVerseSwitch=0x7f060027;
        public static final int Fav_Verses=0x7f060028;
        public static final int Help=0x7f060029;
        public static final int NTOnlytx=0x7f06002a;
        public static final int Notes=0x7f06002b;
        public static final int OTOnlytx=0x7f06002c;
        public static final int Planner=0x7f06002d;
        public static final int ReadingPlanner=0x7f06002e;
        public static final int SixMonth=0x7f06002f;
        public static final int Year=0x7f060030;
        public static final int action_settings=0x7f060031;
        public static final int adv_search=0x7f060032;
        public static final int app_name=0x7f060033;
        public static final int arabicstudybible=0x7f060034;
        public static final int audio=0x7f060035;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f060036;
        public static final int auth_google_play_services_client_google_display_name=0x7f060037;
        public static final int avd=0x7f060038;
        public static final int blue=0x7f060039;
        public static final int button_title=0x7f06003a;
        public static final int commentContent=0x7f06003b;
        public static final int common_android_wear_notification_needs_update_text=0x7f060000;
        public static final int common_android_wear_update_text=0x7f060001;
        public static final int common_android_wear_update_title=0x7f060002;
        public static final int common_google_play_services_api_unavailable_text=0x7f060003;
        public static final int common_google_play_services_enable_button=0x7f060004;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060006;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f060007;
        public static final int common_google_play_services_install_button=0x7f060008;
        public static final int common_google_play_services_install_text_phone=0x7f060009;
        public static final int common_google_play_services_install_text_tablet=0x7f06000a;
        public static final int common_google_play_services_install_title=0x7f06000b;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000d;
        public static final int common_google_play_services_needs_enabling_title=0x7f06000e;
        public static final int common_google_play_services_network_error_text=0x7f06000f;
        public static final int common_google_play_services_network_error_title=0x7f060010;
        public static final int common_google_play_services_notification_needs_update_title=0x7f060011;
        public static final int common_google_play_services_notification_ticker=0x7f060012;
        public static final int common_google_play_services_sign_in_failed_text=0x7f060013;
        public static final int common_google_play_services_sign_in_failed_title=0x7f060014;
        public static final int common_google_play_services_unknown_issue=0x7f060015;
        public static final int common_google_play_services_unsupported_text=0x7f060016;
        public static final int common_google_play_services_unsupported_title=0x7f060017;
        public static final int common_google_play_services_update_button=0x7f060018;
        public static final int common_google_play_services_update_text=0x7f060019;
        public static final int common_google_play_services_update_title=0x7f06001a;
        public static final int common_google_play_services_updating_text=0x7f06001b;
        public static final int common_google_play_services_updating_title=0x7f06001c;
        public static final int common_open_on_phone=0x7f06001d;
        public static final int contact=0x7f06003c;
        public static final int copy=0x7f06003d;
        public static final int copyrights=0x7f06003e;
        public static final int copyrightsText=0x7f06003f;
        public static final int email=0x7f060040;
        public static final int error_message_bad_url=0x7f060041;
        public static final int error_message_file_not_found=0x7f060042;
        public static final int error_message_general=0x7f060043;
        public static final int filterBooks=0x7f060044;
        public static final int fontSettings=0x7f060045;
        public static final int green=0x7f060046;
        public static final int hello_world=0x7f060047;
        public static final int help_text=0x7f060048;
        public static final int highlight=0x7f060049;
        public static final int highlightedVerses=0x7f06004a;
        public static final int ketaby=0x7f06004b;
        public static final int nextChapter=0x7f06004c;
        public static final int niv=0x7f06004d;
        public static final int noteContent=0x7f06004e;
        public static final int noteTitle=0x7f06004f;
        public static final int orange=0x7f060050;
        public static final int otherProducts=0x7f060051;
        public static final int prevChapter=0x7f060052;
        public static final int progress_dialog_message_prefix_connecting=0x7f060053;
        public static final int progress_dialog_message_prefix_downloading=0x7f060054;
        public static final int progress_dialog_title_connecting=0x7f060055;
        public static final int progress_dialog_title_downloading=0x7f060056;
        public static final int red=0x7f060057;
        public static final int removeHighlighted=0x7f060058;
        public static final int search_hint=0x7f060059;
        public static final int search_title=0x7f06005a;
        public static final int setBookmark=0x7f06005b;
        public static final int setComment=0x7f06005c;
        public static final int setFavorite=0x7f06005d;
        public static final int settings=0x7f06005e;
        public static final int share=0x7f06005f;
        public static final int title_activity_about=0x7f060060;
        public static final int title_activity_bible_tree_list=0x7f060061;
        public static final int title_activity_book_selector=0x7f060062;
        public static final int title_activity_bookmarks=0x7f060063;
        public static final int title_activity_comments=0x7f060064;
        public static final int title_activity_daily_verse=0x7f060065;
        public static final int title_activity_daily_verse_settings=0x7f060066;
        public static final int title_activity_fav_verses=0x7f060067;
        public static final int title_activity_font_settings=0x7f060068;
        public static final int title_activity_main_activity_actions=0x7f060069;
        public static final int title_activity_reading_plan=0x7f06006a;
        public static final int title_activity_reading_plan_status=0x7f06006b;
        public static final int title_activity_search_bible_tree_list=0x7f06006c;
        public static final int title_activity_search_results=0x7f06006d;
        public static final int title_activity_splash=0x7f06006e;
        public static final int title_activity_splash__screen=0x7f06006f;
        public static final int title_activity_theme_options=0x7f060070;
        public static final int title_activity_user__notes=0x7f060071;
        public static final int title_activity_user__notes__list=0x7f060072;
        public static final int tvChooseTheme=0x7f060073;
        public static final int user_message_download_canceled=0x7f060074;
        public static final int user_message_download_complete=0x7f060075;
        public static final int version=0x7f060076;
        public static final int websites=0x7f060077;
        public static final int yellow=0x7f060078;
        public static final int zoom_in=0x7f060079;
        public static final int zoom_out=0x7f06007a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int CustomActivityTheme_ActionBar_Gold=0x7f080002;
        public static final int CustomActivityTheme_ActionBar_Green=0x7f080003;
        public static final int CustomActivityTheme_ActionBar_Pink=0x7f080004;
        public static final int CustomActivityTheme_ActionBar_Red=0x7f080005;
        public static final int CustomActivityTheme_ActionBar_Text=0x7f080006;
        public static final int CustomActivityTheme_Gold=0x7f080007;
        public static final int CustomActivityTheme_Green=0x7f080008;
        public static final int CustomActivityTheme_Pink=0x7f080009;
        public static final int CustomActivityTheme_Red=0x7f08000a;
        public static final int MenuItemText=0x7f08000b;
        public static final int MyActionBarWidgetTheme=0x7f08000c;
    }
    public static final class xml {
        public static final int searchable=0x7f040000;
    }
    public static final class styleable {
        /** Attributes that can be used with a LoadingImageView.
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.galvilio.android.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.galvilio.android.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.galvilio.android.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    };
}
