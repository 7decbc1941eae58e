package com.daldanor.tutor.teacher.module.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.FeedbackReq;

/**
 * 意见反馈: 内容必填, 手机号选填。
 */
public class FeedbackActivity extends BaseActivity {

	Toolbar toolbar;
	EditText feedbackEdit;
	EditText mobileEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		feedbackEdit = (EditText) findViewById(R.id.edit_feedback);
		mobileEdit = (EditText) findViewById(R.id.edit_mobile);
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendFeedback();
			}
		});
		initView();
	}

	@Override
	public void initView() {
		setupToolbar(toolbar, "意见反馈");
	}

	public void sendFeedback() {
		String content = feedbackEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast("请输入您的意见或建议");
			return;
		}
		showLoading("正在提交...");
		HttpApi.sendFeedback(String.valueOf(SpApi.getUserId()), "1", content, mobileEdit.getText().toString().trim(),
				new ResponseListener<FeedbackReq.FeedbackRes>() {
					@Override
					public void onSuccess(FeedbackReq.FeedbackRes res) {
						hideLoading();
						if (res.isSuccess() && "ok".equals(res.getData())) {
							showToast("提交成功，感谢您的反馈");
							finish();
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
}
