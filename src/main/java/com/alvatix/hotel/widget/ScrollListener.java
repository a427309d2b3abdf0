/*
 * Receives the GalleryScrollView itself whenever its vertical offset changes.
 */
package com.alvatix.hotel.widget;

import android.view.View;

public interface ScrollListener {

	void onScrolled(View scrollView);
}
