/*
 * Binds a list of announcements to rows of title and date and, in edit mode, lets the user tick
 * rows for deletion. It works like McAlumniAdapter: the caller's list is kept as is and the
 * selection lives in selectedItems. Each bind redraws the tick from that selection, and the click
 * handler toggles it and reports its size to the listener.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.module.school.AnnouncementInfo;
import com.daldanor.tutor.teacher.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class McAnnouncementAdapter extends BaseAdapter {
	
	private boolean editMode;
	
	private List<AnnouncementInfo> items;
	/**
	 * Ticked announcements; the contains checks keep each one in at most once, and setEditMode
	 * empties the list on every call.
	 */
	private List<AnnouncementInfo> selectedItems = new ArrayList<AnnouncementInfo>();
	
	private OnChangeDelteCountListener deleteCountListener;
	
	private void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}
	
	private void hideView(View view) {
		view.setVisibility(View.GONE);
	}
	
	public McAnnouncementAdapter(List<AnnouncementInfo> items) {
		this.items = items;
	}
	
	public AnnouncementInfo getAnnouncement(int position) {
		return items.get(position);
	}
	
	public List<AnnouncementInfo> getSelectedItems() {
		return selectedItems;
	}
	
	public void setOnChangeDeleteCountListener(OnChangeDelteCountListener listener) {
		deleteCountListener = listener;
	}
	
	/**
	 * The caller must call notifyDataSetChanged afterwards to show or hide the icons.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		selectedItems.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getAnnouncement(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mc_announcement, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row keeps its holder in the tag, so title, date and icon are all set
			// again below on each bind.
			holder = (ViewHolder) convertView.getTag();
		}
		
		AnnouncementInfo item = getAnnouncement(position);
		holder.date.setText(DateUtils.formatTimestamp(item.getCreate_time()+""));
		holder.title.setText(item.getTitle());
		
		// Each bind sets the icon and its Boolean tag from selectedItems, because a recycled row may
		// still show another item's state.
		if(editMode) {
			showView(holder.editIcon);
			boolean selected = selectedItems.contains(item);
			holder.editIcon.setImageResource(selected ? R.drawable.selected_20 : R.drawable.unselected_20); // 按是否已选显示
			holder.editIcon.setTag(selected);
			holder.editIcon.setOnClickListener(new SelectedClickListener(item));
		} else {
			hideView(holder.editIcon);
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		ImageView editIcon;
		
		TextView title;
		TextView date;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	
	class SelectedClickListener implements View.OnClickListener {
		
		AnnouncementInfo info;
		
		public SelectedClickListener(AnnouncementInfo item) {
			this.info = item;
		}
		
		@Override
		public void onClick(View v) {
			// Example: with nothing ticked, a tap sets the tag to true, adds the announcement and
			// reports 1; a second tap on the same icon removes it and reports 0.
			Boolean flag = (Boolean) v.getTag();
			if(flag != null && flag == true) { // 已选，则反选
				v.setTag(false);
				((ImageView)v).setImageResource(R.drawable.unselected_20);
				
				if(selectedItems.contains(info)) {
					selectedItems.remove(info);
				}
			} else { // 未选，则选择
				v.setTag(true);
				((ImageView)v).setImageResource(R.drawable.selected_20);
				
				if(!selectedItems.contains(info)) {
					selectedItems.add(info);
				}
			}
			
			if(deleteCountListener != null) { // 通知更新item个数
				deleteCountListener.onDeleteCountChanged(selectedItems.size());
			}
		}
	}
	
	/**
	 * Receives the size of the selection after each tap on a tick icon.
	 */
	public interface OnChangeDelteCountListener {
		/**
		 * 被选中的item个数
		 * @param count
		 */
		public void onDeleteCountChanged(int count);
	}
}
