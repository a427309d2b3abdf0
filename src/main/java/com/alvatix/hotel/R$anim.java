package com.alvatix.hotel;

/**
 * Animation resource ids, type byte 0x04, numbered without gaps from 0x7f040000 to 0x7f04000a.
 * Load them with AnimationUtils.loadAnimation.
 */
public final class R$anim {
    public static final int fading_in=0x7f040000;
    public static final int search_in=0x7f040001;
    public static final int search_out=0x7f040002;
    public static final int slide_in_from_bottom=0x7f040003;
    public static final int slide_in_from_top=0x7f040004;
    public static final int slide_out_to_bottom=0x7f040005;
    public static final int slide_out_to_top=0x7f040006;
    public static final int translate_navi_in=0x7f040007;
    public static final int translate_navi_out=0x7f040008;
    public static final int translate_step_in=0x7f040009;
    public static final int translate_step_out=0x7f04000a;
    public R$anim() {}
}
