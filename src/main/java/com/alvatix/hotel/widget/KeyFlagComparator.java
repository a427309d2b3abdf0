package com.alvatix.hotel.widget;

import com.alvatix.hotel.db.model.MyDealsKey;

import java.util.Comparator;

final class KeyFlagComparator implements Comparator {

	final DealKeyView owner;

	private final boolean ascending;

	KeyFlagComparator(DealKeyView owner, boolean ascending) {
		this.owner = owner;

		this.ascending = ascending;
	}

	@Override
	public int compare(Object object, Object object1) {
		MyDealsKey item1 = (MyDealsKey) object;
		MyDealsKey item2 = (MyDealsKey) object1;

		// The direction is passed into sortValue, not applied by swapping operands. For example,
		// values 3 and 1 give 2, which places item1 after item2.
		return owner.sortValue(item1, ascending) - owner.sortValue(item2, ascending);
	}
}
