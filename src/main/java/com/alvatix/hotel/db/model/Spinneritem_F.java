/*
 * Top level of a three-level menu tree, stored in spinnertable through ORMLite and keyed by
 * itemname_F. Only the second-level list's JSON text, spinnerlistArray, is stored.
 * getSpinnerlist_S returns a list set through the constructor or setter if there is one. Otherwise
 * it parses that text into Spinneritem_S entries, each holding Spinneritem_L children. The parse
 * runs again on every call because its result is not kept.
 */
package com.alvatix.hotel.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "spinnertable")
public class Spinneritem_F {
    @DatabaseField
    private String spinnerlistArray;
    @DatabaseField(id = true)
    private String itemname_F;
    @DatabaseField
    private int id_F;
    @DatabaseField
    private int selected = 0;
    /**
     * Has no annotation, so it is never stored; while it is null, getSpinnerlist_S falls back to
     * parsing spinnerlistArray.
     */
    private List<Spinneritem_S> spinnerlist_S;

    public Spinneritem_F() {
    }

    public Spinneritem_F(int id_F, String itemname_F, int selected, List<Spinneritem_S> spinnerlist_S) {
        this.id_F = id_F;
        this.itemname_F = itemname_F;
        this.selected = selected;
        this.spinnerlist_S = spinnerlist_S;
    }

    public int getId_F() {
        return this.id_F;
    }

    public String getItemname_F() {
        return this.itemname_F;
    }

    public int getSelected() {
        return this.selected;
    }

    public String getSpinnerlistArray() {
        return this.spinnerlistArray;
    }

    /**
     * Returns null when spinnerlistArray is null, empty or not a JSON array. It also returns null
     * when any entry lacks sspname, because that getString error reaches the outer catch. Parsing
     * [{"sid":3,"sspname":"A","ssplist":[{"tid":9,"tspname":"B"}]}] gives the allCityItem entry,
     * then an entry with id 3 and count 0 holding one child with id 9 and count 0.
     */
    public List<Spinneritem_S> getSpinnerlist_S() {
        if (this.spinnerlist_S != null) {
            return this.spinnerlist_S;
        }
        try {
            if (this.spinnerlistArray != null && this.spinnerlistArray.length() > 0) {
                JSONArray array = new JSONArray(this.spinnerlistArray);
                ArrayList list = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    Spinneritem_S item = new Spinneritem_S();
                    JSONObject object = (JSONObject) array.opt(i);
                    try {
                        // Both branches store the sid value, and a missing or non-integer sid
                        // gives 0. count just below is handled the same way.
                        if (object.getInt("sid") != 0) {
                            item.setId_S(object.getInt("sid"));
                        } else {
                            item.setId_S(0);
                        }
                    } catch (JSONException e) {
                        item.setId_S(0);
                    }
                    try {
                        item.setCount(object.getInt("count"));
                    } catch (JSONException e2) {
                        item.setCount(0);
                    }
                    item.setItemname_S(object.getString("sspname"));
                    try {
                        // A missing or empty ssplist, or a child without tspname, leaves this
                        // entry with a null child list, but the entry is still added.
                        JSONArray subArray = object.getJSONArray("ssplist");
                        if (subArray == null || subArray.length() <= 0) {
                            item.setSpinnerlist_L(null);
                        } else {
                            ArrayList subList = new ArrayList();
                            for (int i2 = 0; i2 < subArray.length(); i2++) {
                                JSONObject subObject = (JSONObject) subArray.opt(i2);
                                Spinneritem_L subItem = new Spinneritem_L();
                                try {
                                    // As at the second level, each child's tid and count default
                                    // to 0 when missing or not integers.
                                    if (subObject.getInt("tid") != 0) {
                                        subItem.setId_L(subObject.getInt("tid"));
                                    } else {
                                        subItem.setId_L(0);
                                    }
                                } catch (JSONException e3) {
                                    subItem.setId_L(0);
                                }
                                try {
                                    subItem.setCount(subObject.getInt("count"));
                                } catch (JSONException e4) {
                                    subItem.setCount(0);
                                }
                                subItem.setItemname_L(subObject.getString("tspname"));
                                subList.add(subItem);
                            }
                            item.setSpinnerlist_L(subList);
                        }
                    } catch (JSONException e5) {
                        item.setSpinnerlist_L(null);
                    }
                    list.add(item);
                }
                // Added at index 0 whenever parsing gets this far, even for an empty array. It has
                // only a name; id, count and selected keep their default 0, and it has no child
                // list.
                Spinneritem_S allCityItem = new Spinneritem_S();
                allCityItem.setItemname_S("全城");
                list.add(0, allCityItem);
                return list;
            }
        } catch (JSONException e6) {
            e6.printStackTrace();
        }
        return null;
    }

    public void setId_F(int id_F) {
        this.id_F = id_F;
    }

    public void setItemname_F(String itemname_F) {
        this.itemname_F = itemname_F;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSpinnerlistArray(String spinnerlistArray) {
        this.spinnerlistArray = spinnerlistArray;
    }

    public void setSpinnerlist_S(List<Spinneritem_S> spinnerlist_S) {
        this.spinnerlist_S = spinnerlist_S;
    }
}
