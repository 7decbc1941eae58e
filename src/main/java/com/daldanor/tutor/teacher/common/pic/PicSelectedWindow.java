/*
 * Bottom popup offering camera capture or picture selection, handing the chosen flow to the host
 * activity through startActivityForResult with request code 1 (camera), 2 (system picker) or 3
 * (GalleryActivity). The context must be an Activity, since launching and dimming cast it. Showing
 * dims the host window to half alpha and the dismiss listener restores full alpha. A click
 * dismisses first and then starts the flow, so the third option only closes the popup.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.CacheFileHandler;
import com.daldanor.tutor.teacher.base.TeacherApplication;

import java.io.File;

public class PicSelectedWindow extends PopupWindow implements
		View.OnClickListener {

	/**
	 * Passed to GalleryActivity as the number of images still allowed; setMaxImageCount caps it at
	 * 9.
	 */
	private int maxImageCount = 1;
	// 1 picks a single image from the system gallery, otherwise GalleryActivity is used
	private int sourceType = 2;
	private Context context;
	private File captureFile;

	public PicSelectedWindow(Context context) {
		super(context);

		this.context = context;
		View root = LayoutInflater.from(context).inflate(
				R.layout.window_pic_selected, null);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setupView(root);
		setContentView(root);
	}

	/**
	 * Without mounted external storage only a toast appears. Otherwise the camera writes to a
	 * fixed temp.jpg in the cache temp directory, so each capture replaces the last; mkdir creates
	 * only the final path segment.
	 */
	private void openCamera() {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			TeacherApplication.showToast("请插入您的SD卡!");
		} else {
			File cameraDir = new File(CacheFileHandler.getInstance()
					.getTempDir());
			if (!cameraDir.exists()) {
				cameraDir.mkdir();
			}

			captureFile = new File(cameraDir.getAbsolutePath() + File.separator
					+ "temp.jpg");
			Intent captureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			captureIntent
					.putExtra(
							MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(captureFile));
			((Activity) context).startActivityForResult(
					captureIntent, 1);
		}
	}

	private void openGallery() {

		if (sourceType == 1) {
			Intent intent = new Intent("android.intent.action.PICK", null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			((Activity) context).startActivityForResult(intent, 2);
		} else {
			Intent intent = new Intent(context, GalleryActivity.class);
			intent.putExtra("can_add_image_size", maxImageCount);
			((Activity) context).startActivityForResult(intent, 3);
		}
	}

	private void setupView(View view) {

		view.findViewById(R.id.tvCameraSelect).setOnClickListener(this);
		view.findViewById(R.id.tvGallerySelect).setOnClickListener(this);
		view.findViewById(R.id.tvOtherSelect).setOnClickListener(this);

		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// A background drawable is set together with outside-touchable so taps outside the popup
		// dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.Custom_popup_animation);
		this.setOnDismissListener(new PopupDismissListener());
	}

	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = alpha;
		((Activity) context).getWindow().setAttributes(lp);
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void showAt(View view) {
		this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Values above 9 clamp to 9, e.g. 12 becomes 9; smaller values, including zero or negatives,
	 * are kept as given.
	 */
	public void setMaxImageCount(int size) {
		if (size > 9) {
			maxImageCount = 9;
		} else {
			maxImageCount = size;
		}
	}

	@Override
	public void onClick(View v) {

		// Dismissing first restores the window alpha before the next screen opens.
		dismiss();

		if (v.getId() == R.id.tvCameraSelect) {
			openCamera();
		} else if (v.getId() == R.id.tvGallerySelect) {
			openGallery();
		}
	}

	class PopupDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			setWindowAlpha(1.0f);
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		setWindowAlpha(0.5f);
	}
}
