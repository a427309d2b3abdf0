/*
 * Expandable-list adapter that shows SelectCityActivity's groupData as named groups of cities, in
 * one of two layouts chosen per group by activity.checkColumn3Usable(group name). In three-column
 * mode each child row packs three consecutive cities, so getChildrenCount, getChild and
 * getChildView all count rows rather than cities; otherwise each child is one city. Every method
 * reads the activity's groupData directly, so the activity must call notifyDataSetChanged after
 * replacing it. Each bound cell keeps its City in a CityViewHolder on the TextView's tag, where
 * CityItemClickListener reads it back.
 */
package com.alvatix.hotel.activitys;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.db.model.City;

final class CityExpandableListAdapter extends BaseExpandableListAdapter implements SectionIndexer
{

    /**
     * Source of groupData, checkColumn3Usable and the inflater; CityItemClickListener also reaches
     * through it to call selectCity.
     */
    final SelectCityActivity activity;
    
    public CityExpandableListAdapter(SelectCityActivity selectcityactivity)
    {
        super();
        activity = selectcityactivity;
    }

    public final Object getChild(int groupPosition, int childPosition)
    {
		// In three-column mode the result is a City[3] for row childPosition rather than a single
		// City.
		if (activity.checkColumn3Usable(activity.groupData.get(groupPosition).name)) {
			// 根据childPosition算出真实的在内部分组时候用到的位置
			City[] citys = new City[3];
			// Row r covers cities 3r to 3r+2. For example, row 2 of a 7-city group takes index 6,
			// and two blank City objects fill the missing slots, so the array always has three
			// entries.
			int cpOffset = childPosition * 3;
			int currentGroupCitysSize = activity.groupData.get(groupPosition).getCities().size();
			for (int j = 0; j < 3; j++) {
				if (cpOffset + j < currentGroupCitysSize) {
					citys[j] = activity.groupData.get(groupPosition).getCities().get(cpOffset + j);
				} else {
					City placeholder = new City();
					citys[j] = placeholder;
				}
			}
			return citys;
		}
        // Single mode: childPosition is the city index itself.
        return activity.groupData.get(groupPosition).getCities().get(childPosition);
    }

    public final long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    /**
     * The mode check here must agree with the ones in getChildrenCount and getChild, because
     * childPosition means a row in one mode and a city in the other.
     */
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup)
    {
    	if (activity.checkColumn3Usable(activity.groupData.get(groupPosition).name)) {
			CityViewHolder[] childholder;
            View view;
            // Either mode can receive a view recycled from the other. A null convertView, or a tag
            // of the wrong holder type, makes this path throw, and the catch inflates a fresh row
            // instead.
            try {
            	if (convertView != null) {
					childholder = (CityViewHolder[]) convertView
							.getTag();
					view = convertView;
				} else {
					throw new Exception();
				}
            }
            catch (Exception e)
            {
                view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.localcity_expand_child, null);
                // Each of the three cells gets its own holder, stored on its TextView so a click
                // can find its City; the array goes on the row view for reuse.
                childholder = new CityViewHolder[3];
                for (int k = 0; k < 3; k++) {
                	childholder[k] = new CityViewHolder(activity);
				}
                childholder[0].nameView = (TextView)view.findViewById(R.id.child1);
                childholder[1].nameView = (TextView)view.findViewById(R.id.child2);
                childholder[2].nameView = (TextView)view.findViewById(R.id.child3);
                for (int k = 0; k < 3; k++) {
                	childholder[k].nameView.setTag(childholder[k]);
                	childholder[k].nameView.setOnClickListener(new CityItemClickListener(this));
				}
                view.setTag(childholder);
            }
            // getChild pads every row to three, so this loop always fills all three cells.
            City[] currentChildCity = (City[]) getChild(groupPosition, childPosition);
            for (int k = 0; k < currentChildCity.length; k++) {
            	childholder[k].nameView.setText((currentChildCity[k]).getCityName());
                childholder[k].city = currentChildCity[k];
            	// Cells whose text ends up empty become INVISIBLE rather than GONE, so the other
            	// cells keep their column positions.
            	if (TextUtils.isEmpty(childholder[k].nameView.getText())) {
    				childholder[k].nameView.setVisibility(View.INVISIBLE);
    			} else {
    				childholder[k].nameView.setVisibility(View.VISIBLE);
    			}
            }
            
            // Vertical margins: the first row gets 2 units on top, the last row 2 units below, and
            // inner edges get 1 unit. With a 4 px unit, a group with a single row gets 8 px above
            // and below.
            int unit = activity.getResources().getDimensionPixelSize(R.dimen.grid_unit);
            LinearLayout c = (LinearLayout) view.findViewById(R.id.linearLayout1);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) c.getLayoutParams();
            if (childPosition == 0 && isLastChild) {
    			lp.topMargin = 2 * unit;
    			lp.bottomMargin = 2 * unit;
    		} else if (childPosition == 0 && !isLastChild) {
    			lp.topMargin = 2 * unit;
    			lp.bottomMargin = unit;
    		} else if (childPosition != 0 && isLastChild) {
    			lp.topMargin = unit;
    			lp.bottomMargin = 2 * unit;
    		} else {
    			lp.topMargin = unit;
    			lp.bottomMargin = unit;
    		}
            return view;
		} else {
			CityViewHolder holder;
	        View view;
	        try {
	        	if (convertView != null) {
					holder = (CityViewHolder) convertView
							.getTag();
					view = convertView;
				} else {
					throw new Exception();
				}
	        }
	        catch (Exception e)
	        {
	            // Single mode uses its own layout, and no click listener is attached to the text
	            // here.
	            view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.localcity_expand_child_singel, null);
	            holder = new CityViewHolder(activity);
	            holder.nameView = (TextView)view.findViewById(android.R.id.text1);
	            view.setTag(holder);
	        }
	        // Reads the city straight from groupData rather than through getChild.
	        City currentChildCity = activity.groupData.get(groupPosition).getCities().get(childPosition);
	        holder.nameView.setText(currentChildCity.getCityName());
	        // Updating city on every bind keeps a recycled holder pointing at the city now shown.
	        holder.city = currentChildCity;
	        return view;
		}
    }

    public final int getChildrenCount(int groupPosition)
    {
    	if (activity.checkColumn3Usable(activity.groupData.get(groupPosition).name)) {
			int currentGroupCitysSize = activity.groupData.get(groupPosition).getCities().size();
			// Rounds up: 7 cities give 7 / 3 = 2 full rows plus one partial row, so 3 rows; 6
			// cities give exactly 2.
			int columnSize = currentGroupCitysSize / 3;
			if (currentGroupCitysSize % 3 != 0) {
				return columnSize + 1;
			}
			return columnSize;
		}
        return activity.groupData.get(groupPosition).getCities().size();
    }

    public final Object getGroup(int groupPosition)
    {
        // The group object is its name, the same text getGroupView displays.
        return activity.groupData.get(groupPosition).name;
    }

    public final int getGroupCount()
    {
        return activity.groupData.size();
    }

    public final long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup)
    {
        View view = convertView;
        // Group rows are recycled without a holder; the name view is looked up by id on each bind.
        if (convertView == null)
            view = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.localcity_expand_group, null);
        ((TextView)view.findViewById(R.id.group)).setText(activity.groupData.get(groupPosition).name);
        return view;
    }

    public final boolean hasStableIds()
    {
        return true;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

	@Override
	public int getPositionForSection(int section) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
