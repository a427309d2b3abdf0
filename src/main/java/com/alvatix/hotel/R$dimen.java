package com.alvatix.hotel;

/**
 * Dimension resource ids, type byte 0x09, entries 0x00 to 0x3c. Each field holds only an id. The
 * size comes from Resources.getDimension or getDimensionPixelSize at runtime, so nothing checks
 * the number in a name such as margin10dp against the resource value.
 */
public final class R$dimen {
    public static final int abs__action_bar_default_height=0x7f090001;
    public static final int abs__action_bar_icon_vertical_padding=0x7f090002;
    public static final int abs__action_bar_subtitle_bottom_margin=0x7f090006;
    public static final int abs__action_bar_subtitle_text_size=0x7f090004;
    public static final int abs__action_bar_subtitle_top_margin=0x7f090005;
    public static final int abs__action_bar_title_text_size=0x7f090003;
    public static final int abs__action_button_min_width=0x7f090007;
    public static final int abs__config_prefDialogWidth=0x7f090000;
    public static final int abs__dialog_min_width_major=0x7f09000d;
    public static final int abs__dialog_min_width_minor=0x7f09000e;
    public static final int abs__dropdownitem_icon_width=0x7f09000a;
    public static final int abs__dropdownitem_text_padding_left=0x7f090008;
    public static final int abs__dropdownitem_text_padding_right=0x7f090009;
    public static final int abs__search_view_preferred_width=0x7f09000c;
    public static final int abs__search_view_text_min_width=0x7f09000b;
    public static final int actionbarheight=0x7f090022;
    public static final int activity_horizontal_margin=0x7f090015;
    public static final int activity_vertical_margin=0x7f090016;
    public static final int dealitem_img_height=0x7f09001c;
    public static final int dealitem_img_width=0x7f09001b;
    public static final int header_footer_left_right_padding=0x7f090012;
    public static final int header_footer_top_bottom_padding=0x7f090013;
    public static final int indicator_corner_radius=0x7f090010;
    public static final int indicator_internal_padding=0x7f090011;
    public static final int indicator_right_padding=0x7f09000f;
    /**
     * The names sort as text, so margin10dp comes before margin1dp and margin80dp before
     * margin8dp. The ids do not follow the size in the name.
     */
    public static final int margin10dp=0x7f090027;
    public static final int margin12dp=0x7f09001a;
    public static final int margin15dp=0x7f090025;
    public static final int margin16dp=0x7f090035;
    public static final int margin18dp=0x7f090036;
    public static final int margin1dp=0x7f090031;
    public static final int margin21dp=0x7f09003b;
    public static final int margin24dp=0x7f090037;
    public static final int margin30dp=0x7f09003c;
    public static final int margin36dp=0x7f090032;
    public static final int margin39dp=0x7f09002a;
    public static final int margin3dp=0x7f090026;
    public static final int margin48dp=0x7f090039;
    public static final int margin4dp=0x7f090034;
    public static final int margin5dp=0x7f090024;
    public static final int margin60dp=0x7f09003a;
    public static final int margin6dp=0x7f09002f;
    public static final int margin7dp=0x7f09002e;
    public static final int margin80dp=0x7f090029;
    public static final int margin8dp=0x7f090020;
    public static final int margin90dp=0x7f090028;
    public static final int margin9dp=0x7f090023;
    public static final int padding12dp=0x7f090021;
    public static final int padding16dp=0x7f090038;
    public static final int padding18dp=0x7f09002c;
    public static final int padding4dp=0x7f090019;
    public static final int padding6dp=0x7f090018;
    public static final int spinnerlist_height=0x7f09002b;
    public static final int text_size_19=0x7f090017;
    public static final int textsize10sp=0x7f09001e;
    public static final int textsize14sp=0x7f090014;
    public static final int textsize16sp=0x7f09001d;
    public static final int textsize20sp=0x7f090030;
    public static final int textsize30sp=0x7f09002d;
    /**
     * textsize_12sp and textsize_18sp use an underscore, unlike textsize14sp. Search for both
     * spellings when looking for a text size.
     */
    public static final int textsize_12sp=0x7f09001f;
    public static final int textsize_18sp=0x7f090033;
    /**
     * Instances carry no state. All ids are static.
     */
    public R$dimen() {}
}
