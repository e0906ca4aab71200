package com.fensalia.universalavrremotecontrol.remotecontrol;

public final class R {

    public static final class array {
        public static final int AV_Receiver_array = 0x7f030000;

        private array() {
        }
    }

    public static final class color {
        public static final int GreenRatter = 0x7f060000;
        public static final int RedRatter = 0x7f060001;
        public static final int activity_background = 0x7f06001c;
        public static final int black = 0x7f060023;
        public static final int blue = 0x7f060024;
        public static final int blue_button = 0x7f060025;
        public static final int button_green = 0x7f060030;
        public static final int button_press = 0x7f060033;
        public static final int button_stroke = 0x7f060034;
        public static final int colorAccent = 0x7f060039;
        public static final int colorPrimary = 0x7f06003a;
        public static final int colorPrimaryDark = 0x7f06003b;
        public static final int gradiantetext = 0x7f06005c;
        public static final int green = 0x7f06005d;
        public static final int ic_launcher_background = 0x7f060060;
        public static final int ir_activity_text_color = 0x7f060061;
        public static final int product_list_item_bg = 0x7f060093;
        public static final int red = 0x7f060094;
        public static final int transparent = 0x7f0600a3;
        public static final int view_divider_color = 0x7f0600a4;
        public static final int volume_button_color = 0x7f0600a5;
        public static final int volumn_buttonPressed = 0x7f0600a6;
        public static final int volumn_stroke = 0x7f0600a7;
        public static final int white = 0x7f0600a8;
        public static final int yellow = 0x7f0600a9;

        private color() {
        }
    }

    public static final class dimen {
        public static final int Button55 = 0x7f070000;
        public static final int button = 0x7f07004e;
        public static final int fab_margin = 0x7f070087;
        public static final int list_item_height = 0x7f070095;
        public static final int marginLeft = 0x7f070096;
        public static final int volumeButtonHeight = 0x7f0700e2;
        public static final int volumeButtonWidth = 0x7f0700e3;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int avreciver = 0x7f08005e;
        public static final int bluebuttonfav = 0x7f08005f;
        public static final int button = 0x7f080060;
        public static final int button_green = 0x7f080061;
        public static final int button_red = 0x7f080062;
        public static final int greenbuttonfav = 0x7f08007e;
        public static final int ic_add_black_24dp = 0x7f08007f;
        public static final int ic_data_usage_black_24dp = 0x7f080080;
        public static final int ic_delete_black_24dp = 0x7f080081;
        public static final int ic_down = 0x7f080082;
        public static final int ic_email_black_24dp = 0x7f080083;
        public static final int ic_fast_forward_black_24dp = 0x7f080084;
        public static final int ic_fast_rewind_black_24dp = 0x7f080085;
        public static final int ic_fiber_manual_record_black_24dp = 0x7f080086;
        public static final int ic_folder_open_black_24dp = 0x7f080087;
        public static final int ic_info_black_24dp = 0x7f080088;
        public static final int ic_keyboard_arrow_down_black_24dp = 0x7f080089;
        public static final int ic_keyboard_arrow_left_black_24dp = 0x7f08008a;
        public static final int ic_keyboard_arrow_right_black_24dp = 0x7f08008b;
        public static final int ic_keyboard_arrow_up_black_24dp = 0x7f08008c;
        public static final int ic_keyboard_backspace_black_24dp = 0x7f08008d;
        public static final int ic_keyboard_return_black_24dp = 0x7f08008e;
        public static final int ic_label_black_24dp = 0x7f08008f;
        public static final int ic_launcher_background = 0x7f080090;
        public static final int ic_launcher_foreground = 0x7f080091;
        public static final int ic_left = 0x7f080092;
        public static final int ic_pause_black_24dp = 0x7f080096;
        public static final int ic_play_arrow_black_24dp = 0x7f080097;
        public static final int ic_power_settings_new_black_24dp = 0x7f080098;
        public static final int ic_remove_black_24dp = 0x7f080099;
        public static final int ic_settings_remote_black_24dp = 0x7f08009a;
        public static final int ic_share_black_24dp = 0x7f08009b;
        public static final int ic_skip_next_black_24dp = 0x7f08009c;
        public static final int ic_skip_previous_black_24dp = 0x7f08009d;
        public static final int ic_stop_black_24dp = 0x7f08009e;
        public static final int ic_up = 0x7f08009f;
        public static final int ic_vdown = 0x7f0800a0;
        public static final int ic_volume_off_black_24dp = 0x7f0800a1;
        public static final int ic_vup = 0x7f0800a2;
        public static final int layout_bg = 0x7f0800a3;
        public static final int letscontrolwhite = 0x7f0800a4;
        public static final int letscontrolyellow = 0x7f0800a5;
        public static final int power = 0x7f0800b5;
        public static final int redbuttonfav = 0x7f0800b6;
        public static final int right = 0x7f0800b7;
        public static final int splash_animation = 0x7f0800b8;
        public static final int square_button = 0x7f0800b9;
        public static final int yellowbuttonfav = 0x7f0800bc;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Add_new_remote = 0x7f090001;
        public static final int Back = 0x7f090002;
        public static final int Delete = 0x7f090004;
        public static final int Exit = 0x7f090005;
        public static final int Fast_Forward = 0x7f090007;
        public static final int Input = 0x7f090008;
        public static final int Menu = 0x7f09000a;
        public static final int Mute = 0x7f09000b;
        public static final int Navigate_Down = 0x7f09000c;
        public static final int Navigate_Left = 0x7f09000d;
        public static final int Navigate_Right = 0x7f09000e;
        public static final int Navigate_Up = 0x7f09000f;
        public static final int Next = 0x7f090010;
        public static final int OK = 0x7f090011;
        public static final int Pause = 0x7f090012;
        public static final int Play = 0x7f090013;
        public static final int Power = 0x7f090014;
        public static final int Previous = 0x7f090015;
        public static final int Privacy = 0x7f090016;
        public static final int Rate_us = 0x7f090017;
        public static final int Record = 0x7f090018;
        public static final int RegularButton = 0x7f090019;
        public static final int Rewind = 0x7f09001a;
        public static final int Stop = 0x7f09001d;
        public static final int VCP = 0x7f09001e;
        public static final int Vibration = 0x7f09001f;
        public static final int Volume_Down = 0x7f090020;
        public static final int Volume_Up = 0x7f090021;
        public static final int ad_container = 0x7f090057;
        public static final int add = 0x7f090058;
        public static final int addd = 0x7f090059;
        public static final int banner_footer = 0x7f090061;
        public static final int chechpower = 0x7f090071;
        public static final int checkir = 0x7f090073;
        public static final int control = 0x7f09007b;
        public static final int cotect_us = 0x7f09007d;
        public static final int default_text_view = 0x7f090083;
        public static final int email = 0x7f09008e;
        public static final int etSearch = 0x7f090093;
        public static final int fab = 0x7f090097;
        public static final int facebook_banner_container = 0x7f090098;
        public static final int getView = 0x7f09009f;
        public static final int googleAdView = 0x7f0900a2;
        public static final int gridview = 0x7f0900a3;
        public static final int image = 0x7f0900ac;
        public static final int image1 = 0x7f0900ad;
        public static final int instruction = 0x7f0900af;
        public static final int irbutton = 0x7f0900b1;
        public static final int list_product = 0x7f0900bd;
        public static final int mb = 0x7f0900bf;
        public static final int modelNo = 0x7f0900c4;
        public static final int notworking = 0x7f0900cf;
        public static final int pager_header = 0x7f0900d2;
        public static final int parent = 0x7f0900d4;
        public static final int power = 0x7f0900d9;
        public static final int radial_menu = 0x7f0900dc;
        public static final int save = 0x7f0900e1;
        public static final int share_us = 0x7f0900f7;
        public static final int splash_animation = 0x7f090102;
        public static final int ss = 0x7f090109;
        public static final int tab = 0x7f090110;
        public static final int tablayout_id = 0x7f090112;
        public static final int tap = 0x7f090120;
        public static final int tap1 = 0x7f090121;
        public static final int text = 0x7f090122;
        public static final int title = 0x7f09012c;
        public static final int toolbar = 0x7f09012f;
        public static final int txt_pdt_name = 0x7f090138;
        public static final int viewpager_id = 0x7f09013f;
        public static final int vol = 0x7f090141;
        public static final int vpPager = 0x7f090142;
        public static final int working = 0x7f090145;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_competabilty = 0x7f0c001c;
        public static final int activity_hair = 0x7f0c001d;
        public static final int activity_main = 0x7f0c001e;
        public static final int activity_model = 0x7f0c001f;
        public static final int activity_models = 0x7f0c0020;
        public static final int activity_privacy = 0x7f0c0021;
        public static final int activity_send_device_model_name = 0x7f0c0022;
        public static final int content_privacy = 0x7f0c0026;
        public static final int fragment_av_remote = 0x7f0c0036;
        public static final int fragment_avr_power = 0x7f0c0037;
        public static final int fragment_power = 0x7f0c0038;
        public static final int grade = 0x7f0c0039;
        public static final int grade_dvd = 0x7f0c003a;
        public static final int instructionprocess = 0x7f0c003b;
        public static final int irblaster_activity = 0x7f0c003c;
        public static final int item_remotelist = 0x7f0c003d;
        public static final int listview = 0x7f0c003e;
        public static final int more_button = 0x7f0c003f;
        public static final int power_activity_fragment = 0x7f0c0051;
        public static final int save_remotelist = 0x7f0c0052;
        public static final int view_remotelist = 0x7f0c0057;

        private layout() {
        }
    }

    public static final class menu {
        public static final int chekable_menu = 0x7f0d0000;
        public static final int menu = 0x7f0d0001;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int hdmi = 0x7f0e0000;
        public static final int ic_launcher = 0x7f0e0001;
        public static final int ic_launcher_foreground = 0x7f0e0002;
        public static final int ic_launcher_round = 0x7f0e0003;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int No_Remote_Saved = 0x7f0f0000;
        public static final int _0 = 0x7f0f0001;
        public static final int _1 = 0x7f0f0002;
        public static final int _2 = 0x7f0f0003;
        public static final int _3 = 0x7f0f0004;
        public static final int _4 = 0x7f0f0005;
        public static final int _5 = 0x7f0f0006;
        public static final int _6 = 0x7f0f0007;
        public static final int _7 = 0x7f0f0008;
        public static final int _8 = 0x7f0f0009;
        public static final int _9 = 0x7f0f000a;
        public static final int add_remote = 0x7f0f0032;
        public static final int appId = 0x7f0f0034;
        public static final int app_name = 0x7f0f0035;
        public static final int app_package_name = 0x7f0f0036;
        public static final int banner_ad_unit_id = 0x7f0f0038;
        public static final int brand = 0x7f0f003a;
        public static final int ch = 0x7f0f003b;
        public static final int channel = 0x7f0f003c;
        public static final int check_ir = 0x7f0f003f;
        public static final int competabilty_check_press_below_button = 0x7f0f0052;
        public static final int default_web_client_id = 0x7f0f0054;
        public static final int delete = 0x7f0f0055;
        public static final int device = 0x7f0f0056;
        public static final int donothaveiremail = 0x7f0f0057;
        public static final int dvr = 0x7f0f0058;
        public static final int email = 0x7f0f0059;
        public static final int email1 = 0x7f0f005a;
        public static final int email_title = 0x7f0f005b;
        public static final int exit = 0x7f0f005c;
        public static final int facebook_InterstitialAdID = 0x7f0f005f;
        public static final int facebook_banner_Adid = 0x7f0f0060;
        public static final int fan = 0x7f0f0064;
        public static final int firebase = 0x7f0f0065;
        public static final int firebase_database_url = 0x7f0f0066;
        public static final int gcm_defaultSenderId = 0x7f0f0067;
        public static final int google_Interstitial_id = 0x7f0f0068;
        public static final int google_api_key = 0x7f0f0069;
        public static final int google_app_id = 0x7f0f006a;
        public static final int google_bannerid = 0x7f0f006b;
        public static final int google_crash_reporting_api_key = 0x7f0f006c;
        public static final int google_storage_bucket = 0x7f0f006d;
        public static final int guide = 0x7f0f006e;
        public static final int howtouse = 0x7f0f0070;
        public static final int if_your_device_model_is_not_in_a_list_please_send_us_your_device_model = 0x7f0f0071;
        public static final int info = 0x7f0f0072;
        public static final int input = 0x7f0f0073;
        public static final int ironsource_appkey = 0x7f0f0074;
        public static final int live = 0x7f0f0075;
        public static final int menu = 0x7f0f0076;
        public static final int minus = 0x7f0f0077;
        public static final int mute = 0x7f0f0079;
        public static final int not_working = 0x7f0f007d;
        public static final int ok = 0x7f0f0088;
        public static final int play = 0x7f0f008e;
        public static final int play_store_title = 0x7f0f008f;
        public static final int play_store_url = 0x7f0f0090;
        public static final int plus = 0x7f0f0091;
        public static final int point_your_phone_at_the_device = 0x7f0f0092;
        public static final int power = 0x7f0f0093;
        public static final int power_off = 0x7f0f0094;
        public static final int power_on = 0x7f0f0095;
        public static final int pre_ch = 0x7f0f0096;
        public static final int privacy = 0x7f0f0097;
        public static final int project_id = 0x7f0f0098;
        public static final int search_your_remote = 0x7f0f00a1;
        public static final int source = 0x7f0f00a2;
        public static final int tap_the_button_to_check = 0x7f0f00a4;
        public static final int tap_this_button_to_turn_your_device = 0x7f0f00a5;
        public static final int temp = 0x7f0f00a6;
        public static final int title_activity_models_device = 0x7f0f00a7;
        public static final int title_activity_privacy = 0x7f0f00a8;
        public static final int title_activity_select_theme = 0x7f0f00a9;
        public static final int tv_av = 0x7f0f00aa;
        public static final int vol = 0x7f0f00ab;
        public static final int volume = 0x7f0f00ac;
        public static final int volume_down = 0x7f0f00ad;
        public static final int volume_up = 0x7f0f00ae;
        public static final int working = 0x7f0f00b0;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 0x7f100006;
        public static final int AppTheme_ActionBar = 0x7f100007;
        public static final int AppTheme_AppBarOverlay = 0x7f100008;
        public static final int AppTheme_NoActionBar = 0x7f100009;
        public static final int AppTheme_PopupOverlay = 0x7f10000a;
        public static final int SplashScreen = 0x7f1000e9;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_descriptor = 0x7f120000;

        private xml() {
        }
    }

    private R() {
    }
}
