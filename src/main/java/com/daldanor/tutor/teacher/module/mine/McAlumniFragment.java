/*
 * Shows the user's collected alumni posts in a pull-to-refresh list with paging, and offers an
 * edit mode where ticked items are deleted on the server after a confirm dialog. Views are bound
 * in onCreateView, and the adapter is built over alumniItems in onActivityCreated. Only after that
 * is the first page requested, because the response handlers use the adapter. The page field holds
 * the next page to fetch and rises only after a successful load, and the delete button's label
 * follows the selection size through the adapter's listener.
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
import android.widget.ListView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.alumni.AlumniDetailActivity;
import com.daldanor.tutor.teacher.module.alumni.AlumniItem;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.CollectAlumniListRes;
import com.daldanor.tutor.teacher.net.res.CollectDelRes;
import com.daldanor.tutor.teacher.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class McAlumniFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * Serves as the adapter's backing list, so changes here show after notifyDataSetChanged.
     */
    List<AlumniItem> alumniItems = new ArrayList<AlumniItem>();

    private McAlumniAdapter adapter;

    ListView listAlumni;
    Button btnDelete;
    View layoutOption;//头部选项布局
    SwipyRefreshLayout refreshLayout;

    private int page = 1;
    private MineCollectionActvity collectionActivity;
    private ConfirmDialog confirmDialog;
    private View rootView;

    /**
     * The dialog is built once and reused. Its right-button listener is replaced on every call, so
     * it deletes the ids and items of the current request.
     */
    private void showConfirmDialog(final String collectIds,
                                   final List<AlumniItem> items) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setLeftText("取消");
            confirmDialog.setRightText("确定");
            confirmDialog.setMessage("您确认要删除所选的收藏吗？");
        }

        confirmDialog.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDelete(collectIds, items);
            }
        });

        confirmDialog.show();
    }

    private void updateDeleteButton(int count) {
        btnDelete.setText("删除(" + count + ")");
    }

    /**
     * items is the adapter's own selection list, so removeAll must run before setEditMode, which
     * clears that same list. In the other order nothing would be removed.
     */
    private void requestDelete(String collectIds, final List<AlumniItem> items) {
        showLoading("正在删除...");
        HttpApi.deleteCollect(collectIds, new ResponseListener<CollectDelRes>() {
            @Override
            public void onSuccess(CollectDelRes res) {
                hideLoading();
                // The success flag alone is not enough: the data must also equal "ok". Otherwise
                // the server's description is shown and the list stays unchanged.
                if (res.isSuccess() && res.getData().equals("ok")) {
                    alumniItems.removeAll(items);
                    updateDeleteButton(0);
                    adapter.setEditMode(true); // 重置为编辑模式
                    adapter.notifyDataSetChanged();
                } else {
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a MineCollectionActvity;
        // finishPage relies on this reference.
        this.collectionActivity = (MineCollectionActvity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mc_alumni, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    /**
     * A mode of 0 replaces the list and any other value appends. The page number sent comes
     * from the page field.
     */
    private void requestAlumniList(final int mode) {
        // Example: after a first load page is 2, so a bottom pull sends page 2 with mode 1,
        // appends the rows and leaves page at 3. A failed request leaves page alone, so the same
        // page is asked for again.
        HttpApi.fetchCollectAlumniList(SpApi.getUserId() + "", page + "",
                new ResponseListener<CollectAlumniListRes>() {
                    @Override
                    public void onSuccess(CollectAlumniListRes res) {
                        if (refreshLayout == null) return; // 页面已销毁
                        refreshLayout.setRefreshing(false);
                        if (res.isSuccess()) {
                            if (mode==0) { // 下拉刷新的第一页
                                alumniItems.clear();
                                adapter.getSelectedItems().clear(); // 旧行的选择随之作废
                                updateDeleteButton(0);
                            }
                            page++;
                            alumniItems.addAll(res.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (refreshLayout == null) return;
                        showToast(err);
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void reloadFirstPage() {
        this.page = 1;
        requestAlumniList(0);
    }

    private void showOptionLayout() {
        layoutOption.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.fininsh_collect_enter);
        layoutOption.setAnimation(animation);
    }

    private void hideOptionLayout() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.fininsh_collect_exit);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits for the end of the exit animation so the slide-out stays visible;
                // hiding at once would cut it off.
                layoutOption.setVisibility(View.GONE);
            }
        });

        layoutOption.startAnimation(animation);
    }

    //查看详情
    public void openDetail(int pos) {

        // pos is the row position passed by the list's item click handler, and it indexes
        // alumniItems directly.
        startActivity(AlumniDetailActivity.newIntent(getActivity(), String.valueOf(alumniItems.get(pos).getId()),"1", SpApi.getUserId()+""));
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull restarts from page 1 and replaces the list; a bottom pull keeps the current
        // page and appends.
        if (direction == SwipyRefreshLayoutDirection.TOP) { // 刷新重置
            page = 1;
            requestAlumniList(0);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            requestAlumniList(1);
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        page = 1;
        requestAlumniList(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the response callbacks check before touching them.
        ButterKnife.reset(this);
    }

    public void setupAdapter() {
        adapter = new McAlumniAdapter(alumniItems);
        adapter.setOnChangeDeleteCountListener(new McAlumniAdapter.OnChangeDelteCountListener() {
            @Override
            public void onDeleteCountChanged(int count) {
                updateDeleteButton(count);
            }
        });
        listAlumni.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
    }

    public void deleteSelected() {
        List<AlumniItem> delItems = adapter.getSelectedItems();
        if (delItems != null && delItems.size() > 0) {
            StringBuilder ids = new StringBuilder();

            for (int i = 0; i < delItems.size(); i++) {
                ids.append(delItems.get(i).getCollect_id());
                ids.append(",");
            }

            // Example: selected collect ids 5 and 9 build "5,9,", and cutting the trailing comma
            // leaves "5,9". The size check guarantees at least one comma, so the length never
            // drops below zero.
            ids.setLength(ids.length() - 1);

            showConfirmDialog(ids.toString(), delItems);
        } else {
            showToast("请选择您要删除的收藏项");
        }
    }

    public void finishPage() {
        collectionActivity.finishEditing();
    }

    /**
     * Both entering and leaving edit mode clear the selection through setEditMode; leaving also
     * resets the button label to a count of 0.
     */
    public void enterEditMode() {
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
        showOptionLayout();
    }

    public void exitEditMode() {
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
        updateDeleteButton(0);
        hideOptionLayout();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before reloadFirstPage, whose callbacks call into it, and the
        // views it uses were bound in onCreateView.
        setupAdapter();
        reloadFirstPage();
    }
}
