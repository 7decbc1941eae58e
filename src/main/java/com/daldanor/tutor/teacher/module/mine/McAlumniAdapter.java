/*
 * Binds a list of alumni posts to rows that show author, date, counts and an optional picture
 * grid, and lets the user tick rows for deletion in edit mode. The adapter keeps the caller's list
 * itself, so the caller changes rows by mutating that list and then calling notifyDataSetChanged.
 * Ticks live in selectedItems: getView draws each row's icon from it, and SelectedClickListener
 * toggles it and reports the new size through OnChangeDelteCountListener.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.module.alumni.AlumniActivity;
import com.daldanor.tutor.teacher.module.alumni.AlumniItem;
import com.daldanor.tutor.teacher.module.alumni.AlumniListPicAdapter;
import com.daldanor.tutor.teacher.module.alumni.AlumniListPicDetailActivity;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.util.DensityUtil;
import com.daldanor.tutor.teacher.util.ImageNetHelper;
import com.daldanor.tutor.teacher.util.ScreenUtils;
import com.daldanor.tutor.teacher.widget.NestGridView;

import java.util.ArrayList;
import java.util.List;

public class McAlumniAdapter extends BaseAdapter {
	
	private boolean editMode;
	
	private List<AlumniItem> items;
	/**
	 * Membership is tested with contains, so it relies on AlumniItem equality, and the click
	 * handler keeps each item in at most once. getSelectedItems hands out this very list, not a
	 * copy.
	 */
	private List<AlumniItem> selectedItems = new ArrayList<AlumniItem>();
	
	private OnChangeDelteCountListener deleteCountListener;
	
	private void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}
	
	private void hideView(View view) {
		view.setVisibility(View.GONE);
	}
	
	public McAlumniAdapter(List<AlumniItem> items) {
		this.items = items;
	}
	
	public AlumniItem getAlumniItem(int position) {
		return items.get(position);
	}
	
	public List<AlumniItem> getSelectedItems() {
		return selectedItems;
	}
	
	public void setOnChangeDeleteCountListener(OnChangeDelteCountListener listener) {
		deleteCountListener = listener;
	}
	
	/**
	 * Clears the selection on every call, even when the mode is unchanged, so re-entering edit
	 * mode also starts with nothing ticked. The caller must still call notifyDataSetChanged to
	 * redraw the icons.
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
		return getAlumniItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row brings back the holder stored in its tag, so every field below must be
		// set on each bind, not only on first inflation.
		ViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alumni_2, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final AlumniItem item = getAlumniItem(position);
		ImageNetHelper.displayImage("http://images.example/" + item.getUser_photo(), holder.avatar);
		
		holder.username.setText(item.getNick_name());
		holder.date.setText(DateUtils.formatDay(item.getCreate_time()+""));
		holder.content.setText(item.getContent());
		holder.likeCount.setText(item.getPraise_count());
		holder.commentCount.setText(item.getComment_count());
		
		holder.content.setText(item.getTitle());
		holder.collectionCount.setText(item.getCollect_count());
		
		// Each bind sets the icon and its tag from selectedItems, because a recycled row may still
		// show another item's state.
		if(editMode) {
			showView(holder.editIcon);
			boolean selected = selectedItems.contains(item);
			holder.editIcon.setImageResource(selected ? R.drawable.selected_20 : R.drawable.unselected_20); // 按是否已选显示
			holder.editIcon.setTag(selected);
			holder.editIcon.setOnClickListener(new SelectedClickListener(item));
		} else {
			hideView(holder.editIcon);
		}
		
		// A new listener is set on each bind so that a recycled row opens the page of the item it
		// now shows. The user type is sent as a string by appending an empty string.
		holder.username.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 进入人圈子页
				Intent it = new Intent(parent.getContext(), AlumniActivity.class);
                it.putExtra("user_name", item.getNick_name());
                it.putExtra("school_id", item.getSchool_id());
                it.putExtra("user_id",item.getUser_id());
                it.putExtra("user_photo",item.getUser_photo());
                it.putExtra("user_TYPE", item.getUser_type()+"");
                parent.getContext().startActivity(it);
			}
		});
		
		// A null or empty url list hides the grid; otherwise the grid gets a fresh
		// AlumniListPicAdapter on each bind.
		if(item.getUrls() != null && item.getUrls().size() > 0) {
			
            holder.picGrid.setVisibility(View.VISIBLE);
            AlumniListPicAdapter picAdapter=new AlumniListPicAdapter(item.getUrls());
           
            holder.picGrid.setAdapter(picAdapter);
            //设置gridview的宽度
           	int w = (int) (ScreenUtils.getScreenWidth(parent.getContext()) / 5f);
           	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.picGrid.getLayoutParams();
            
           	// The width is three fifths of the screen plus DensityUtil.dip2px of 10. On a 1080 px
           	// wide screen w is 216, which gives 648 plus that margin. The cast needs the grid's
           	// parent to be a LinearLayout, since that parent supplies the layout params.
           	params.width = (w * 3) + DensityUtil.dip2px(parent.getContext(), 10);
           	holder.picGrid.setLayoutParams(params);
           	// With the grid itself disabled, taps go through the pic adapter's item listener,
           	// which opens the picture detail at the tapped index of the item's urls.
           	holder.picGrid.setEnabled(false);
           	holder.picGrid.setClickable(false);
           	picAdapter.setItemClickListener(new AlumniListPicAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					parent.getContext().startActivity(AlumniListPicDetailActivity.createIntent(parent.getContext(), item.getUrls(), position));
				}
			});
        } else {
            holder.picGrid.setVisibility(View.GONE);
        }
		return convertView;
	}
	
	static class ViewHolder {
		ImageView editIcon;
		
		ImageView avatar;
		TextView username;
		TextView date;
		ImageView deleteIcon;
		TextView content;
		NestGridView picGrid;
		TextView collectionCount;
		TextView likeCount; 
		TextView commentCount;
		
		
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	
	/**
	 * Bound to one item and to the icon it was set on. The icon's Boolean tag, written in getView,
	 * tells it whether that item is ticked.
	 */
	class SelectedClickListener implements View.OnClickListener {
		
		AlumniItem item;
		
		public SelectedClickListener(AlumniItem item) {
			this.item = item;
		}
		
		@Override
		public void onClick(View v) {
			// A missing tag counts as not ticked. Example: with two items ticked, a tap on a
			// ticked icon flips its tag to false, drops the item and reports 1 to the listener.
			Boolean flag = (Boolean) v.getTag();
			if(flag != null && flag == true) { // 已选，则反选
				v.setTag(false);
				((ImageView)v).setImageResource(R.drawable.unselected_20);
				
				if(selectedItems.contains(item)) {
					selectedItems.remove(item);
				}
			} else { // 未选，则选择
				v.setTag(true);
				((ImageView)v).setImageResource(R.drawable.selected_20);
				
				if(!selectedItems.contains(item)) {
					selectedItems.add(item);
				}
			}
			
			if(deleteCountListener != null) { // 通知更新item个数
				deleteCountListener.onDeleteCountChanged(selectedItems.size());
			}
		}
	}
	
	public interface OnChangeDelteCountListener {
		/**
		 * 被选中的item个数
		 * @param count
		 */
		public void onDeleteCountChanged(int count);
	}
}
