/*
 * Base for the app's activities. Each instance is registered with the application's activity list
 * while it lives, slide transitions are applied on entry and on finish, and one loading dialog is
 * managed per activity. onCreate sets the alive flag and registers the activity, onResume resets
 * the chat notifier and marks the activity as current, and onDestroy clears the flag and
 * unregisters it. The alive flag gates showing the dialog, and BaseFragment reads the same flag
 * through isAlive.
 */
package com.daldanor.tutor.teacher.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.easemob.easeui.controller.EaseUI;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.ImeUtil;

public abstract class BaseActivity extends AppCompatActivity {

	private Dialog progressDialog;
	private boolean alive = false;

	protected void setupToolbar(Toolbar toolbar, String title) {
		setSupportActionBar(toolbar);
		// The back arrow uses a custom drawable, and the built-in title is hidden so the text can
		// go into the toolbar's own title_name view.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.onBackPressed();
            }
        });
		setToolbarTitle(toolbar, title);
	}

	public abstract void initView();
	
	@Override
	public void finish() {
		super.finish();
		// The transition override comes after super.finish so it applies to this closing
		// transition.
		this.applyExitAnimation();
	}

	protected void applyEnterAnimation() {
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	protected void applyExitAnimation() {
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	public void showLoading(String msg) {
		showLoadingDialog(msg, false);
	}
	
	public void showLoadingDialog(final String msg, final boolean isCancel) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The dialog is built once and reused until hideLoading clears it. The message and
				// the cancelable flag only take effect when it is built, so a second call while it
				// is still shown keeps the first text.
				if (progressDialog == null) {
					progressDialog = new Dialog(BaseActivity.this,
							R.style.progress_dialog);
					TextView view = (TextView) LayoutInflater.from(BaseActivity.this)
							.inflate(R.layout.item_loading_dialog, null);
					if (!TextUtils.isEmpty(msg)) {
						view.setText(msg);
					}
					progressDialog.setContentView(view);
					progressDialog.setCancelable(isCancel);
				}
				
				// Without this check, showing a dialog after onDestroy would target an activity
				// that is gone.
				if (alive) {
					progressDialog.show();
				}
			}
		});
	
	}
	
	public void hideLoading() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
					// Nulling the field makes the next showLoading build a fresh dialog with its
					// own message.
					progressDialog = null;
				}
			}
		});
	}
	
	public void setToolbarTitle(Toolbar toolbar, String title) {
		// The toolbar layout must contain a title_name TextView; a null or empty title leaves its
		// current text in place.
		TextView titleView = ((TextView)toolbar.findViewById(R.id.title_name));

		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
	}

	public void showToast(String msg) {
		TeacherApplication.showToast(msg);
	}
	
	public boolean isAlive() {
		return alive;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//解决屏幕最后一个activity finish后，点击桌面图标重新进入程序的问题
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                // The early return skips registration and the alive flag, so this duplicate
                // instance never enters the application's activity list.
                finish();
                return;
            }
        }
        ImeUtil.init(this);
		TeacherApplication.getInstance().addActivity(this);
	    alive = true;
	    this.applyEnterAnimation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		alive = false;
		TeacherApplication.getInstance().removeActivity(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        ImeUtil.hideSoftInput(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		EaseUI.getInstance().getNotifier().reset();
        // Set again on resume, after onCreate has already set it once.
        alive = true;
	    TeacherApplication.getInstance().setCurrentActivity(this);
	}
}
