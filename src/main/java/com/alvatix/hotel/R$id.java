package com.alvatix.hotel;

/**
 * Holds one compile-time constant per view id name in the app's resources. Each number is the
 * resource id, not any view data. Each is a static final int, so referencing classes copy the
 * number in at compile time. Changing a value here without rebuilding those classes leaves them
 * using the old number. The class is final and has only static fields, so it is never subclassed
 * and nothing needs an instance.
 */
public final class R$id {
    /**
     * Android resource ids pack package, type and entry as 0xPPTTEEEE. For example, 2131099716 is
     * 0x7F060044: package 0x7F, type 0x06, entry 0x44 (68). Every id in this class shares the
     * 0x7F06 prefix, so only the low 16 bits tell them apart.
     */
    public static final int about_phone = 2131099716;
    public static final int about_protocol = 2131099715;
    /**
     * Fields are listed in name order, not value order. A name further down can carry a smaller
     * number, so nothing should rely on the listing order.
     */
    public static final int abs__action_bar = 2131099692;
    public static final int abs__action_bar_container = 2131099691;
    public static final int abs__action_bar_subtitle = 2131099677;
    public static final int abs__action_bar_title = 2131099676;
    public static final int abs__action_context_bar = 2131099693;
    public static final int abs__action_menu_divider = 2131099660;
    public static final int abs__action_menu_presenter = 2131099661;
    public static final int abs__action_mode_bar = 2131099697;
    public static final int abs__action_mode_bar_stub = 2131099696;
    public static final int abs__action_mode_close_button = 2131099680;
    public static final int abs__activity_chooser_view_content = 2131099681;
    public static final int abs__checkbox = 2131099688;
    public static final int abs__content = 2131099694;
    public static final int abs__default_activity_button = 2131099684;
    public static final int abs__expand_activities_button = 2131099682;
    public static final int abs__home = 2131099658;
    public static final int abs__icon = 2131099686;
    public static final int abs__image = 2131099683;
    public static final int abs__imageButton = 2131099678;
    public static final int abs__list_item = 2131099685;
    public static final int abs__progress_circular = 2131099662;
    public static final int abs__progress_horizontal = 2131099663;
    public static final int abs__radio = 2131099689;
    public static final int abs__search_badge = 2131099700;
    public static final int abs__search_bar = 2131099699;
    public static final int abs__search_button = 2131099701;
    public static final int abs__search_close_btn = 2131099706;
    public static final int abs__search_edit_frame = 2131099702;
    public static final int abs__search_go_btn = 2131099708;
    public static final int abs__search_mag_icon = 2131099703;
    public static final int abs__search_plate = 2131099704;
    public static final int abs__search_src_text = 2131099705;
    public static final int abs__search_voice_btn = 2131099709;
    public static final int abs__shortcut = 2131099690;
    public static final int abs__split_action_bar = 2131099695;
    public static final int abs__submit_area = 2131099707;
    public static final int abs__textButton = 2131099679;
    public static final int abs__title = 2131099687;
    public static final int abs__up = 2131099659;
    /**
     * This is the largest value in the class: 2131100103 − 2131099648 = 455. Entries 0 through 455
     * give 456 ids, one for each field here. Any new id takes a number outside that run, and the
     * existing numbers stay unique.
     */
    public static final int action_sort_alpha = 2131100103;
    public static final int action_sort_size = 2131100102;
    public static final int actionBarMyDeals = 2131099757;
    public static final int actionBarReturnText = 2131099756;
    public static final int actionbarLayout = 2131099755;
    public static final int active_btn = 2131099722;
    public static final int active_btn_ret = 2131099723;
    public static final int active_code = 2131099721;
    public static final int active_error_msg = 2131099720;
    /**
     * A view lookup compares the integer only. Two names with different spellings get different
     * numbers even when they look alike, as activity_buy_days and buy_count do here.
     */
    public static final int activity_buy_days = 2131099741;
    public static final int activity_buy_expire = 2131099742;
    public static final int activity_buy_refund_layout = 2131099740;
    public static final int activity_buy_timealert = 2131099743;
    public static final int activity_buy_timealert_text = 2131099744;
    public static final int addr_tips = 2131099830;
    public static final int addr_tips_text = 2131099832;
    public static final int alldeals_button = 2131099818;
    public static final int alldeals_layout = 2131099817;
    public static final int areas_list = 2131099815;
    public static final int atmapsView = 2131099989;
    public static final int bind_btn = 2131099728;
    public static final int bind_code = 2131099727;
    public static final int bind_code_btn = 2131099729;
    public static final int bind_error_msg = 2131099724;
    public static final int bind_num = 2131099726;
    public static final int bind_username = 2131099725;
    /**
     * A short name such as body, content, title or button is one constant shared by every layout
     * that declares it. A lookup finds whichever matching view is reached first in the searched
     * hierarchy.
     */
    public static final int body = 2131099867;
    public static final int both = 2131099667;
    public static final int bottom_line = 2131099849;
    public static final int branch_count_text = 2131099864;
    public static final int btn_cancel_delete = 2131099710;
    public static final int btn_delete = 2131099713;
    public static final int btn_location = 2131099992;
    public static final int btn_navi_show_plans = 2131099990;
    public static final int btn_refund = 2131099765;
    public static final int business_item_navi = 2131099828;
    public static final int button = 2131099970;
    public static final int buy_alert_text = 2131099739;
    public static final int buy_bind_layout = 2131099736;
    public static final int buy_bind_phone = 2131099738;
    public static final int buy_bottom_line = 2131099745;
    public static final int buy_btn = 2131099746;
    public static final int buy_count = 2131099735;
    public static final int buy_deal_name = 2131099730;
    public static final int buy_deal_price = 2131099732;
    public static final int buy_max_num = 2131099731;
    public static final int buy_option_add = 2131100043;
    public static final int buy_option_layout = 2131100042;
    public static final int buy_option_minus = 2131100045;
    public static final int buy_option_name = 2131100040;
    public static final int buy_option_num = 2131100044;
    public static final int buy_option_state = 2131100046;
    public static final int buy_option_title = 2131100041;
    public static final int buy_options = 2131099733;
    public static final int buy_options_title = 2131099734;
    public static final int buy_phone = 2131099737;
    public static final int city_group_name = 2131099833;
    public static final int city_item_1 = 2131099835;
    public static final int city_item_2 = 2131099836;
    public static final int city_item_3 = 2131099837;
    public static final int city_item_content = 2131099834;
    public static final int container_busi_viewstub = 2131099838;
    public static final int container_movie_nearby_viewstub = 2131099844;
    public static final int container_package_viewstub = 2131099839;
    public static final int container_same_viewstub = 2131099845;
    public static final int container_tips_viewstub = 2131099843;
    public static final int content = 2131099941;
    public static final int coupon_btn = 2131099749;
    public static final int coupon_icon = 2131099946;
    public static final int coupon_info = 2131099949;
    public static final int coupon_list = 2131099748;
    public static final int coupon_price = 2131099947;
    public static final int coupon_price_layout = 2131099945;
    public static final int coupon_radio = 2131099948;
    public static final int coupon_time = 2131099950;
    public static final int dd_btn_more = 2131099886;
    public static final int dd_business_item_layout = 2131099823;
    public static final int dd_business_tel = 2131099859;
    public static final int dd_business_tel_title = 2131099858;
    public static final int dd_button_navi = 2131099855;
    public static final int dd_button_phone = 2131099860;
    public static final int dd_buy = 2131099936;
    public static final int dd_buy_layout = 2131099932;
    public static final int dd_content_busi_same = 2131099854;
    public static final int dd_content_busi_title = 2131099853;
    public static final int dd_count_down = 2131100049;
    public static final int dd_days_refund = 2131099938;
    public static final int dd_detail_center_line_1 = 2131099840;
    public static final int dd_detail_center_line_2 = 2131099842;
    public static final int dd_detail_end_line = 2131099846;
    public static final int dd_detial_postorder_phone = 2131099847;
    public static final int dd_distance_text = 2131099826;
    public static final int dd_expired_refund = 2131099939;
    public static final int dd_layout_address = 2131099824;
    public static final int dd_layout_navi = 2131099857;
    public static final int dd_layout_navi_line = 2131099856;
    public static final int dd_loading = 2131099887;
    public static final int dd_map_item_address = 2131099827;
    public static final int dd_map_item_title = 2131099825;
    public static final int dd_middle_title = 2131099883;
    /**
     * The field name must match the layout's id entry letter for letter, including endings like
     * this one. Renaming either side alone breaks the reference.
     */
    public static final int dd_more_business_layou = 2131099862;
    public static final int dd_more_business_title = 2131099863;
    public static final int dd_more_detial = 2131099841;
    public static final int dd_pic = 2131099881;
    public static final int dd_price = 2131099934;
    public static final int dd_sale_count = 2131100048;
    public static final int dd_same_item_image = 2131100029;
    public static final int dd_same_item_layout = 2131100026;
    public static final int dd_same_item_price = 2131100028;
    public static final int dd_same_item_title = 2131100027;
    public static final int dd_title = 2131099882;
    public static final int dd_value = 2131099935;
    public static final int dd_yuan = 2131099933;
    public static final int deal_buy_info = 2131099884;
    public static final int deal_buy_view = 2131099852;
    public static final int deal_controller_imageview = 2131100051;
    public static final int deal_controller_textview = 2131100052;
    public static final int deal_detail_more_view = 2131099888;
    public static final int deal_head_progress = 2131099831;
    public static final int deal_refund_view = 2131099885;
    public static final int dealitem__yuan = 2131099924;
    public static final int dealitem_content = 2131099923;
    public static final int dealitem_count = 2131099927;
    public static final int dealitem_layout = 2131099917;
    public static final int dealitem_picture = 2131099919;
    public static final int dealitem_picture_fragment = 2131099918;
    public static final int dealitem_poiname = 2131099922;
    public static final int dealitem_preferentialprice = 2131099925;
    public static final int dealitem_price = 2131099926;
    public static final int dealitem_shopname = 2131099921;
    public static final int dealitem_title_layout = 2131099920;
    public static final int describ_line = 2131099850;
    public static final int descrip = 2131099851;
    /**
     * Each pair of fields with different names here has a distinct number. No two fields in this
     * class share a value.
     */
    public static final int destlocation_text = 2131100001;
    public static final int detail_item_content_text = 2131099866;
    public static final int detail_item_title_text = 2131099865;
    public static final int detail_scroll = 2131099848;
    public static final int disableHome = 2131099657;
    public static final int disabled = 2131099664;
    public static final int edit_query = 2131099698;
    public static final int empty_fragment_txt = 2131099869;
    public static final int empty_view_img = 2131100059;
    public static final int empty_view_txt = 2131100060;
    public static final int emptyview_layout = 2131099879;
    public static final int feedback_btn = 2131099752;
    public static final int feedback_mail = 2131099751;
    public static final int feedback_menu = 2131100101;
    public static final int feedback_msg = 2131099750;
    public static final int fl_inner = 2131100018;
    public static final int flip = 2131099672;
    public static final int frame_btn_all = 2131099872;
    public static final int frame_btn_all_layout = 2131099871;
    public static final int frame_btn_distance = 2131099874;
    public static final int frame_btn_price = 2131099873;
    public static final int frame_btn_salesvolume = 2131099875;
    public static final int frame_listview_distance = 2131099877;
    public static final int frame_listview_price = 2131099876;
    public static final int frame_listview_salesvolume = 2131099878;
    public static final int gridview = 2131099673;
    public static final int guidpage = 2131099916;
    public static final int head_progressBar = 2131100024;
    public static final int head_tipsTextView = 2131100025;
    public static final int homeAsUp = 2131099654;
    public static final int hotel_list_item_location = 2131099929;
    public static final int hotel_list_item_location_layout = 2131099928;
    public static final int hoteldetailfragment_container = 2131099937;
    public static final int icon_mydeals_favorite = 2131100079;
    public static final int icon_mydeals_unused = 2131100075;
    public static final int icon_navibar_busline = 2131099994;
    public static final int icon_navibar_busline_layout = 2131099993;
    public static final int icon_navibar_driving = 2131099996;
    public static final int icon_navibar_driving_layout = 2131099995;
    public static final int icon_navibar_walking = 2131099998;
    public static final int icon_navibar_walking_layout = 2131099997;
    public static final int img = 2131099940;
    public static final int indexbar = 2131099816;
    public static final int key_list_layout = 2131099785;
    public static final int layout_button = 2131100050;
    public static final int layout_coupon = 2131099786;
    public static final int layout_mydeals_alldeal = 2131100065;
    public static final int layout_mydeals_favorite = 2131100078;
    public static final int layout_mydeals_obligation = 2131100063;
    public static final int layout_mydeals_refund = 2131100067;
    public static final int layout_mydeals_unused = 2131100074;
    public static final int listMode = 2131099650;
    public static final int list_search_history = 2131100031;
    public static final int listitem_havemore = 2131100038;
    /**
     * listview and webview are separate constants from names like my_deals_list_view and web_view.
     * Code must use the exact constant its layout declares.
     */
    public static final int listview = 2131099747;
    public static final int listview_foot_more = 2131099957;
    public static final int listview_foot_progress = 2131099956;
    public static final int listview_spinner_layout = 2131099958;
    public static final int loading_contentLayout = 2131100023;
    public static final int locate_title = 2131099810;
    public static final int located_city = 2131099812;
    public static final int located_city_retry = 2131099814;
    public static final int located_city_text = 2131099813;
    public static final int located_progess = 2131099811;
    public static final int location_shadow_img = 2131099930;
    public static final int location_shadow_layout = 2131100061;
    public static final int location_shadow_txt = 2131100062;
    public static final int location_shadwo_progressbar = 2131099931;
    public static final int login_alipay = 2131099902;
    public static final int login_baidu = 2131099903;
    public static final int login_btn = 2131099897;
    public static final int login_code = 2131099896;
    public static final int login_code_img = 2131099894;
    public static final int login_code_img_layout = 2131099893;
    public static final int login_code_img_loading = 2131099895;
    public static final int login_code_layout = 2131099891;
    public static final int login_code_new = 2131099892;
    public static final int login_forget = 2131099898;
    public static final int login_history_clear = 2131099952;
    public static final int login_history_username = 2131099951;
    public static final int login_password = 2131099890;
    public static final int login_qq = 2131099899;
    public static final int login_renren = 2131099901;
    public static final int login_username = 2131099889;
    public static final int login_weibo = 2131099900;
    public static final int loginfragment_container = 2131099753;
    public static final int loginview_login_button = 2131100070;
    public static final int loginview_login_layout = 2131100071;
    public static final int loginview_price = 2131100073;
    public static final int loginview_unlogin_layout = 2131100069;
    public static final int loginview_username = 2131100072;
    public static final int lyt_swfrag_root = 2131099868;
    public static final int manualOnly = 2131099668;
    public static final int map_bubbleTitle = 2131100017;
    public static final int more_business_line = 2131099861;
    public static final int my_deal_detail_buy = 2131099758;
    public static final int my_deal_detail_end_time = 2131099762;
    public static final int my_deal_detail_key_layout = 2131099763;
    public static final int my_deal_detail_more_view = 2131099764;
    public static final int my_deal_refund_view = 2131099761;
    public static final int my_deals_detail_name = 2131099759;
    public static final int my_deals_detail_title = 2131099760;
    public static final int my_deals_item_count_time = 2131099979;
    public static final int my_deals_item_hotel_name = 2131099973;
    public static final int my_deals_item_icon = 2131099972;
    public static final int my_deals_item_key_layout = 2131099980;
    public static final int my_deals_item_layout = 2131099971;
    public static final int my_deals_itemstatus_focus = 2131099978;
    public static final int my_deals_itemstatus_unfocus = 2131099977;
    public static final int my_deals_list_view = 2131099981;
    public static final int my_unpaiddeals_item_count = 2131099987;
    public static final int my_unpaiddeals_item_hotel_name = 2131099984;
    public static final int my_unpaiddeals_item_icon = 2131099983;
    public static final int my_unpaiddeals_item_layout = 2131099982;
    public static final int my_unpaiddeals_item_price = 2131099986;
    public static final int my_unpaiddeals_item_yuan = 2131099985;
    public static final int my_unpaiddeals_paybutton = 2131099988;
    public static final int mydealitem__yuan = 2131099975;
    public static final int mydealitem_preferentialprice = 2131099976;
    public static final int mydealitem_price_layout = 2131099974;
    public static final int mydeals_abligation_text = 2131100064;
    public static final int mydeals_alldeal_text = 2131100066;
    public static final int mydeals_button = 2131099822;
    public static final int mydeals_favorite_view = 2131100081;
    public static final int mydeals_favoritecount = 2131100080;
    public static final int mydeals_layout = 2131099821;
    public static final int mydeals_refund_text = 2131100068;
    public static final int mydeals_unused_view = 2131100077;
    public static final int mydeals_unusedcount = 2131100076;
    public static final int navi_change_plan = 2131100006;
    public static final int navi_item_distance = 2131100012;
    public static final int navi_item_index = 2131100010;
    public static final int navi_item_title = 2131100011;
    public static final int navi_line_container = 2131100003;
    public static final int navi_line_item_content = 2131100009;
    public static final int navi_line_item_icon = 2131100008;
    public static final int navi_line_list = 2131100004;
    public static final int navi_list_container = 2131099999;
    public static final int navi_plan_list = 2131100002;
    public static final int navi_plan_list_head = 2131100000;
    public static final int navi_show_map = 2131100007;
    public static final int navi_step_bottom = 2131100005;
    public static final int navi_type = 2131099991;
    public static final int nearestdeals_button = 2131099820;
    public static final int nearestdeals_layout = 2131099819;
    public static final int new_price = 2131099943;
    public static final int normal = 2131099649;
    public static final int nosource_layout = 2131099904;
    public static final int nosource_reload = 2131099905;
    public static final int notificationImage = 2131100013;
    public static final int notificationPercent = 2131100015;
    public static final int notificationProgress = 2131100016;
    public static final int notificationTitle = 2131100014;
    public static final int alvatix_loading_image = 2131099969;
    public static final int official_weibo = 2131099717;
    public static final int official_weixin = 2131099718;
    public static final int official_weixin_setting_line = 2131099719;
    public static final int old_price = 2131099944;
    public static final int pager = 2131099754;
    public static final int pay_balance_price = 2131099773;
    public static final int pay_btn = 2131099777;
    public static final int pay_code = 2131100084;
    public static final int pay_code_btn = 2131100083;
    public static final int pay_code_hint = 2131100082;
    public static final int pay_code_stub = 2131099775;
    public static final int pay_count = 2131099770;
    public static final int pay_coupon_layout = 2131099771;
    public static final int pay_coupon_price = 2131099772;
    public static final int pay_deal_name = 2131099766;
    public static final int pay_deal_price = 2131099767;
    public static final int pay_mode_stub = 2131099776;
    public static final int pay_mode_view = 2131100089;
    public static final int pay_need_price = 2131099774;
    public static final int pay_ok_count = 2131099780;
    public static final int pay_ok_main = 2131099782;
    public static final int pay_ok_my_deal = 2131099781;
    public static final int pay_ok_name = 2131099778;
    public static final int pay_ok_options = 2131099779;
    public static final int pay_option_name = 2131100090;
    public static final int pay_option_num = 2131100092;
    public static final int pay_option_title = 2131100091;
    public static final int pay_options = 2131099768;
    public static final int pay_options_title = 2131099769;
    public static final int pay_web = 2131099783;
    public static final int phone = 2131099829;
    public static final int pullDownFromTop = 2131099669;
    public static final int pullFromEnd = 2131099666;
    public static final int pullFromStart = 2131099665;
    public static final int pullUpFromBottom = 2131099670;
    public static final int pull_to_refresh_image = 2131100019;
    public static final int pull_to_refresh_progress = 2131100020;
    public static final int pull_to_refresh_sub_text = 2131100022;
    public static final int pull_to_refresh_text = 2131100021;
    /**
     * r_f_1, r_f_2 and r_f_3 appear only as name prefixes. Their numbers are not ordered by the
     * digit in the name: r_f_1_num is 2131099906 while r_f_1_btn is 2131099907.
     */
    public static final int r_f_1_btn = 2131099907;
    public static final int r_f_1_check = 2131099909;
    public static final int r_f_1_num = 2131099906;
    public static final int r_f_1_protocol = 2131099910;
    public static final int r_f_2_btn = 2131099912;
    public static final int r_f_2_btn_ret = 2131099913;
    public static final int r_f_2_code = 2131099911;
    public static final int r_f_3_btn = 2131099915;
    public static final int r_f_3_pwd = 2131099914;
    public static final int radio_icon = 2131099953;
    public static final int radio_alvatix_account = 2131099790;
    public static final int radio_same_way = 2131099792;
    public static final int refund_path_alvatix_account = 2131099789;
    public static final int refund_path_same_way = 2131099791;
    public static final int refund_path_same_way_baseline = 2131099793;
    public static final int register = 2131099714;
    public static final int register_error_msg = 2131099795;
    public static final int register_flow_1 = 2131100093;
    public static final int register_flow_2 = 2131100095;
    public static final int register_flow_3 = 2131100097;
    public static final int register_flow_l = 2131100094;
    public static final int register_flow_r = 2131100096;
    public static final int register_flow_t1 = 2131100098;
    public static final int register_flow_t2 = 2131100099;
    public static final int register_flow_t3 = 2131100100;
    public static final int register_pager = 2131099796;
    public static final int register_protocol = 2131099908;
    public static final int root_scrollview = 2131099880;
    public static final int rotate = 2131099671;
    public static final int schedule_view = 2131099794;
    public static final int scrollview = 2131099675;
    public static final int search_hotel_root = 2131100030;
    public static final int searchhotel_erortext = 2131100032;
    public static final int searchresultlist = 2131100033;
    public static final int setting_about = 2131099801;
    public static final int setting_feedback = 2131099800;
    public static final int setting_logout = 2131099802;
    public static final int setting_version = 2131099797;
    public static final int setting_vertion_img = 2131099799;
    public static final int setting_vertion_info = 2131099798;
    public static final int showCustom = 2131099656;
    public static final int showHome = 2131099653;
    public static final int showTitle = 2131099655;
    public static final int spinner_item_layout = 2131100036;
    public static final int spinner_text = 2131100035;
    public static final int spinner_text2 = 2131100037;
    public static final int sub_title = 2131099784;
    public static final int submenu_first_layout = 2131099959;
    public static final int submenu_first_listview = 2131099960;
    public static final int submenu_first_progressBar = 2131099961;
    public static final int submenu_last_check_button = 2131099967;
    public static final int submenu_last_check_layout = 2131099966;
    public static final int submenu_last_layout = 2131099965;
    public static final int submenu_last_listview = 2131099968;
    public static final int submenu_last_shadow = 2131099964;
    public static final int submenu_layout = 2131099962;
    public static final int submenu_second_listview = 2131099963;
    public static final int subtab_bg_layout = 2131099870;
    public static final int suggest_text = 2131100039;
    public static final int tabMode = 2131099651;
    public static final int title = 2131099711;
    public static final int txt_coupon_money = 2131099787;
    public static final int txt_keycode = 2131099954;
    public static final int txt_refund_money = 2131099788;
    public static final int txt_selected_count = 2131099712;
    public static final int txt_value = 2131099955;
    public static final int update_progress = 2131100034;
    public static final int useLogo = 2131099652;
    public static final int view_deal_alert_text = 2131100047;
    public static final int view_deal_code_layout = 2131100057;
    public static final int view_deal_key_layout = 2131100053;
    public static final int view_deal_key_title_text = 2131100055;
    public static final int view_deal_keycontent_layout = 2131100054;
    public static final int view_deal_keys = 2131100056;
    public static final int view_deal_keys_use = 2131100058;
    public static final int view_pay_mode_icon = 2131100085;
    public static final int view_pay_mode_info = 2131100087;
    public static final int view_pay_mode_radio = 2131100088;
    public static final int view_pay_mode_title = 2131100086;
    public static final int web_view = 2131099804;
    public static final int web_view_bar = 2131099803;
    public static final int webview = 2131099674;
    public static final int webview_back_btn = 2131099806;
    public static final int webview_bottom = 2131099805;
    public static final int webview_forward_btn = 2131099807;
    public static final int webview_refresh_btn = 2131099808;
    public static final int webview_stop_btn = 2131099809;
    /**
     * This is the smallest value in the class, 2131099648 = 0x7F060000, entry 0 of this resource
     * type. All other ids count up from it.
     */
    public static final int wrap_content = 2131099648;
    public static final int yuan = 2131099942;
}
