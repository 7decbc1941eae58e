/*
 * Resets a forgotten password in two steps. requestSmsCode validates the phone and asks the server
 * for a verification code, storing the returned id in smsCodeId. commit validates every field and
 * sends the phone, code id, code and a hashed new password. The screen needs a SchoolInfo passed
 * in through createIntent, whose id goes into the SMS request, and the countdown on the code
 * button starts on a successful send and stops in onPause.
 */
package com.daldanor.tutor.teacher.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.MsgCodeSendReq;
import com.daldanor.tutor.teacher.net.req.PasswordFindParentReq;
import com.daldanor.tutor.teacher.net.req.PasswordFindReq;
import com.daldanor.tutor.teacher.util.MD5Util;
import com.daldanor.tutor.teacher.util.PhoneUtils;
import com.daldanor.tutor.teacher.widget.CountdownButton;

public class ForgetPasswordActivity extends BaseActivity {

    TextView tvCenter;
    Toolbar toolbar;
    EditText editPhone;
    EditText editSmsCode;
    CountdownButton btnSmsCode;
    EditText editPassword;
    EditText editPasswordAgain;
    Button btnCommit;
    private SchoolInfo schoolInfo;

    /**
     * Packs the school into the intent under the key read back in onCreate; it must not be null,
     * because sendSmsCode reads its id.
     */
    public static Intent createIntent(Activity activity, SchoolInfo schoolInfo) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra("school_info", schoolInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.inject(this);
        schoolInfo = (SchoolInfo) getIntent().getSerializableExtra("school_info");
        initView();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends any running countdown when the screen loses focus; only another successful send
        // starts it again.
        if (btnSmsCode != null)
            btnSmsCode.stop();
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, "找回密码");
    }

    /**
     * Id of the last code sent, as returned by the server; -1 means no code has been sent yet, and
     * commit refuses to go on while it stays -1. A failed send leaves the previous value in place.
     */
    int smsCodeId = -1;

    public void requestSmsCode() {
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        sendSmsCode(phone);
    }

    public void commit() {
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入您的手机号");
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // Blocks submission until a code request has succeeded, because the code id must go along
        // with the typed code.
        if (smsCodeId == -1) {
            showToast("未正确获取验证码,请重试");
            return;
        }

        String smsCode = editSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入您收到的验证码");
            return;
        }
        String password = editPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入您的密码");
            return;
        }
        // Length is counted after trimming, so for example "  abc12 " counts as 5 characters and
        // is rejected.
        if (password.length() < 6 || password.length() > 30) {
            showToast("6-30位数字或字母");
            return;
        }
        String passwordAgain = editPasswordAgain.getText().toString().trim();
        if (!passwordAgain.equals(password)) {
            showToast("两次输入密码不一致，请重新输入");
            return;
        }

        // Either way the password is hashed three times in a row with MD5Util.md5 before sending,
        // and the code id is sent as text.
        if ("1".equals("2")) {
            resetPassword(phone, String.valueOf(smsCodeId), smsCode, MD5Util.md5(MD5Util.md5(MD5Util.md5(password))));
        } else {
            resetPasswordForParent(phone, String.valueOf(smsCodeId), smsCode, MD5Util.md5(MD5Util.md5(MD5Util.md5(password))));
        }
    }

    private void resetPasswordForParent(String phone, String smsCodeId, String smsCode, String password) {
        showLoading("正在提交...");
        // The same hashed value fills both password arguments. Success requires both isSuccess and
        // a data value of "ok"; otherwise the server's description is shown.
        HttpApi.findParentPassword(smsCodeId, smsCode, phone, "1", password, password, new ResponseListener<PasswordFindParentReq.PasswordFindParentRes>() {
            @Override
            public void onSuccess(PasswordFindParentReq.PasswordFindParentRes response) {
                hideLoading();
                if (response.isSuccess() && "ok".equals(response.getData())) {
                    showToast("密码重置成功");
                    finish();
                } else {
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
            }
        });
    }

    private void resetPassword(String phone, String smsCodeId, String smsCode, String password) {
        showLoading("正在提交...");
        HttpApi.findPassword(smsCodeId, smsCode, phone, "1", password, password, new ResponseListener<PasswordFindReq.PasswordFindRes>() {
            @Override
            public void onSuccess(PasswordFindReq.PasswordFindRes response) {
                hideLoading();
                if (response.isSuccess() && "ok".equals(response.getData())) {
                    showToast("密码重置成功");
                    finish();
                } else {
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
            }
        });
    }


    private void sendSmsCode(String phone) {
        showLoading("正在获取验证码");
        // Sends the phone, the stored user id and the school id. On success the countdown starts
        // and the returned id replaces smsCodeId; a failed response leaves both untouched and
        // shows nothing.
        HttpApi.sendMsgCode(phone, String.valueOf(SpApi.getUserId()), "1", String.valueOf(schoolInfo.getId()), new ResponseListener<MsgCodeSendReq.MsgCodeSendRes>() {
            @Override
            public void onSuccess(MsgCodeSendReq.MsgCodeSendRes response) {
                hideLoading();
                if (response.isSuccess()) {
                    btnSmsCode.start();
                    smsCodeId = response.getData();
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
            }
        });
    }

}
