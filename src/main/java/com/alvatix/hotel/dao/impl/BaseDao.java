/*
 * Base for context-holding data access classes. On every call, getDao initialises DatabaseManager
 * with the held context, then returns its helper's ORMLite DAO for the given class.
 */
package com.alvatix.hotel.dao.impl;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.alvatix.hotel.db.DatabaseManager;

import java.sql.SQLException;

public class BaseDao {
	protected Context context;

	protected BaseDao(Context context) {
		this.context = context;
	}

	@SuppressWarnings("rawtypes")
	protected final Dao getDao(Class clazz) throws SQLException {
		DatabaseManager.initInstance(this.context);
		return DatabaseManager.getHelper().getDao(clazz);
	}
}
