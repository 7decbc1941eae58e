/*
 * Binds collected recommended-reading items to list rows and keeps a selection list for deletion
 * while edit mode is on. The item list is the caller's own, so the owning fragment changes it and
 * then notifies; the selection is a separate list that getSelected hands out by reference. Each
 * bind in edit mode draws the selector from that list and attaches a listener that toggles
 * membership and reports the new size through the count listener.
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
import com.daldanor.tutor.teacher.module.recommend.RecommendReadInfo;
import com.daldanor.tutor.teacher.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class McRecommendReadAdapter extends BaseAdapter {

	private List<RecommendReadInfo> recommendList;
	/**
	 * Returned live by getSelected, so callers see and can change the selection; membership is
	 * tested with equals.
	 */
	private List<RecommendReadInfo> selectedItems = new ArrayList<RecommendReadInfo>();
	private boolean editMode;
	
	private void showView(View v){
		v.setVisibility(View.VISIBLE);
	}
	private void hideView(View v){
		v.setVisibility(View.GONE);
	}
	public RecommendReadInfo getRecommend(int position){
		return recommendList.get(position);
	}
	public List<RecommendReadInfo> getSelected(){
		return this.selectedItems;
	}
	public McRecommendReadAdapter(List<RecommendReadInfo> dataList){
		this.recommendList = dataList;
	}
	public interface OnChangeDelteCountListener{
		void onDeleteCountChanged(int count);
	}
	/**
	 * Optional; while null, selection changes are simply not reported.
	 */
	private OnChangeDelteCountListener countListener;
	public void setOnChangeDelteCountListener(OnChangeDelteCountListener listener){
		this.countListener = listener;
	}
	/**
	 * Every switch, on or off, empties the selection without calling the count listener, so
	 * callers reset their own count display.
	 */
	public void setEditMode(boolean editMode){
		this.editMode = editMode;
		selectedItems.clear();
	}
	@Override
	public int getCount() {
		return recommendList.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecommend(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it does not follow an item once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: a holder is made once per inflated view and found again through the
		// view tag.
		if(convertView==null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_collection_recommend_read, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		RecommendReadInfo recommend = getRecommend(position);
		holder.tvCommentCount.setText(recommend.getCollect_count()+"");
		holder.tvContent.setText(recommend.getContent());
		holder.tvDate.setText(DateUtils.formatTimestamp(recommend.getCreate_time()+""));
		holder.tvLookedCount.setText(recommend.getBrowse_count()+"");
		holder.tvPraise.setText(recommend.getPraise_count()+"");
		holder.tvTitle.setText(recommend.getTitle());
		
		// Each bind in edit mode shows whether this row's item is selected and attaches a listener
		// for it.
		if(editMode){
			showView(holder.ivEdit);
			// The tag mirrors the drawn state so the click listener can toggle without a lookup; a
			// recycled view gets a fresh tag and listener here, dropping those of the item it
			// showed before.
			boolean selected = selectedItems.contains(recommend);
			holder.ivEdit.setImageResource(selected ? R.drawable.item_bg_crcle_select : R.drawable.item_bg_crcle_uselect);
			holder.ivEdit.setTag(selected);
			holder.ivEdit.setOnClickListener(new SelectedClickListener(recommend));
		}else{
			// Outside edit mode the selector is only hidden; its old tag and listener stay until
			// the next edit-mode bind replaces them.
			hideView(holder.ivEdit);
		}
		return convertView;
	}
	// Toggles the item's selection; the checked state is kept in the view's tag
	class SelectedClickListener implements View.OnClickListener{

		RecommendReadInfo readInfo;
		public SelectedClickListener(RecommendReadInfo readInfo){
			this.readInfo = readInfo;
		}
		@Override
		public void onClick(View v) {
			// A missing tag counts as unselected, so the first click selects.
			Boolean tag = (Boolean) v.getTag();
			if(tag!=null&&tag){
				v.setTag(false);
				((ImageView)v).setImageResource(R.drawable.item_bg_crcle_uselect);
				// The contains checks keep the list free of duplicates even if the tag and the
				// list disagree.
				if(selectedItems.contains(readInfo)){
					selectedItems.remove(readInfo);
				}
			}else{
				v.setTag(true);
				((ImageView)v).setImageResource(R.drawable.item_bg_crcle_select);
				if(!selectedItems.contains(readInfo))
					selectedItems.add(readInfo);
			}
			// Reports the size after every toggle, e.g. selecting two rows and then clearing one
			// reports 1, 2, then 1.
			if(countListener!=null){
				countListener.onDeleteCountChanged(selectedItems.size());
			}
			
		}
		
	}
	static class ViewHolder{
		/**
		 * Package-visible so the injector can assign the fields directly.
		 */
		ImageView ivEdit;
		TextView tvTitle;
		TextView tvContent;
		TextView tvDate;
		TextView tvLookedCount;
		TextView tvCommentCount;
		TextView tvPraise;
		ViewHolder(View view){
			// Runs once per inflated row, not on every bind.
			ButterKnife.inject(this,view);
		}
	}
}
