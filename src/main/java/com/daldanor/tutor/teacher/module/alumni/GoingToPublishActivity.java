package com.daldanor.tutor.teacher.module.alumni;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.CacheFileHandler;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.common.pic.ImageItem;
import com.daldanor.tutor.teacher.common.pic.PicSelectedDetailActivity;
import com.daldanor.tutor.teacher.common.pic.PicSelectedWindow;
import com.daldanor.tutor.teacher.net.UploadFileApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniAddRes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布校友圈: 标题和最多9张图片。图片先上传, 再把服务端路径用逗号连起来随标题发布。
 */
public class GoingToPublishActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final int MAX_PICTURES = 9;
    // PicSelectedWindow 用 1 拍照, 2 系统相册, 3 GalleryActivity
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 3;
    private static final int REQUEST_PIC_DETAIL = 4;

    private EditText titleInput;
    private GridView picGrid;
    private AddPicGridAdapter adapter;
    private PicSelectedWindow picSelectedWindow;
    private ArrayList<PictureItem> pictures = new ArrayList<>();
    // 网格显示已选的图片, 不满9张时末尾多一个"添加"格
    private List<PictureItem> gridItems = new ArrayList<>();
    private PictureItem addItem = new PictureItem();

    @Override
    public void initView() {
        setupToolbar((Toolbar) findViewById(R.id.toolbar), "发布");
        titleInput = (EditText) findViewById(R.id.et_title);
        picGrid = (GridView) findViewById(R.id.grid_pic);
        addItem.addIconId = R.drawable.ic_add_picture;
        adapter = new AddPicGridAdapter(this, gridItems);
        picGrid.setAdapter(adapter);
        picGrid.setOnItemClickListener(this);
        picSelectedWindow = new PicSelectedWindow(this);
        findViewById(R.id.btn_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        showPictures();
    }

    private void showPictures() {
        gridItems.clear();
        gridItems.addAll(pictures);
        if (pictures.size() < MAX_PICTURES) {
            gridItems.add(addItem);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < pictures.size()) {
            startActivityForResult(PicSelectedDetailActivity.createIntent(this, pictures, position), REQUEST_PIC_DETAIL);
        } else {
            picSelectedWindow.setMaxImageCount(MAX_PICTURES - pictures.size());
            picSelectedWindow.showAt(picGrid);
        }
    }

    private void addPicture(String sourcePic, String thumbnail) {
        PictureItem item = new PictureItem();
        item.sourcePic = sourcePic;
        item.thumbnail = TextUtils.isEmpty(thumbnail) ? sourcePic : thumbnail;
        pictures.add(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // 相机总是写到 temp.jpg, 改名保存, 下次拍照才不会覆盖它
            File temp = new File(CacheFileHandler.getInstance().getTempDir(), "temp.jpg");
            File photo = new File(temp.getParent(), System.currentTimeMillis() + ".jpg");
            if (temp.renameTo(photo)) {
                addPicture(photo.getAbsolutePath(), null);
            }
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            List<ImageItem> images = (List<ImageItem>) data.getSerializableExtra("image_list");
            for (ImageItem image : images) {
                addPicture(image.sourcePath, image.thumbnailPath);
            }
        } else if (requestCode == REQUEST_PIC_DETAIL && data != null) {
            pictures = (ArrayList<PictureItem>) data.getSerializableExtra("pic_result");
        }
        showPictures();
    }

    private void publish() {
        final String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入内容");
            return;
        }
        showLoading("正在发布");
        if (pictures.isEmpty()) {
            addAlumni(title, "");
            return;
        }
        // 业务类型 1: 校友圈图片
        UploadFileApi.uploadPictures(pictures, "1", new ResponseListener<List<String>>() {
            @Override
            public void onSuccess(List<String> paths) {
                addAlumni(title, TextUtils.join(",", paths));
            }

            @Override
            public void onError(String error) {
                hideLoading();
                showToast(error);
            }
        });
    }

    private void addAlumni(String title, String photo) {
        HttpApi.addAlumni(String.valueOf(SpApi.getUserId()), String.valueOf(SpApi.getStudentSchoolId()),
                title, photo, new ResponseListener<AlumniAddRes>() {
                    @Override
                    public void onSuccess(AlumniAddRes response) {
                        hideLoading();
                        if (response.isSuccess() && "ok".equals(response.getData())) {
                            showToast("发布成功");
                            finish();
                        } else {
                            showToast(response.getResult_desc());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        hideLoading();
                        showToast(error);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_going_to_publish);
        initView();
    }
}
