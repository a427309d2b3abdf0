/*
 * Opens the app's SQLite database through ORMLite, creating eight entity tables on first use and
 * filling the city table from a raw JSON resource. Any version change drops every table and reruns
 * onCreate, so all stored rows, not just cities, are lost and the city list is reloaded. DAOs are
 * fetched lazily and cached in fields until close() clears them, and onCreate primes four of them
 * before seeding cities. The Clean methods empty a table's rows but keep its schema.
 */
package com.alvatix.hotel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.City;
import com.alvatix.hotel.db.model.Coupon;
import com.alvatix.hotel.db.model.MyDeals;
import com.alvatix.hotel.db.model.PayData;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.db.model.Spinneritem_F;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.db.model.UserHistory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 操作数据库助手
 */
public class DataHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "AlvatixHotel.db";

    /**
     * Raising this number makes the next open call onUpgrade, which wipes every table listed
     * there.
     */
    private static final int DATABASE_VERSION = 11;

    /**
     * Each cached DAO field stays null until its getter first runs, and close() sets it back to
     * null.
     */
    private Dao<City, Integer> allcityDao = null;

    private Dao<SearchDealItem, Integer> LocalDealsDao = null;

    private Dao<Spinneritem_F, Integer> SpinnerDao = null;

    private Dao<MyDeals, Long> MyDealsDao = null;

    private Dao<PayData, Long> PayDatasDao = null;

    /**
     * Kept so that onCreate, which receives no Context, can open the raw city resource.
     */
    private Context context;
    
    public DataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * 加载本地存储的城市数据
     */
    private void loadLocalCityFile(Context context, int fileResId, Dao<City, Integer> dao) {
        // Any IOException, JSONException or SQLException ends the load and is only printed. Cities
        // inserted before the failure stay in the table, the rest are missing, and no error
        // reaches onCreate.
        try {
            InputStream fis = context.getResources().openRawResource(fileResId);
            BufferedReader reBufferedReader = new BufferedReader(new InputStreamReader(fis));
            String citystr = "";
            String line = null;
            while ((line = reBufferedReader.readLine()) != null) {
                // Lines are joined with no separator, so the JSON is parsed as one line.
                citystr = citystr + line;
            }
            if (citystr != null) {
                JSONArray array = new JSONArray(citystr);
                ArrayList<City> hotcityList = new ArrayList<City>();
                City item;
                JSONObject jo;
                int numCities = array.length();
                for (int i = 0; i < numCities; ++i) {
                    // optJSONObject yields null for entries that are not objects, and those
                    // entries are skipped.
                    jo = array.optJSONObject(i);
                    if (jo != null) {
                        item = new City();
                        // Missing keys fall back to the opt defaults: 0 for cityId, open and
                        // ishot, and an empty string for the text fields. For example,
                        // {"cityId":5} becomes a city with id 5, an empty name and open 0.
                        item.setCityId(jo.optLong("cityId"));
                        item.setCityUrl(jo.optString("cityUrl"));
                        item.setCityName(jo.optString("cityName"));
                        item.setShortName(jo.optString("shortName"));
                        item.setOpen(jo.optInt("open", 0));
                        item.setIshot(jo.optInt("ishot", 0));
                        hotcityList.add(item);
                        // Each row is inserted as soon as it is built. Because cityId is the
                        // table's id column, a repeated cityId makes create throw, and the load
                        // stops at that entry.
                        dao.create(item);
                    }
                }
            }
            reBufferedReader.close();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // All createTable calls share one try, so a failure skips the tables after it but still
        // lets the seeding below run.
        try {
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, UserHistory.class);
            TableUtils.createTable(connectionSource, Coupon.class);
            TableUtils.createTable(connectionSource, City.class);
            TableUtils.createTable(connectionSource, Spinneritem_F.class);
            TableUtils.createTable(connectionSource, SearchDealItem.class);
            TableUtils.createTable(connectionSource, MyDeals.class);
            TableUtils.createTable(connectionSource, PayData.class);
            
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            // The cached fields must be filled first because the check below reads allcityDao
            // directly rather than through its getter.
            getAllCityDao();
            getAllSpinnerDao();
            getAllMyDealsDao();
            getAllUnPayDatasDao();
            // The city file is loaded only when the table has no rows, which is the case after a
            // fresh create or after onUpgrade has dropped it.
            if (allcityDao.queryForAll() == null || allcityDao.queryForAll().size() <= 0) {// 第一次加载的时候肯定是0，可以加载城市数据
                loadLocalCityFile(context, R.raw.allcity, allcityDao);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors for tables that do not exist, so the remaining drops
            // still run. oldVersion and newVersion are not consulted.
            TableUtils.dropTable(connectionSource, User.class, true);
            TableUtils.dropTable(connectionSource, UserHistory.class, true);
            TableUtils.dropTable(connectionSource, Coupon.class, true);
            TableUtils.dropTable(connectionSource, City.class, true);
            TableUtils.dropTable(connectionSource, Spinneritem_F.class, true);
            TableUtils.dropTable(connectionSource, SearchDealItem.class, true);
            TableUtils.dropTable(connectionSource, MyDeals.class, true);
            TableUtils.dropTable(connectionSource, PayData.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        // Clearing the caches makes each getter call getDao again on its next use.
        allcityDao = null;
        LocalDealsDao = null;
        SpinnerDao = null;
        MyDealsDao = null;
        PayDatasDao = null;
        super.close();
    }

    /**
     * 得到全部城市列表的Dao
     */
    public Dao<City, Integer> getAllCityDao() throws SQLException {
        // Same lazy pattern as the other getters: getDao is called only when the field is null,
        // and its result is reused until close().
        if (allcityDao == null) {
            allcityDao = getDao(City.class);
        }
        return allcityDao;
    }

    public Dao<SearchDealItem, Integer> getAllSearchDealDao() throws SQLException {
        if (LocalDealsDao == null) {
            LocalDealsDao = getDao(SearchDealItem.class);
        }
        return LocalDealsDao;
    }

    public Dao<Spinneritem_F, Integer> getAllSpinnerDao() throws SQLException {
        if (SpinnerDao == null) {
            SpinnerDao = getDao(Spinneritem_F.class);
        }
        return SpinnerDao;
    }

    public Dao<MyDeals, Long> getAllMyDealsDao() throws SQLException {
        if (MyDealsDao == null) {
            MyDealsDao = getDao(MyDeals.class);
        }
        return MyDealsDao;
    }

    public Dao<PayData, Long> getAllUnPayDatasDao() throws SQLException {
        if (PayDatasDao == null) {
            PayDatasDao = getDao(PayData.class);
        }
        return PayDatasDao;
    }

    public void CleanMyDealsTable() throws SQLException {
        // Deletes every row of the table but keeps its schema. connectionSource is the field
        // inherited from the ORMLite helper.
        TableUtils.clearTable(connectionSource, MyDeals.class);
    }

    public void CleanSpinnerTable() throws SQLException {
        TableUtils.clearTable(connectionSource, Spinneritem_F.class);
    }

    public void CleanUnPayDatasDaoTable() throws SQLException {
        TableUtils.clearTable(connectionSource, PayData.class);
    }
}
