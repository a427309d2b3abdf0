/*
 * A selection listener that copies the chosen cell's trimmed label into IndexBar's popup text.
 */
package com.alvatix.hotel.widget.common;

final class TitleUpdateAction implements IndexItemListener {
	final IndexBar owner;

	TitleUpdateAction(IndexBar bar) {
		this.owner = bar;
	}
	
	@Override
	public final void onItemSelected(IndexItemView item) {
		this.owner.popupText.setText(item.getLabelText());
	}
}
