/*
 * Lists navigation steps. Each row shows its HTML content rendered through Html.fromHtml and an
 * icon chosen from the step type: bus, subway, walk, start or end. The selected position kept by
 * SelectableListAdapter is not read here. Rows are reused through a NaviStepViewHolder stored as
 * the view's tag.
 */
package com.alvatix.hotel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.NaviStep;

import java.util.List;

public final class NaviStepAdapter extends SelectableListAdapter<NaviStep> {

	private Context context;

	public NaviStepAdapter(Context context, List<NaviStep> objects) {
		super(context, objects);
		this.context = context;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		NaviStepViewHolder holder = null;
		View res;
		if (view == null) {
			// A fresh row is inflated and wrapped in a holder that looks up its views once; a
			// recycled row reuses the holder from its tag.
			res = LayoutInflater.from(context).inflate(R.layout.navi_step_item, null);
			holder = new NaviStepViewHolder(res);
			res.setTag(holder);
		} else {
			res = view;
			holder = (NaviStepViewHolder) res.getTag();
		}
		
		// Taken from the list held by the ArrayAdapter base.
		NaviStep line = getItem(position);
		holder.contentText.setText(Html.fromHtml(line.content));
		// icon by step type
		switch(line.stepType) {
		case NaviStep.STEP_TYPE_BUS:
			holder.icon.setImageResource(R.drawable.navi_step_bus);
			break;
		case NaviStep.STEP_TYPE_SUBWAY:
			holder.icon.setImageResource(R.drawable.navi_step_subway);
			break;
		case NaviStep.STEP_TYPE_ROUTE:
			holder.icon.setImageResource(R.drawable.navi_step_walk);
			break;
		case NaviStep.STEP_TYPE_START:
			holder.icon.setImageResource(R.drawable.navi_step_start);
			break;
		case NaviStep.STEP_TYPE_END:
			holder.icon.setImageResource(R.drawable.navi_step_end);
			break;
		default:
			break;
		}
		return res;
	}

}
