package com.daldanor.tutor.teacher.module.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;

/**
 * 在线办理: 办理方法的说明。
 */
public class HandlerOnlineTipActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handler_online_tip);
		initView();
	}

	@Override
	public void initView() {
		setupToolbar((Toolbar) findViewById(R.id.toolbar), "在线办理");
	}
}
