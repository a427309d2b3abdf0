/*
 * Lists Baidu map transit route plans. Each row shows its 1-based number, a summary built by
 * formatRoute and the plan's distance in metres or kilometres. The summary is HTML, so line titles
 * can be separated by a bold slash. The selection kept by SelectableListAdapter is not read here.
 */
package com.alvatix.hotel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.hotel.R;
import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKTransitRoutePlan;

import java.util.List;

public final class TransitRouteAdapter extends SelectableListAdapter<MKTransitRoutePlan> {

	private Context context;

	public TransitRouteAdapter(Context context, List<MKTransitRoutePlan> objects) {
		super(context, objects);
		this.context = context;
	}

	// builds the route summary from the plan's content, or from its line titles
	private static String formatRoute(MKTransitRoutePlan route) {
		String format = route.getContent();
		// Content with underscores is returned with each turned into an arrow, e.g. "A_B_C" gives
		// "A→B→C". Content without one is discarded in favour of the line titles.
		if (format != null && format.contains("_")) {
			format = format.replaceAll("_", "→");
			return format;
		} else {
			format = "";
		}
		int num = route.getNumLines();
		if (num > 0) {
			format = route.getLine(0).getTitle();
		}
		// Titles are joined by a bold slash, e.g. "1路<b>/</b>2路"; zero lines gives "".
		for(int i = 1; i < num; i++) {
			MKLine line = route.getLine(i);
			format += "<b>/</b>" + line.getTitle();
		}
		if (format != null && format.contains("_")) {
			format = format.replaceAll("_", "→");
		}
		return format;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		TransitRouteViewHolder holder = null;
		View res;
		if (view == null) {
			res = LayoutInflater.from(context).inflate(R.layout.transitroute_item, null);
			holder = new TransitRouteViewHolder(res);
			res.setTag(holder);
		} else {
			res = view;
			holder = (TransitRouteViewHolder) res.getTag();
		}
		
		MKTransitRoutePlan line = getItem(position);
		// The addition runs before the string concatenation, so position 0 shows "1".
		holder.index.setText(position + 1 + "");
		holder.summary.setText(Html.fromHtml(formatRoute(line)));
		double dis = line.getDistance();
		// Above 2000 metres the value is shown in kilometres as a double, e.g. 3500 gives "3.5公里".
		// At or below it, the metres are shown as a double, e.g. 1500 gives "1500.0米".
		if (dis > 2000) {
			holder.distance.setText(dis / 1000.0 + "公里");
		} else {
			holder.distance.setText(dis + "米");
		}
		
		return res;
	}

}
