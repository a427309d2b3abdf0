/*
 * Builds a UserHistory from one raw string row for UserHistoryDaoImpl.getHistories. Column names
 * are ignored.
 */
package com.alvatix.hotel.dao.impl;

import com.j256.ormlite.dao.RawRowMapper;
import com.alvatix.hotel.db.model.UserHistory;

final class UserHistoryRowMapper implements RawRowMapper<UserHistory> {
	final UserHistoryDaoImpl owner;

	UserHistoryRowMapper(UserHistoryDaoImpl owner) {
		this.owner = owner;
	}

	// expects the user name in column 0 and the id in column 1
	@Override
	public UserHistory mapRow(String[] columnNames, String[] resultColumns) {
		UserHistory userhistory = new UserHistory();
		// A null or non-numeric column 1 makes Integer.valueOf throw NumberFormatException.
		userhistory.setId(Integer.valueOf(resultColumns[1]));
		userhistory.setUsername(resultColumns[0]);
		return userhistory;
	}
}
