/*
 * Loads every city from the database on a background thread into activity.citys. Then, on the UI
 * thread, it groups them into groupData, refreshes the adapter and expands the list.
 */
package com.alvatix.hotel.activitys;

import android.os.AsyncTask;

import com.alvatix.hotel.db.DatabaseManager;

final class LoadCitysTask extends AsyncTask {

	final SelectCityActivity activity;
	
	LoadCitysTask(SelectCityActivity selectcityactivity)
    {
        activity = selectcityactivity;
    }

	private Boolean loadCitys() {
		// 从数据库加载城市列表到activity
		try {
			DatabaseManager.initInstance(activity.getApplicationContext());
			// Any exception is printed and reported as false, which leaves citys unchanged.
			activity.citys = DatabaseManager.getHelper().getAllCityDao().queryForAll();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadCitys();
	}

	@Override
	protected void onPostExecute(Object result) {
		Boolean isSuccess = (Boolean) result;
		if (isSuccess) {
			activity.groupData = activity.group(activity.citys, false);
			activity.mExpandableListAdapter
					.notifyDataSetChanged();
			activity.expandListView();
		}
		// Runs whether or not loading succeeded.
		activity.initLocalCity();
	}

}
