/*
 * Stores the User through BaseDao's ORMLite DAO. saveUser works as an upsert keyed by userId: when
 * no row matches it inserts, and otherwise it copies that row's id into the given user and
 * updates. getUser returns the table's first row, or null when the table is empty or the query
 * fails. clearUser deletes all rows.
 */
package com.alvatix.hotel.dao.impl;

import android.content.Context;

import com.alvatix.hotel.dao.UserDao;
import com.alvatix.hotel.db.model.User;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDaoImpl extends BaseDao implements UserDao {
	public UserDaoImpl(Context context) {
		super(context);
	}
	private User findByUserId(long userId) {
		User user = null;
		Map<String, Object> params = new HashMap<String, Object>();
		// queryForFieldValues matches rows whose userId column equals this value.
		params.put("userId", userId);

		try {
			List<User> users = super.getDao(User.class)
					.queryForFieldValues(params);
			if ((users != null) && (users.size() > 0))
				user = users.get(0);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return user;
	}

	@Override
	public final User getUser() {
		User user = null;

		try {
			List<User> users = super.getDao(User.class).queryForAll();
			if ((users != null) && (users.size() > 0))
				user = users.get(0);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return user;
	}

	@Override
	public final void saveUser(User user) {
		try {
			// A null user throws NullPointerException here, which the SQLException catch does not
			// cover.
			User fuser = findByUserId(user.getUserId());

			if (fuser == null) {
				super.getDao(User.class).create(user);
			} else {
				// Copying the stored id makes update target the existing row.
				user.setId(fuser.getId());
				super.getDao(User.class).update(user);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void clearUser() {
		try {
			super.getDao(User.class).deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
