package com.daldanor.tutor.teacher.module.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.util.AppUtils;

/**
 * 关于我们: 应用名称、版本和简介。
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initView();
	}

	@Override
	public void initView() {
		setupToolbar((Toolbar) findViewById(R.id.toolbar), "关于我们");
		((TextView) findViewById(R.id.tv_version_name)).setText(getString(R.string.app_name) + " " + AppUtils.getVersionName(this));
	}
}
