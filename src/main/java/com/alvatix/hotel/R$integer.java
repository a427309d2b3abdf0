package com.alvatix.hotel;

/**
 * This holds integer resource ids of type 0x0A. 2131361792 is 0x7F0A0000.
 */
public final class R$integer {
    /**
     * This is the id, not the integer's value. Read the actual number through Resources.getInteger
     * with this constant.
     */
    public static final int abs__max_action_buttons = 2131361792;
    /**
     * The name is used as it stands and must match the resource entry exactly.
     */
    public static final int singelline = 2131361793;
}
