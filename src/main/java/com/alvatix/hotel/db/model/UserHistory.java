/*
 * ORMLite entity for the userhistory table: one row per stored user name, with an int id.
 */
package com.alvatix.hotel.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user name typed on the login screen. username is declared before id, so "SELECT *" returns it
 * in column 0 and the id in column 1, the order UserHistoryRowMapper reads.
 */
@DatabaseTable(tableName = "userhistory")
public class UserHistory {
    @DatabaseField(columnName = "username")
    private String username;
    /**
     * With generatedId, ORMLite has the database assign id when a row is created; the class has a
     * setter for it but no getter.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setId(int id) {
        this.id = id;
    }
}
