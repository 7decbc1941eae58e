/*
 * Feeds notification rows to a ListView from a private list. The activity fills, extends, edits or
 * trims that list by id, and each change calls notifyDataSetChanged. Each row shows the content,
 * sender, formatted time and an unread label.
 */
package com.daldanor.tutor.teacher.module.notify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.model.NotifycationInfo;
import com.daldanor.tutor.teacher.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifycationAdapter extends BaseAdapter {

	private List<NotifycationInfo> items = new ArrayList<>();

	public void removeById(int id) {
		// The size is cached, so the break right after the removal keeps the loop from reading
		// past the shortened list. Only the first matching id is removed.
		for (int i = 0, size = items.size(); i < size; i++) {
			NotifycationInfo item = items.get(i);
			if (item.getId() == id) {
				items.remove(item);
				notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Copies only the status from info onto the matching row; an id that isn't found changes
	 * nothing.
	 */
	public void updateStatus(NotifycationInfo info) {
		for (int i = 0, size = items.size(); i < size; i++) {
			NotifycationInfo item = items.get(i);
			if (item.getId() == info.getId()) {
				item.setStatus(info.getStatus());
				notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * A null list is ignored and leaves the rows as they were; otherwise the given rows replace
	 * all current ones.
	 */
	public void setItems(List<NotifycationInfo> items) {
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	public void appendItems(List<NotifycationInfo> items) {
		if (items != null) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_notifycation, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NotifycationInfo info = (NotifycationInfo) getItem(position);
		holder.contentText.setText(info.getContent());
		holder.senderText.setText(info.getSender());
		holder.timeText.setText(DateUtils.formatTimestampWithPattern(
				info.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
		// Status 0 shows the unread label. Any other value clears it, which a reused row needs.
		if (info.getStatus() == 0) {
			holder.unreadText.setText("未读");
		} else {
			holder.unreadText.setText("");
		}
		return convertView;
	}

	static class ViewHolder {
		TextView	contentText;
		TextView	unreadText;
		TextView	senderText;
		TextView	timeText;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
