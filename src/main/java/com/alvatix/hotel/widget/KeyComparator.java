/*
 * Orders MyDealsKey items in ascending order of the rank that the owner's sortKey gives them.
 */
package com.alvatix.hotel.widget;

import com.alvatix.hotel.db.model.MyDealsKey;

import java.util.Comparator;

final class KeyComparator implements Comparator {

	final DealKeyView owner;

	KeyComparator(DealKeyView owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object object, Object object1) {
		MyDealsKey item1 = (MyDealsKey) object;
		MyDealsKey item2 = (MyDealsKey) object1;

		// Subtracting the ranks gives the sign compare needs. For example, ranks 1 and 4 give -3,
		// which puts item1 first.
		return owner.sortKey(item1) - owner.sortKey(item2);
	}
}
