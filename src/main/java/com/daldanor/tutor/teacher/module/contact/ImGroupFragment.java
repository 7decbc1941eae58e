/*
 * Shows the current user's IM groups in an expandable list and reloads them from the server on
 * every resume and on a pull from the top. onCreateView inflates and binds the views, and
 * onActivityCreated builds the adapter over the shared groups list. loadGroups replaces that
 * list's contents and notifies the adapter. Tapping an item's option opens ChatActivity in group
 * chat mode. onDestroyView resets the bindings, so the asynchronous callbacks and the posted
 * runnable check refreshLayout for null before using it.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.main.ImGroupAdapter;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ImGroupRes;
import com.easemob.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class ImGroupFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    ExpandableListView expandList;
    SwipyRefreshLayout refreshLayout;
    Button btnConnect;
    Button btnSend;
    LinearLayout layoutOptions;
    View rootView;

    /**
     * The adapter holds this same list instance, so it is refilled in place and never reassigned.
     */
    private List<ImGroupRes.ImGroupInfo> groups = new ArrayList<>();
    private ImGroupAdapter adapter;

    private void loadGroups() {
        // The request is keyed by the stored user id as a string; both callbacks stop the spinner
        // before doing anything else.
        HttpApi.fetchImGroup(String.valueOf(SpApi.getUserId()), "", new ResponseListener<ImGroupRes>() {

            @Override
            public void onSuccess(ImGroupRes res) {
                // The response can arrive after onDestroyView has nulled the bound views, so the
                // spinner is only touched while the view still exists.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (res.isSuccess()) {
                    // Clear then addAll keeps the adapter's list reference valid; a failed
                    // response leaves the old groups on screen and only shows the server's
                    // message.
                    groups.clear();
                    groups.addAll(res.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onError(String msg) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                showToast(msg);
            }
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; a pull in any other direction does nothing here.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadGroups();
        }
    }

    public void setupViews() {
        refreshLayout.setOnRefreshListener(this);
        // setupViews needs the bound views, so it runs from onActivityCreated, after onCreateView
        // has injected them.
        adapter = new ImGroupAdapter(groups);
        adapter.setOnOptionListener(new ImGroupAdapter.OnOptionListener() {
            @Override
            public void onOptionClick(ImGroupRes.ImGroupInfo item) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // it's group chat
                intent.putExtra("userId", item.getIm_gourp_id());
                intent.putExtra("userName", item.getGroup_name());
                // The numeric tutor group id is sent as a string by concatenating it with an empty
                // string.
                intent.putExtra("tutor_group_id", item.getId()+"");
                intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                startActivity(intent);
            }
        });
        expandList.setAdapter(adapter);
        // A null indicator removes the list's default expand arrow from each group row.
        expandList.setGroupIndicator(null);
        layoutOptions.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        rootView = inflater.inflate(R.layout.fra_contact_group, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; any later callback sees null views.
        ButterKnife.reset(this);
    }

	@Override
	public void onResume() {
		super.onResume();
		// Posting defers the refresh until the layout is attached, so the spinner can be shown;
		// the runnable checks for null again because the view may be destroyed before it runs.
		refreshLayout.post(new Runnable() {
			
			@Override
			public void run() {
				if (refreshLayout != null) {
					refreshLayout.setRefreshing(true);
					loadGroups();
				}
			}
		});
	}
}
