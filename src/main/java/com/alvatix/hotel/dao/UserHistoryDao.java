/*
 * Storage contract for user history records: add one, list them all, or delete them all.
 */
package com.alvatix.hotel.dao;

import com.alvatix.hotel.db.model.UserHistory;

import java.util.List;

public abstract interface UserHistoryDao {
	public abstract void addHistory(UserHistory history);

	public abstract void clearHistories();

	public abstract List<UserHistory> getHistories();
}
