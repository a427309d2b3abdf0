/*
 * A selection listener that colours the new cell as selected. It also resets the previous cell,
 * which IndexTouchListener stores in the new cell's tag, to the default colour.
 */
package com.alvatix.hotel.widget.common;

import com.alvatix.hotel.R;

final class ColorResetAction implements IndexItemListener {
	final IndexBar owner;

	ColorResetAction(IndexBar bar) {
		this.owner = bar;
	}
	
	@Override
	public final void onItemSelected(IndexItemView item) {
		item.label.setTextColor(this.owner.getResources().getColor(R.color.index_textcolor_selected));
		try {
			final IndexItemView select = (IndexItemView) item.getTag();
			if (select != null)
				select.label.setTextColor(IndexItemView.defaultTextColor());
		} catch (Exception e) {

		}
	}
}
