/*
 * Shows one announcement. It starts from the AnnouncementInfo passed by newIntent, fetches the
 * full record by its id, and binds the title, formatted date, HTML content and collect label. The
 * collect button calls a single endpoint that toggles the user's collect; on an "ok" reply the
 * local is_collect flag is flipped and the label is redrawn without fetching again. info is the
 * shared state: the detail reply replaces it, and collect changes it.
 */
package com.daldanor.tutor.teacher.module.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.CollectAddReq;
import com.daldanor.tutor.teacher.net.res.CollectAddRes;
import com.daldanor.tutor.teacher.net.res.SchoolAnnouncementDetailRes;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.widget.WebViewManager;

/**
 * 学校公告详情
 */
public class SchoolAnnouncementDetailActivity extends BaseActivity {

    /**
     * The "announcement" key must match the one onCreate reads back; the object is stored whole as
     * a Serializable extra.
     */
    public static Intent newIntent(Context context, AnnouncementInfo info) {
        Intent intent = new Intent(context, SchoolAnnouncementDetailActivity.class);
        intent.putExtra("announcement", info);
        return intent;
    }

    Toolbar toolbar;
    TextView title;
    TextView date;
    WebView webView;
    TextView collectionButton;

    AnnouncementInfo info;

    private void loadDetail() {
        showLoading("正在加载...");
        HttpApi.fetchSchoolAnnouncementDetail(String.valueOf(SpApi.getUserId()), String.valueOf(info.getId()), new ResponseListener<SchoolAnnouncementDetailRes>() {
            @Override
            public void onSuccess(SchoolAnnouncementDetailRes response) {
                hideLoading();
                if (response.isSuccess()) {
                    // Replacing info means later collect calls and labels use the server's copy,
                    // including its is_collect.
                    info = response.getData();
                    bindData();
                } else {
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onError(String error) {
                // A network error leaves info as it came from the list and the views unbound.
                showToast(error);
                hideLoading();
            }
        });
    }

    private void bindData() {
        title.setText(info.getTitle());
        // create_time is turned into a string because DateUtils.formatTimestamp is called with
        // one.
        date.setText(DateUtils.formatTimestamp(info.getCreate_time() + ""));
        // The content is rendered as HTML in UTF-8 rather than shown as plain text.
        webView.loadDataWithBaseURL("", info.getContent(), "text/html", "UTF-8", "");
        updateCollectText();
    }

    private void updateCollectText() {
        // Only the value 1 shows the collected label; any other value shows the plain one.
        collectionButton.setText(1 == info.getIs_collect() ? "已收藏" : "收藏");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_announcement_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.tv_title);
        date = (TextView) findViewById(R.id.tv_date);
        webView = (WebView) findViewById(R.id.web_view);
        collectionButton = (TextView) findViewById(R.id.btn_collection);
        // info must be set before loadDetail runs, because loadDetail reads its id to build the
        // request.
        info = (AnnouncementInfo) getIntent().getSerializableExtra("announcement");
        initView();
        loadDetail();
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, "公告详情");
        WebViewManager.setup(webView);
        collectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
    }

    /**
     * The same call adds and removes the collect; the flag flips on each "ok".
     */
    public void collect() {
        HttpApi.addCollect(String.valueOf(SpApi.getUserId()), String.valueOf(info.getId()), CollectAddReq.TYPE_ANNOUNCEMENT, new ResponseListener<CollectAddRes>() {
            @Override
            public void onSuccess(CollectAddRes response) {
                // A successful reply whose data is not "ok" is treated like a failure, and its
                // result description is shown.
                if (response.isSuccess() && response.getData().equals("ok")) {
                    // Toggles the flag: 0 becomes 1, and 1 or any other non-zero value becomes 0.
                    info.setIs_collect(info.getIs_collect() == 0 ? 1 : 0);
                    // The toast is chosen from the new value, so it describes the state after the
                    // toggle.
                    showToast(info.getIs_collect() == 1 ? "收藏成功" : "取消收藏");
                    updateCollectText();
                } else {
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }
}
