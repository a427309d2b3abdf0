/*
 * Keeps MyDeals rows in a local ORMLite table, split by a type column with three constant values.
 * Each replace method deletes every row of its type, stamps the incoming deals with that type and
 * writes them through saveAll, so that type's set is swapped as a whole. Each get method reads one
 * type back, newest buytime first. saveDeal updates a single deal, but deletes a TYPE_UNUSED deal
 * instead when none of its keys still has refund status 0. SQL errors are printed and swallowed,
 * so a failed get returns null.
 */
package com.alvatix.hotel.dao.impl;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.MyDeals;
import com.alvatix.hotel.db.model.MyDealsKey;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class MyDealsDao {
	/**
	 * Fetched once in the constructor and used by every method below.
	 */
	private Dao<MyDeals, Long> dao = null;

	/**
	 * Throws SQLException if the DAO cannot be obtained, so no instance is built without a dao.
	 */
	public MyDealsDao(Context context) throws SQLException {

		DatabaseManager.initInstance(context);
		dao = DatabaseManager.getHelper().getDao(MyDeals.class);
	}

	private void saveAll(List<MyDeals> list) {
		if (list == null || list.size() == 0)
			return;
		for (Iterator<MyDeals> it = list.iterator(); it.hasNext();) {
			MyDeals deal = it.next();
			try {
				// createOrUpdate inserts a new id or overwrites an existing row. A failing row is
				// printed and the loop goes on to the next one.
				dao.createOrUpdate(deal);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public final List<MyDeals> getDealsTypeTwo() {
		QueryBuilder<MyDeals, Long> qb = dao.queryBuilder();
		List<MyDeals> deals = null;
		try {
			qb.where().eq("type", MyDeals.TYPE_REFUND);
			// false sorts descending, so the latest buytime comes first.
			qb.orderBy("buytime", false);
			deals = qb.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Null if the query threw, and an empty list when no row matches.
		return deals;
	}

	public final void saveDeal(MyDeals deal) {
		if (deal == null)
			return;
		try {
			if (deal.getType() == MyDeals.TYPE_UNUSED) {
				// a type 1 deal is removed once none of its keys has refund status 0
				boolean isDelete = true;
				// A deal with no keys leaves isDelete true and is deleted. For example, keys with
				// refund status 1 and 2 delete the deal, while keys with 1 and 0 keep it.
				for (Iterator<MyDealsKey> it = deal.getMyDealsKey().iterator(); it.hasNext();) {
					MyDealsKey mk = it.next();
					if (mk.getRefundStatus() == 0) {
						isDelete = false;
						break;
					}
				}
				if (isDelete) {
					dao.delete(deal);
				} else {
					dao.update(deal);
				}
			} else {
				// update changes an existing row only; it does not insert a missing one.
				dao.update(deal);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public final void replaceDealsTypeTwo(List<MyDeals> deals) {
		DeleteBuilder<MyDeals, Long> db = dao.deleteBuilder();
		try {
			db.where().eq("type", MyDeals.TYPE_REFUND);
			// The delete runs even when deals is null or empty, so such a call just clears this
			// type.
			db.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (deals == null || deals.size() == 0) {
			return;
		} else {
			for (Iterator<MyDeals> it = deals.iterator(); it.hasNext();) {
				MyDeals deal = it.next();
				// Overwrites each deal's own type so that it is stored under this group.
				deal.setType(MyDeals.TYPE_REFUND);
			}
			saveAll(deals);
		}
	}

	public final List<MyDeals> getDealsTypeOne() {
		QueryBuilder<MyDeals, Long> qb = dao.queryBuilder();
		List<MyDeals> deals = null;
		try {
			qb.where().eq("type", MyDeals.TYPE_UNUSED);
			qb.orderBy("buytime", false);
			deals = qb.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return deals;
	}

	public final void replaceDealsTypeOne(List<MyDeals> deals) {

		DeleteBuilder<MyDeals, Long> db = dao.deleteBuilder();
		try {
			db.where().eq("type", MyDeals.TYPE_UNUSED);
			db.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (deals == null || deals.size() == 0) {
			return;
		} else {
			for (Iterator<MyDeals> it = deals.iterator(); it.hasNext();) {
				MyDeals deal = it.next();
				deal.setType(MyDeals.TYPE_UNUSED);
			}
			saveAll(deals);
		}
	}

	public final List<MyDeals> getDealsTypeThree() {
		QueryBuilder<MyDeals, Long> qb = dao.queryBuilder();
		List<MyDeals> deals = null;
		try {
			qb.where().eq("type", MyDeals.TYPE_ALL);
			qb.orderBy("buytime", false);
			deals = qb.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return deals;
	}

	public final void replaceDealsTypeThree(List<MyDeals> deals) {
		DeleteBuilder<MyDeals, Long> db = dao.deleteBuilder();
		try {
			db.where().eq("type", MyDeals.TYPE_ALL);
			db.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (deals == null || deals.size() == 0) {
			return;
		} else {
			for (Iterator<MyDeals> it = deals.iterator(); it.hasNext();) {
				MyDeals deal = it.next();
				deal.setType(MyDeals.TYPE_ALL);
			}
			saveAll(deals);
		}
	}

}
