/*
 * One navigation step as two public fields: its text, and a stepType holding one of the STEP_TYPE
 * codes 0 to 4.
 */
package com.alvatix.hotel.db.model;

public class NaviStep {
    public static final int STEP_TYPE_BUS = 0;
    public static final int STEP_TYPE_END = 4;
    public static final int STEP_TYPE_ROUTE = 2;
    public static final int STEP_TYPE_START = 3;
    public static final int STEP_TYPE_SUBWAY = 1;
    private static final long serialVersionUID = 1;
    public String content;
    public int stepType;
}
