/*
 * RadioGroup subclass whose two constructors only pass through to RadioGroup and keep the Context;
 * it adds no buttons, layout or listeners of its own.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

public class SegmentView extends RadioGroup {

	private final ArrayList<RadioButton> buttons = new ArrayList<RadioButton>();
	
	private Context context;
	
    public SegmentView(Context context) {
    	
        super(context);
        
        this.context = context;
    }
	
    public SegmentView(Context context, AttributeSet attrs) {
    	
        super(context, attrs);
        
        this.context = context;
    }
}
