/*
 * Middle entry of the menu tree, holding an id, a name, a count, a selected marker and its
 * Spinneritem_L children. The child list stays null when the parsed JSON had none.
 */
package com.alvatix.hotel.db.model;

import com.j256.ormlite.field.DatabaseField;

import java.util.List;

public class Spinneritem_S {
    @DatabaseField
    private int count = 0;
    @DatabaseField
    private int id_S;
    @DatabaseField
    private String itemname_S;
    @DatabaseField
    private int selected = 0;
    @DatabaseField
    private List<Spinneritem_L> spinnerlist_L;

    public Spinneritem_S() {
    }

    /**
     * count is not a parameter, so it stays 0 until setCount is called.
     */
    public Spinneritem_S(int id_S, String itemname_S, int selected, List<Spinneritem_L> spinnerlist_L) {
        this.id_S = id_S;
        this.itemname_S = itemname_S;
        this.selected = selected;
        this.spinnerlist_L = spinnerlist_L;
    }

    public int getCount() {
        return this.count;
    }

    public int getId_S() {
        return this.id_S;
    }

    public String getItemname_S() {
        return this.itemname_S;
    }

    public int getSelected() {
        return this.selected;
    }

    /**
     * Returns the held list itself, which may be null, so changes made through it show up here.
     */
    public List<Spinneritem_L> getSpinnerlist_L() {
        return this.spinnerlist_L;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId_S(int id_S) {
        this.id_S = id_S;
    }

    public void setItemname_S(String itemname_S) {
        this.itemname_S = itemname_S;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSpinnerlist_L(List<Spinneritem_L> spinnerlist_L) {
        this.spinnerlist_L = spinnerlist_L;
    }
}
