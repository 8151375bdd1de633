package com.zennevik.letter;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int underlineColor = 2130904164;
        public static int underlineWidth = 2130904165;

        private attr() {
        }
    }

    public static final class styleable {
        public static int[] UnderLineTextView = {2130904164, 2130904165};
        public static int UnderLineTextView_underlineColor = 0;
        public static int UnderLineTextView_underlineWidth = 1;

        private styleable() {
        }
    }

    public static final class drawable {
        public static int about = 2131165270;
        public static int add_item = 2131165271;
        public static int address = 2131165272;
        public static int alipay_logo = 2131165273;
        public static int arrow_back_24 = 2131165274;
        public static int arrow_up = 2131165275;
        public static int arrow_up_2 = 2131165276;
        public static int baseline_info_24 = 2131165279;
        public static int baseline_letter_24 = 2131165280;
        public static int baseline_personal_24 = 2131165281;
        public static int baseline_shop_24 = 2131165282;
        public static int button_normal = 2131165291;
        public static int button_round = 2131165292;
        public static int buy = 2131165293;
        public static int close = 2131165294;
        public static int close2 = 2131165295;
        public static int delete = 2131165296;
        public static int delete_letter = 2131165297;
        public static int edit_text_round = 2131165303;
        public static int feedback = 2131165304;
        public static int guider_1 = 2131165305;
        public static int guider_2 = 2131165306;
        public static int guider_3 = 2131165307;
        public static int ic_launcher_background = 2131165310;
        public static int ic_launcher_foreground = 2131165311;
        public static int image_round = 2131165319;
        public static int jia = 2131165320;
        public static int jian = 2131165321;
        public static int kefu = 2131165322;
        public static int letter_def = 2131165323;
        public static int letter_exit = 2131165324;
        public static int letter_goods_03 = 2131165325;
        public static int letter_init = 2131165326;
        public static int letter_logo_120 = 2131165327;
        public static int letter_logo_white = 2131165328;
        public static int letter_qidong = 2131165329;
        public static int list_round = 2131165330;
        public static int list_shadow = 2131165331;
        public static int list_shadow_2 = 2131165332;
        public static int logoff = 2131165333;
        public static int nav_item_color = 2131165362;
        public static int no_data = 2131165364;
        public static int post = 2131165377;
        public static int privacy = 2131165378;
        public static int ps_image_placeholder = 2131165423;
        public static int read = 2131165441;
        public static int sale = 2131165442;
        public static int sample = 2131165443;
        public static int setting = 2131165444;
        public static int start_1 = 2131165445;
        public static int start_2 = 2131165446;
        public static int start_3 = 2131165447;
        public static int to_login = 2131165450;
        public static int user_def_image = 2131165453;
        public static int view_solid = 2131165454;
        public static int wx_login = 2131165455;
        public static int wxpay_logo = 2131165456;

        private drawable() {
        }
    }

    public static final class id {
        public static int about_img_1 = 2131230749;
        public static int about_text_1 = 2131230750;
        public static int ad_amount_layout = 2131230807;
        public static int ad_post_layout = 2131230808;
        public static int ad_recipient_layout = 2131230809;
        public static int ad_remark_layout = 2131230810;
        public static int ad_sender_layout = 2131230811;
        public static int ad_text_1 = 2131230812;
        public static int ad_text_7 = 2131230813;
        public static int agree_privacy = 2131230815;
        public static int amount_text = 2131230821;
        public static int bottom_view = 2131230843;
        public static int btn_close = 2131230851;
        public static int btn_kefu = 2131230853;
        public static int btn_login = 2131230854;
        public static int btn_logout = 2131230855;
        public static int btn_open = 2131230856;
        public static int btn_pay = 2131230857;
        public static int btn_reconnect = 2131230858;
        public static int btn_register = 2131230859;
        public static int btn_repwd = 2131230860;
        public static int btn_save = 2131230861;
        public static int btn_send_code = 2131230862;
        public static int btn_setting = 2131230863;
        public static int btn_tianjia = 2131230864;
        public static int btn_tijiao = 2131230865;
        public static int btn_to_login = 2131230866;
        public static int btn_xuangou = 2131230867;
        public static int co_text = 2131230895;
        public static int common_web = 2131230897;
        public static int custom_btn_back = 2131230912;
        public static int detail_letter_amount = 2131230926;
        public static int detail_letter_content = 2131230927;
        public static int detail_letter_info = 2131230928;
        public static int detail_letter_photo = 2131230929;
        public static int detail_letter_remark = 2131230930;
        public static int example_text = 2131230958;
        public static int exp_content_text = 2131230960;
        public static int feedback_text = 2131230964;
        public static int footer_contentLayout = 2131230975;
        public static int fragment_nav_activity_main = 2131230979;
        public static int fuwu_web = 2131230981;
        public static int goods_add_item = 2131230986;
        public static int goods_attr = 2131230987;
        public static int goods_buy_list = 2131230988;
        public static int goods_des = 2131230989;
        public static int goods_detail_list = 2131230990;
        public static int goods_image_card = 2131230991;
        public static int goods_image_view = 2131230992;
        public static int goods_jia = 2131230993;
        public static int goods_jia_bg = 2131230994;
        public static int goods_jian = 2131230995;
        public static int goods_jian_bg = 2131230996;
        public static int goods_list_view = 2131230997;
        public static int goods_name = 2131230998;
        public static int goods_number = 2131230999;
        public static int goods_sale_number = 2131231000;
        public static int goods_sub = 2131231001;
        public static int head_arrowImageView = 2131231008;
        public static int head_contentLayout = 2131231009;
        public static int head_lastUpdatedTextView = 2131231010;
        public static int head_progressBar = 2131231011;
        public static int head_tipsTextView = 2131231012;
        public static int img_alipay = 2131231025;
        public static int img_kefu = 2131231026;
        public static int img_wxpay = 2131231027;
        public static int info_ans = 2131231031;
        public static int info_date = 2131231032;
        public static int info_image = 2131231033;
        public static int info_list_view = 2131231034;
        public static int info_text_daifu = 2131231035;
        public static int info_text_daifu_b = 2131231036;
        public static int info_text_quanbu = 2131231037;
        public static int info_text_quanbu_b = 2131231038;
        public static int info_text_view_id = 2131231039;
        public static int info_text_view_name = 2131231040;
        public static int info_text_yifu = 2131231041;
        public static int info_text_yifu_b = 2131231042;
        public static int info_title = 2131231043;
        public static int info_view_line = 2131231044;
        public static int init_img_1 = 2131231045;
        public static int init_img_2 = 2131231046;
        public static int init_text_1 = 2131231047;
        public static int init_text_2 = 2131231048;
        public static int init_text_3 = 2131231049;
        public static int introductory_viewPager = 2131231050;
        public static int kefu_btn_copy = 2131231064;
        public static int letter_add_photo = 2131231070;
        public static int letter_btn_add_goods = 2131231071;
        public static int letter_btn_begin = 2131231072;
        public static int letter_btn_confirm = 2131231073;
        public static int letter_btn_del_goods = 2131231074;
        public static int letter_btn_next = 2131231075;
        public static int letter_btn_paste = 2131231076;
        public static int letter_btn_pay = 2131231077;
        public static int letter_content = 2131231078;
        public static int letter_date = 2131231079;
        public static int letter_delete_image = 2131231080;
        public static int letter_detail = 2131231081;
        public static int letter_group = 2131231082;
        public static int letter_layout_address = 2131231083;
        public static int letter_layout_address_b = 2131231084;
        public static int letter_list_view = 2131231085;
        public static int letter_nav_view = 2131231086;
        public static int letter_navigation = 2131231087;
        public static int letter_no_query = 2131231088;
        public static int letter_order_remark = 2131231089;
        public static int letter_order_status = 2131231090;
        public static int letter_pay_tip = 2131231091;
        public static int letter_post_no = 2131231092;
        public static int letter_post_type = 2131231093;
        public static int letter_price = 2131231094;
        public static int letter_radio_1 = 2131231095;
        public static int letter_radio_2 = 2131231096;
        public static int letter_radio_3 = 2131231097;
        public static int letter_send_text = 2131231098;
        public static int letter_text_1 = 2131231099;
        public static int letter_text_ji = 2131231100;
        public static int letter_tip = 2131231101;
        public static int letter_tip_save = 2131231102;
        public static int letter_tip_text = 2131231103;
        public static int letter_title_view = 2131231104;
        public static int letter_view_card = 2131231105;
        public static int linear_title = 2131231109;
        public static int list_footer_loading = 2131231111;
        public static int list_footer_more = 2131231112;
        public static int ln_text_1 = 2131231115;
        public static int ln_text_2 = 2131231116;
        public static int local_text_1 = 2131231118;
        public static int local_text_2 = 2131231119;
        public static int local_text_4 = 2131231120;
        public static int local_text_5 = 2131231121;
        public static int login_img_1 = 2131231123;
        public static int login_text_1 = 2131231124;
        public static int login_text_2 = 2131231125;
        public static int login_text_3 = 2131231126;
        public static int login_text_4 = 2131231127;
        public static int login_wx = 2131231128;
        public static int navigation_info = 2131231198;
        public static int navigation_letter = 2131231199;
        public static int navigation_personal = 2131231200;
        public static int navigation_shop = 2131231201;
        public static int no_data_image = 2131231207;
        public static int no_data_tip = 2131231208;
        public static int no_data_tip_2 = 2131231209;
        public static int pay_btn_back = 2131231231;
        public static int pay_btn_home = 2131231232;
        public static int pay_group = 2131231233;
        public static int pay_radio_1 = 2131231234;
        public static int pay_radio_2 = 2131231235;
        public static int pay_tip = 2131231236;
        public static int personal_title = 2131231239;
        public static int photo_add_item = 2131231240;
        public static int photo_delete = 2131231241;
        public static int photo_image_card = 2131231242;
        public static int photo_image_view = 2131231243;
        public static int photo_pre_view = 2131231244;
        public static int photo_recycler_view = 2131231245;
        public static int post_group = 2131231249;
        public static int post_image = 2131231250;
        public static int privacy_text = 2131231252;
        public static int privacy_web = 2131231253;
        public static int privacy_web_view = 2131231254;
        public static int question_ans = 2131231274;
        public static int question_date = 2131231275;
        public static int question_image = 2131231276;
        public static int question_image_card = 2131231277;
        public static int question_read_number = 2131231278;
        public static int question_title = 2131231279;
        public static int recipient_address = 2131231282;
        public static int recipient_name = 2131231283;
        public static int register_btn_back = 2131231286;
        public static int register_img_1 = 2131231287;
        public static int register_text = 2131231288;
        public static int register_text_1 = 2131231289;
        public static int register_text_2 = 2131231290;
        public static int register_text_3 = 2131231291;
        public static int register_text_4 = 2131231292;
        public static int remark_text = 2131231293;
        public static int repwd_btn_back = 2131231295;
        public static int repwd_img_1 = 2131231296;
        public static int repwd_text_1 = 2131231297;
        public static int repwd_text_2 = 2131231298;
        public static int repwd_text_3 = 2131231299;
        public static int repwd_text_4 = 2131231300;
        public static int repwd_text_5 = 2131231301;
        public static int sample_web = 2131231314;
        public static int scroll_1 = 2131231324;
        public static int sender_address = 2131231340;
        public static int sender_name_phone = 2131231341;
        public static int set_img_1 = 2131231342;
        public static int set_img_2 = 2131231343;
        public static int set_img_3 = 2131231344;
        public static int set_img_4 = 2131231345;
        public static int set_img_5 = 2131231346;
        public static int set_img_6 = 2131231347;
        public static int set_line_1 = 2131231348;
        public static int set_line_2 = 2131231349;
        public static int set_line_3 = 2131231350;
        public static int set_line_4 = 2131231351;
        public static int set_line_5 = 2131231352;
        public static int set_line_6 = 2131231353;
        public static int setting_btn_back = 2131231354;
        public static int setting_title = 2131231355;
        public static int shop_des_layout = 2131231358;
        public static int shop_detail_layout = 2131231359;
        public static int shop_title_view = 2131231360;
        public static int spin_kit = 2131231378;
        public static int system_text = 2131231401;
        public static int t_text_beizhu = 2131231402;
        public static int t_text_heji = 2131231403;
        public static int t_text_remark = 2131231404;
        public static int t_text_shangpin = 2131231405;
        public static int t_text_xinjian = 2131231406;
        public static int t_text_youji = 2131231407;
        public static int t_text_zhaopian = 2131231408;
        public static int text_1 = 2131231434;
        public static int text_2 = 2131231435;
        public static int text_3 = 2131231436;
        public static int text_4 = 2131231437;
        public static int text_5 = 2131231438;
        public static int text_6 = 2131231439;
        public static int text_about = 2131231440;
        public static int text_address = 2131231441;
        public static int text_amount = 2131231442;
        public static int text_feedback = 2131231443;
        public static int text_he = 2131231444;
        public static int text_kefu_account = 2131231448;
        public static int text_logout = 2131231449;
        public static int text_privacy = 2131231450;
        public static int text_recipient_address = 2131231451;
        public static int text_recipient_name = 2131231452;
        public static int text_recipient_phone = 2131231453;
        public static int text_sample = 2131231454;
        public static int text_sender_address = 2131231455;
        public static int text_sender_name = 2131231456;
        public static int text_sender_phone = 2131231457;
        public static int text_to_login = 2131231458;
        public static int text_wx = 2131231459;
        public static int text_wxkefu = 2131231460;
        public static int text_zhuxiao = 2131231461;
        public static int tip_pay_1 = 2131231469;
        public static int tip_pay_2 = 2131231470;
        public static int tip_text_1 = 2131231471;
        public static int user_account = 2131231509;
        public static int user_code = 2131231510;
        public static int user_password = 2131231511;
        public static int user_password_confirm = 2131231512;
        public static int user_register_text = 2131231513;
        public static int user_repwd_text = 2131231514;
        public static int version_text = 2131231515;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131427356;
        public static int activity_address = 2131427357;
        public static int activity_common_web = 2131427358;
        public static int activity_feedback = 2131427359;
        public static int activity_info_detail = 2131427360;
        public static int activity_init = 2131427361;
        public static int activity_introductory = 2131427362;
        public static int activity_kefu = 2131427363;
        public static int activity_letter = 2131427364;
        public static int activity_letter_address = 2131427365;
        public static int activity_letter_detail = 2131427366;
        public static int activity_letter_next = 2131427367;
        public static int activity_login = 2131427368;
        public static int activity_main = 2131427369;
        public static int activity_pay = 2131427370;
        public static int activity_pay_success = 2131427371;
        public static int activity_photo_pre = 2131427372;
        public static int activity_privacy = 2131427373;
        public static int activity_query = 2131427374;
        public static int activity_register = 2131427375;
        public static int activity_reset_pwd = 2131427376;
        public static int activity_sample = 2131427377;
        public static int activity_setting = 2131427378;
        public static int activity_shop = 2131427379;
        public static int activity_shop_detail = 2131427380;
        public static int activity_start = 2131427381;
        public static int activity_test = 2131427382;
        public static int activity_zhuce = 2131427383;
        public static int basic_list_footer = 2131427384;
        public static int basic_list_head = 2131427385;
        public static int basic_list_header = 2131427386;
        public static int custom_title = 2131427388;
        public static int fragment_info = 2131427404;
        public static int fragment_letter = 2131427405;
        public static int fragment_personal = 2131427406;
        public static int fragment_shop = 2131427407;
        public static int goods_buy_item = 2131427408;
        public static int goods_detail_item = 2131427409;
        public static int goods_item = 2131427410;
        public static int info_item = 2131427411;
        public static int info_item_new = 2131427412;
        public static int introductory_1 = 2131427413;
        public static int introductory_2 = 2131427414;
        public static int introductory_3 = 2131427415;
        public static int letter_item = 2131427416;
        public static int photo_item = 2131427469;
        public static int popup = 2131427470;
        public static int privacy = 2131427471;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
        public static int letter_logo = 2131558402;
        public static int letter_logo_foreground = 2131558403;
        public static int letter_logo_round = 2131558404;

        private mipmap() {
        }
    }

    public static final class color {
        public static int bg_blue = 2131034145;
        public static int bg_green = 2131034146;
        public static int bg_orange = 2131034147;
        public static int black = 2131034148;
        public static int blue = 2131034149;
        public static int daifukuan = 2131034163;
        public static int grey = 2131034210;
        public static int grey_bg = 2131034211;
        public static int grey_deep = 2131034212;
        public static int hint_bg = 2131034215;
        public static int letter_logo_background = 2131034216;
        public static int orange = 2131034685;
        public static int orange_bg = 2131034686;
        public static int silvery = 2131034745;
        public static int tip = 2131034755;
        public static int transparent = 2131034758;
        public static int white = 2131034759;
        public static int yifukuan = 2131034760;

        private color() {
        }
    }

    public static final class menu {
        public static int letter_nav_menu = 2131492864;

        private menu() {
        }
    }

    public static final class navigation {
        public static int letter_navigation = 2131623936;

        private navigation() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int letter_btn_add_goods = 2131820589;
        public static int letter_btn_add_photo = 2131820590;
        public static int letter_btn_begin = 2131820591;
        public static int letter_btn_next = 2131820592;
        public static int letter_tip = 2131820593;
        public static int letter_tip_goods = 2131820594;
        public static int letter_tip_limit = 2131820595;
        public static int letter_tip_photo = 2131820596;
        public static int login_in = 2131820609;
        public static int send_code = 2131820775;
        public static int title_info = 2131820777;
        public static int title_letter = 2131820778;
        public static int title_personal = 2131820779;
        public static int title_shop = 2131820780;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Letter = 2131886170;
        public static int HideStyle = 2131886359;
        public static int LetterEditTextStyle = 2131886360;
        public static int MyCheckBox = 2131886380;
        public static int MyEditTextStyle = 2131886381;
        public static int Theme_Full = 2131886641;
        public static int Theme_Letter = 2131886642;
        public static int Theme_LetterCustom = 2131886643;
        public static int dialogTransparent = 2131887162;

        private style() {
        }
    }
}
