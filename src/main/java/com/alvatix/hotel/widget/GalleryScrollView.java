/*
 * ScrollView that tells a ScrollListener when its vertical offset has moved.
 */
package com.alvatix.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GalleryScrollView extends ScrollView {
	
	private ScrollListener scrollListener = null;
	private int lastScrollY = 0;
	
	public GalleryScrollView(Context context) {
		super(context);
	}
	
	public GalleryScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}
	
	@Override
    public void computeScroll()
    {
		super.computeScroll();
		
		// computeScroll runs repeatedly during scrolling and drawing, so the last seen offset is
		// kept to report only real moves; going from 120 to 150 fires once, and a repeat at 150
		// fires nothing.
		int oldScrollY = lastScrollY;
		lastScrollY = getScrollY();
		
        if (scrollListener != null) {
        	if (oldScrollY != lastScrollY) {
	        	scrollListener.onScrolled(this);
        	}
        }
	}
}
