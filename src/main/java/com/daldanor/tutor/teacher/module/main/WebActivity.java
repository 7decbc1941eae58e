/*
 * Web screen whose toolbar title and loaded page both come from the launching intent's title and
 * url extras.
 */
package com.daldanor.tutor.teacher.module.main;

import com.daldanor.tutor.teacher.base.WebModuleActivity;

public class WebActivity extends WebModuleActivity {

	@Override
	public void initView() {
		String title = getIntent().getStringExtra("title");
		setupToolbar(toolbar, title);
	}

	@Override
	protected void onWebViewReady() {
		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
	}
}
