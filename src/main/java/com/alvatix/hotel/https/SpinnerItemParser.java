/*
 * Builds a three-level selector tree from the response. Each entry of "list" becomes a first-level
 * item, whose "fsplist" entries become second-level items, each of which may carry a "ssplist" of
 * third-level items. Errors are contained at the smallest level that can drop them. A broken
 * third-level list leaves one second-level item without children, and a broken second-level list
 * leaves one first-level item without children. Only a missing "list" or a missing "fspname"
 * discards the whole result as null.
 */
package com.alvatix.hotel.https;

import com.alvatix.common.http.FallbackJsonHandler;
import com.alvatix.hotel.db.model.Spinneritem_F;
import com.alvatix.hotel.db.model.Spinneritem_L;
import com.alvatix.hotel.db.model.Spinneritem_S;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三级选择器解析器
 */
public class SpinnerItemParser extends FallbackJsonHandler {
    /**
     * 将服务器结果解析为三级选择器数据。
     * 
     * @param obj
     *            服务器结果转换成的json对象
     * @return 三级选择器数据
     */
    @Override
    protected final Object extractData(JSONObject obj) {
        return parseSpinnerItems(obj);
    }

    /**
     * 解析三级选择器数据
     * 
     * @param json
     *            服务器结果转换成的json对象
     * @return 三级选择器数据，解析失败时为 null
     */
    private static List<Spinneritem_F> parseSpinnerItems(JSONObject json) {
        List<Spinneritem_F> pFlist = null;
        JSONArray jsonarray;
        try {
            pFlist =new ArrayList<Spinneritem_F>();
            jsonarray = json.getJSONArray("list");
            // 如果有三级选择器,都放入
            if (jsonarray != null && jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject object_F = (JSONObject) jsonarray.opt(i);
                    Spinneritem_F spinneritem_F = new Spinneritem_F();
                    spinneritem_F.setId_F(0);// 一级的ID默认给0
                    spinneritem_F.setItemname_F(object_F.getString("fspname"));
                    List<Spinneritem_S> list_S = null;
                    // 二级数据解析失败时，该一级项没有二级列表
                    try {
                        JSONArray sarray = object_F.getJSONArray("fsplist");//一级选择器下有二三级选择器，先取出后转化成String
                        // The raw JSON text of the whole second and third levels is stored before
                        // parsing, so it survives even when the parsed list below ends up null.
                        spinneritem_F.setSpinnerlistArray(sarray.toString());
                        // An empty fsplist leaves list_S null rather than a list holding only the
                        // 全城 entry.
                        if (sarray != null && sarray.length() > 0) {
                            list_S = new ArrayList<Spinneritem_S>();
                            Spinneritem_S first = new Spinneritem_S();//二级选择器第一个默认为全城
                            first.setItemname_S("全城");
                            // The 全城 entry has no id or count set and shifts every server item up
                            // by one: two fsplist entries give a list of three, with the server's
                            // items at indexes 1 and 2.
                            list_S.add(0, first);
                            for (int j = 0; j < sarray.length(); j++) {
                                Spinneritem_S spinneritem_S = new Spinneritem_S();
                                JSONObject object_S = (JSONObject) sarray.opt(j);
                                try {
                                    // The conditional yields the same value as getInt alone; a
                                    // missing or non-integer sid falls to the catch and becomes 0.
                                    spinneritem_S.setId_S(object_S.getInt("sid") != 0 ? object_S
                                            .getInt("sid") : 0);
                                } catch (JSONException e1) {
                                    spinneritem_S.setId_S(0);
                                }
                                try {
                                    spinneritem_S.setCount(object_S.getInt("count"));
                                } catch (JSONException e) {
                                    spinneritem_S.setCount(0);
                                }
                                // Unlike sid and count, a missing sspname is not caught here: it
                                // escapes to the fsplist catch and drops this first-level item's
                                // whole second-level list, including entries already built.
                                spinneritem_S.setItemname_S(object_S.getString("sspname"));
                                List<Spinneritem_L> list_L = null;
                                // 三级数据解析失败时，该二级项没有三级列表
                                try {
                                    JSONArray tarray = object_S.getJSONArray("ssplist");
                                    // An empty ssplist also leaves list_L null.
                                    if (tarray != null && tarray.length() > 0) {
                                        list_L = new ArrayList<Spinneritem_L>();
                                        for (int k = 0; k < tarray.length(); k++) {
                                            JSONObject object_L = (JSONObject) tarray.opt(k);
                                            Spinneritem_L spinneritem_L = new Spinneritem_L();
                                            try {
                                                spinneritem_L.setId_L(object_L.getInt("tid") != 0 ? object_L
                                                        .getInt("tid") : 0);
                                            } catch (JSONException e1) {
                                                spinneritem_L.setId_L(0);
                                            }
                                            try {
                                                spinneritem_L.setCount(object_L.getInt("count"));
                                            } catch (JSONException e) {
                                                spinneritem_L.setCount(0);
                                            }
                                            // A missing tspname likewise throws to the ssplist
                                            // catch, leaving this second-level item with no
                                            // third-level list.
                                            spinneritem_L.setItemname_L(object_L.getString("tspname"));
                                            list_L.add(spinneritem_L);
                                        }

                                    }
                                } catch (JSONException e) {
                                    list_L = null;
                                }
                                spinneritem_S.setSpinnerlist_L(list_L);
                                list_S.add(spinneritem_S);
                            }
                        }
                    } catch (JSONException e) {
                        list_S = null;
                    }
                    spinneritem_F.setSpinnerlist_S(list_S);
                    pFlist.add(spinneritem_F);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return pFlist;
    }
}
