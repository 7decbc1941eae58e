/*
 * Shows the user's collected announcements in a paged list that can be pulled at the top to reload
 * or at the bottom to load more, with an edit mode for deleting chosen items. onActivityCreated
 * builds the adapter over the shared announcements list and then fetches page 1; later pages are
 * appended as pageIndex advances after each successful fetch. The host activity switches edit mode
 * through enterEditMode and exitEditMode, the adapter reports selection counts to the delete
 * button label, and deletion passes a confirm dialog before the server call and local removal.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.school.AnnouncementInfo;
import com.daldanor.tutor.teacher.module.school.SchoolAnnouncementDetailActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.CollectAnnouncementRes;
import com.daldanor.tutor.teacher.net.res.CollectDelRes;
import com.daldanor.tutor.teacher.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class McAnnouncementFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener{

	private View rootView;
	
	ListView listAnnouncement;
	
	Button btnDelete;
	
	LinearLayout layoutOption;
	
	SwipyRefreshLayout refreshLayout;
	
	/**
	 * Held by reference by the adapter, so any change here needs notifyDataSetChanged before the
	 * list shows it.
	 */
	private List<AnnouncementInfo> announcements = new ArrayList<AnnouncementInfo>();
	private McAnnouncementAdapter adapter;
	private ConfirmDialog confirmDialog;
	
	/**
	 * Next page to request; reset to 1 for a reload and raised only after a successful fetch, so a
	 * failed bottom pull retries the same page.
	 */
	private int pageIndex = 1;
	
	private MineCollectionActvity collectionActivity; 
	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		// The cast means this fragment only works inside a MineCollectionActvity; any other host
		// throws ClassCastException here.
		collectionActivity = (MineCollectionActvity) act;
	}
	private void showDeleteConfirm(final String ids,final List<AnnouncementInfo> items){
		// The dialog is built once and reused, but its confirm listener is replaced on every call
		// so it carries the latest ids and items.
		if(confirmDialog==null){
			confirmDialog =new ConfirmDialog(getActivity());
			confirmDialog.setLeftText("取消");
			confirmDialog.setRightText("确定");
			confirmDialog.setMessage("您确认要删除所选的收藏吗？");
		}
		confirmDialog.setOnRightClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteCollects(ids,items);
			}
		});
		confirmDialog.show();
	}
	private void updateDeleteButton(int count){
		// With 3 items selected the label reads 删除(3); a count of 0 resets it.
		btnDelete.setText("删除("+count+")");
	}
	/**
	 * On a reply that succeeds with data "ok", the deleted rows leave the local list without a
	 * refetch, the label returns to 0 and edit mode stays on with an empty selection; any other
	 * reply shows the server's description.
	 */
	private void deleteCollects(final String ids,final List<AnnouncementInfo> items){
		showLoading("正在删除...");
		HttpApi.deleteCollect(ids,new ResponseListener<CollectDelRes>() {

			@Override
			public void onSuccess(CollectDelRes res) {
				hideLoading();
				if(res.isSuccess()&&res.getData().equals("ok")){
					// removeAll matches by equals, so every entry equal to a deleted item leaves
					// the list.
					announcements.removeAll(items);
					updateDeleteButton(0);
					adapter.setEditMode(true);
					adapter.notifyDataSetChanged();
				}else{
					showToast(res.getResult_desc());
				}
				
			} 

			@Override
			public void onError(String err) {
				hideLoading();
				showToast(err);
			}
		});
	}
	/**
	 * Mode 0 replaces the list and drops the selection; any other mode appends. User id and page
	 * go out as strings. Example: after page 1 loads, pageIndex is 2, so a bottom pull asks for
	 * page 2 and appends it, while a top pull sets 1 again and replaces.
	 */
	private void loadCollects(final int mode){
		HttpApi.fetchCollectAnnouncements(SpApi.getUserId()+"", pageIndex+"", new ResponseListener<CollectAnnouncementRes>() {

			@Override
			public void onSuccess(CollectAnnouncementRes res) {
				if(refreshLayout==null) return; // 页面已销毁
				refreshLayout.setRefreshing(false);
				if(res.isSuccess()){
					if(mode==0){
						announcements.clear();
						adapter.getSelectedItems().clear(); // 旧行的选择随之作废
						updateDeleteButton(0);
					}
					// Raised even when the page comes back empty, so the next bottom pull asks for
					// the page after it.
					pageIndex++;
					announcements.addAll(res.getData());
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(String err) {
				if(refreshLayout==null) return;
				refreshLayout.setRefreshing(false);
				showToast(err);
			}
		});
	}
	private void resetAndLoad(){
		pageIndex = 1;
		loadCollects(0);
	}
	private void showOptionLayout(){
		layoutOption.setVisibility(View.VISIBLE);
		Animation animUp = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
		// The animation is only attached here and runs when the bar is next drawn.
		layoutOption.setAnimation(animUp);
	}
	private void hideOptionLayout(){
		Animation animaDown = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
		// Visibility becomes GONE only when the fade ends, so the bar stays visible while it fades
		// out.
		animaDown.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				layoutOption.setVisibility(View.GONE);
			}
		});
		layoutOption.startAnimation(animaDown);
	}
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout params are not resolved against a
		// container.
		rootView = inflater.inflate(R.layout.fragment_mine_announcement, null);
		ButterKnife.inject(this, rootView);
		
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// setupList must run before resetAndLoad, because the load callback uses the adapter.
		setupList();
		resetAndLoad();
	}

	public void openDetail(int position){
		// The row position indexes announcements directly, which works because the adapter is
		// built over this same list.
		startActivity(SchoolAnnouncementDetailActivity.newIntent(getActivity(), announcements.get(position)));
	}
	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		if(direction==SwipyRefreshLayoutDirection.TOP){
			pageIndex = 1;
			loadCollects(0);
			
		}else if(direction==SwipyRefreshLayoutDirection.BOTTOM){
			// A bottom pull keeps pageIndex, which already points past the last loaded page.
			loadCollects(1);
		}
		
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views; responses arriving after this are dropped by the null check on
		// refreshLayout.
		ButterKnife.reset(this);
	}
	/**
	 * Lets the host reload from page 1, the same as a top pull.
	 */
	public void refreshList(){
		pageIndex = 1;
		loadCollects(0);
	}
	public void setupList(){
		adapter = new McAnnouncementAdapter(announcements);
		// Keeps the delete button label in step with the adapter's selection count.
		adapter.setOnChangeDeleteCountListener(new McAnnouncementAdapter.OnChangeDelteCountListener() {
			
			@Override
			public void onDeleteCountChanged(int count) {
				updateDeleteButton(count);
			}
		});
		listAnnouncement.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(this);
	}

	public void deleteSelected(){
		List<AnnouncementInfo> items = adapter.getSelectedItems();
		if(items!=null&&items.size()>0){
			// Joins collect ids with commas, e.g. ids 12 and 7 give "12,7"; dropping the trailing
			// comma is sound because the size check guarantees at least one item.
			StringBuilder sb = new StringBuilder();
			for(int i=0;i<items.size();i++){
				sb.append(items.get(i).getCollect_id());
				sb.append(",");
			}
			sb.deleteCharAt(sb.length()-1);
			showDeleteConfirm(sb.toString(), items);
		}else{
			showToast("请选择您要删除的收藏项");
		}
	
	}
	public  void finishSelection(){
		// Finishing is left to the host activity instead of leaving edit mode here.
		collectionActivity.finishEditing();
	}
	public void enterEditMode(){
		// The mode is set before notifying so the redrawn rows show their selectors.
		adapter.setEditMode(true);
		adapter.notifyDataSetChanged();
		showOptionLayout();
	}
	public void exitEditMode(){
		adapter.setEditMode(false);
		adapter.notifyDataSetChanged();
		// The adapter clears its selection without reporting, so the label is reset to 0 here.
		updateDeleteButton(0);
		hideOptionLayout();
	}
}
