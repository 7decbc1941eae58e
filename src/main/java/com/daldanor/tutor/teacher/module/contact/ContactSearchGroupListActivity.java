/*
 * Lets the user search IM groups by keyword and open a group chat from a result row. A search
 * starts from the search button, the Enter key or the keyboard's search action. Each of these
 * rejects a blank trimmed keyword with a toast before calling searchGroups. searchGroups queries
 * the server for the stored user id and, on success, refills groupList. The adapter holds that
 * same list object, so the new rows appear after notifyDataSetChanged.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ImGroupRes;
import com.easemob.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchGroupListActivity extends BaseActivity implements View.OnKeyListener, TextView.OnEditorActionListener {

    EditText editSearch;
    ListView listView;
    private ImGroupAdapter adapter;
    /**
     * Shared by reference with the adapter, so searchGroups replaces its contents in place instead
     * of assigning a new list.
     */
    private List<ImGroupRes.ImGroupInfo> groupList = new ArrayList<>();

    private void initData() {
    }

    /**
     * Reads and trims the keyword again itself instead of taking it as a parameter, and every
     * caller has already checked that it is not empty. The loading indicator is hidden on both
     * success and error.
     */
    private void searchGroups() {
        String searchKey = editSearch.getText().toString().trim();
        showLoading("正在查找...");
        HttpApi.fetchImGroup(SpApi.getUserId() + "", searchKey, new ResponseListener<ImGroupRes>() {

            @Override
            public void onSuccess(ImGroupRes res) {
                hideLoading();
                if (res.isSuccess()) {
                    groupList.clear();
                    groupList.addAll(res.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onError(String s) {
                hideLoading();
            }
        });
    }

    @Override
    public void initView() {
        adapter = new ImGroupAdapter(groupList);
        listView.setAdapter(adapter);
        editSearch.setOnKeyListener(this);
        editSearch.setOnEditorActionListener(this);
    }

    public void back() {
        onBackPressed();
    }

    public void searchList() {
        String searchKey = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            showToast("请输入关键字");
            return;
        }
        searchGroups();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact_list);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v.getId() == R.id.edit_search) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String searchKey = editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    showToast("请输入关键字");
                    return false;
                }
                searchGroups();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.edit_search && actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchKey = editSearch.getText().toString().trim();
            if (TextUtils.isEmpty(searchKey)) {
                showToast("请输入关键字");
                return false;
            }
            searchGroups();
            return true;
        }
        return false;
    }

    public static class ImGroupAdapter extends BaseAdapter {

        private List<ImGroupRes.ImGroupInfo> groups;

        public ImGroupAdapter(List<ImGroupRes.ImGroupInfo> groups) {
            this.groups = groups;
        }

        public ImGroupRes.ImGroupInfo getGroupAt(int pos) {
            return groups.get(pos);
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int i) {
            return getGroupAt(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, final ViewGroup parent) {
            ChildViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_im_group, null);
                viewHolder = new ChildViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder) view.getTag();
            }
            final ImGroupRes.ImGroupInfo group = getGroupAt(i);
            viewHolder.tvName.setText(group.getGroup_name());
            viewHolder.ivAvatar.setImageResource(R.drawable.main_tab_contact_nor);
            viewHolder.btnCommunicate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat is started from the parent's context because the adapter holds no
                    // activity reference. The IM group id goes in as userId, the group id
                    // concatenated to a String goes in as tutor_group_id, and the chat type is set
                    // to group.
                    Intent intent = new Intent(parent.getContext(), ChatActivity.class);
                    intent.putExtra("userId", group.getIm_gourp_id());
                    intent.putExtra("userName", group.getGroup_name());
                    intent.putExtra("tutor_group_id", group.getId() + "");
                    intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                    parent.getContext().startActivity(intent);
                }
            });
            return view;
        }

        /**
         * Its fields are assigned through the ChildViewHolder injector, so the row layout must
         * contain all three ids.
         */
        static class ChildViewHolder {
            ImageView ivAvatar;
            TextView tvName;
            TextView btnCommunicate;

            ChildViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
