/*
 * Base for fragments, offering the same loading dialog and toast helpers as BaseActivity but with
 * a dialog of its own. onAttach casts the host to BaseActivity, so these fragments must live
 * inside one. The host's isAlive flag decides whether the dialog is shown. Both dialog methods
 * return without effect while the fragment is detached.
 */
package com.daldanor.tutor.teacher.base;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;

public abstract class BaseFragment extends Fragment {
	private BaseActivity activity;
	private Dialog progressDialog;
	
	public void hideLoading() {
		if (getActivity() == null) return;
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		});
	}
	
	public void showLoading(String msg) {
		showLoadingDialog(msg, false);
	}
	
	public void showLoadingDialog(final String msg, final boolean isCancel) {
		if (getActivity() == null) return;
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The message and the cancelable flag apply only when the dialog is first built;
				// later calls reuse it as it is.
				if (progressDialog == null) {
					progressDialog = new Dialog(getActivity(),	
							R.style.progress_dialog);
					TextView view = (TextView) LayoutInflater.from(getActivity())
							.inflate(R.layout.item_loading_dialog, null);
					if (!TextUtils.isEmpty(msg)) {
						view.setText(msg);
					}
					progressDialog.setContentView(view);
                    progressDialog.setCancelable(isCancel);
				}
				
				// Uses the host captured in onAttach rather than getActivity, because only
				// BaseActivity exposes the alive flag.
				if (activity.isAlive()) {
                    progressDialog.show();
				}
			}
		});
		
	}
	
	public void showToast(String msg) {
		TeacherApplication.showToast(msg);
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity does not extend BaseActivity.
		this.activity = (BaseActivity) activity;
	}
}
