/*
 * Turns a touch Y on IndexBar into a selected cell. Down shows the popup overlay and tints the
 * column; up hides both and restores the colour of the cell at selectedPosition. On every event
 * the cell whose band contains Y is found, falling back to the current cell. When that cell
 * differs from the current one, the previous cell goes into the new cell's tag, every listener is
 * called, and then selectedPosition moves.
 */
package com.alvatix.hotel.widget.common;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

final class IndexTouchListener implements View.OnTouchListener {

	final IndexBar owner;

	IndexTouchListener(IndexBar bar) {
		this.owner = bar;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// Down shows the overlay and tints the column.
		// Up hides both and restores the selected item's colour.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			owner.overlay.setVisibility(View.VISIBLE);
			owner.letterContainer.setBackgroundColor(owner.touchBackgroundColor);
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

			owner.overlay.setVisibility(View.GONE);
			owner.letterContainer.setBackgroundDrawable(null);

			IndexItemView item = null;

			for (IndexItemView it : owner.items) {
				if (it.getPosition() == owner.selectedPosition) {
					item = it;
					break;
				}
			}


			if (item != null) {
				item.label.setTextColor(IndexItemView.defaultTextColor());
			}
		}

		motionEvent.getX();
		int touchY = (int) motionEvent.getY();
		IndexItemView item = null;

		// A cell covers from its centre minus half its height up to, but not including, its centre
		// plus half; with 20px cells centred at 10, 30 and 50, a Y of 35 hits the second.
		for (IndexItemView it : owner.items)
			if (it.getPosition() - it.getHeight() / 2 <= touchY && touchY < it.getPosition() + it.getHeight() / 2) {
				item = it;
				break;
			}

		if (item == null) {
			for (IndexItemView it : owner.items) {
				if (it.getPosition() == owner.selectedPosition) {
					item = it;
					break;
				}
			}

		}

		if (item != null) {
			List<IndexItemListener> listeners = owner.listeners;
			for (IndexItemListener listener : listeners) {
			}

			int position = item.getPosition();
			if (position != owner.selectedPosition) {
				IndexItemView it = null;
				for (IndexItemView candidate : owner.items) {
					if (candidate.getPosition() == owner.selectedPosition) {
						it = candidate;
						break;
					}
				}


				// ColorResetAction reads this tag to reset the previous cell, so it must be set
				// before the listeners run.
				item.setTag(it);


				for (IndexItemListener listener : owner.listeners) {
					listener.onItemSelected(item);
				}

				// Remember the newly selected position
				owner.selectedPosition = position;
			}
		}

		// Always consumes the event, so the later move and up events also reach this listener.
		return true;
	}
}
