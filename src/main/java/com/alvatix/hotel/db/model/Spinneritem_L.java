/*
 * Leaf entry of the menu tree, holding an id, a name and a count. Spinneritem_F's parsing fills
 * it, setting id and count to 0 when their JSON keys are missing.
 */
package com.alvatix.hotel.db.model;

import com.j256.ormlite.field.DatabaseField;

public class Spinneritem_L {
    @DatabaseField
    private int count;
    @DatabaseField
    private int id_L;
    @DatabaseField
    private String itemname_L;

    public int getCount() {
        return this.count;
    }

    public int getId_L() {
        return this.id_L;
    }

    public String getItemname_L() {
        return this.itemname_L;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId_L(int id_L) {
        this.id_L = id_L;
    }

    public void setItemname_L(String itemname_L) {
        this.itemname_L = itemname_L;
    }
}
