/*
 * Lets the user set a new password. onCommitClick checks the form, and requestUpdatePassword sends
 * it through HttpApi.updateParentInfo. On a successful reply the chat session is logged out and
 * the screen finishes with RESULT_OK. A separate button requests an SMS code and, when the server
 * reports success, starts that button's countdown, which onPause stops. Loading indicators are
 * hidden in every network callback, success or error.
 */
package com.daldanor.tutor.teacher.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.easemob.EMCallBack;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.ease.HxHelper;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.MsgCodeSendReq;
import com.daldanor.tutor.teacher.net.req.ParentUpdateInfoReq;
import com.daldanor.tutor.teacher.widget.CountdownButton;

public class UpdatePasswordActivity extends BaseActivity {
	Toolbar toolbar;
	EditText smsCodeEdit;
	EditText newPasswordEdit;
	EditText newPasswordAgainEdit;
	CountdownButton smsCodeButton;

	private void requestUpdatePassword(final String smsCode, final String newPassword, final String newPasswordAgain,
									   final String name,final String address,final String relationshipName,final String phoneNumber,
									   final String studentNo) {
		HttpApi.updateParentInfo(
				String.valueOf(SpApi.getUserId()),
				String.valueOf(SpApi.getStudentSchoolId()),
				smsCode,
				newPassword,
				newPasswordAgain, name, relationshipName, address, phoneNumber, studentNo,
				new ResponseListener<ParentUpdateInfoReq.ParentUpdateInfoRes>() {
					@Override
					public void onSuccess(ParentUpdateInfoReq.ParentUpdateInfoRes data) {
						hideLoading();
						// On a failed result the server's description is toasted and the screen
						// stays open for another try.
						if (data.isSuccess()) {
							HxHelper.getInstance().logout(false, new EMCallBack() {
								@Override
								public void onSuccess() {
									// Setting the result and finishing happen only in the logout
									// success callback; the calling intent is returned unchanged
									// as the result data.
									Intent intent = getIntent();
									setResult(Activity.RESULT_OK, intent);
									showToast("修改成功,请重新登录");
									finish();
								}

								@Override
								public void onError(int i, String s) {}

								@Override
								public void onProgress(int i, String s) {}
							});

						} else {
							showToast(data.getResult_desc());
						}
					}

					@Override
					public void onError(String errorMessage) {
						hideLoading();
					}
				});
	}

	private void requestSmsCode() {
		showLoading("正在获取验证码");
		HttpApi.sendMsgCode("", String.valueOf(SpApi.getUserId()), "1",
				String.valueOf(SpApi.getStudentSchoolId()), new ResponseListener<MsgCodeSendReq.MsgCodeSendRes>() {
					@Override
					public void onSuccess(MsgCodeSendReq.MsgCodeSendRes data) {
						hideLoading();
						// The countdown starts only when the reply reports success, so a failed
						// request leaves the button ready to press again.
						if (data.isSuccess()) {
							smsCodeButton.start();
						}
					}

					@Override
					public void onError(String errorMessage) {
						hideLoading();
					}
				});
	}

	@Override
	public void initView() {
		setupToolbar(toolbar, "修改密码");
	}

	public void onSmsCodeClick() {
		requestSmsCode();
	}

	public void onCommitClick() {
		String smsCode = smsCodeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(smsCode)) {
			showToast("请输入您的旧密码");
			return;
		}

		String newPassword = newPasswordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(newPassword)) {
			showToast("请输入您的密码");
			return;
		}

		// Length is checked after trimming, with both ends inclusive: 5 characters are rejected, 6
		// and 30 pass, and 31 is rejected.
		if (newPassword.length() < 6 || newPassword.length() > 30) {
			showToast("6-30位数字或字母");
			return;
		}

		String newPasswordAgain = newPasswordAgainEdit.getText().toString().trim();
		// The confirmation is compared with equals, so case matters, and an empty confirmation
		// fails against any non-empty password.
		if (!newPasswordAgain.equals(newPassword)) {
			showToast("两次输入密码不一致，请重新输入");
			return;
		}

		// the old password entered above is sent as the last argument
		requestUpdatePassword(null, newPassword, null, null, null, null, null, smsCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		ButterKnife.inject(this);
		initView();
	}

	@Override
	protected void onPause() {
		// Guarded against a null button before stopping the countdown while the screen goes to the
		// background.
		if (smsCodeButton != null) {
			smsCodeButton.stop();
		}
		super.onPause();
	}
}
