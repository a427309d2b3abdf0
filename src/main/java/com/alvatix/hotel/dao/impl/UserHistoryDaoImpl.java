/*
 * Stores UserHistory rows through BaseDao. addHistory inserts a record only when no row already
 * has its username. getHistories builds a select ordered by id descending, runs it as a raw query
 * and maps each row with UserHistoryRowMapper, so the highest ids come first. SQL errors are
 * printed and swallowed, which leaves getHistories returning null.
 */
package com.alvatix.hotel.dao.impl;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.alvatix.hotel.dao.UserHistoryDao;
import com.alvatix.hotel.db.model.UserHistory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHistoryDaoImpl extends BaseDao implements UserHistoryDao {
	public UserHistoryDaoImpl(Context context) {
		super(context);
	}

	@Override
	public final List<UserHistory> getHistories() {
		List<UserHistory> histories = null;
		try {
			QueryBuilder<UserHistory, Integer> qb = super
					.getDao(UserHistory.class).queryBuilder();
			qb.orderBy("id", false);
			// The mapper reads columns by position, so the generated select's column order must
			// match the order it expects.
			histories = super
					.getDao(UserHistory.class)
					.queryRaw(qb.prepareStatementString(),
							new UserHistoryRowMapper(this)).getResults();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return histories;
	}

	@Override
	public final void addHistory(UserHistory history) {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("username", history.getUsername());

			List<UserHistory> histories = super.getDao(UserHistory.class).queryForFieldValues(
					params);

			// only store user names that are not in the history yet
			if ((histories == null) || (histories.size() == 0))
				super.getDao(UserHistory.class).create(history);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void clearHistories() {
		try {
			super.getDao(UserHistory.class).deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
