package com.alvatix.hotel.widget;

import com.alvatix.hotel.db.model.MyDealsKey;

import java.util.Comparator;

final class KeyFlagComparator implements Comparator {

	final DealKeyView owner;

	private final boolean expiredRefund;

	KeyFlagComparator(DealKeyView owner, boolean expiredRefund) {
		this.owner = owner;

		this.expiredRefund = expiredRefund;
	}

	@Override
	public int compare(Object object, Object object1) {
		MyDealsKey item1 = (MyDealsKey) object;
		MyDealsKey item2 = (MyDealsKey) object1;

		// The flag only changes sortValue's ranks; the order is always ascending. For example,
		// values 3 and 1 give 2, which places item1 after item2.
		return owner.sortValue(item1, expiredRefund) - owner.sortValue(item2, expiredRefund);
	}
}
