/*
 * Signs a parent in. The user picks a school through SelectSchoolActivity and types a phone and
 * password; login checks them, calls the login API, then signs into the chat service with the
 * returned chat user name. The user details are saved and MainActivity started only after chat
 * login, loading of local groups and conversations, and seeding of contacts have all succeeded. A
 * text watcher enables the login button only while school, phone and password are all filled in,
 * and the chosen school is kept in schoolInfo, which forgetPassword and login both require.
 */
package com.daldanor.tutor.teacher.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeui.R;
import com.easemob.easeui.domain.EaseUser;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.ParentUserInfo;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.module.ease.dao.UserDao;
import com.daldanor.tutor.teacher.module.main.MainActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ParentLoginReq;
import com.daldanor.tutor.teacher.util.MD5Util;
import com.daldanor.tutor.teacher.util.PhoneUtils;
import com.daldanor.tutor.teacher.widget.dialog.OnlyConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    TextView tvSchoolName;
    EditText editPhone;
    EditText editPassword;
    Toolbar toolbar;
    Button btnLogin;
    private SchoolInfo schoolInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An existing chat session skips the login screen and goes straight to MainActivity.
        if (EMChat.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        setContentView(com.daldanor.tutor.teacher.R.layout.activity_login);
        ButterKnife.inject(this);
        initView();
    }


    @Override
    public void initView() {
        setupToolbar(toolbar, "家校互联");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // All three inputs share the same watcher logic, including the school name, which changes
        // only when onActivityResult sets it.
        tvSchoolName.addTextChangedListener(new LoginWatcher());
        editPassword.addTextChangedListener(new LoginWatcher());
        editPhone.addTextChangedListener(new LoginWatcher());
    }

    public void selectSchool() {
        // Passes the currently chosen school id, or -1 when none is chosen yet; the result arrives
        // in onActivityResult under the same request code.
        startActivityForResult(SelectSchoolActivity.newIntent(this, schoolInfo != null ? schoolInfo.getId() : -1), 13603);
    }


    public void forgetPassword() {
        // ForgetPasswordActivity needs a school so it can include its id in the SMS request, so it
        // is not opened without one.
        if (schoolInfo == null) {
            showToast("请先选择学校");
            return;
        }
        startActivity(ForgetPasswordActivity.createIntent(this, schoolInfo));
    }

    public void clearPhone() {
        editPhone.setText("");
    }

    public void login() {
        // Both the visible name and the stored schoolInfo must be present. Checks run in the order
        // school, phone, password, and the first failure shows a toast and stops.
        if (TextUtils.isEmpty(tvSchoolName.getText().toString().trim()) || null == schoolInfo) {
            showToast("请选择您任职的学校");
            return;
        }
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        String password = editPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入您的密码");
            return;
        }
        if (password.length() < 6 || password.length() > 30) {
            showToast("6-30位数字或字母");
            return;
        }
        showLoading("正在登录...");
        String jpushId = JPushInterface.getRegistrationID(this);
        // The password is hashed three times with MD5Util.md5, and the school id is sent as text
        // together with the push registration id from JPushInterface.
        HttpApi.loginParent(phone, MD5Util.md5(MD5Util.md5(MD5Util.md5(password))),String.valueOf( schoolInfo.getId()),jpushId, new ResponseListener<ParentLoginReq.ParentLoginRes>() {
            @Override
            public void onSuccess(ParentLoginReq.ParentLoginRes response) {
                if (response.isSuccess()) {
                    final ParentUserInfo parentUserInfo = response.getData();
                    // Runs only when the server accepts the credentials; parentUserInfo is final
                    // so the chat callback can read it.
                    EMChatManager.getInstance().login(parentUserInfo.getIm_user_name(), "123456", new EMCallBack() {//回调
                                @Override
                                public void onSuccess() {
                                    hideLoading();
                                    // Any failure while loading local chat data counts as a failed
                                    // login. The chat session is logged out on the UI thread, a
                                    // failure toast shows, and the user info is not saved.
                                    try {
                                        // load local groups and conversations
                                        EMGroupManager.getInstance().loadAllGroups();
                                        EMChatManager.getInstance().loadAllConversations();
                                        loadEaseContacts();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                hideLoading();
                                                HxHelper.getInstance().logout(true, null);
                                                Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        return;
                                    }
                                    // User info is saved before updateCurrentUserNick reads
                                    // SpApi.getStudentName(); a failed nickname update is only
                                    // logged, and login still goes on.
                                    SpApi.saveUserInfo(parentUserInfo);
                                    if (!EMChatManager.getInstance().updateCurrentUserNick(SpApi.getStudentName())) {
                                        Log.e("LoginActivity", "update current user nick fail");
                                    }

                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(final int code, final String message) {
                                    Log.i("login ease", "code:" + code + ",error:" + message);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("登录失败");
                                        }
                                    });
                                    hideLoading();
                                }
                            }

                    );
                } else if ("1".equals(response.getResult_code())) {
                    hideLoading();
                    final OnlyConfirmDialog dialog = new OnlyConfirmDialog(LoginActivity.this);
                    dialog.setMessage(response.getResult_desc());
                    dialog.show();
                } else {
                    hideLoading();
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
                showToast(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the school request replaces schoolInfo and its displayed name; a
        // cancelled pick keeps the previous school.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 13603:
                    if (null != data) {
                        schoolInfo = SelectSchoolActivity.getSchoolInfo(data);
                        tvSchoolName.setText(schoolInfo.getSchool_name());
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class LoginWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only when all three trimmed texts are non-empty; a phone made
            // only of spaces, for example, keeps it disabled.
            if (!TextUtils.isEmpty(tvSchoolName.getText().toString().trim())
                    && !TextUtils.isEmpty(editPhone.getText().toString().trim())
                    && !TextUtils.isEmpty(editPassword.getText().toString().trim())) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    }


    /**
     * Builds three fixed entries keyed by their user names, with nicknames from string resources.
     * It then stores them as the contact list both in HxHelper's memory and through UserDao in the
     * database.
     */
    private void loadEaseContacts() {
        Map<String, EaseUser> users = new HashMap<String, EaseUser>();
        EaseUser newFriends = new EaseUser("item_new_friends");
        newFriends.setUsername("item_new_friends");
        newFriends.setNick(getResources().getString(R.string.Application_and_notify));
        users.put("item_new_friends", newFriends);
        EaseUser groupUser = new EaseUser("item_groups");
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        users.put("item_groups", groupUser);

        // 添加"聊天机器人"
        EaseUser robotUser = new EaseUser("item_robots");
        String strRobot = getResources().getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        users.put("item_robots", robotUser);

        // 存入内存
        HxHelper.getInstance().setContactList(users);
        // 存入db
        UserDao dao = new UserDao(LoginActivity.this);
        List<EaseUser> userList = new ArrayList<EaseUser>(users.values());
        dao.saveContactList(userList);
    }

}
