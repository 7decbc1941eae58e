/*
 * Lets a teacher name a new group chat and pick its members from a grid, then creates the group on
 * the server and opens it in the chat screen. The member list comes from the intent extra and is
 * shown by NewGroupGridAdapter. Two placeholder entries sit at the end of the list, and the grid
 * draws them as add and delete buttons. Contacts picked later come back through onActivityResult,
 * which inserts them before the placeholders. Saving strips the placeholders, joins the members'
 * IM user names and sends the create request, putting the placeholders back if nothing can be sent
 * or the request fails.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ImGroupCreateReq;
import com.daldanor.tutor.teacher.widget.NestGridView;
import com.easemob.easeui.EaseConstant;

import java.util.ArrayList;

public class NewCommunicationActivity extends BaseActivity {
    Toolbar toolbar;
    EditText editCommuName;
    NestGridView gridContact;
    private NewGroupGridAdapter adapter;
    /**
     * Shared with the adapter, which removes members from it directly in delete mode; onCreate
     * replaces it with the list from the intent.
     */
    private ArrayList<TeacherInfo> studentInfos = new ArrayList<TeacherInfo>();
    // Placeholder entries for the add (-1) and delete (-2) buttons of the grid
    TeacherInfo addItem = new TeacherInfo();
    TeacherInfo deleteItem = new TeacherInfo();


    /**
     * The list is stored under "student_infos", the key onCreate reads it back from.
     */
    public static Intent createIntent(Activity caller, ArrayList<TeacherInfo> userList) {
        Intent intent = new Intent(caller, NewCommunicationActivity.class);
        intent.putExtra("student_infos", userList);
        return intent;
    }
    private void initListeners(){

    }

    /**
     * Checks run in order: an empty trimmed name first, then whether any real member remains once
     * the placeholders are removed. On the no-member and failure paths the placeholders are
     * restored, so the grid keeps its buttons.
     */
    private void createGroup(){
        String name = editCommuName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            showToast("请输入互动交流名称");
        }else {
            if(studentInfos != null && studentInfos.size() > 0){
                showLoading("正在创建...");
                // The list can hold only the two placeholders, so a size above zero does not yet
                // mean anyone was picked; that is checked after they are removed.
                if(studentInfos.contains(addItem)) studentInfos.remove(addItem);
                if(studentInfos.contains(deleteItem)) studentInfos.remove(deleteItem);
                if(studentInfos.isEmpty()){
                    hideLoading();
                    studentInfos.add(addItem);
                    studentInfos.add(deleteItem);
                    showToast("请选择交流对象");
                    return;
                }
                // For example, names "a" and "b" build "a,b," and the substring drops the trailing
                // comma to give "a,b"; the list is not empty here, so the builder holds at least
                // one character.
                StringBuilder builder = new StringBuilder();
                for (TeacherInfo info : studentInfos){
                    builder.append(info.getIm_user_name());
                    builder.append(",");
                }
                String ids = builder.substring(0,builder.length() - 1);
                // Sends the group name, the current user's IM name, the school id as text and the
                // comma-separated member names.
                HttpApi.createImGroup(name, SpApi.getImUserName(), String.valueOf(SpApi.getStudentSchoolId()), ids, new ResponseListener<ImGroupCreateReq.ImGroupCreateRes>() {
                    @Override
                    public void onSuccess(ImGroupCreateReq.ImGroupCreateRes response) {
                        hideLoading();
                        if(response.isSuccess()){
                            showToast("创建成功");
                            ImGroupCreateReq.ImGroupInfo info = response.getData();
                            // The chat screen receives the IM group id as userId, the group name,
                            // the server-side group id as text, and the group chat type.
                            Intent intent = new Intent(NewCommunicationActivity.this, ChatActivity.class);
                            intent.putExtra("userId", info.getIm_gourp_id());
                            intent.putExtra("userName", info.getGroup_name());
                            intent.putExtra("tutor_group_id",(info.getId()) + "");
                            intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                            startActivity(intent);
                            // Finishing removes this form, so going back from the chat does not
                            // return to it.
                            finish();
                        }
                        else {
                            showToast(response.getResult_desc());
                            // The placeholders go back at the end so the grid shows its add and
                            // delete cells again; the contains checks keep them from being added
                            // twice.
                            if(!studentInfos.contains(addItem)) studentInfos.add(addItem);
                            if(!studentInfos.contains(deleteItem)) studentInfos.add(deleteItem);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Only the loading dialog is hidden here; no message is shown.
                        hideLoading();
                        if(!studentInfos.contains(addItem)) studentInfos.add(addItem);
                        if(!studentInfos.contains(deleteItem)) studentInfos.add(deleteItem);
                    }
                });
            }else {
                showToast("请选择交流对象");
            }
        }
    }

    @Override
    public void initView() {
        // The adapter checks the ids -1 and -2 to draw the add and delete cells, so they are set
        // before the list is handed to it.
        setupToolbar(toolbar, "新建互动交流");
        addItem.setId(-1);
        deleteItem.setId(-2);
        studentInfos.add(addItem);
        studentInfos.add(deleteItem);
        adapter = new NewGroupGridAdapter(studentInfos,this);
        gridContact.setAdapter(adapter);
        // A touch that starts while delete mode is on switches the mode off, redraws the grid and
        // reports the down event as handled; any other action, or a touch outside delete mode,
        // returns false.
        gridContact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if(adapter.editMode){
                            adapter.editMode = false;
                            adapter.notifyDataSetChanged();
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Target of the toolbar's right-hand text click, as bound by the view injector.
     */
    public void save(){
        createGroup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 13703 is the request code that the adapter's add cell uses when it opens
        // ContactActivity. New contacts are appended after the existing members and before the
        // re-added placeholders. A fresh adapter then replaces the old one, which also starts it
        // with delete mode off.
        if(resultCode == RESULT_OK && requestCode == 13703 && data != null){
            studentInfos.remove(addItem);
            studentInfos.remove(deleteItem);
            studentInfos.addAll(ContactActivity.getTeacherList(data));
            studentInfos.add(addItem);
            studentInfos.add(deleteItem);
            adapter = new NewGroupGridAdapter(studentInfos,NewCommunicationActivity.this);
            gridContact.setAdapter(adapter);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_communication);
        ButterKnife.inject(this);
        // The caller's list replaces the empty one created with the field, and initView then
        // appends the placeholders to it.
        studentInfos = (ArrayList<TeacherInfo>)getIntent().getSerializableExtra("student_infos");
        initView();
        initListeners();
    }
}
