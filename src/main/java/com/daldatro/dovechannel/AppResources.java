/*
 * Maps names of app resources to int handles, with one nested holder class per kind: animations,
 * arrays, colors, dimensions, drawables, fonts, ids, layouts, menus, mipmaps, strings, styles and
 * xml entries. No method runs here. Callers read a field such as AppResources.color.white and pass
 * the int to whatever takes a resource handle. Within each holder every value shares the same
 * upper 16 bits, and no two holders share a prefix, so a handle from one holder never equals a
 * handle from another. All fields are public, static and not final, so they form class-wide
 * mutable state that every reader sees alike.
 */
package com.daldatro.dovechannel;

/**
 * The class serves only as a namespace: it is final, so it can't be extended, and its constructor
 * is private, so it can't be instantiated. Every member is a static nested holder reached as
 * AppResources.kind.name. Simple names repeat across holders; drop_down, for example, is both a
 * color and a drawable. Always qualify a name with its holder, because static-importing two
 * holders that share a name makes the bare name ambiguous at compile time.
 */
public final class AppResources {

    /**
     * The constructor is private, so only code inside AppResources could create an instance, and
     * nothing here does.
     */
    private AppResources() {
    }

    /**
     * Animation handles all carry the prefix 0x7f01. The three values are not evenly spaced:
     * fade_in and fade_out sit one apart, but scanner_animation is 0x7f010033, which is 0x16 past
     * fade_out. Never derive one handle from another by adding an offset.
     */
    public static final class anim {
        /**
         * Every field in every holder is static but not final, so none is a compile-time constant.
         * A field like this one can't label a case in a switch, each read fetches the current
         * field value at run time, and an assignment anywhere changes the value for all readers.
         */
        public static int fade_in = 0x7f01001c;
        /**
         * Logs and debuggers usually print these ints in decimal. To match a printed number to a
         * field, convert it: fade_out is 0x7f01001d, which is 2130706432 + 0x01001d, giving
         * 2130771997, one more than fade_in at 2130771996.
         */
        public static int fade_out = 0x7f01001d;
        /**
         * As a decimal check on the gap, scanner_animation is 2130771968 + 0x33 = 2130772019,
         * which is 22 above fade_out. The listing follows name order, and here the values happen
         * to rise with it.
         */
        public static int scanner_animation = 0x7f010033;

        /**
         * Every nested holder below ends with this same private-constructor pattern, so no holder
         * is ever instantiated and each is used only through its static fields.
         */
        private anim() {
        }
    }

    /**
     * Array handles carry the prefix 0x7f03. The values jump from 0x7f030000 straight to
     * 0x7f030003 and then run to 0x7f030005. The three entries sharing the
     * com_google_android_gms_fonts_certs stem are separate handles, so choosing the plain, _dev or
     * _prod one means reading that exact field.
     */
    public static final class array {
        public static int cast_expanded_controller_control_buttons = 0x7f030000;
        public static int com_google_android_gms_fonts_certs = 0x7f030003;
        public static int com_google_android_gms_fonts_certs_dev = 0x7f030004;
        public static int com_google_android_gms_fonts_certs_prod = 0x7f030005;

        private array() {
        }
    }

    /**
     * Color handles carry the prefix 0x7f06. Names that look alike still map to different ints:
     * _appBlack is 0x7f060000 while appBlack is 0x7f06001f, and light_gray (0x7f0600c2) is not
     * lightgrey (0x7f0600c4). Picking the wrong spelling compiles without complaint and silently
     * yields a different handle, so match names exactly when editing a caller.
     */
    public static final class color {
        public static int _appBlack = 0x7f060000;
        public static int appBackground = 0x7f06001e;
        public static int appBlack = 0x7f06001f;
        public static int appBrown = 0x7f060020;
        public static int appColor = 0x7f060021;
        public static int appColor_gradient = 0x7f060022;
        public static int asset_info_title_text_clr = 0x7f060023;
        public static int bg_end_clr = 0x7f06002a;
        public static int bg_start_clr = 0x7f06002b;
        public static int black = 0x7f06002c;
        public static int black_shade = 0x7f06002e;
        public static int border = 0x7f060030;
        public static int bottom_continue_clr = 0x7f060031;
        public static int bottom_gradient_center_clr = 0x7f060032;
        public static int bottom_gradient_end_clr = 0x7f060033;
        public static int bottom_gradient_start_clr = 0x7f060034;
        public static int button_bg_clr = 0x7f06003f;
        /**
         * channel (0x7f06005e) and channel_border (0x7f06005f) are adjacent but independent
         * handles. No rule here ties a border handle to its base, so code that needs both must
         * read both fields.
         */
        public static int channel = 0x7f06005e;
        public static int channel_border = 0x7f06005f;
        public static int circle_gradient = 0x7f060060;
        public static int custom_buffered_color = 0x7f060070;
        public static int custom_played_color = 0x7f060071;
        public static int dark_grey = 0x7f060073;
        public static int default_buffered_color = 0x7f060074;
        public static int default_played_color = 0x7f060075;
        public static int default_scrubber_color = 0x7f060076;
        public static int default_unplayed_color = 0x7f060077;
        public static int derivative_background = 0x7f060078;
        /**
         * drop_down here is 0x7f0600a3, whereas drawable.drop_down is 0x7f080114. The bare name
         * means nothing without its holder. A mix-up shows in the second-highest byte of the int,
         * 0x06 for this holder against 0x08 for drawables.
         */
        public static int drop_down = 0x7f0600a3;
        public static int drop_down_divider = 0x7f0600a4;
        public static int episode_txt = 0x7f0600a5;
        public static int gray_bottom = 0x7f0600b1;
        public static int gray_top = 0x7f0600b2;
        public static int ic_launcher_background = 0x7f0600b9;
        public static int icon_border = 0x7f0600ba;
        public static int icon_gradient_first = 0x7f0600bb;
        public static int icon_gradient_second = 0x7f0600bc;
        public static int info_border = 0x7f0600bd;
        public static int info_gradient = 0x7f0600be;
        public static int info_gradient_down = 0x7f0600bf;
        public static int light_gray = 0x7f0600c2;
        public static int lightgrey = 0x7f0600c4;
        public static int line = 0x7f0600c5;
        public static int live_tv_bg_clr = 0x7f0600c6;
        /**
         * menu_bg_color is 0x7f060324, while live_tv_bg_clr just above it is 0x7f0600c6. Between
         * these two neighbours lie 0x25e unused low values, so a numeric range between two color
         * fields does not pick out any tidy group of colors.
         */
        public static int menu_bg_color = 0x7f060324;
        public static int player_color = 0x7f060372;
        /**
         * premium_text is also a field of the id holder (0x7f0a03e9) and of the string holder
         * (0x7f130235). These are three different ints behind one name, so editing or comparing
         * one has no effect on the others.
         */
        public static int premium_text = 0x7f060374;
        public static int product_border_clr = 0x7f06037d;
        public static int profile_text_color = 0x7f06037e;
        public static int program_cell_center_clr = 0x7f06037f;
        public static int program_cell_clr = 0x7f060380;
        public static int program_cell_end_clr = 0x7f060381;
        public static int program_cell_right_view = 0x7f060382;
        public static int program_cell_start_clr = 0x7f060383;
        public static int progress_bar_bg = 0x7f060384;
        public static int purple_200 = 0x7f060385;
        public static int purple_500 = 0x7f060386;
        public static int purple_700 = 0x7f060387;
        public static int rating_bg_color = 0x7f060388;
        public static int red = 0x7f060389;
        public static int row8_button_end_color = 0x7f06038d;
        public static int row8_button_start_color = 0x7f06038e;
        public static int selected_asset_overlay_color = 0x7f060393;
        public static int spinner_gradient = 0x7f060398;
        public static int teal_200 = 0x7f06039f;
        public static int teal_700 = 0x7f0603a0;
        public static int textShadow = 0x7f0603a1;
        public static int top_gradient_center_clr = 0x7f0603a5;
        public static int top_gradient_end_clr = 0x7f0603a6;
        public static int top_gradient_start_clr = 0x7f0603a7;
        /**
         * Every color field holds a handle in the 0x7f06 range, not colour bits. Anything that
         * takes a raw colour int would still accept transparent's 0x7f0603aa silently, since both
         * are plain int, so resolve the handle before treating it as a colour.
         */
        public static int transparent = 0x7f0603aa;
        public static int txt_bottom_sheet = 0x7f0603ac;
        public static int txt_gradient = 0x7f0603ad;
        public static int wallet_background = 0x7f0603ae;
        public static int wallet_outline_color = 0x7f0603af;
        public static int watch_gradient = 0x7f0603b0;
        /**
         * Worked type check: (AppResources.color.white >>> 16) & 0xff turns 0x7f0603b1 into 0x06,
         * and the same expression gives 0x06 for every field in this holder. On drawable.back
         * (0x7f080080) it gives 0x08, which is how the two kinds can be told apart from the int
         * alone.
         */
        public static int white = 0x7f0603b1;
        public static int white_60 = 0x7f0603b3;
        public static int white_80 = 0x7f0603b4;
        /**
         * white_90, at 0x7f0603b5, is the largest color handle. The values in this holder rise
         * with the listing from _appBlack at 0x7f060000.
         */
        public static int white_90 = 0x7f0603b5;

        private color() {
        }
    }

    /**
     * Dimension handles carry the prefix 0x7f07 and run without gaps from 0x7f0700b9 (dimen_0dp)
     * to 0x7f0700ef (dimen_95dp), one value per entry in listed order. Names are sorted as text,
     * not as numbers, so dimen_110dp (0x7f0700bc) sits between dimen_10sp (0x7f0700bb) and
     * dimen_120dp (0x7f0700bd), and dimen_2dp comes right after dimen_28sp.
     */
    public static final class dimen {
        /**
         * The number in a name is not the field's value. dimen_0dp holds 0x7f0700b9, which is
         * 2131165369, so passing the field where a pixel count is expected would use that huge
         * number rather than zero.
         */
        public static int dimen_0dp = 0x7f0700b9;
        public static int dimen_10dp = 0x7f0700ba;
        public static int dimen_10sp = 0x7f0700bb;
        public static int dimen_110dp = 0x7f0700bc;
        public static int dimen_120dp = 0x7f0700bd;
        public static int dimen_12dp = 0x7f0700be;
        public static int dimen_12sp = 0x7f0700bf;
        public static int dimen_130dp = 0x7f0700c0;
        public static int dimen_13sp = 0x7f0700c1;
        public static int dimen_140dp = 0x7f0700c2;
        public static int dimen_14sp = 0x7f0700c3;
        public static int dimen_150dp = 0x7f0700c4;
        public static int dimen_15dp = 0x7f0700c5;
        public static int dimen_15sp = 0x7f0700c6;
        /**
         * Worked position: dimen_16dp is the fifteenth entry, so its value is 0x7f0700b9 + 14 =
         * 0x7f0700c7. Java enforces neither density nor uniqueness here. Two fields given the same
         * int would compile and be indistinguishable to every caller.
         */
        public static int dimen_16dp = 0x7f0700c7;
        public static int dimen_16sp = 0x7f0700c8;
        public static int dimen_17sp = 0x7f0700c9;
        public static int dimen_18dp = 0x7f0700ca;
        public static int dimen_18sp = 0x7f0700cb;
        public static int dimen_1dp = 0x7f0700cc;
        public static int dimen_200dp = 0x7f0700cd;
        public static int dimen_20dp = 0x7f0700ce;
        public static int dimen_20sp = 0x7f0700cf;
        public static int dimen_22dp = 0x7f0700d0;
        public static int dimen_22sp = 0x7f0700d1;
        public static int dimen_24sp = 0x7f0700d2;
        public static int dimen_25dp = 0x7f0700d3;
        public static int dimen_25sp = 0x7f0700d4;
        public static int dimen_26dp = 0x7f0700d5;
        public static int dimen_26sp = 0x7f0700d6;
        public static int dimen_28dp = 0x7f0700d7;
        public static int dimen_28sp = 0x7f0700d8;
        public static int dimen_2dp = 0x7f0700d9;
        public static int dimen_30dp = 0x7f0700da;
        public static int dimen_30sp = 0x7f0700db;
        public static int dimen_35dp = 0x7f0700dc;
        public static int dimen_40dp = 0x7f0700dd;
        public static int dimen_45dp = 0x7f0700de;
        /**
         * dimen_4dp follows dimen_45dp for the same reason the block is text-sorted: '4' then '5'
         * outranks '4' then 'd'. Its value, 0x7f0700df, is one above dimen_45dp's 0x7f0700de.
         */
        public static int dimen_4dp = 0x7f0700df;
        public static int dimen_50dp = 0x7f0700e0;
        public static int dimen_55dp = 0x7f0700e1;
        public static int dimen_57dp = 0x7f0700e2;
        public static int dimen_5dp = 0x7f0700e3;
        public static int dimen_60dp = 0x7f0700e4;
        public static int dimen_65dp = 0x7f0700e5;
        public static int dimen_68dp = 0x7f0700e6;
        public static int dimen_70dp = 0x7f0700e7;
        public static int dimen_75dp = 0x7f0700e8;
        public static int dimen_7dp = 0x7f0700e9;
        public static int dimen_80dp = 0x7f0700ea;
        public static int dimen_85dp = 0x7f0700eb;
        public static int dimen_8dp = 0x7f0700ec;
        public static int dimen_8sp = 0x7f0700ed;
        public static int dimen_90dp = 0x7f0700ee;
        public static int dimen_95dp = 0x7f0700ef;

        private dimen() {
        }
    }

    /**
     * Drawable handles carry the prefix 0x7f08 and rise with the listing from activate_device at
     * 0x7f080078. Several names recur in the id holder with unrelated values: back is 0x7f080080
     * here but 0x7f0a0095 there, cross is 0x7f080105 against 0x7f0a015d, and chrome_cast is
     * 0x7f0800e4 against 0x7f0a011e. Use the drawable field only where an image handle is wanted.
     */
    public static final class drawable {
        public static int activate_device = 0x7f080078;
        public static int add_profile = 0x7f080079;
        public static int appicon = 0x7f08007d;
        public static int back = 0x7f080080;
        public static int back_arrow = 0x7f080081;
        public static int back_icon = 0x7f080082;
        public static int back_icon_tab = 0x7f080083;
        public static int back_menu = 0x7f080084;
        public static int back_square = 0x7f080085;
        public static int background = 0x7f080086;
        /**
         * backward_pip, backword and backword_10sc are three distinct handles, 0x7f080087,
         * 0x7f080088 and 0x7f080089. Copy each spelling exactly: a near-miss either fails to
         * compile or lands on a neighbouring field.
         */
        public static int backward_pip = 0x7f080087;
        public static int backword = 0x7f080088;
        public static int backword_10sc = 0x7f080089;
        public static int blackbutton_with_border = 0x7f08008a;
        public static int blood_pack_frame = 0x7f08008b;
        public static int bottom_gradient = 0x7f08008c;
        public static int bottom_navigation_selector = 0x7f08008d;
        public static int bottom_sheet_background = 0x7f08008e;
        public static int brightness = 0x7f08008f;
        public static int btn_image = 0x7f080095;
        public static int button_background = 0x7f08009a;
        public static int button_bg = 0x7f08009b;
        public static int button_with_border = 0x7f08009c;
        public static int buy_icon = 0x7f08009d;
        public static int buy_rent_icon = 0x7f08009e;
        public static int c_cast = 0x7f08009f;
        public static int camera_user_icon = 0x7f0800a0;
        public static int camerabottomsheet = 0x7f0800a1;
        public static int cancel_btn = 0x7f0800a2;
        /**
         * castingbtn, at 0x7f0800db, follows cancel_btn at 0x7f0800a2, a jump of 0x39. Because
         * neighbours in the listing are not neighbours in value, no loop over a numeric range can
         * list these drawables. Enumerating them means naming each field.
         */
        public static int castingbtn = 0x7f0800db;
        public static int cc_active = 0x7f0800dc;
        public static int cc_diactive = 0x7f0800dd;
        public static int change_pin = 0x7f0800de;
        public static int channel_background = 0x7f0800df;
        public static int check = 0x7f0800e0;
        public static int check_active = 0x7f0800e1;
        public static int check_inactive = 0x7f0800e2;
        public static int checkbox = 0x7f0800e3;
        public static int chrome_cast = 0x7f0800e4;
        public static int cineverse = 0x7f0800e5;
        public static int cineverse_gray = 0x7f0800e6;
        public static int cineverse_logo = 0x7f0800e7;
        public static int cineverse_tab_icon = 0x7f0800e8;
        public static int circle_button_background = 0x7f0800e9;
        public static int circle_dot = 0x7f0800ea;
        public static int circle_toggle = 0x7f0800eb;
        public static int circle_toggle_grey = 0x7f0800ec;
        public static int circle_white = 0x7f0800ed;
        /**
         * colored_mute, colored_unmute, mute, unmute, mute_active and unmute_active are six
         * separate handles. Nothing here links the members of a pair, so code that swaps icons by
         * state must keep its own mapping between the fields it uses.
         */
        public static int colored_mute = 0x7f0800ef;
        public static int colored_unmute = 0x7f0800f0;
        public static int controls_cc = 0x7f080104;
        public static int cross = 0x7f080105;
        public static int cross_img = 0x7f080106;
        public static int cue_dot = 0x7f080107;
        public static int current_program_cell_background = 0x7f080108;
        public static int custom_card_background = 0x7f080109;
        public static int default_channel_logo = 0x7f08010a;
        public static int delete_btn = 0x7f08010b;
        public static int delete_pin = 0x7f08010c;
        public static int details_btn_home = 0x7f080112;
        public static int download = 0x7f080113;
        public static int drop_down = 0x7f080114;
        public static int drop_dwn_arw = 0x7f080115;
        public static int drop_up = 0x7f080116;
        public static int drop_up_arw = 0x7f080117;
        public static int edit = 0x7f080118;
        public static int edit_profile_icon = 0x7f080119;
        public static int eye_hide = 0x7f08016c;
        public static int eye_visible = 0x7f08016d;
        public static int forward_pip = 0x7f08016e;
        public static int forword = 0x7f08016f;
        public static int forword_10sc = 0x7f080170;
        public static int genres_back = 0x7f080171;
        public static int green_tick = 0x7f080174;
        public static int grey_background = 0x7f080175;
        public static int home = 0x7f080176;
        public static int home_active = 0x7f080177;
        public static int ic_action_full_screen = 0x7f080178;
        public static int ic_cart = 0x7f080184;
        public static int ic_cast = 0x7f080185;
        public static int ic_home = 0x7f0801ab;
        /**
         * ic_launcher_background appears here (0x7f0801ad) and in the color holder (0x7f0600b9).
         * ic_launcher_foreground appears here (0x7f0801ae) and in the mipmap holder (0x7f100001).
         * That is two names across three holders, giving four unrelated ints.
         */
        public static int ic_launcher_background = 0x7f0801ad;
        public static int ic_launcher_foreground = 0x7f0801ae;
        public static int ic_profile = 0x7f080240;
        public static int icon_button_background = 0x7f08024b;
        public static int image_edit_icon = 0x7f08024c;
        public static int img_add_watchlist = 0x7f08024e;
        public static int img_more_info = 0x7f08024f;
        public static int img_my_list = 0x7f080250;
        public static int img_play = 0x7f080251;
        public static int img_row8 = 0x7f080252;
        public static int img_share = 0x7f080253;
        public static int info_button_back = 0x7f080255;
        public static int info_icon = 0x7f080256;
        public static int input_background = 0x7f080257;
        public static int jeruzalem = 0x7f080258;
        public static int kids_icon = 0x7f080259;
        public static int language = 0x7f08025a;
        public static int learnmore_sec_bg = 0x7f08025b;
        public static int like = 0x7f08025c;
        public static int like_orange = 0x7f08025d;
        public static int live = 0x7f08025e;
        public static int live_overlay_down_arrow = 0x7f08025f;
        public static int live_play = 0x7f080260;
        public static int livechat = 0x7f080261;
        public static int livetv = 0x7f080262;
        public static int livetv_active = 0x7f080263;
        public static int livetv_menu = 0x7f080264;
        public static int lock = 0x7f080265;
        public static int lock_edit = 0x7f080266;
        public static int lock_icon = 0x7f080267;
        public static int maturity_icon = 0x7f08027f;
        public static int maximize = 0x7f080280;
        /**
         * drawable.menu (0x7f080281) is unrelated to the menu holder, whose own field also named
         * menu is 0x7f0f0003. Qualify both to keep them apart.
         */
        public static int menu = 0x7f080281;
        public static int menu_tab = 0x7f080282;
        public static int menu_tab_icon = 0x7f080283;
        public static int minimize = 0x7f080284;
        public static int mobile_background_gradient = 0x7f080285;
        public static int more = 0x7f080286;
        public static int most_popular_background = 0x7f080287;
        public static int movie_bg = 0x7f080288;
        public static int movie_icon = 0x7f080289;
        public static int movie_ticket = 0x7f08028a;
        public static int movies = 0x7f08028b;
        public static int movies_menu = 0x7f08028c;
        public static int mute = 0x7f0802d0;
        public static int mute_active = 0x7f0802d1;
        public static int new_back_btn = 0x7f0802d3;
        public static int next_icon = 0x7f0802d4;
        public static int next_play = 0x7f0802d5;
        public static int nft_bg = 0x7f0802d6;
        public static int no_data_found_cineverse = 0x7f0802d7;
        public static int no_live_channel_found = 0x7f0802d8;
        public static int no_thum_landscape = 0x7f0802d9;
        public static int no_thum_portrait = 0x7f0802da;
        public static int overlay_play = 0x7f080303;
        public static int pause = 0x7f080304;
        public static int pause_pip = 0x7f080305;
        public static int pin_edit_text_background = 0x7f080306;
        public static int play = 0x7f080308;
        public static int play_black = 0x7f080309;
        public static int play_button_back = 0x7f08030a;
        public static int play_icon = 0x7f08030b;
        public static int play_icon_epi = 0x7f08030c;
        public static int play_pip = 0x7f08030d;
        public static int play_white = 0x7f08030e;
        public static int player_back = 0x7f08030f;
        public static int powerdby = 0x7f080310;
        public static int premium_assets_icon = 0x7f080313;
        public static int profile = 0x7f080314;
        public static int profile_img = 0x7f080315;
        public static int profile_lock_icon = 0x7f080316;
        public static int profile_menu_background = 0x7f080317;
        public static int profile_tab_icon = 0x7f080318;
        public static int program_cell_background = 0x7f080319;
        public static int progress_horizontal = 0x7f08031a;
        public static int qr_code_reader_square = 0x7f08031b;
        public static int remove_btn = 0x7f080345;
        public static int rent_cineverse = 0x7f080346;
        public static int rented_menu = 0x7f080347;
        public static int resume = 0x7f080348;
        public static int resume_icon = 0x7f080349;
        public static int right_arrow = 0x7f08034a;
        public static int right_arrow_icon = 0x7f08034b;
        public static int rightarrow = 0x7f08034c;
        public static int row8 = 0x7f08034e;
        public static int row8_btn_background = 0x7f08034f;
        public static int row8_old = 0x7f080350;
        public static int row8_small = 0x7f080351;
        public static int row8_small_tab = 0x7f080352;
        public static int row8_tab = 0x7f080353;
        public static int row8_up = 0x7f080354;
        public static int row8_up_tab = 0x7f080355;
        public static int search = 0x7f080356;
        public static int search_active = 0x7f080357;
        public static int search_background = 0x7f080358;
        public static int search_tab_icon = 0x7f080359;
        public static int season_episode = 0x7f08035a;
        public static int seekbar_background_custom = 0x7f08035b;
        public static int selected_tab_background = 0x7f08035c;
        public static int seperator_big = 0x7f08035d;
        public static int seperator_small = 0x7f08035e;
        public static int set_pin = 0x7f08035f;
        public static int settings = 0x7f080360;
        public static int share = 0x7f080361;
        public static int share_tab_icon = 0x7f080362;
        public static int shows_icon_text = 0x7f080363;
        public static int shows_menu = 0x7f080364;
        public static int signup = 0x7f080365;
        public static int skip_btn_background = 0x7f080366;
        public static int sound_off = 0x7f080367;
        public static int sound_on = 0x7f080368;
        public static int spinner_background = 0x7f080369;
        public static int spinner_popup_bg = 0x7f08036a;
        public static int splash_android = 0x7f08036b;
        public static int squire_play = 0x7f08036c;
        public static int squire_resume = 0x7f08036d;
        public static int subscribe_section_bg = 0x7f08036e;
        public static int subscription_box_selected = 0x7f08036f;
        public static int subscription_box_unselected = 0x7f080370;
        public static int subtitle = 0x7f080371;
        public static int switch_circle = 0x7f080372;
        public static int switch_thumb = 0x7f080373;
        public static int switch_track = 0x7f080374;
        public static int tabunselected = 0x7f080375;
        public static int top_gradient = 0x7f080379;
        public static int trailer = 0x7f08037a;
        public static int tvitembgbig = 0x7f08037b;
        public static int tvitembgsmall = 0x7f08037c;
        public static int uncheck = 0x7f08037d;
        public static int uncheckbox = 0x7f08037e;
        public static int unlike = 0x7f08037f;
        public static int unlike_orange = 0x7f080380;
        public static int unmute = 0x7f080381;
        public static int unmute_active = 0x7f080382;
        public static int user = 0x7f080383;
        public static int user_account_icon = 0x7f080384;
        public static int user_active = 0x7f080385;
        public static int user_profile_icon = 0x7f080386;
        public static int video_frame = 0x7f080387;
        public static int video_img = 0x7f080388;
        public static int view_episode = 0x7f080389;
        public static int volume = 0x7f08038a;
        public static int wallet = 0x7f08038b;
        /**
         * wallet_background also exists in the color holder as 0x7f0603ae. The drawable one,
         * 0x7f08038c, is the one whose second-highest byte reads 0x08.
         */
        public static int wallet_background = 0x7f08038c;
        public static int watch_background = 0x7f08038d;
        public static int watch_list_add = 0x7f08038e;
        public static int watch_list_added_home = 0x7f08038f;
        public static int watchlishted = 0x7f080390;
        public static int watchlist = 0x7f080391;
        public static int watchlist_menu = 0x7f080392;
        /**
         * watchparty holds the largest drawable handle, 0x7f080393, because values in this holder
         * rise monotonically with the listing.
         */
        public static int watchparty = 0x7f080393;

        private drawable() {
        }
    }

    /**
     * Font handles carry the prefix 0x7f09 and take six consecutive values, 0x7f090000 through
     * 0x7f090005. open_sans (0x7f090000) and open_sans_regular (0x7f090004) are different handles
     * despite their similar names, so swapping one for the other changes which resource is named.
     */
    public static final class font {
        public static int open_sans = 0x7f090000;
        public static int open_sans_bold = 0x7f090001;
        public static int open_sans_light = 0x7f090002;
        public static int open_sans_medium = 0x7f090003;
        public static int open_sans_regular = 0x7f090004;
        public static int open_sans_semibold = 0x7f090005;

        private font() {
        }
    }

    /**
     * Handles in this holder carry the prefix 0x7f0a and rise with the listing up to year at
     * 0x7f0a05c6. Some share names with drawables yet hold unrelated values: live is 0x7f0a02a4
     * here but 0x7f08025e as a drawable, and language is 0x7f0a028a here but 0x7f08025a there.
     */
    public static final class id {
        public static int about_us = 0x7f0a0026;
        public static int accountLL = 0x7f0a0049;
        public static int account_line = 0x7f0a004a;
        public static int active_device = 0x7f0a0061;
        /**
         * add_to_watchList (0x7f0a006b) and remove_to_watchList (0x7f0a040d) are independent
         * handles, not one handle plus a flag. Each must be read by name.
         */
        public static int add_to_watchList = 0x7f0a006b;
        public static int alert_cancel_text = 0x7f0a0073;
        public static int alert_confirm_text = 0x7f0a0074;
        public static int alert_divider = 0x7f0a0075;
        public static int alert_image = 0x7f0a0076;
        public static int asset_progress = 0x7f0a008d;
        public static int back = 0x7f0a0095;
        public static int barcode_line = 0x7f0a00b2;
        public static int bottom_linear_bar = 0x7f0a00bd;
        public static int bottom_rent_text_rl = 0x7f0a00be;
        public static int brightness_seekbar = 0x7f0a00c3;
        public static int btnNoThanks = 0x7f0a00c9;
        public static int btnSubscribe = 0x7f0a00ca;
        public static int btn_cancel = 0x7f0a00d1;
        public static int btn_choose_gallery = 0x7f0a00d2;
        public static int btn_delete_image = 0x7f0a00d4;
        public static int btn_skip = 0x7f0a00db;
        public static int btn_take_photo = 0x7f0a00dc;
        public static int buttonParent = 0x7f0a00df;
        public static int cPwdError = 0x7f0a00ea;
        public static int cPwdImg = 0x7f0a00eb;
        public static int c_imgBuyAll = 0x7f0a00ec;
        public static int c_imgBuyRentAll = 0x7f0a00ed;
        public static int cameraView = 0x7f0a00f0;
        public static int camera_img = 0x7f0a00f1;
        public static int cancelItem = 0x7f0a00f2;
        public static int cancel_img = 0x7f0a00f6;
        public static int cardView = 0x7f0a00f7;
        public static int castMiniController = 0x7f0a00ff;
        public static int cc_language = 0x7f0a0110;
        public static int cfPwdImg = 0x7f0a0116;
        public static int change_password_ll = 0x7f0a011a;
        public static int change_pwd_submit_btn = 0x7f0a011b;
        public static int chrome_cast = 0x7f0a011e;
        public static int circle_duration = 0x7f0a0121;
        public static int circle_season = 0x7f0a0122;
        public static int circle_year = 0x7f0a0123;
        public static int close_button = 0x7f0a012b;
        public static int cnfError = 0x7f0a0131;
        public static int commonButton = 0x7f0a0135;
        public static int confirm_pwd_edit_text = 0x7f0a0139;
        public static int confirm_pwd_tv = 0x7f0a013a;
        public static int contentLL = 0x7f0a014c;
        public static int contentView = 0x7f0a014e;
        public static int cross = 0x7f0a015d;
        public static int current_pwd_edit_text = 0x7f0a015f;
        public static int current_pwd_tv = 0x7f0a0160;
        public static int cv = 0x7f0a0164;
        public static int deleteItems = 0x7f0a016b;
        public static int delete_account_tv = 0x7f0a016c;
        public static int delete_icon_img = 0x7f0a016d;
        public static int delete_ll = 0x7f0a016e;
        public static int description = 0x7f0a0171;
        public static int divider = 0x7f0a018f;
        public static int drawer_layout = 0x7f0a019a;
        public static int duration = 0x7f0a01a0;
        public static int edit_profile_ll = 0x7f0a01a6;
        public static int edit_profile_submit_btn = 0x7f0a01a7;
        public static int emailError = 0x7f0a01ab;
        public static int email_edit_text = 0x7f0a01ac;
        public static int email_tv = 0x7f0a01ad;
        public static int episode_description = 0x7f0a01b6;
        public static int episode_duration = 0x7f0a01b7;
        public static int episode_thumbnail = 0x7f0a01b8;
        public static int episode_title = 0x7f0a01b9;
        public static int episode_view = 0x7f0a01ba;
        public static int exo_center = 0x7f0a01c8;
        public static int exo_duration = 0x7f0a01cf;
        public static int exo_ffwd = 0x7f0a01d3;
        public static int exo_pause = 0x7f0a01df;
        public static int exo_play = 0x7f0a01e0;
        public static int exo_position = 0x7f0a01e3;
        public static int exo_rew = 0x7f0a01e8;
        public static int free = 0x7f0a0213;
        public static int genreLL = 0x7f0a0221;
        public static int genres = 0x7f0a0222;
        public static int gl_andex_alert_dialog_layout_image_left = 0x7f0a0225;
        public static int gl_andex_alert_dialog_layout_image_right = 0x7f0a0226;
        public static int grid_bottom_ll = 0x7f0a022b;
        public static int grid_top_ll = 0x7f0a022c;
        public static int image = 0x7f0a025c;
        public static int imageViewBif = 0x7f0a025d;
        public static int imgBack = 0x7f0a0261;
        public static int imgLogo = 0x7f0a0262;
        public static int imgPremium = 0x7f0a0263;
        public static int imgRent = 0x7f0a0264;
        public static int imgRow8 = 0x7f0a0265;
        public static int imgRow8_up = 0x7f0a0266;
        public static int imgSelected = 0x7f0a0267;
        public static int imgSplash = 0x7f0a0268;
        public static int imgSrc = 0x7f0a0269;
        public static int imgUnSelected = 0x7f0a026a;
        public static int img_active_device = 0x7f0a026b;
        public static int img_arrow = 0x7f0a026c;
        public static int img_live = 0x7f0a026d;
        public static int img_movie = 0x7f0a026e;
        public static int img_movie_ticket = 0x7f0a026f;
        public static int img_next_play_item = 0x7f0a0270;
        public static int img_play_icon = 0x7f0a0271;
        public static int img_rented = 0x7f0a0272;
        public static int img_row8_icon = 0x7f0a0273;
        public static int img_share = 0x7f0a0274;
        public static int img_shows = 0x7f0a0275;
        public static int img_signUp = 0x7f0a0276;
        public static int img_watchList = 0x7f0a0277;
        public static int language = 0x7f0a028a;
        public static int live = 0x7f0a02a4;
        public static int ll_btn = 0x7f0a02a8;
        public static int ll_cell = 0x7f0a02a9;
        public static int ll_dummy = 0x7f0a02aa;
        public static int ll_i = 0x7f0a02ab;
        public static int ll_image = 0x7f0a02ac;
        public static int ll_info = 0x7f0a02ad;
        public static int ll_language = 0x7f0a02ae;
        public static int ll_tab = 0x7f0a02af;
        public static int ll_view = 0x7f0a02b0;
        public static int logo_image = 0x7f0a02b3;
        /**
         * main here is 0x7f0a02b7, while the menu holder also has a field named main at
         * 0x7f0f0002. An unqualified main is therefore ambiguous between the two holders.
         */
        public static int main = 0x7f0a02b7;
        public static int main_ll = 0x7f0a02ba;
        public static int manageprofileLL = 0x7f0a02bd;
        /**
         * media_route_menu_item (0x7f0a02da) and media_router_menu_item (0x7f0a02db) differ by one
         * letter and by one in value. A one-character slip picks the other handle with no compile
         * error.
         */
        public static int media_route_button = 0x7f0a02d9;
        public static int media_route_menu_item = 0x7f0a02da;
        public static int media_router_menu_item = 0x7f0a02db;
        public static int menu_layout = 0x7f0a02dc;
        public static int miniControllerParent = 0x7f0a02e2;
        public static int more_info = 0x7f0a02eb;
        public static int movie = 0x7f0a02ed;
        public static int nPwdError = 0x7f0a0344;
        public static int nPwdImg = 0x7f0a0345;
        public static int name = 0x7f0a0346;
        public static int nameError = 0x7f0a0347;
        public static int name_edit_text = 0x7f0a0348;
        public static int name_tv = 0x7f0a0349;
        public static int navItems = 0x7f0a034b;
        public static int nav_host_fragment_activity_main = 0x7f0a034d;
        public static int nav_view = 0x7f0a034f;
        /**
         * navigation_home through navigation_view occupy five consecutive values, 0x7f0a0357 to
         * 0x7f0a035b. That run is contiguous only because no other name sorts between them.
         */
        public static int navigation_home = 0x7f0a0357;
        public static int navigation_livetv = 0x7f0a0358;
        public static int navigation_profile = 0x7f0a0359;
        public static int navigation_search = 0x7f0a035a;
        public static int navigation_view = 0x7f0a035b;
        public static int new_pwd_edit_text = 0x7f0a035f;
        public static int new_pwd_tv = 0x7f0a0360;
        public static int next_play_progress = 0x7f0a0361;
        public static int no_data_img = 0x7f0a0364;
        public static int notificationLL = 0x7f0a0368;
        public static int playBtn = 0x7f0a03e3;
        public static int premium_text = 0x7f0a03e9;
        public static int preview = 0x7f0a03eb;
        public static int previewFrameLayout = 0x7f0a03ec;
        public static int price = 0x7f0a03ed;
        public static int privacy_policy = 0x7f0a03ef;
        public static int profile = 0x7f0a03f0;
        public static int progressBar = 0x7f0a03f1;
        public static int rating = 0x7f0a03fd;
        public static int recGenre = 0x7f0a03ff;
        public static int recGenres = 0x7f0a0400;
        public static int rec_continue_watch = 0x7f0a0401;
        public static int rec_modal = 0x7f0a0402;
        public static int rec_movie = 0x7f0a0403;
        public static int rec_shelf = 0x7f0a0404;
        public static int rec_show = 0x7f0a0405;
        public static int rec_sub_shelf = 0x7f0a0406;
        public static int rec_subscription = 0x7f0a0407;
        public static int rec_watchList = 0x7f0a0408;
        public static int remainingTxt = 0x7f0a040c;
        public static int remove_to_watchList = 0x7f0a040d;
        public static int rent_duration = 0x7f0a040e;
        public static int rented = 0x7f0a040f;
        public static int rewardLL = 0x7f0a0414;
        public static int rl_asset_info = 0x7f0a0419;
        public static int rl_brightness = 0x7f0a041a;
        public static int rl_button = 0x7f0a041b;
        public static int rl_duration = 0x7f0a041c;
        public static int rl_header = 0x7f0a041d;
        public static int rl_info = 0x7f0a041e;
        public static int rl_most_popular = 0x7f0a041f;
        public static int rl_next_play_view = 0x7f0a0420;
        public static int rl_no_data = 0x7f0a0421;
        public static int rl_progress = 0x7f0a0422;
        public static int rl_tab = 0x7f0a0423;
        public static int rl_time_bar = 0x7f0a0424;
        public static int rl_top = 0x7f0a0425;
        public static int rl_user_email = 0x7f0a0426;
        public static int rl_user_wallet = 0x7f0a0427;
        public static int rl_volume = 0x7f0a0428;
        public static int rl_wallet = 0x7f0a0429;
        public static int root = 0x7f0a042a;
        public static int save = 0x7f0a0432;
        public static int scanDevicell = 0x7f0a0437;
        public static int scanDevicesTxt = 0x7f0a0438;
        public static int scan_ll = 0x7f0a0439;
        public static int season = 0x7f0a0467;
        public static int selectFrom = 0x7f0a046d;
        public static int setting = 0x7f0a0473;
        public static int shadowView = 0x7f0a0474;
        public static int shows = 0x7f0a047d;
        public static int signInLL = 0x7f0a0481;
        public static int signUptxt = 0x7f0a0482;
        public static int sign_in_as = 0x7f0a0483;
        public static int submitBtn = 0x7f0a04b5;
        public static int subscribeOneTxt = 0x7f0a04b7;
        public static int subscribeTwoTxt = 0x7f0a04b8;
        public static int subscribeTxt = 0x7f0a04b9;
        public static int subscriptionLL = 0x7f0a04ba;
        public static int tabLayout = 0x7f0a04c0;
        public static int terms_service = 0x7f0a04d1;
        public static int thumbnail = 0x7f0a04e6;
        public static int time_line_cell_rl = 0x7f0a04e8;
        public static int timeline_cell_text = 0x7f0a04eb;
        public static int title = 0x7f0a04ec;
        public static int to_avail_feature_txt = 0x7f0a04f1;
        public static int top_chrome = 0x7f0a04f9;
        public static int trickProgressTime = 0x7f0a0506;
        /**
         * Many watchlist-like names here are distinct ints: tv_watchlist 0x7f0a0555, txtWatchlist
         * 0x7f0a055f, txt_watchList 0x7f0a0567, rec_watchList 0x7f0a0408, watchList 0x7f0a05b7 and
         * watchLL 0x7f0a05b6. Case and underscores matter in Java names, so each must be matched
         * exactly.
         */
        public static int tv_watchlist = 0x7f0a0555;
        public static int txt = 0x7f0a0556;
        public static int txtActiveDevice = 0x7f0a0557;
        public static int txtCancel = 0x7f0a0558;
        public static int txtLiveTv = 0x7f0a0559;
        public static int txtMovies = 0x7f0a055a;
        public static int txtProfile = 0x7f0a055b;
        public static int txtRented = 0x7f0a055c;
        public static int txtShows = 0x7f0a055d;
        public static int txtSignUp = 0x7f0a055e;
        public static int txtWatchlist = 0x7f0a055f;
        public static int txt_alert_message = 0x7f0a0560;
        public static int txt_alert_title = 0x7f0a0561;
        public static int txt_btn = 0x7f0a0562;
        public static int txt_my_wallet = 0x7f0a0563;
        public static int txt_no_data = 0x7f0a0564;
        public static int txt_reward_point = 0x7f0a0565;
        public static int txt_wallet_balance = 0x7f0a0566;
        public static int txt_watchList = 0x7f0a0567;
        public static int user_email = 0x7f0a0570;
        public static int user_img = 0x7f0a0571;
        public static int user_img_rl = 0x7f0a0572;
        public static int user_name = 0x7f0a0573;
        public static int user_name_txt = 0x7f0a0574;
        public static int user_profile_tab = 0x7f0a0575;
        public static int video_title = 0x7f0a0596;
        public static int view1 = 0x7f0a0597;
        public static int view4 = 0x7f0a059a;
        public static int viewLL = 0x7f0a059b;
        public static int viewMprofile = 0x7f0a059c;
        public static int viewSubscription = 0x7f0a059d;
        public static int view_cancel = 0x7f0a05a0;
        public static int view_confirm = 0x7f0a05a1;
        public static int volume_seekbar = 0x7f0a05b5;
        public static int watchLL = 0x7f0a05b6;
        public static int watchList = 0x7f0a05b7;
        public static int year = 0x7f0a05c6;

        private id() {
        }
    }

    /**
     * Layout handles carry the prefix 0x7f0d. The activity_ entries run densely from 0x7f0d001c
     * (activity_account) to 0x7f0d002d (activity_subscription_new), eighteen values in all.
     * alert_dialog_layout then sits two further on at 0x7f0d002f, and the fragment_ run breaks
     * between fragment_movie (0x7f0d006a) and fragment_profile (0x7f0d0074).
     */
    public static final class layout {
        public static int activity_account = 0x7f0d001c;
        public static int activity_choose_profile = 0x7f0d001d;
        public static int activity_choose_profile_image = 0x7f0d001e;
        public static int activity_create_profile = 0x7f0d001f;
        public static int activity_edit_profile = 0x7f0d0020;
        public static int activity_forgot_password = 0x7f0d0021;
        public static int activity_input_pin = 0x7f0d0022;
        public static int activity_introduction = 0x7f0d0023;
        public static int activity_login = 0x7f0d0024;
        public static int activity_main = 0x7f0d0025;
        public static int activity_manage_profile = 0x7f0d0026;
        public static int activity_maturity_rating = 0x7f0d0027;
        public static int activity_notification = 0x7f0d0028;
        public static int activity_privacy_policy = 0x7f0d0029;
        public static int activity_registration = 0x7f0d002a;
        public static int activity_splash = 0x7f0d002b;
        /**
         * activity_subscription (0x7f0d002c), activity_subscription_new (0x7f0d002d) and
         * subscriptionlayout (0x7f0d011c) are three separate handles. Choosing among them is
         * purely a matter of which field is read.
         */
        public static int activity_subscription = 0x7f0d002c;
        public static int activity_subscription_new = 0x7f0d002d;
        public static int alert_dialog_layout = 0x7f0d002f;
        public static int asset_bottom_sheet_layout = 0x7f0d0030;
        public static int audio_language_layout = 0x7f0d0031;
        public static int custom_grid_layout = 0x7f0d0044;
        public static int custom_modal_text_layout = 0x7f0d0045;
        public static int custom_modal_view_layout = 0x7f0d0046;
        public static int exo_player_controller_view = 0x7f0d005b;
        public static int fragment_activate_device = 0x7f0d0062;
        public static int fragment_asset_details = 0x7f0d0063;
        public static int fragment_buy_rent = 0x7f0d0064;
        public static int fragment_channel = 0x7f0d0065;
        public static int fragment_confirm_pay = 0x7f0d0066;
        public static int fragment_genre = 0x7f0d0067;
        public static int fragment_home = 0x7f0d0068;
        public static int fragment_live_tv = 0x7f0d0069;
        public static int fragment_movie = 0x7f0d006a;
        public static int fragment_profile = 0x7f0d0074;
        public static int fragment_rented = 0x7f0d0075;
        public static int fragment_search = 0x7f0d0076;
        public static int fragment_shelf_details = 0x7f0d0077;
        public static int fragment_shows = 0x7f0d0078;
        public static int fragment_sub_shelf = 0x7f0d007a;
        public static int fragment_watch_list = 0x7f0d007b;
        public static int image_picker_bottom_sheet_layout = 0x7f0d007e;
        public static int nav_genres_layout = 0x7f0d00c5;
        public static int navigation_drawer_layout = 0x7f0d00c6;
        public static int player_episodelist_layout = 0x7f0d0106;
        public static int progress_dialog_layout = 0x7f0d0117;
        public static int search_grid_layout = 0x7f0d0118;
        public static int subscriptionlayout = 0x7f0d011c;
        public static int subtitle_layout = 0x7f0d011d;
        public static int time_line_cell_item = 0x7f0d011f;

        private layout() {
        }
    }

    /**
     * Menu handles carry the prefix 0x7f0f and take four consecutive values from 0x7f0f0000. The
     * field named menu shares its holder's name, so write AppResources.menu.menu. Inside this
     * holder a bare menu in an expression means the field, because Java treats a simple name as a
     * variable before a type when both are in scope.
     */
    public static final class menu {
        public static int bottom_nav_menu = 0x7f0f0000;
        public static int expanded_controller = 0x7f0f0001;
        public static int main = 0x7f0f0002;
        public static int menu = 0x7f0f0003;

        private menu() {
        }
    }

    /**
     * Mipmap handles carry the prefix 0x7f10 and take three consecutive values from 0x7f100000.
     * ic_launcher (0x7f100000) and ic_launcher_round (0x7f100002) are separate handles, with
     * ic_launcher_foreground between them.
     */
    public static final class mipmap {
        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_foreground = 0x7f100001;
        public static int ic_launcher_round = 0x7f100002;

        private mipmap() {
        }
    }

    /**
     * String handles carry the prefix 0x7f13. The listing follows character codes, so every
     * uppercase-initial name comes first. That block runs densely from AGREE_CONTINUE_TEXT
     * (0x7f130000) to YOU_NEED_TO (0x7f13006b), 108 values, and the lowercase names restart at
     * account_update_successfully, 0x7f130087.
     */
    public static final class string {
        public static int AGREE_CONTINUE_TEXT = 0x7f130000;
        public static int ALREADY_HAVE_AN_ACCOUNT = 0x7f130001;
        public static int AND_TEXT = 0x7f130002;
        public static int BUY = 0x7f130003;
        public static int BUY_RENT_TEXT = 0x7f130004;
        public static int CANCEL_TEXT = 0x7f130005;
        public static int CHANGE_PASSWORD = 0x7f130006;
        public static int CONFIRM_PASSWORD = 0x7f130007;
        public static int CURRENT_PASSWORD = 0x7f130008;
        /**
         * CUSTOMER_ID, CUSTOMER_PARTNER_ID and CUSTOMER_SECRET_KEY hold only the ints 0x7f130009,
         * 0x7f13000a and 0x7f13000b. Reading a field here never yields text, only a handle to look
         * text up by.
         */
        public static int CUSTOMER_ID = 0x7f130009;
        public static int CUSTOMER_PARTNER_ID = 0x7f13000a;
        public static int CUSTOMER_SECRET_KEY = 0x7f13000b;
        public static int DELETE_ACCOUNT = 0x7f13000c;
        public static int DIRECTED_BY = 0x7f13000d;
        public static int DISLIKE = 0x7f13000e;
        public static int EMAIL_ADDRESS_TEXT = 0x7f13000f;
        public static int EMAIL_ID_TEXT = 0x7f130010;
        public static int EMAIL_TEXT = 0x7f130011;
        public static int ENTER_PASSWORD_TEXT = 0x7f130012;
        public static int ENTER_YOUR_PASSWORD_TEXT = 0x7f130013;
        public static int FIRST_NAME_TEXT = 0x7f130014;
        public static int FORGOT_PASSWORD_TXT = 0x7f130015;
        public static int GENRE = 0x7f130016;
        /**
         * JTV_SHELVE, with a single underscore, sorts before JTV__ACTIVATION__CODE because 'S'
         * (83) precedes '_' (95). The single- and double-underscore forms are unrelated fields, so
         * keep the underscore count exact.
         */
        public static int JTV_SHELVE = 0x7f130017;
        public static int JTV__ACTIVATION__CODE = 0x7f130018;
        /**
         * JTV__APP__VER (0x7f130019) and JTV__APP__VERSION (0x7f13001a) are distinct handles. The
         * shorter name is a prefix of the longer, so a text search for one also finds the other.
         */
        public static int JTV__APP__VER = 0x7f130019;
        public static int JTV__APP__VERSION = 0x7f13001a;
        public static int JTV__ASSET__ID = 0x7f13001b;
        public static int JTV__ASSET__TYPE = 0x7f13001c;
        public static int JTV__BRAND__NAME = 0x7f13001d;
        public static int JTV__CHANNEL_NAME = 0x7f13001e;
        public static int JTV__CHANNEL__ID = 0x7f13001f;
        public static int JTV__CUST__TYPE = 0x7f130020;
        public static int JTV__DEVICE__CAT = 0x7f130021;
        public static int JTV__DEVICE__CODE = 0x7f130022;
        public static int JTV__DEVICE__IDFA = 0x7f130023;
        public static int JTV__DEVICE__MAKE = 0x7f130024;
        public static int JTV__DEVICE__MODEL = 0x7f130025;
        public static int JTV__DEVICE__NUM = 0x7f130026;
        public static int JTV__DEVICE__TYPE = 0x7f130027;
        public static int JTV__DOVE__SEALS = 0x7f130028;
        public static int JTV__DOVE__SEVERITY__JSON = 0x7f130029;
        public static int JTV__EMAIL__ID = 0x7f13002a;
        public static int JTV__FAV__ASSET__IDS = 0x7f13002b;
        public static int JTV__ITEM__TYPE = 0x7f13002c;
        public static int JTV__PAUSE__TIME = 0x7f13002d;
        public static int JTV__PROFILE__ID = 0x7f13002e;
        public static int JTV__PROFILE__RATING = 0x7f13002f;
        public static int JTV__PUSH__TOKEN = 0x7f130030;
        public static int JTV__RATE__VALUE = 0x7f130031;
        public static int JTV__RENT__CAT = 0x7f130032;
        public static int JTV__SEARCH__STRING = 0x7f130033;
        public static int JTV__SESSION__ID = 0x7f130034;
        public static int JTV__SHELF__UNAME = 0x7f130035;
        public static int JTV__STORE__TYPE = 0x7f130036;
        public static int JTV__SUBSCRIBER__ID = 0x7f130037;
        public static int JTV__SUBSCRIBER__TITLE = 0x7f130038;
        public static int JTV__SUBSCRIBER__TYPE = 0x7f130039;
        public static int JTV__SUB__DEVICE = 0x7f13003a;
        public static int JTV__TRUE__FALSE = 0x7f13003b;
        public static int JTV__UID = 0x7f13003c;
        public static int JTV__UI__DESIGN__TYPE = 0x7f13003d;
        public static int JTV__USER__AGENT = 0x7f13003e;
        public static int JTV__USER__TOKEN = 0x7f13003f;
        public static int LAST_NAME_TEXT = 0x7f130040;
        public static int LIKE = 0x7f130041;
        public static int NAME_ID_TEXT = 0x7f130042;
        public static int NAME_TEXT = 0x7f130043;
        public static int NEW_PASSWORD = 0x7f130044;
        public static int NEXT_TEXT = 0x7f130045;
        public static int NO_DATA_AVAILABLE = 0x7f130046;
        public static int NO_DATA_FOUND = 0x7f130047;
        public static int NO_DATA_FOUND_CONTINUE = 0x7f130048;
        public static int NO_DATA_FOUND_RENTED = 0x7f130049;
        /**
         * Worked ordering: NO_DATA_FOUND_RENTED (0x7f130049) precedes No_Thanks_Text (0x7f13004a)
         * because 'O' (79) sorts before 'o' (111). No_Thanks_Text in turn precedes No_account
         * (0x7f13004b) because 'T' (84) sorts before 'a' (97). The values simply follow that
         * order.
         */
        public static int No_Thanks_Text = 0x7f13004a;
        public static int No_account = 0x7f13004b;
        public static int OKAY = 0x7f13004c;
        public static int PASSWORD_TEXT = 0x7f13004d;
        public static int PLAY = 0x7f13004e;
        public static int PRIVACY_POLICY_TEXT = 0x7f13004f;
        public static int RATING = 0x7f130050;
        public static int REGISTER_TO_WATCH = 0x7f130051;
        public static int RELEASE_YEAR = 0x7f130052;
        public static int REMOVE_TEXT = 0x7f130053;
        public static int RENT = 0x7f130054;
        public static int RESET_PASSWORD = 0x7f130055;
        public static int SAVE = 0x7f130056;
        public static int SCAN_TEXT = 0x7f130057;
        public static int SIGN_IN_TEXT = 0x7f130058;
        public static int SIGN_IN_TEXT_SMALL = 0x7f130059;
        public static int SIGN_IN_WITH_TEXT = 0x7f13005a;
        public static int SIGN_UP_NOW = 0x7f13005b;
        public static int SIGN_UP_TEXT = 0x7f13005c;
        public static int SIGN_UP_TEXT_SMALL = 0x7f13005d;
        public static int STARRING = 0x7f13005e;
        public static int STEP_ONE_TEXT = 0x7f13005f;
        public static int STEP_THREE_TEXT = 0x7f130060;
        public static int STEP_TWO_TEXT = 0x7f130061;
        public static int SUBSCRIBE_THREE_TEXT = 0x7f130062;
        public static int SUBSCRIBE_TO_WATCH = 0x7f130063;
        public static int SUBSCRIPTION_ONE_TEXT = 0x7f130064;
        public static int SUBSCRIPTION_TWO_TEXT = 0x7f130065;
        public static int TERMS_AND_SERVICE_TEXT = 0x7f130066;
        public static int TERMS_TEXT = 0x7f130067;
        public static int TO_AVAIL_FEATURE = 0x7f130068;
        public static int UPDATE_SUBSCRIBER_TEXT = 0x7f130069;
        public static int WATCHLIST = 0x7f13006a;
        public static int YOU_NEED_TO = 0x7f13006b;
        public static int account_update_successfully = 0x7f130087;
        public static int amount_text = 0x7f130088;
        public static int app_name = 0x7f13008a;
        public static int app_sub_heading = 0x7f13008b;
        public static int asset_not_available_for_external_user = 0x7f13008e;
        public static int backward = 0x7f130090;
        /**
         * check_password_validation_text, at 0x7f1300cf, follows backward at 0x7f130090, a gap of
         * 0x3f. As in the other holders, adjacent fields are not adjacent ints.
         */
        public static int check_password_validation_text = 0x7f1300cf;
        public static int current_password_change_error_msg = 0x7f1300e5;
        public static int deducted_amount_text = 0x7f1300e6;
        public static int default_notification_channel_id = 0x7f1300e7;
        public static int default_web_client_id = 0x7f1300e8;
        public static int delete_pin_msg = 0x7f1300ea;
        public static int delete_profile_msg = 0x7f1300eb;
        public static int delete_profile_success_msg = 0x7f1300ec;
        public static int delete_profile_title = 0x7f1300ed;
        public static int details_text = 0x7f1300ef;
        public static int directed_by_text = 0x7f1300f0;
        public static int dislike_text = 0x7f1300f1;
        public static int dont_have_acnt_text = 0x7f1300f2;
        public static int edited_version = 0x7f1300f3;
        public static int email_notification_header = 0x7f1300f4;
        public static int email_notification_text = 0x7f1300f5;
        public static int enable_notification_header = 0x7f1300f6;
        public static int episodes_text = 0x7f1300f7;
        public static int exit_app_message = 0x7f130101;
        public static int exit_app_title = 0x7f130102;
        public static int fill_email_error_text = 0x7f130140;
        public static int fill_pass_error_text = 0x7f130141;
        public static int forward = 0x7f130142;
        public static int gcm_defaultSenderId = 0x7f130143;
        public static int genres_text = 0x7f130144;
        public static int google_api_key = 0x7f130146;
        public static int google_app_id = 0x7f130147;
        public static int google_crash_reporting_api_key = 0x7f130148;
        public static int google_storage_bucket = 0x7f130149;
        public static int hello_blank_fragment = 0x7f13014a;
        public static int i_am = 0x7f13014c;
        public static int introductory_subheading = 0x7f13014f;
        public static int like_text = 0x7f13015a;
        public static int maturity_description = 0x7f130181;
        public static int more_like_this_text = 0x7f130185;
        public static int next = 0x7f1301eb;
        public static int no_pin_msg = 0x7f1301ec;
        public static int notification_header = 0x7f1301ee;
        public static int offline_status_message = 0x7f1301fa;
        public static int offline_status_title = 0x7f1301fb;
        /**
         * pause here is a string handle, 0x7f13022d, while drawable.pause is 0x7f080304. The same
         * split applies to forward and backward against the drawable names forword and backword,
         * which are spelled differently and must be looked up separately.
         */
        public static int pause = 0x7f13022d;
        public static int pay_now_text = 0x7f13022e;
        public static int payable_text = 0x7f13022f;
        public static int pick_age_range = 0x7f130230;
        public static int pin_not_sm_msg = 0x7f130231;
        public static int pin_size_msg = 0x7f130232;
        public static int pin_sub_heading = 0x7f130233;
        public static int premium_text = 0x7f130235;
        public static int previous = 0x7f130236;
        public static int profile_edit_failed = 0x7f130237;
        public static int profile_image_not_uploaded = 0x7f130238;
        public static int profile_image_uploaded = 0x7f130239;
        public static int profile_name_text = 0x7f13023a;
        public static int project_id = 0x7f13023b;
        public static int push_notification_header = 0x7f13023c;
        public static int push_notification_text = 0x7f13023d;
        public static int rating_text = 0x7f13023e;
        public static int release_year_text = 0x7f13023f;
        public static int save_continue = 0x7f130247;
        public static int select_from = 0x7f13024c;
        public static int starring_text = 0x7f13024f;
        public static int start = 0x7f130250;
        public static int support_faq = 0x7f130266;
        public static int title_activity_main = 0x7f130267;
        public static int title_activity_privacy_policy = 0x7f130268;
        public static int title_home = 0x7f130269;
        public static int title_live = 0x7f13026a;
        public static int title_profile = 0x7f13026b;
        public static int title_search = 0x7f13026c;
        public static int use_my_wallet = 0x7f13026d;
        public static int valid_email_error_text = 0x7f130270;
        public static int wallet_balance_text = 0x7f130271;
        public static int watchlist_added_text = 0x7f130274;
        public static int watchlist_text = 0x7f130275;
        /**
         * wrong_pin_msg, at 0x7f130277, is the largest string handle. Values in this holder rise
         * with the listing throughout.
         */
        public static int wrong_pin_msg = 0x7f130277;

        private string() {
        }
    }

    /**
     * Style handles carry the prefix 0x7f14. In this holder listing order and value order
     * disagree: BaseBottomSheetDialog is 0x7f140128, yet the next entry, Base_Theme_DoveChannel,
     * is 0x7f140061, because 'B' (66) sorts before '_' (95) in the names. Sorting these fields by
     * value gives a different sequence from reading them top to bottom.
     */
    public static final class style {
        public static int ActivityNoAnimation = 0x7f140000;
        public static int AppTheme = 0x7f14000c;
        public static int AppTheme_AppBarOverlay = 0x7f14000d;
        public static int AppTheme_NoActionBar = 0x7f14000e;
        public static int AppTheme_NoActionBar_AppBarOverlay = 0x7f14000f;
        public static int AppTheme_NoActionBar_NoActionBar = 0x7f140010;
        public static int AppTheme_NoActionBar_PopupOverlay = 0x7f140011;
        public static int AppTheme_PopupOverlay = 0x7f140012;
        public static int BaseBottomSheetDialog = 0x7f140128;
        public static int Base_Theme_DoveChannel = 0x7f140061;
        public static int BlueStatusTheme = 0x7f14012a;
        public static int BottomSheet = 0x7f14012b;
        public static int BottomSheetDialogTheme = 0x7f14012c;
        public static int CustomAlertDialogStyle = 0x7f140133;
        public static int CustomCastExpandedController = 0x7f140134;
        public static int CustomCastIntroOverlay = 0x7f140135;
        public static int CustomCastMiniController = 0x7f140136;
        public static int CustomMediaRouteButtonStyle = 0x7f140138;
        public static int CustomMediaRouterTheme = 0x7f140139;
        public static int CustomSeekBar = 0x7f14013a;
        public static int MyCustomTextAppearance = 0x7f140182;
        public static int ShapeAppearanceOverlay_App_CornerSize10Percent = 0x7f1401ee;
        public static int ShapeAppearanceOverlay_App_CornerSize50Percent = 0x7f1401ef;
        public static int TabLayoutTextLayout = 0x7f140203;
        public static int TabLayout_Theme = 0x7f140204;
        public static int TabTextLayout = 0x7f140205;
        public static int TabTextLayoutForTablet = 0x7f140206;
        public static int TextAppearance_CustomCastIntroOverlay_Button = 0x7f140247;
        public static int TextAppearance_CustomCastIntroOverlay_Title = 0x7f140248;
        /**
         * ThemeOverlay_App_Switch is listed before Theme_CastVideosDark because 'O' (79) sorts
         * before '_' (95), yet its value 0x7f140308 is far above Theme_CastVideosDark's
         * 0x7f1402ad. Don't read meaning into where a style sits.
         */
        public static int ThemeOverlay_App_Switch = 0x7f140308;
        public static int ThemeRadioButton = 0x7f14037d;
        public static int Theme_CastVideosDark = 0x7f1402ad;
        public static int Theme_CastVideosTheme = 0x7f1402ae;
        public static int Theme_Retrocrush = 0x7f140307;
        public static int Widget_App_Switch = 0x7f140380;
        /**
         * _BaseBottomSheetDialog (0x7f140503), _BottomSheet and _BottomSheetDialogTheme are
         * separate from the unprefixed BaseBottomSheetDialog (0x7f140128), BottomSheet
         * (0x7f14012b) and BottomSheetDialogTheme (0x7f14012c). The leading underscore places them
         * after every uppercase name, since '_' (95) follows 'Z' (90), and before the lowercase
         * names at 0x7f140506 onward.
         */
        public static int _BaseBottomSheetDialog = 0x7f140503;
        public static int _BottomSheet = 0x7f140504;
        public static int _BottomSheetDialogTheme = 0x7f140505;
        public static int blackProgressBar = 0x7f140506;
        public static int defaultViewStyle = 0x7f140507;
        public static int outlineBox = 0x7f140508;

        private style() {
        }
    }

    /**
     * xml handles carry the prefix 0x7f16: backup_rules is 0x7f160000, data_extraction_rules
     * 0x7f160002 and file_paths 0x7f160003. The last is the largest handle in the class at
     * 2132148227, still below Integer.MAX_VALUE (2147483647). Every handle here is therefore
     * positive, and code may use zero or a negative int to mean "no handle" without colliding with
     * any listed value.
     */
    public static final class xml {
        public static int backup_rules = 0x7f160000;
        public static int data_extraction_rules = 0x7f160002;
        public static int file_paths = 0x7f160003;

        private xml() {
        }
    }
}
