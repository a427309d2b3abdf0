/*
 * Process-wide holder of the logged-in User, caching it in memory on top of the UserDaoImpl table.
 * initInstance must run before getInstance, which throws otherwise. On first creation,
 * initInstance loads the stored user and logs it out if it is inactive. login saves the user and
 * sends the login broadcast. logout clears the stored user, sends the logout broadcast and empties
 * the deals and unpaid tables through DatabaseManager.
 */
package com.alvatix.hotel.model;

import android.content.Context;
import android.content.Intent;

import com.alvatix.hotel.dao.impl.UserDaoImpl;
import com.alvatix.hotel.db.DatabaseManager;
import com.alvatix.hotel.db.model.User;

import java.sql.SQLException;

public class UserModel {
	private static UserModel instance;
	private Context context;
	private User user;

	private UserModel(Context ctx) {
		this.context = ctx;
	}

	public static UserModel getInstance() {
		if (instance == null) {
			throw new NullPointerException(
					"UserModel should be inited in ExApplication.java");
		}
		return instance;
	}

	public static UserModel initInstance(Context context) {
		if (context == null) {
			throw new NullPointerException("context can not be null");
		}
		if (instance == null) {
			// Double-checked creation. The context from the first call is kept, and contexts
			// passed later are ignored.
			synchronized (UserModel.class) {
				if (instance == null) {
					instance = new UserModel(context);

					User user = instance.getUser();

					// a stored user that is no longer active is logged out
					if (user != null && !user.getActive()) {
						instance.logout();
					}
				}
			}
		}
		return instance;
	}

	public final void login(User user) {
		saveUser(user);
		Intent intent = new Intent();
		intent.setAction("com.alvatix.hotel.broadcast.login");
		this.context.sendBroadcast(intent);
	}

	public final void logout() {
		if (user != null) {
			// The table is cleared only when a user is cached in memory at this point.
			new UserDaoImpl(context).clearUser();
		}
		user = null;
		Intent intent = new Intent();
		intent.setAction("com.alvatix.hotel.broadcast.logout");
		this.context.sendBroadcast(intent);

		try {
			DatabaseManager.getInstance();
			DatabaseManager.getHelper().CleanMyDealsTable();
			DatabaseManager.getInstance();
			DatabaseManager.getHelper().CleanUnPayDatasDaoTable();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public final void saveUser(User user) {
		this.user = user;
		new UserDaoImpl(this.context).saveUser(user);
	}

	public final User getUser() {
		if (this.user == null) {
			// A null result leaves the cache empty, so each call queries the database again until
			// a user is stored.
			this.user = new UserDaoImpl(this.context).getUser();
		}
		return this.user;
	}

	public final boolean hasUser() {
		user = getUser();
		return user != null;
	}
}
