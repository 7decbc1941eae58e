package com.daldanor.tutor.teacher.module.mine;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.ParentUserInfo;
import com.daldanor.tutor.teacher.module.alumni.PictureItem;
import com.daldanor.tutor.teacher.net.UploadFileApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ParentUpdateInfoReq;
import com.daldanor.tutor.teacher.net.req.ParentUserInfoDetailReq;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息: 头像(点击更换)、姓名、性别(点击进入选择性别)、班级和个性签名。性别在 SelectedSexActivity
 * 保存后通过 SexMsg 事件更新。
 */
public class PersonInfoActivity extends BaseActivity {

	private static final int REQUEST_PICK_PHOTO = 13801;

	Toolbar toolbar;
	ImageView avatarImage;
	TextView nameText;
	TextView sexText;
	TextView classText;
	EditText signatureEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		avatarImage = (ImageView) findViewById(R.id.iv_avatar);
		nameText = (TextView) findViewById(R.id.tv_name);
		sexText = (TextView) findViewById(R.id.tv_sex);
		classText = (TextView) findViewById(R.id.tv_class_name);
		signatureEdit = (EditText) findViewById(R.id.edit_signature);
		findViewById(R.id.layout_avatar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO);
			}
		});
		findViewById(R.id.layout_sex).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PersonInfoActivity.this, SelectedSexActivity.class));
			}
		});
		findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateInfo(null, signatureEdit.getText().toString().trim());
			}
		});
		EventBus.getDefault().register(this);
		initView();
		loadInfo();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void initView() {
		setupToolbar(toolbar, "个人信息");
		classText.setText(SpApi.getGradeName() + " " + SpApi.getClassName());
	}

	@Subscribe
	public void onSexChanged(SexMsg msg) {
		sexText.setText(msg.getSex());
	}

	private void showInfo(ParentUserInfo info) {
		ImageNetHelper.displayImage("http://app-server.example/" + info.getParent_photo(), avatarImage);
		nameText.setText(info.getParent_name());
		sexText.setText(info.getSex() == 1 ? "男" : "女");
		signatureEdit.setText(info.getPersonal_sign());
	}

	private void loadInfo() {
		showLoading("正在加载...");
		HttpApi.fetchParentUserInfoDetail(String.valueOf(SpApi.getUserId()), String.valueOf(SpApi.getStudentSchoolId()),
				new ResponseListener<ParentUserInfoDetailReq.ParentUserInfoDetailRes>() {
					@Override
					public void onSuccess(ParentUserInfoDetailReq.ParentUserInfoDetailRes res) {
						hideLoading();
						if (res.isSuccess()) {
							showInfo(res.getData());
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

	/**
	 * Saves the new photo or signature (a null one is left as it is) and keeps the stored profile in
	 * step, so the Mine tab shows it too.
	 */
	private void updateInfo(String photo, String personalSign) {
		showLoading("正在保存...");
		HttpApi.updateParentInfo(String.valueOf(SpApi.getUserId()), String.valueOf(SpApi.getStudentSchoolId()), photo,
				null, null, null, null, personalSign, String.valueOf(SpApi.getStudentId()), null,
				new ResponseListener<ParentUpdateInfoReq.ParentUpdateInfoRes>() {
					@Override
					public void onSuccess(ParentUpdateInfoReq.ParentUpdateInfoRes res) {
						hideLoading();
						if (res.isSuccess()) {
							SpApi.saveUserInfo(res.getData());
							showInfo(res.getData());
							showToast("保存成功");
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null) {
			// The gallery answers a content uri whose DATA column is the file; a file uri is the file.
			Uri uri = data.getData();
			String path = uri.getPath();
			Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
			PictureItem picture = new PictureItem();
			picture.sourcePic = path;
			List<PictureItem> pictures = new ArrayList<PictureItem>();
			pictures.add(picture);
			showLoading("正在上传...");
			UploadFileApi.uploadPictures(pictures, "1", new ResponseListener<List<String>>() {
				@Override
				public void onSuccess(List<String> urls) {
					updateInfo(urls.get(0), null);
				}

				@Override
				public void onError(String err) {
					hideLoading();
					showToast(err);
				}
			});
		}
	}

	public static class SexMsg {
		private String sex;

		public SexMsg(String sex) {
			this.sex = sex;
		}

		public String getSex() {
			return sex;
		}
	}
}
