/*
 * Searches the device's local chat conversations by the display name of the other party, then
 * opens the chosen one in ChatActivity. doSearch takes every non-empty conversation, newest first,
 * and wraps each one in an EmConversationInfo. It collects the single-chat accounts and the group
 * accounts into comma-joined lists. searchUsers asks the server for names, first for single
 * accounts (type "1") and then for groups (type "2"), filling the shared conversationInfos list in
 * place. Only after the last request finishes does it filter by the keyword and install a new
 * adapter. A search runs on every resume and from the search button, the Enter key or the
 * keyboard's search action.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.EaseConstant;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.EmConversationInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ImUserFindReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * 聊天记录搜索
 */
public class ChatHistorySearchListActivity extends BaseActivity implements View.OnKeyListener, TextView.OnEditorActionListener {

    /**
     * Assigned by ButterKnife.inject in onCreate; initView and every search read it.
     */
    EditText editSearch;

    ListView listView;

    /**
     * A fresh adapter replaces this one after each completed search. Item clicks read positions
     * from it, so a position indexes the filtered results, not all conversations.
     */
    private ChatHistoryAdapter chatHistoryAdapter;

    protected List<EMConversation> conversations = new ArrayList<EMConversation>();

    protected InputMethodManager inputMethodManager;

    /**
     * Holds one entry per non-empty conversation. It is cleared at the start of each search and
     * filled in place by the lookup responses, which receive this same list.
     */
    private List<EmConversationInfo> conversationInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history_search_list);
        // Must run before initView, which dereferences editSearch and listView.
        ButterKnife.inject(this);
        initView();
    }

    public void back() {
        onBackPressed();
    }

    /**
     * trim makes a whitespace-only keyword such as "  " count as empty, which shows a toast
     * instead of searching.
     */
    public void search() {
        if(TextUtils.isEmpty(editSearch.getText().toString().trim()))
            showToast("请输入关键字");
        else
            doSearch();
    }

    @Override
    public void initView() {
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        editSearch.setOnKeyListener(this);
        editSearch.setOnEditorActionListener(this);
        // Any touch on the list hides the keyboard. Returning false leaves the event to the list,
        // so scrolling and item clicks still work.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput();
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmConversationInfo conversationInfo = chatHistoryAdapter.getConversationInfo(position);
                EMConversation conversation = conversationInfo.getConversation();
                String imAccount = conversation.getUserName();
                // A conversation whose account equals the logged-in IM user name is refused with a
                // toast rather than opened.
                if (imAccount.equals(SpApi.getImUserName())) {
                    showToast("不能与自己对话");
                } else {
                    // Group chats pass the looked-up id as tutor_group_id; single chats pass it as
                    // student_id, together with the follow status.
                    if(conversation.isGroup()){
                        Intent intent = new Intent(ChatHistorySearchListActivity.this, ChatActivity.class);
                        intent.putExtra("userId", imAccount);
                        intent.putExtra("userName", conversationInfo.getUser_name());
                        intent.putExtra("tutor_group_id", conversationInfo.getId() + "");
                        intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(ChatHistorySearchListActivity.this, ChatActivity.class);
                        intent.putExtra("userId", imAccount);
                        intent.putExtra("userName", conversationInfo.getUser_name());
                        intent.putExtra("focus_status", conversationInfo.getIs_focus());
                        intent.putExtra("student_id", conversationInfo.getId() + "");
                        intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    protected void hideSoftInput() {
        // Skips the hide when the window's soft input mode is state-hidden. Otherwise it hides
        // only if some view has focus, because the window token comes from that view.
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            View v = getCurrentFocus();
            if (v != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void doSearch(){

        queryUsersFor(getConversations());
    }

    private void queryUsersFor(List<EMConversation> convList) {
        // A null or empty list does nothing, so the previous adapter and its results stay on
        // screen.
        if (convList != null && convList.size() > 0) {

            conversationInfos.clear();

            //获取学生对账号集合
            StringBuffer stuBuff = new StringBuffer();
            //获取班级组对账号集合
            StringBuffer groupBuff = new StringBuffer();
            for(int i=0 ; i < convList.size() ; i++){

                EMConversation conversation = convList.get(i);
                if (!conversation.isGroup()) {
                    stuBuff.append(convList.get(i).getUserName());
                    stuBuff.append(",");
                } else {
                    groupBuff.append(convList.get(i).getUserName());
                    groupBuff.append(",");
                }

                //保存原始数据对象
                EmConversationInfo conversationInfo = new EmConversationInfo();
                conversationInfo.setConversation(conversation);
                conversationInfo.setIm_account(conversation.getUserName());
                conversationInfos.add(conversationInfo);
            }

            String user_ids = "";
            // Drops the trailing comma: accounts a and b build "a,b," and become "a,b"; an empty
            // buffer stays "".
            if (stuBuff.length() > 0) {
                user_ids = stuBuff.substring(0, stuBuff.length() - 1);
            } else {
                user_ids = stuBuff.toString();
            }
            String group_ids = "";
            if (groupBuff.length() > 0) {
                group_ids = groupBuff.substring(0, groupBuff.length() - 1);
            } else {
                group_ids = groupBuff.toString();
            }

            // Single accounts are looked up first as type "1", with groups chained afterwards.
            // With no single accounts, groups go straight out as type "2", and group_ids fills
            // both id slots.
            if (user_ids.length() > 0 ) {
                searchUsers(conversationInfos, user_ids, group_ids, "1");
            } else if (group_ids.length() > 0) {
                searchUsers(conversationInfos, group_ids, group_ids, "2");
            }

        }
    }

    private void searchUsers(final List<EmConversationInfo> conversationInfos, final String user_ids, final String group_ids, final String type) {
        String ids = "";
        if (type.equals("1")) {
            ids = user_ids;
        } else {
            ids = group_ids;
        }

        HttpApi.findImUser(ids, type, new ResponseListener<ImUserFindReq.ImUserFindRes>() {
            @Override
            public void onSuccess(ImUserFindReq.ImUserFindRes imUserFindRes) {

                if (imUserFindRes.isSuccess()) {

                    List<ImUserFindReq.ImUserInfo> imUserInfos = imUserFindRes.getData();
                    // 按im_account补全会话的用户信息
                    for (int i = 0; i < imUserInfos.size(); i++) {
                        for (int j = 0; j < conversationInfos.size(); j++) {
                            ImUserFindReq.ImUserInfo imUserInfo = imUserInfos.get(i);
                            if (imUserInfo.getIm_account().equals(conversationInfos.get(j).getIm_account())) {
                                conversationInfos.get(j).setId(imUserInfo.getId());
                                conversationInfos.get(j).setIs_focus(imUserInfo.getIs_focus());
                                conversationInfos.get(j).setUser_name(imUserInfo.getUser_name());
                                conversationInfos.get(j).setUser_photo(imUserInfo.getUser_photo());
                            }
                        }
                    }

                    // After the single-account lookup, a second request for the groups reuses the
                    // same list; results are shown only when that last request completes.
                    if (type.equals("1") && group_ids.length() > 0) {
                        searchUsers(conversationInfos, user_ids, group_ids, "2");
                    } else {

                        // The match is a plain substring test: key "王" keeps "王老师". An empty key,
                        // as on a resume with an empty box, keeps every conversation that has a
                        // name, because contains("") is true.
                        String key = editSearch.getText().toString().trim();
                        List<EmConversationInfo> tempInfos = new ArrayList<>();
                        for(int i=0 ;i < conversationInfos.size() ; i++){
                            EmConversationInfo ci = conversationInfos.get(i);
                            if(ci.getUser_name() != null && ci.getUser_name().contains(key)){
                                tempInfos.add(ci);
                            }
                        }

                        chatHistoryAdapter = new ChatHistoryAdapter(tempInfos);
                        listView.setAdapter(chatHistoryAdapter);
                    }
                } else {
                    // If the single-account lookup reports failure, the group lookup still runs.
                    // With no groups, this search shows nothing new.
                    if (type.equals("1") && group_ids.length() > 0) {
                        searchUsers(conversationInfos, user_ids, group_ids, "2");
                    }
                }
            }

            // A network error leaves the current list untouched.
            @Override
            public void onError(String s) {
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();

        // Re-runs the search each time the screen returns, so the list reflects new messages and
        // names.
        doSearch();
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortByLastMessageTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts newest first. With con1 at 100 and con2 at 200, 200 > 100 returns 1, so con2 sorts
        // ahead. Equal times return 0, and Collections.sort is stable, so their order is kept.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {

                if (con1.first.longValue() == con2.first.longValue()) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    /**
     * 获取会话列表
     */
    protected List<EMConversation> getConversations() {
        // 获取所有会话
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        // 过滤掉messages seize为0的conversation
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Iterates under the table's own lock, the same lock its synchronized methods take, so
        // other threads cannot change it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Skipping conversations with no messages also keeps getLastMessage from being
                // called on an empty conversation.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A sort failure is printed, and the list is used in whatever order it is in.
        try {
            sortByLastMessageTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unwraps the pairs in sorted order, so callers get conversations newest first.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Applies the same empty-keyword check as the search button when the keyboard's search
        // action fires. Returning false lets the editor's default handling continue.
        if (v.getId() == R.id.edit_search && actionId == EditorInfo.IME_ACTION_SEARCH) {
            if(TextUtils.isEmpty(editSearch.getText().toString().trim()))
                showToast("请输入关键字");
            else
                doSearch();
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the Enter key-down, so one press searches once. It returns true to consume
        // the key after searching, and false when the keyword is empty.
        if (v.getId() == R.id.edit_search && keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                showToast("请输入关键字");
                return false;
            }else{
                doSearch();
                return true;
            }
        }
        return false;
    }
}
