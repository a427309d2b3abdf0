/*
 * One cell of IndexBar: a RelativeLayout holding a centred TextView label in a fixed grey at 12sp.
 * The bar sets the label text and icon while building the cells. IndexBar.onLayout then stores
 * each cell's vertical centre in position, which IndexTouchListener compares with the touch Y and
 * with the bar's selectedPosition.
 */
package com.alvatix.hotel.widget.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class IndexItemView extends RelativeLayout  {
    private final int textSize = 12;
    private final int textColor = 0x77000000;
    
    private Context context;
    
    TextView label;
    /**
     * Vertical centre set by IndexBar.onLayout; selectedPosition also uses it to identify the
     * current cell.
     */
    private int position;
    final IndexBar owner;

    public IndexItemView(IndexBar owner, Context context) {
        super(context, null);
        this.owner = owner;
        this.context = context;
        owner.density = getResources().getDisplayMetrics().density;

        label = new TextView(this.context);
        label.setTextColor(this.textColor);
        label.setTextSize(textSize);

        RelativeLayout.LayoutParams itemTextLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemTextLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(label, itemTextLayout);
    }

    public final void setIconResource(final int resId) {
        // Zero means no icon, so cells built from IndexEntry(String) keep their text; an icon
        // replaces the text with a space sized to the drawable.
        if (label == null || resId == 0)
        	return;
        try {
	        final Drawable drawable = getResources().getDrawable(resId);
	        label.setWidth(drawable.getIntrinsicWidth());
	        label.setHeight(drawable.getIntrinsicHeight());
	        label.setBackgroundResource(resId);
	        label.setText(" ");
        } catch (Exception e) {
        	
        }
    }
    
    public final void setLabel(final String text) {
    	if (label != null) {
	        label.setText(text);
    	}
    }
    
    /**
     * Same value as textColor; static so listeners can restore it without an instance.
     */
    public static int defaultTextColor() {
		return 0x77000000;
	}
    
    public final int getPosition() {
        return position;
    }
    public final void setPosition(int position) {
        this.position = position;
    }

	public final String getLabelText() {
		// Trimming turns an icon cell's space, or the blank entry, into an empty string for the
		// popup.
		return this.label.getText().toString().trim();
	}
}
