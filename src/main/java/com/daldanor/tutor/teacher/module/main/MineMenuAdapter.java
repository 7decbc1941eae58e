/*
 * Feeds HomeMenuItem entries to a grid as cells of icon, title and optional unread badge.
 * setMenuItems copies the caller's list into the adapter's own list and triggers a redraw. getView
 * recycles cells through a ViewHolder kept in each cell's tag.
 */
package com.daldanor.tutor.teacher.module.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DensityUtil;
import com.daldanor.tutor.teacher.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MineMenuAdapter extends BaseAdapter {
	private List<HomeMenuItem> menuItems;

	public MineMenuAdapter() {
		menuItems = new ArrayList<HomeMenuItem>();
	}

	public HomeMenuItem getMenuItem(int position) {
		return menuItems.get(position);
	}

	public void setMenuItems(List<HomeMenuItem> menuItems) {
		// A null list is ignored and keeps the current items; an empty list clears the grid.
		if (menuItems != null) {
			this.menuItems.clear();
			this.menuItems.addAll(menuItems);
			this.notifyDataSetChanged();
		}

	}

	@Override
	public int getCount() {
		return menuItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getMenuItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// three items per row
		int itemWidth = (int) ((ScreenUtils.getScreenWidth(parent.getContext()) - DensityUtil.dpToPx(parent.getContext(),30.0F))/3.0F);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.width = itemWidth;
		layoutParams.height = itemWidth -DensityUtil.dpToPx(parent.getContext(),7.0F);
		convertView.setLayoutParams(layoutParams);
		HomeMenuItem item = getMenuItem(position);
		holder.icon.setImageResource(item.getIcon());
		holder.title.setText(item.getTitle());
		// Counts above 99 are capped: 150 shows 99+ and 5 shows 5. Zero or less hides the badge,
		// so a recycled cell drops an old count.
		if (item.getUnReadMsg() > 0) {
			if (item.getUnReadMsg() > 99){
				holder.unreadBadge.setText("99+");
			}else {
				holder.unreadBadge.setText(String.valueOf(item.getUnReadMsg()));
			}

			holder.unreadBadge.setVisibility(View.VISIBLE);
		} else {
			holder.unreadBadge.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {

		ImageView icon;
		TextView title;
		TextView unreadBadge;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
