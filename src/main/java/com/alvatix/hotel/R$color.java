package com.alvatix.hotel;

/**
 * Color resource ids under type byte 0x08. Each field is an id such as 0x7f080010, not an ARGB
 * value. Passed straight to setTextColor or setBackgroundColor, the id itself would be drawn as a
 * color. Resolve it first through Resources.getColor.
 */
public final class R$color {
    public static final int abs__background_holo_dark=0x7f080000;
    public static final int abs__background_holo_light=0x7f080001;
    public static final int abs__bright_foreground_disabled_holo_dark=0x7f080004;
    public static final int abs__bright_foreground_disabled_holo_light=0x7f080005;
    public static final int abs__bright_foreground_holo_dark=0x7f080002;
    public static final int abs__bright_foreground_holo_light=0x7f080003;
    /**
     * Across the whole class the ids cover 0x00 to 0x52 with no gaps, which is 0x53, or 83,
     * colors.
     */
    public static final int abs__primary_text_disable_only_holo_dark=0x7f080048;
    public static final int abs__primary_text_disable_only_holo_light=0x7f080049;
    public static final int abs__primary_text_holo_dark=0x7f08004a;
    public static final int abs__primary_text_holo_light=0x7f08004b;
    public static final int actionbar_bg=0x7f080015;
    public static final int actionbar_item_selector=0x7f080034;
    public static final int black=0x7f080011;
    public static final int catalog_bg_normal=0x7f08000c;
    public static final int city_select_text=0x7f080006;
    public static final int collection_item_checked=0x7f080046;
    public static final int deal_curprice_color=0x7f08003b;
    public static final int deal_detail_address_color=0x7f08002f;
    public static final int deal_detail_content_color=0x7f080031;
    public static final int deal_detail_line_color=0x7f080030;
    public static final int deal_detail_refund_color=0x7f080032;
    public static final int deal_detail_timealert_color=0x7f080033;
    public static final int deal_detail_title_color=0x7f08002e;
    public static final int deal_hotelname_color=0x7f08003a;
    public static final int deal_list_divider=0x7f08001c;
    public static final int deal_list_title_divider=0x7f08001b;
    public static final int deal_preprice_color=0x7f08003c;
    public static final int deal_search_bar_bg=0x7f080024;
    public static final int detail_button_buy_text_color=0x7f08004c;
    public static final int detail_button_refund_text_color=0x7f08004d;
    public static final int empty_text=0x7f08000f;
    public static final int global_bar_bgcolor=0x7f08000e;
    public static final int global_listitem_bg=0x7f080029;
    public static final int global_pink=0x7f080014;
    public static final int gray=0x7f080012;
    public static final int gray_text=0x7f080019;
    public static final int green_most_use=0x7f080007;
    public static final int hotel_item_greytext_color=0x7f08004e;
    public static final int hotel_item_pricetext_color=0x7f08004f;
    public static final int location_bar_bkg=0x7f080026;
    public static final int login_header_bg=0x7f08000a;
    public static final int login_header_line=0x7f08000b;
    public static final int login_union_bg=0x7f080028;
    public static final int low_gray=0x7f080023;
    public static final int mask_bg=0x7f080027;
    public static final int orange_text=0x7f08001a;
    public static final int order_check_label=0x7f080022;
    public static final int order_child_tab_pressed=0x7f08002d;
    public static final int order_tab_line=0x7f08002c;
    public static final int order_tab_normal=0x7f08002b;
    public static final int pink_deal_price=0x7f080018;
    public static final int pink_list_item_bkg=0x7f080017;
    public static final int red_color=0x7f080038;
    /**
     * Despite its name, this is declared as a color. It can only be read as a color resource
     * through this id.
     */
    public static final int refund_split_margin=0x7f080047;
    public static final int regist_text_color=0x7f080037;
    public static final int result_view=0x7f080035;
    public static final int search_hotel_dropdown_divider=0x7f080043;
    public static final int search_hotel_dropdown_font=0x7f080044;
    public static final int search_hotel_dropdown_item_normal=0x7f080042;
    public static final int search_hotel_dropdown_item_press=0x7f080041;
    public static final int search_hotel_hint_color=0x7f080040;
    public static final int select_city_hint_color=0x7f080045;
    public static final int seperator=0x7f08001d;
    public static final int service_btn=0x7f080013;
    public static final int setting_bg=0x7f08001e;
    public static final int setting_group_bg=0x7f080021;
    public static final int setting_line=0x7f08003f;
    public static final int setting_list_view_diver=0x7f080020;
    public static final int setting_title_font=0x7f08001f;
    public static final int spinner_item2_text_color=0x7f080050;
    /**
     * spinner_item_focus0 and spinner_item_focus1 are 0x3d and 0x3e. Code that picks one by index
     * should map the index to the field, not add it to 0x7f08003d.
     */
    public static final int spinner_item_focus0=0x7f08003d;
    public static final int spinner_item_focus1=0x7f08003e;
    public static final int spinner_item_text_color=0x7f080051;
    public static final int subbar_item_text_color=0x7f080052;
    public static final int subbar_title_color=0x7f080039;
    public static final int subcatalog_bg_normal=0x7f08000d;
    public static final int tab_normal_bkg=0x7f080008;
    public static final int tab_pressed_bkg=0x7f080009;
    public static final int tab_text_color=0x7f080025;
    public static final int title_red=0x7f08002a;
    public static final int transparent=0x7f080016;
    public static final int viewfinder_mask=0x7f080036;
    public static final int white=0x7f080010;
    /**
     * Instances carry no state. All ids are static.
     */
    public R$color() {}
}
