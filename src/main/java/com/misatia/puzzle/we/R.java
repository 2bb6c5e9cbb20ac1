package com.misatia.puzzle.we;

public final class R {

    public static final class raw {
        public static int background_music=0x7f050000;

        public static int background_music_old=0x7f050001;

        public static int eula=0x7f050002;

        public static int menu_press_blocked_sound=0x7f050003;

        public static int menu_press_sound=0x7f050004;

        public static int ormlite_config=0x7f050005;

        public static int slice_move_sound=0x7f050006;

    }
    public static final class array {
        public static int adDialogConfig=0x7f090000;

        public static int backgrounds=0x7f090004;

        public static int images=0x7f090001;

        public static int thumbs=0x7f090002;

        public static int thumbsBW=0x7f090003;

    }
    public static final class id {
        public static int ScrollView01=0x7f0b007b;

        public static int TextView01=0x7f0b0012;

        public static int aboutContainer=0x7f0b0003;

        public static int aboutIconImage=0x7f0b0004;

        public static int aboutInfoText=0x7f0b0005;

        public static int aboutLegalText=0x7f0b0006;

        public static int ad_button_image=0x7f0b0007;

        public static int ads_close_image=0x7f0b0009;

        public static int ads_container=0x7f0b000b;

        public static int ads_footer=0x7f0b0008;

        public static int ads_parent_container=0x7f0b000a;

        public static int background_control=0x7f0b005c;

        public static int basicEditCancelButton=0x7f0b000e;

        public static int basicEditFieldsConteiner=0x7f0b000f;

        public static int basicEditSaveButton=0x7f0b000d;

        public static int body=0x7f0b0051;

        public static int bottomBanner=0x7f0b0050;

        public static int buyFullVersionDialog=0x7f0b0010;

        public static int buyFullVersionDialogButtons=0x7f0b0013;

        public static int buyFullVersionDialogBuyButton=0x7f0b0014;

        public static int buyFullVersionDialogCloseButton=0x7f0b0015;

        public static int buyFullVersionDialogMessage=0x7f0b0011;

        public static int com_facebook_login_activity_progress_bar=0x7f0b0018;

        public static int com_facebook_picker_activity_circle=0x7f0b0017;

        public static int com_facebook_picker_checkbox=0x7f0b001a;

        public static int com_facebook_picker_checkbox_stub=0x7f0b001e;

        public static int com_facebook_picker_divider=0x7f0b0022;

        public static int com_facebook_picker_done_button=0x7f0b0021;

        public static int com_facebook_picker_image=0x7f0b001b;

        public static int com_facebook_picker_list_section_header=0x7f0b001f;

        public static int com_facebook_picker_list_view=0x7f0b0016;

        public static int com_facebook_picker_profile_pic_stub=0x7f0b001c;

        public static int com_facebook_picker_row_activity_circle=0x7f0b0019;

        public static int com_facebook_picker_title=0x7f0b001d;

        public static int com_facebook_picker_title_bar=0x7f0b0024;

        public static int com_facebook_picker_title_bar_stub=0x7f0b0023;

        public static int com_facebook_picker_top_bar=0x7f0b0020;

        public static int com_facebook_placepickerfragment_search_box_stub=0x7f0b0025;

        public static int com_facebook_usersettingsfragment_login_button=0x7f0b002a;

        public static int com_facebook_usersettingsfragment_logo_image=0x7f0b0028;

        public static int com_facebook_usersettingsfragment_profile_name=0x7f0b0029;

        public static int confirmation_dialog_fragment_cancel_button=0x7f0b002b;

        public static int confirmation_dialog_fragment_ok_button=0x7f0b002d;

        public static int confirmation_dialog_fragment_text=0x7f0b002c;

        public static int container_levels=0x7f0b003b;

        public static int container_main=0x7f0b0042;

        public static int container_options=0x7f0b0054;

        public static int container_ranking=0x7f0b0074;

        public static int custom_image_adapter_layout=0x7f0b002e;

        public static int custom_image_adapter_marker_set_as_wp=0x7f0b0031;

        public static int custom_image_adapter_marker_share=0x7f0b0030;

        public static int custom_image_adapter_puzzle_image=0x7f0b002f;

        public static int dialog_close=0x7f0b0096;

        public static int dialog_fragment_fb_auth_button=0x7f0b0037;

        public static int dialog_fragment_show=0x7f0b0035;

        public static int dialog_fragment_text=0x7f0b0036;

        public static int easyButton=0x7f0b003e;

        public static int empty_layout=0x7f0b0080;

        public static int fb_auth_button=0x7f0b0039;

        public static int hardButton=0x7f0b0040;

        public static int large=0x7f0b0002;

        public static int layout_controls=0x7f0b0058;

        public static int level_blocked_ranking_layout=0x7f0b0082;

        public static int level_selection_button_layout=0x7f0b003d;

        public static int level_selection_gallery=0x7f0b0072;

        public static int level_selection_layout=0x7f0b003a;

        public static int levels_title=0x7f0b003c;

        public static int mainGridView=0x7f0b0052;

        public static int main_buttons=0x7f0b0049;

        public static int main_layout=0x7f0b0041;

        public static int main_options_button_bar=0x7f0b0044;

        public static int main_options_button_bar_heart_button=0x7f0b0046;

        public static int main_options_button_bar_music_button=0x7f0b0048;

        public static int main_options_button_bar_sound_button=0x7f0b0047;

        public static int main_options_button_bar_star_button=0x7f0b0045;

        public static int main_title=0x7f0b0043;

        public static int mediumButton=0x7f0b003f;

        public static int moreAppsButton=0x7f0b004d;

        public static int newGameButton=0x7f0b004a;

        public static int normal=0x7f0b0001;

        public static int optionsButton=0x7f0b004b;

        public static int optionsOK=0x7f0b0056;

        public static int options_background=0x7f0b005b;

        public static int options_background_label=0x7f0b005a;

        public static int options_background_layout=0x7f0b0059;

        public static int options_background_next=0x7f0b005e;

        public static int options_background_prev=0x7f0b005d;

        public static int options_fb_auth_button=0x7f0b0069;

        public static int options_fb_login_layout=0x7f0b0068;

        public static int options_grid=0x7f0b0067;

        public static int options_grid_label=0x7f0b0066;

        public static int options_grid_layout=0x7f0b0065;

        public static int options_layout=0x7f0b0053;

        public static int options_music=0x7f0b0064;

        public static int options_music_label=0x7f0b0063;

        public static int options_music_layout=0x7f0b0062;

        public static int options_sound=0x7f0b0061;

        public static int options_sound_label=0x7f0b0060;

        public static int options_sound_layout=0x7f0b005f;

        public static int options_title=0x7f0b0055;

        public static int picker_subtitle=0x7f0b0027;

        public static int principalLayout=0x7f0b004e;

        public static int publish_button=0x7f0b006b;

        public static int publish_error_button=0x7f0b006c;

        public static int publish_layout=0x7f0b0038;

        public static int publish_progress_bar=0x7f0b006d;

        public static int publish_status_text=0x7f0b006a;

        public static int puzzle_selection_gallery_layout=0x7f0b0071;

        public static int puzzle_selection_layout=0x7f0b006e;

        public static int puzzle_selection_play_button=0x7f0b0070;

        public static int puzzle_selection_title=0x7f0b006f;

        public static int ranking_button_bar=0x7f0b007d;

        public static int ranking_buy_button=0x7f0b0083;

        public static int ranking_data=0x7f0b007a;

        public static int ranking_layout=0x7f0b0073;

        public static int ranking_level_selection_button_bar=0x7f0b0076;

        public static int ranking_level_selection_easy_button=0x7f0b0077;

        public static int ranking_level_selection_hard_button=0x7f0b0079;

        public static int ranking_level_selection_medium_button=0x7f0b0078;

        public static int ranking_list_layout=0x7f0b007c;

        public static int ranking_more_button=0x7f0b007f;

        public static int ranking_reset_button=0x7f0b007e;

        public static int ranking_title=0x7f0b0075;

        public static int ranking_try_button=0x7f0b0081;

        public static int saveCancelButtonLayout=0x7f0b000c;

        public static int scroll_controls=0x7f0b0057;

        public static int search_box=0x7f0b0026;

        public static int slider_board_layout=0x7f0b0090;

        public static int slider_button_bar=0x7f0b0085;

        public static int slider_chronometer=0x7f0b008f;

        public static int slider_chronometer_bar=0x7f0b008b;

        public static int slider_gameboard=0x7f0b0092;

        public static int slider_gameboard_image=0x7f0b0091;

        public static int slider_image_button=0x7f0b0088;

        public static int slider_layout=0x7f0b0084;

        public static int slider_move_count=0x7f0b008e;

        public static int slider_move_count_label=0x7f0b008d;

        public static int slider_music_button=0x7f0b008a;

        public static int slider_pause_button=0x7f0b0086;

        public static int slider_reset_button=0x7f0b0087;

        public static int slider_sound_button=0x7f0b0089;

        public static int slider_status_bar=0x7f0b008c;

        public static int small=0x7f0b0000;

        public static int spinnerEntryPhoto=0x7f0b0093;

        public static int spinnerEntryText=0x7f0b0094;

        public static int staticsButton=0x7f0b004c;

        public static int topBanner=0x7f0b004f;

        public static int window_title=0x7f0b0034;

        public static int window_title_bar=0x7f0b0032;

        public static int window_title_icon=0x7f0b0033;

        public static int winningDialog=0x7f0b0095;

        public static int winningDialogButtons=0x7f0b009a;

        public static int winningDialogMenuButton=0x7f0b009b;

        public static int winningDialogMessage=0x7f0b0097;

        public static int winningDialogRestartButton=0x7f0b009c;

        public static int winningDialogSetAsWpButton=0x7f0b009d;

        public static int winningDialogShareOnFacebookButton=0x7f0b009e;

        public static int winningImageView=0x7f0b0099;

        public static int winningLayoutImage=0x7f0b0098;

    }
    public static final class drawable {
        public static int background_default=0x7f020000;

        public static int background_titlebar=0x7f020001;

        public static int banner_botonera=0x7f020002;

        public static int banner_buy_numerology=0x7f020003;

        public static int banner_charlotte=0x7f020004;

        public static int banner_christmas=0x7f020005;

        public static int banner_dance=0x7f020006;

        public static int banner_dance_instertitial=0x7f020007;

        public static int banner_dance_interstisial=0x7f020008;

        public static int banner_goback=0x7f020009;

        public static int banner_numerology=0x7f02000a;

        public static int banner_puzzle=0x7f02000b;

        public static int banner_puzzle_interstitial=0x7f02000c;

        public static int banner_robotech=0x7f02000d;

        public static int banner_series=0x7f02000e;

        public static int banner_series_instertitial=0x7f02000f;

        public static int banner_series_interstisial=0x7f020010;

        public static int banner_soundfantastic=0x7f020011;

        public static int banner_valentine=0x7f020012;

        public static int banner_valentinelovetest=0x7f020013;

        public static int bg_aladin=0x7f020014;

        public static int bg_arena=0x7f020015;

        public static int bg_atardecer=0x7f020016;

        public static int bg_chooser_next=0x7f020017;

        public static int bg_chooser_prev=0x7f020018;

        public static int bg_faro=0x7f020019;

        public static int bg_gameboard=0x7f02001a;

        public static int bg_jacaranda=0x7f02001b;

        public static int bg_splash=0x7f02001c;

        public static int bg_valle=0x7f02001d;

        public static int bg_winning_dialog=0x7f02001e;

        public static int boton_pressed=0x7f02001f;

        public static int boton_up=0x7f020020;

        public static int bouteille_logo=0x7f020021;

        public static int btn_close=0x7f020022;

        public static int button=0x7f020023;

        public static int button_blocked=0x7f020024;

        public static int button_dialog=0x7f020025;

        public static int button_dialog_pressed=0x7f020026;

        public static int button_dialog_up=0x7f020027;

        public static int button_edit=0x7f020028;

        public static int button_pause=0x7f020029;

        public static int button_pause_off=0x7f02002a;

        public static int button_pause_on=0x7f02002b;

        public static int button_pressed=0x7f02002c;

        public static int button_preview=0x7f02002d;

        public static int button_preview_off=0x7f02002e;

        public static int button_preview_on=0x7f02002f;

        public static int button_ranking=0x7f020030;

        public static int button_ranking_pressed=0x7f020031;

        public static int button_ranking_up=0x7f020032;

        public static int button_shuffle=0x7f020033;

        public static int button_shuffle_off=0x7f020034;

        public static int button_shuffle_on=0x7f020035;

        public static int button_up=0x7f020036;

        public static int buttons_bar=0x7f020037;

        public static int clock_box=0x7f020038;

        public static int com_facebook_button_check=0x7f020039;

        public static int com_facebook_button_check_off=0x7f02003a;

        public static int com_facebook_button_check_on=0x7f02003b;

        public static int com_facebook_button_grey_focused=0x7f02003c;

        public static int com_facebook_button_grey_normal=0x7f02003d;

        public static int com_facebook_button_grey_pressed=0x7f02003e;

        public static int com_facebook_close=0x7f02003f;

        public static int com_facebook_icon=0x7f020040;

        public static int com_facebook_list_divider=0x7f020041;

        public static int com_facebook_list_section_header_background=0x7f020042;

        public static int com_facebook_loginbutton_blue=0x7f020043;

        public static int com_facebook_loginbutton_blue_focused=0x7f020044;

        public static int com_facebook_loginbutton_blue_normal=0x7f020045;

        public static int com_facebook_loginbutton_blue_pressed=0x7f020046;

        public static int com_facebook_loginbutton_silver=0x7f020047;

        public static int com_facebook_logo=0x7f020048;

        public static int com_facebook_picker_item_background=0x7f020049;

        public static int com_facebook_picker_list_focused=0x7f02004a;

        public static int com_facebook_picker_list_longpressed=0x7f02004b;

        public static int com_facebook_picker_list_pressed=0x7f02004c;

        public static int com_facebook_picker_list_selector=0x7f02004d;

        public static int com_facebook_picker_list_selector_background_transition=0x7f02004e;

        public static int com_facebook_picker_list_selector_disabled=0x7f02004f;

        public static int com_facebook_picker_top_button=0x7f020050;

        public static int com_facebook_place_default_icon=0x7f020051;

        public static int com_facebook_profile_default_icon=0x7f020052;

        public static int com_facebook_profile_picture_blank_portrait=0x7f020053;

        public static int com_facebook_profile_picture_blank_square=0x7f020054;

        public static int com_facebook_top_background=0x7f020055;

        public static int com_facebook_top_button=0x7f020056;

        public static int com_facebook_usersettingsfragment_background_gradient=0x7f020057;

        public static int container_menues=0x7f020058;

        public static int heart=0x7f020059;

        public static int highscores_header_bar=0x7f02005a;

        public static int highscores_tab_selected=0x7f02005b;

        public static int highscores_tab_unselected=0x7f02005c;

        public static int ic_back_to_menu=0x7f02005d;

        public static int ic_launcher=0x7f02005e;

        public static int ic_replay=0x7f02005f;

        public static int ic_set_as_wp=0x7f020060;

        public static int ic_share=0x7f020061;

        public static int icon_grid=0x7f020062;

        public static int icon_music=0x7f020063;

        public static int icon_sound=0x7f020064;

        public static int label_highscores=0x7f020065;

        public static int label_images=0x7f020066;

        public static int label_levels=0x7f020067;

        public static int label_menu=0x7f020068;

        public static int label_settings=0x7f020069;

        public static int link_like=0x7f02006a;

        public static int link_rate=0x7f02006b;

        public static int no_puzzle=0x7f02006c;

        public static int paypal_donate=0x7f02006d;

        public static int puzzle1=0x7f02006e;

        public static int puzzle10=0x7f02006f;

        public static int puzzle11=0x7f020070;

        public static int puzzle12=0x7f020071;

        public static int puzzle13=0x7f020072;

        public static int puzzle14=0x7f020073;

        public static int puzzle15=0x7f020074;

        public static int puzzle16=0x7f020075;

        public static int puzzle17=0x7f020076;

        public static int puzzle18=0x7f020077;

        public static int puzzle19=0x7f020078;

        public static int puzzle2=0x7f020079;

        public static int puzzle20=0x7f02007a;

        public static int puzzle21=0x7f02007b;

        public static int puzzle22=0x7f02007c;

        public static int puzzle23=0x7f02007d;

        public static int puzzle24=0x7f02007e;

        public static int puzzle25=0x7f02007f;

        public static int puzzle26=0x7f020080;

        public static int puzzle27=0x7f020081;

        public static int puzzle28=0x7f020082;

        public static int puzzle29=0x7f020083;

        public static int puzzle3=0x7f020084;

        public static int puzzle30=0x7f020085;

        public static int puzzle31=0x7f020086;

        public static int puzzle32=0x7f020087;

        public static int puzzle33=0x7f020088;

        public static int puzzle4=0x7f020089;

        public static int puzzle5=0x7f02008a;

        public static int puzzle6=0x7f02008b;

        public static int puzzle7=0x7f02008c;

        public static int puzzle8=0x7f02008d;

        public static int puzzle9=0x7f02008e;

        public static int ranking_try_button=0x7f02008f;

        public static int ranking_try_button_pressed=0x7f020090;

        public static int ranking_try_button_up=0x7f020091;

        public static int snow_flake=0x7f020092;

        public static int splash_title=0x7f020093;

        public static int switch_off=0x7f020094;

        public static int switch_on=0x7f020095;

        public static int switch_res=0x7f020096;

        public static int switches_main_bg=0x7f020097;

        public static int tip_container=0x7f020098;

        public static int tm_bw_puzzle1=0x7f020099;

        public static int tm_bw_puzzle10=0x7f02009a;

        public static int tm_bw_puzzle11=0x7f02009b;

        public static int tm_bw_puzzle12=0x7f02009c;

        public static int tm_bw_puzzle13=0x7f02009d;

        public static int tm_bw_puzzle14=0x7f02009e;

        public static int tm_bw_puzzle15=0x7f02009f;

        public static int tm_bw_puzzle16=0x7f0200a0;

        public static int tm_bw_puzzle17=0x7f0200a1;

        public static int tm_bw_puzzle18=0x7f0200a2;

        public static int tm_bw_puzzle19=0x7f0200a3;

        public static int tm_bw_puzzle2=0x7f0200a4;

        public static int tm_bw_puzzle20=0x7f0200a5;

        public static int tm_bw_puzzle21=0x7f0200a6;

        public static int tm_bw_puzzle22=0x7f0200a7;

        public static int tm_bw_puzzle23=0x7f0200a8;

        public static int tm_bw_puzzle24=0x7f0200a9;

        public static int tm_bw_puzzle25=0x7f0200aa;

        public static int tm_bw_puzzle26=0x7f0200ab;

        public static int tm_bw_puzzle27=0x7f0200ac;

        public static int tm_bw_puzzle28=0x7f0200ad;

        public static int tm_bw_puzzle29=0x7f0200ae;

        public static int tm_bw_puzzle3=0x7f0200af;

        public static int tm_bw_puzzle30=0x7f0200b0;

        public static int tm_bw_puzzle31=0x7f0200b1;

        public static int tm_bw_puzzle32=0x7f0200b2;

        public static int tm_bw_puzzle33=0x7f0200b3;

        public static int tm_bw_puzzle4=0x7f0200b4;

        public static int tm_bw_puzzle5=0x7f0200b5;

        public static int tm_bw_puzzle6=0x7f0200b6;

        public static int tm_bw_puzzle7=0x7f0200b7;

        public static int tm_bw_puzzle8=0x7f0200b8;

        public static int tm_bw_puzzle9=0x7f0200b9;

        public static int tm_puzzle1=0x7f0200ba;

        public static int tm_puzzle10=0x7f0200bb;

        public static int tm_puzzle11=0x7f0200bc;

        public static int tm_puzzle12=0x7f0200bd;

        public static int tm_puzzle13=0x7f0200be;

        public static int tm_puzzle14=0x7f0200bf;

        public static int tm_puzzle15=0x7f0200c0;

        public static int tm_puzzle16=0x7f0200c1;

        public static int tm_puzzle17=0x7f0200c2;

        public static int tm_puzzle18=0x7f0200c3;

        public static int tm_puzzle19=0x7f0200c4;

        public static int tm_puzzle2=0x7f0200c5;

        public static int tm_puzzle20=0x7f0200c6;

        public static int tm_puzzle21=0x7f0200c7;

        public static int tm_puzzle22=0x7f0200c8;

        public static int tm_puzzle23=0x7f0200c9;

        public static int tm_puzzle24=0x7f0200ca;

        public static int tm_puzzle25=0x7f0200cb;

        public static int tm_puzzle26=0x7f0200cc;

        public static int tm_puzzle27=0x7f0200cd;

        public static int tm_puzzle28=0x7f0200ce;

        public static int tm_puzzle29=0x7f0200cf;

        public static int tm_puzzle3=0x7f0200d0;

        public static int tm_puzzle30=0x7f0200d1;

        public static int tm_puzzle31=0x7f0200d2;

        public static int tm_puzzle32=0x7f0200d3;

        public static int tm_puzzle33=0x7f0200d4;

        public static int tm_puzzle4=0x7f0200d5;

        public static int tm_puzzle5=0x7f0200d6;

        public static int tm_puzzle6=0x7f0200d7;

        public static int tm_puzzle7=0x7f0200d8;

        public static int tm_puzzle8=0x7f0200d9;

        public static int tm_puzzle9=0x7f0200da;

    }
    public static final class string {
        public static int app_name=0x7f06000e;

        public static int aboutText=0x7f06000f;

        public static int aboutLegalAdvise=0x7f060010;

        public static int app_share=0x7f060011;

        public static int app_sharing_title=0x7f060012;

        public static int app_sharing_message=0x7f060013;

        public static int menu_about=0x7f060014;

        public static int menu_eula=0x7f060015;

        public static int menu_share_app=0x7f060016;

        public static int menu_donate=0x7f060017;

        public static int menu_rate_app=0x7f060018;

        public static int menu_more_apps=0x7f060019;

        public static int menu_donate_disclaimer=0x7f06001a;

        public static int menu_donate_paypal_baseurl=0x7f06001b;

        public static int menu_donate_paypal_arguments=0x7f06001c;

        public static int advertisementEnabled=0x7f06001d;

        public static int cancel=0x7f06001f;

        public static int ok=0x7f06001e;

        public static int edit=0x7f060020;

        public static int error=0x7f060021;

        public static int error_sdcard_notpresent=0x7f060022;

        public static int com_facebook_dialogloginactivity_ok_button=0x7f060023;

        public static int com_facebook_loginview_log_out_button=0x7f060024;

        public static int com_facebook_loginview_log_in_button=0x7f060025;

        public static int com_facebook_loginview_logged_in_as=0x7f060026;

        public static int com_facebook_loginview_logged_in_using_facebook=0x7f060027;

        public static int com_facebook_loginview_log_out_action=0x7f060028;

        public static int com_facebook_loginview_cancel_action=0x7f060029;

        public static int com_facebook_logo_content_description=0x7f06002a;

        public static int com_facebook_usersettingsfragment_log_in_button=0x7f06002b;

        public static int com_facebook_usersettingsfragment_logged_in=0x7f06002c;

        public static int com_facebook_usersettingsfragment_not_logged_in=0x7f06002d;

        public static int com_facebook_placepicker_subtitle_format=0x7f06002e;

        public static int com_facebook_placepicker_subtitle_catetory_only_format=0x7f06002f;

        public static int com_facebook_placepicker_subtitle_were_here_only_format=0x7f060030;

        public static int com_facebook_picker_done_button_text=0x7f060031;

        public static int com_facebook_choose_friends=0x7f060032;

        public static int com_facebook_nearby=0x7f060033;

        public static int com_facebook_loading=0x7f060034;

        public static int com_facebook_internet_permission_error_title=0x7f060035;

        public static int com_facebook_internet_permission_error_message=0x7f060036;

        public static int com_facebook_requesterror_web_login=0x7f060037;

        public static int com_facebook_requesterror_relogin=0x7f060038;

        public static int com_facebook_requesterror_password_changed=0x7f060039;

        public static int com_facebook_requesterror_reconnect=0x7f06003a;

        public static int com_facebook_requesterror_permissions=0x7f06003b;

        public static int company_id_misaTia=0x7f060001;

        public static int company_id_SecretPlaceSoft=0x7f060002;

        public static int company_id=0x7f060000;

        public static int company_name_misaTia=0x7f060003;

        public static int company_name_SecretPlaceSoft=0x7f060004;

        public static int company_email_misaTia=0x7f060005;

        public static int company_email_SecretPlaceSoft=0x7f060006;

        public static int company_url_misaTia=0x7f060007;

        public static int company_url_SecretPlaceSoft=0x7f060008;

        public static int company_id_misaTia_samungmarket=0x7f06000a;

        public static int company_id_SecretPlaceSoft_samungmarket=0x7f06000b;

        public static int market_id=0x7f060009;

        public static int window_custom_titlebar_enabled=0x7f06000c;

        public static int window_custom_titlebar_icon_enabled=0x7f06000d;

        public static int button_label_play=0x7f06007f;

        public static int button_label_settings=0x7f060080;

        public static int button_label_ranking=0x7f060081;

        public static int button_label_more=0x7f060082;

        public static int button_label_easy=0x7f060083;

        public static int button_label_medium=0x7f060084;

        public static int button_label_hard=0x7f060085;

        public static int button_label_clear=0x7f060086;

        public static int banner_interstitial_ad=0x7f06003d;

        public static int banner_interstitial_id=0x7f06003e;

        public static int ga_trackingId=0x7f06003c;

        public static int showAdsRate=0x7f06003f;

        public static int puzzle_size=0x7f060040;

        public static int slider_size=0x7f060041;

        public static int ranking_table_header_dificulty=0x7f060042;

        public static int ranking_table_header_position=0x7f060043;

        public static int ranking_table_header_moves=0x7f060044;

        public static int ranking_table_header_elapsedTime=0x7f060045;

        public static int ranking_level_easy=0x7f060048;

        public static int ranking_level_medium=0x7f060049;

        public static int ranking_level_hard=0x7f06004a;

        public static int puzzle_moves_title=0x7f06004b;

        public static int puzzle_elapsed_time=0x7f06004c;

        public static int options_music_label=0x7f060050;

        public static int options_grid_label=0x7f060051;

        public static int options_tips_label=0x7f060052;

        public static int options_button_bar_back_button=0x7f060053;

        public static int options_button_bar_more_apps_button=0x7f060054;

        public static int options_button_prev=0x7f060055;

        public static int options_button_next=0x7f060056;

        public static int options_numbers_label=0x7f06004e;

        public static int options_sound_label=0x7f06004f;

        public static int options_sound_label_tooltip=0x7f060058;

        public static int options_music_label_tooltip=0x7f060059;

        public static int options_grid_label_tooltip=0x7f06005a;

        public static int options_background_label=0x7f06004d;

        public static int options_background_label_tooltip=0x7f060057;

        public static int popup_button_label_yes=0x7f060065;

        public static int popup_button_label_no=0x7f060066;

        public static int popup_button_label_close=0x7f060067;

        public static int slider_popup_pause_title=0x7f060068;

        public static int slider_popup_pause_message=0x7f060069;

        public static int slider_popup_back_title=0x7f06006a;

        public static int slider_popup_back_message=0x7f06006b;

        public static int slider_popup_winner_title=0x7f06006c;

        public static int slider_popup_winner_message_part1=0x7f06006d;

        public static int slider_popup_winner_message_part2=0x7f06006e;

        public static int slider_popup_winner_option_restart=0x7f06006f;

        public static int slider_popup_winner_option_menu=0x7f060070;

        public static int slider_popup_winner_wallpaperSetOk=0x7f060071;

        public static int slider_popup_winner_wallpaperSetFail=0x7f060072;

        public static int text_fb_post_to_wall=0x7f060073;

        public static int winning_button_restart=0x7f060075;

        public static int winning_button_menu=0x7f060074;

        public static int winning_button_set_wp=0x7f060076;

        public static int level_selection_hard_level_unavailable=0x7f060077;

        public static int level_selection_buy_full_app_pop_up_title=0x7f060078;

        public static int level_selection_buy_full_app_pop_up_buy_button=0x7f060079;

        public static int level_selection_buy_full_app_pop_up_close_button=0x7f06007a;

        public static int main_tooltip_more_apps=0x7f06007b;

        public static int main_tooltip_sound_on_off=0x7f06007c;

        public static int main_tooltip_music_on_off=0x7f06007d;

        public static int main_tooltip_like=0x7f06007e;

        public static int ranking_button_bar_back_button=0x7f060046;

        public static int ranking_button_bar_more_apps_button=0x7f060047;

        public static int buy_button_text=0x7f060089;

        public static int ranking_level_blocked_text=0x7f06008a;

        public static int background_default=0x7f06008b;

        public static int puzzle_default=0x7f06008c;

        public static int menu_sound_default=0x7f06008d;

        public static int game_music_default=0x7f06008f;

        public static int full_version_package_name=0x7f060090;

        public static int ranking_try_button_text=0x7f060087;

        public static int ranking_empty_level_text=0x7f060088;

        public static int menu_sound_blocked=0x7f06008e;

        public static int facebook_app_package_name=0x7f060094;

        public static int facebook_app_id=0x7f060095;

        public static int facebook_error_dialog_default_text=0x7f060097;

        public static int facebook_error_authentication_retry=0x7f060098;

        public static int facebook_error_authentication_reopen=0x7f060099;

        public static int facebook_error_permission=0x7f06009a;

        public static int facebook_error_server=0x7f06009b;

        public static int facebook_error_bad_request=0x7f06009c;

        public static int facebook_error_unknown=0x7f06009d;

        public static int facebook_error_dialog_title=0x7f06009e;

        public static int facebook_error_dialog_button_text=0x7f06009f;

        public static int facebook_error_network_connexion_fail=0x7f0600a0;

        public static int facebook_error_app_not_instaled_on_device=0x7f060096;

        public static int facebook_result_dialog_button_text=0x7f0600a2;

        public static int facebook_result_dialog_text=0x7f0600a3;

        public static int facebook_result_dialog_title=0x7f0600a1;

        public static int facebook_result_like_dialog_text=0x7f0600a4;

        public static int facebook_result_posted_ok_text=0x7f0600a5;

        public static int facebook_like_posted_ok_text=0x7f0600a6;

        public static int facebook_result_like_already_posted_text=0x7f0600a7;

        public static int facebook_progress_dialog_text=0x7f0600a8;

        public static int facebook_url_to_puzzle_site=0x7f0600a9;

        public static int facebook_url_to_facebook_puzzle_site=0x7f0600aa;

        public static int facebook_url_to_game_solve_action=0x7f0600ab;

        public static int facebook_game_moves_label=0x7f0600ac;

        public static int facebook_game_dificult_level_label=0x7f0600ad;

        public static int facebook_popup_fragment_dialog_text=0x7f0600ae;

        public static int facebook_popup_fragment_dialog_loggin_ok_from_main=0x7f0600af;

        public static int facebook_popup_fragment_dialog_loggin_ok_from_slider=0x7f0600b0;

        public static int facebook_popup_fragment_dialog_loggin_ok_from_options=0x7f0600b1;

        public static int facebook_popup_fragment_dialog_logged_out_from_options=0x7f0600b2;

        public static int facebook_popup_fragment_dialog_loggin_error=0x7f0600b3;

        public static int custom_image_adapter_wallpaper_setted=0x7f0600b4;

        public static int custom_image_adapter_wallpaper_error=0x7f0600b5;

        public static int custom_image_adapter_share_error=0x7f0600b6;

        public static int error_message_fail_saving_preferences=0x7f060062;

        public static int ranking_popup_delete_message=0x7f060063;

        public static int ranking_popup_delete_title=0x7f060064;

        public static int game_options_music_enabled=0x7f06005c;

        public static int game_options_sound_enabled=0x7f06005b;

        public static int game_options_grid_enabled=0x7f06005d;

        public static int game_options_background_selected=0x7f06005e;

        public static int game_options_background_resource_id=0x7f06005f;

        public static int game_options_board_background_resource_id=0x7f060060;

        public static int game_options_dificulty=0x7f060061;

        public static int wd_tooltip_button_backtomenu=0x7f060091;

        public static int wd_tooltip_button_replay=0x7f060092;

        public static int wd_tooltip_button_setaswp=0x7f060093;

    }
    public static final class layout {
        public static int about=0x7f030000;

        public static int ad=0x7f030001;

        public static int ads=0x7f030002;

        public static int basic_edit=0x7f030003;

        public static int buy_full_version_dialog=0x7f030004;

        public static int com_facebook_friendpickerfragment=0x7f030005;

        public static int com_facebook_login_activity_layout=0x7f030006;

        public static int com_facebook_picker_activity_circle_row=0x7f030007;

        public static int com_facebook_picker_checkbox=0x7f030008;

        public static int com_facebook_picker_image=0x7f030009;

        public static int com_facebook_picker_list_row=0x7f03000a;

        public static int com_facebook_picker_list_section_header=0x7f03000b;

        public static int com_facebook_picker_search_box=0x7f03000c;

        public static int com_facebook_picker_title_bar=0x7f03000d;

        public static int com_facebook_picker_title_bar_stub=0x7f03000e;

        public static int com_facebook_placepickerfragment=0x7f03000f;

        public static int com_facebook_placepickerfragment_list_row=0x7f030010;

        public static int com_facebook_usersettingsfragment=0x7f030011;

        public static int confirmation_dialog_fragment=0x7f030012;

        public static int custom_image_adapter=0x7f030013;

        public static int custom_title=0x7f030014;

        public static int dialog_fragment=0x7f030015;

        public static int fb_fragment=0x7f030016;

        public static int level_selection=0x7f030017;

        public static int main=0x7f030018;

        public static int main_doblebanner=0x7f030019;

        public static int main_gridview_doblebanner=0x7f03001a;

        public static int options=0x7f03001b;

        public static int publish=0x7f03001c;

        public static int puzzle_selection=0x7f03001d;

        public static int ranking=0x7f03001e;

        public static int slider=0x7f03001f;

        public static int spinner_imgtxt=0x7f030020;

        public static int splash=0x7f030021;

        public static int winningdialog=0x7f030022;

    }
    public static final class dimen {
        public static int spinner_item_width=0x7f070000;

        public static int spinner_item_height=0x7f070001;

        public static int input_text_size=0x7f070002;

        public static int com_facebook_usersettingsfragment_profile_picture_width=0x7f070003;

        public static int com_facebook_usersettingsfragment_profile_picture_height=0x7f070004;

        public static int com_facebook_loginview_padding_left=0x7f070005;

        public static int com_facebook_loginview_padding_right=0x7f070006;

        public static int com_facebook_loginview_padding_top=0x7f070007;

        public static int com_facebook_loginview_padding_bottom=0x7f070008;

        public static int com_facebook_loginview_width=0x7f070009;

        public static int com_facebook_loginview_height=0x7f07000a;

        public static int com_facebook_loginview_text_size=0x7f07000b;

        public static int com_facebook_profilepictureview_preset_size_small=0x7f07000c;

        public static int com_facebook_profilepictureview_preset_size_normal=0x7f07000d;

        public static int com_facebook_profilepictureview_preset_size_large=0x7f07000e;

        public static int fontSizeButton=0x7f07000f;

        public static int marginOption=0x7f070010;

        public static int radiusTab=0x7f070011;

        public static int radiusCornerContainer=0x7f070012;

        public static int paddingMenuContainer=0x7f070013;

        public static int height_separator_switches=0x7f070014;

        public static int marginMainButtons=0x7f070015;

        public static int widthSoundButton=0x7f070017;

        public static int widthSoundOptionLayout=0x7f070016;

        public static int widthSoundCheckBox=0x7f070018;

        public static int widthOptionSeparator=0x7f070019;

        public static int widthMusicButton=0x7f07001a;

        public static int widthMusicCheckBox=0x7f07001b;

        public static int marginTipContainer=0x7f07001c;

        public static int paddingTipContainer=0x7f07001d;

        public static int radiusCornerTipContainer=0x7f07001e;

        public static int fontSizeTip=0x7f07001f;

        public static int bgChooserWidth=0x7f070020;

        public static int bgChooserHeight=0x7f070021;

        public static int paddingBgChooser=0x7f070023;

        public static int sizeSeparatorBgChooser=0x7f070022;

        public static int paddingSwitchesMain=0x7f070024;

        public static int marginRightSettings=0x7f070025;

        public static int sizeImageSwitchesSettings=0x7f070026;

        public static int optionLabelSize=0x7f070027;

        public static int rigtharrowRigthPadding=0x7f070028;

        public static int optionsGreenBoxWidth=0x7f070029;

        public static int highscoresHeaderPadding=0x7f07002a;

        public static int highscoresTabMargin=0x7f07002b;

        public static int rankingMarginBottom=0x7f07002c;

        public static int rankingMarginRight=0x7f07002d;

        public static int rankingMarginLeft=0x7f07002e;

        public static int highscoresBodyPadding=0x7f07002f;

        public static int paddingRankingButton=0x7f070031;

        public static int rankingEmptyLevelTextSize=0x7f070032;

        public static int rankingEmptyLevelButtonTextSize=0x7f070033;

        public static int rankingEmptyLevelButtonHeight=0x7f070034;

        public static int paddingNoPuzzleImage=0x7f070035;

        public static int rankingEmptyLevelImageHeight=0x7f070036;

        public static int rankingEmptyLevelImageWidth=0x7f070037;

        public static int fontSizeRankingButton=0x7f070030;

        public static int fontSizeTabRanking=0x7f070038;

        public static int rankingHeaderTextFontSize=0x7f070039;

        public static int rankingContentTextFontSize=0x7f07003a;

        public static int paddingImageFrame=0x7f07003b;

        public static int paddingBottomImageFrame=0x7f07003c;

        public static int spacingGalleryImages=0x7f07003d;

        public static int sizeImageGallery=0x7f07003e;

        public static int radiusClock=0x7f07003f;

        public static int paddingClock=0x7f070040;

        public static int paddingButtonBarSlider=0x7f070041;

        public static int sliderCheckboxWidth=0x7f070043;

        public static int timesAndMoveFontSize=0x7f070042;

        public static int sizeImageWinningDialog=0x7f070044;

        public static int winningButtonMargin=0x7f070045;

        public static int marginRightWinningDialog=0x7f070046;

        public static int winningDialogFontSizeDialogText=0x7f070047;

        public static int dialog_fragment_padding=0x7f070048;

        public static int facebookDialogTextFontSize=0x7f070049;

        public static int dialog_margin_button=0x7f07004a;

        public static int radiusCornerDialogButton=0x7f07004b;

        public static int fontSizeDialogButton=0x7f07004c;

        public static int fontSizeDialogText=0x7f07004d;

        public static int paddingButton=0x7f07004e;

    }
    public static final class color {
        public static int com_facebook_blue=0x7f0c0000;

        public static int com_facebook_usersettingsfragment_connected_text_color=0x7f0c0001;

        public static int com_facebook_usersettingsfragment_connected_shadow_color=0x7f0c0002;

        public static int com_facebook_usersettingsfragment_not_connected_text_color=0x7f0c0003;

        public static int com_facebook_loginview_text_color=0x7f0c0004;

        public static int startColorContainer=0x7f0c0005;

        public static int endColorContainer=0x7f0c0006;

        public static int strokeColorContainer=0x7f0c0007;

        public static int startColorTipContainer=0x7f0c0008;

        public static int endColorTipContainer=0x7f0c0009;

        public static int startColorSwitchesBG=0x7f0c000a;

        public static int endColorSwitchesBG=0x7f0c000b;

        public static int strokeColorSwitchesBG=0x7f0c000c;

        public static int separatorColorSwitchesBG=0x7f0c000d;

        public static int lightOrange=0x7f0c000e;

        public static int darkOrange=0x7f0c000f;

        public static int startColorDialogButton=0x7f0c0012;

        public static int strokeColorDialogButton=0x7f0c0011;

        public static int strokeColorWinningDialog=0x7f0c0010;

        public static int endColorDialogButton=0x7f0c0013;

        public static int fontColorDialogButton=0x7f0c0014;

        public static int fontShadowColorDialogButton=0x7f0c0015;

    }
    public static final class bool {
        public static int isFreeVersion=0x7f0d0003;

        public static int ga_autoActivityTracking=0x7f0d0000;

        public static int ga_reportUncaughtExceptions=0x7f0d0001;

        public static int ga_debug=0x7f0d0002;

        public static int sound_default=0x7f0d0004;

        public static int music_default=0x7f0d0005;

        public static int grid_default=0x7f0d0006;

    }
    public static final class integer {
        public static int mediaplayerpool_simultaneous_maxplayers=0x7f080000;

        public static int ga_dispatchPeriod=0x7f080001;

        public static int dificulty_default=0x7f080002;

        public static int facebook_dialog_times_visualized=0x7f080003;

        public static int customAdaptarScaleAnimationFromSize=0x7f080005;

        public static int customAdaptarScaleAnimationToSize=0x7f080006;

        public static int gallery_unselected_alpha=0x7f080004;

    }
    public static final class styleable {
        public static final int[] com_facebook_friend_picker_fragment=new int[]{
        	0x7f01000c
        };
        public static final int com_facebook_friend_picker_fragment_multi_select=0;

        public static final int[] com_facebook_login_view=new int[]{
        	0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014
        };
        public static final int com_facebook_login_view_confirm_logout=0;

        public static final int com_facebook_login_view_fetch_user_info=1;

        public static final int com_facebook_login_view_login_text=2;

        public static final int com_facebook_login_view_logout_text=3;

        public static final int[] com_facebook_picker_fragment=new int[]{
        	0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 
        	0x7f010009, 0x7f01000a, 0x7f01000b
        };
        public static final int com_facebook_picker_fragment_show_pictures=0;

        public static final int com_facebook_picker_fragment_extra_fields=1;

        public static final int com_facebook_picker_fragment_show_title_bar=2;

        public static final int com_facebook_picker_fragment_title_text=3;

        public static final int com_facebook_picker_fragment_done_button_text=4;

        public static final int com_facebook_picker_fragment_title_bar_background=5;

        public static final int com_facebook_picker_fragment_done_button_background=6;

        public static final int[] com_facebook_place_picker_fragment=new int[]{
        	0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010
        };
        public static final int com_facebook_place_picker_fragment_radius_in_meters=0;

        public static final int com_facebook_place_picker_fragment_results_limit=1;

        public static final int com_facebook_place_picker_fragment_search_text=2;

        public static final int com_facebook_place_picker_fragment_show_search_box=3;

        public static final int[] com_facebook_profile_picture_view=new int[]{
        	0x7f010015, 0x7f010016
        };
        public static final int com_facebook_profile_picture_view_preset_size=0;

        public static final int com_facebook_profile_picture_view_is_cropped=1;

        public static final int[] ExpandablePanel=new int[]{
        	0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
        	0x7f010004
        };
        public static final int ExpandablePanel_handle=0;

        public static final int ExpandablePanel_content=1;

        public static final int ExpandablePanel_expandableMessage=2;

        public static final int ExpandablePanel_collapsedHeight=3;

        public static final int ExpandablePanel_animationDuration=4;

    }
    public static final class anim {
        public static int cycler=0x7f040000;

        public static int fade_in=0x7f040001;

        public static int fade_out=0x7f040002;

        public static int hold=0x7f040003;

        public static int scale=0x7f040004;

        public static int shake_1=0x7f040005;

        public static int shake_2=0x7f040006;

        public static int slide_down=0x7f040007;

        public static int slide_left_in=0x7f040008;

        public static int slide_left_out=0x7f040009;

        public static int slide_right_in=0x7f04000a;

        public static int slide_right_out=0x7f04000b;

        public static int slide_top_to_bottom_in=0x7f04000c;

        public static int slide_top_to_bottom_out=0x7f04000d;

        public static int slide_up=0x7f04000e;

    }
    public static final class attr {
        public static int handle=0x7f010000;

        public static int content=0x7f010001;

        public static int expandableMessage=0x7f010002;

        public static int collapsedHeight=0x7f010003;

        public static int animationDuration=0x7f010004;

        public static int show_pictures=0x7f010005;

        public static int extra_fields=0x7f010006;

        public static int show_title_bar=0x7f010007;

        public static int title_text=0x7f010008;

        public static int done_button_text=0x7f010009;

        public static int title_bar_background=0x7f01000a;

        public static int done_button_background=0x7f01000b;

        public static int multi_select=0x7f01000c;

        public static int radius_in_meters=0x7f01000d;

        public static int results_limit=0x7f01000e;

        public static int search_text=0x7f01000f;

        public static int show_search_box=0x7f010010;

        public static int confirm_logout=0x7f010011;

        public static int fetch_user_info=0x7f010012;

        public static int login_text=0x7f010013;

        public static int logout_text=0x7f010014;

        public static int preset_size=0x7f010015;

        public static int is_cropped=0x7f010016;

    }
    public static final class style {
        public static int AppBaseTheme=0x7f0a0005;

        public static int AppTheme=0x7f0a0006;

        public static int DialogTheme=0x7f0a0015;

        public static int EditButtonText=0x7f0a0000;

        public static int WindowTitlebarText=0x7f0a0002;

        public static int WinningDialogTheme=0x7f0a0016;

        public static int buttonDialog=0x7f0a0019;

        public static int buttonMenu=0x7f0a0007;

        public static int buttonMenuBlocked=0x7f0a0008;

        public static int buttonRanking=0x7f0a0009;

        public static int com_facebook_loginview_default_style=0x7f0a0003;

        public static int com_facebook_loginview_silver_style=0x7f0a0004;

        public static int dialogStyle=0x7f0a0018;

        public static int highscoresContentText=0x7f0a000d;

        public static int highscoresHeaderText=0x7f0a000c;

        public static int highscoresTabTextSelected=0x7f0a000a;

        public static int highscoresTabTextUnselected=0x7f0a000b;

        public static int input_text=0x7f0a0001;

        public static int labelSettings=0x7f0a0012;

        public static int movesAndTime=0x7f0a0013;

        public static int rankingBuyButtonStyle=0x7f0a000f;

        public static int rankingEmptyTextStyle=0x7f0a0010;

        public static int rankingTryButtonStyle=0x7f0a000e;

        public static int tipOptions=0x7f0a0011;

        public static int winningButtonText=0x7f0a0014;

        public static int winningDialogStyle=0x7f0a0017;

    }
}
