/*
 * Storage contract to save, read and clear a stored User record.
 */
package com.alvatix.hotel.dao;

import com.alvatix.hotel.db.model.User;

public abstract interface UserDao {
	public abstract void clearUser();

	public abstract User getUser();

	public abstract void saveUser(User user);
}
