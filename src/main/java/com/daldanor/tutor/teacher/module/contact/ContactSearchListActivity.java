/*
 * Lets the user search contacts by keyword, then either hand one back to the calling screen or
 * open a one-to-one chat with them. onCreate inflates the layout and binds the views, then
 * initView attaches an adapter that reads the shared contacts list. The Enter key, the keyboard's
 * search action and the search button each reject a blank keyword before searchContacts queries
 * the server. A successful reply refills contacts in place and notifies the adapter. Tapping a row
 * returns that contact as the result and finishes the screen; getContactInfo reads it back for the
 * caller.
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
import android.widget.AdapterView;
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
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.QueryTeacherInfoReq;
import com.daldanor.tutor.teacher.util.ImageNetHelper;
import com.easemob.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchListActivity extends BaseActivity implements View.OnKeyListener, TextView.OnEditorActionListener {

    EditText editSearch;
    ListView listView;
    ContactSearchListAdapter adapter;

    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll rather than reassigned. Otherwise the list view would keep showing the old list.
     */
    List<TeacherInfo> contacts = new ArrayList<TeacherInfo>();
    private boolean isGroup = false;

    /**
     * Helper for the caller's result handling: reads back the contact that the item click stored
     * under "contact_info". getSerializableExtra returns null when that extra is absent.
     */
    public static TeacherInfo getContactInfo(Intent data) {
        return (TeacherInfo) data.getSerializableExtra("contact_info");
    }

    private void initViews() {

    }

    /**
     * The keyword is trimmed before it is sent, and callers have already rejected a blank one. The
     * loading indicator shown here is hidden in both callbacks.
     */
    private void searchContacts() {
        final String contactName = editSearch.getText().toString().trim();

        showLoading("正在查找...");
        HttpApi.queryTeacherInfo(SpApi.getUserId() + "", contactName, new ResponseListener<QueryTeacherInfoReq.QueryTeacherInfoRes>() {

            @Override
            public void onSuccess(QueryTeacherInfoReq.QueryTeacherInfoRes res) {
                hideLoading();
                // On a failed result the previous list stays on screen and the server's
                // description is shown. On a network error only the loading indicator is
                // dismissed.
                if (res.isSuccess()) {
                    contacts.clear();
                    contacts.addAll(res.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onError(String err) {
                hideLoading();
            }

        });
    }

    @Override
    public void initView() {

        // Built over the same contacts list that the search callback refills.
        adapter = new ContactSearchListAdapter(contacts);
        adapter.setOnCommunicatListener(new ContactSearchListAdapter.OnCommunicatListener() {

            @Override
            public void onCommunicate(TeacherInfo info) {
                // Opens a single chat with the contact. Its IM user name becomes the chat id, and
                // its numeric id is passed as a string under student_id.
                Intent intent = new Intent(ContactSearchListActivity.this, ChatActivity.class);
                intent.putExtra("userId", info.getIm_user_name());
                intent.putExtra("userName", info.getTecher_name());
                intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
                intent.putExtra("focus_status", info.getIs_bei_focus());
                intent.putExtra("student_id", String.valueOf(info.getId()));
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hand the chosen contact back to the caller
                Intent data = getIntent();
                // The extra goes onto the intent that started this screen, and that same intent is
                // returned. The caller therefore also gets back any extras it sent, such as
                // is_group.
                data.putExtra("contact_info", contacts.get(position));
                setResult(RESULT_OK, data);
                finish();
            }

        });
        // Both listeners are needed: a hardware Enter arrives through onKey, while the soft
        // keyboard's search action arrives through onEditorAction.
        editSearch.setOnKeyListener(this);
        editSearch.setOnEditorActionListener(this);
    }

    public void back() {
        onBackPressed();
    }

    /**
     * Bound to the search button by the view injector. A keyword that is empty or only whitespace
     * shows a prompt instead of querying.
     */
    public void searchList() {
        if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            showToast("请输入关键字");
        } else
            searchContacts();
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subject_list);
        // Must follow setContentView, because it looks views up in the inflated layout. initView
        // then relies on editSearch and listView being set.
        ButterKnife.inject(this);
        isGroup = getIntent().getBooleanExtra("is_group", false);
        initView();
        initViews();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action from the search box is handled. After a search it returns true so
        // the editor's default action does not also run. A blank keyword shows the prompt and
        // returns false.
        if ((v.getId() == R.id.subject_list_edit_search)
                && actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                showToast("请输入关键字");
            } else {
                searchContacts();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN makes one Enter press start a single search, since the same key
        // also delivers an ACTION_UP event.
        if ((v.getId() == R.id.subject_list_edit_search) && (keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                showToast("请输入关键字");
            } else {
                searchContacts();
                return true;
            }
        }
        return false;
    }

    /**
     * Reads straight from the list passed to its constructor and never copies it, so changes made
     * by the activity show after notifyDataSetChanged.
     */
    public static class ContactSearchListAdapter extends BaseAdapter {

        List<TeacherInfo> teacherInfos;
        OnCommunicatListener listener;

        public ContactSearchListAdapter(List<TeacherInfo> contactList) {
            this.teacherInfos = contactList;
        }

        public TeacherInfo getTeacherInfo(int position) {
            return teacherInfos.get(position);
        }

        public void setOnCommunicatListener(OnCommunicatListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return teacherInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return getTeacherInfo(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change whenever a new search reorders the
            // list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled. A row is inflated and its holder stored as the tag only when
            // convertView is null; otherwise the holder comes back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_teacher_info, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final TeacherInfo teacherInfo = getTeacherInfo(position);
            // The avatar URL is a fixed server prefix followed by the contact's photo path.
            String avatarUrl = "http://app-server.example/" + teacherInfo.getTecher_photo();
            ImageNetHelper.displayImage(avatarUrl, viewHolder.ivAvatar);
            viewHolder.tvSubject.setText(teacherInfo.getSubject_name());
            // When the role equals that literal, the same label is appended in brackets after the
            // subject. setText on the line above resets the text first, so a recycled row never
            // keeps an earlier label.
            if ("班主任".equals(teacherInfo.getRole())) {
                viewHolder.tvSubject.append(" [班主任]");
            }
            viewHolder.tvTeacherName.setText(teacherInfo.getTecher_name());
            // A fresh listener is set on every bind. This way the chat button of a recycled row
            // reports the contact now shown there, not the one it showed before.
            viewHolder.ivChat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommunicate(teacherInfo);
                    }
                }

            });
            // The check mark is hidden for every row in this list.
            viewHolder.ivChecked.setVisibility(View.GONE);

            return convertView;
        }

        static class ViewHolder {

            ImageView ivChecked;

            ImageView ivAvatar;

            TextView tvTeacherName;

            TextView tvSubjectTip;

            TextView tvSubject;

            TextView ivChat;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }

        }

        /**
         * Called with a row's contact when its chat button is clicked. If no listener is set, the
         * click does nothing.
         */
        public interface OnCommunicatListener {
            void onCommunicate(TeacherInfo info);
        }

    }

}
