/*
 * Shows one notification's content. It also reports that notification as read to any EventBus
 * subscriber. createIntent packs a title and an id into the intent, and onCreate reads them back.
 * The title labels the toolbar and the id drives a single detail request. When that request
 * succeeds, the returned info is marked read, posted as a ReadStatusMsg, and its content is
 * written into the text view.
 */
package com.daldanor.tutor.teacher.module.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.NotifycationInfo;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.NotifycationDetailRes;

import org.greenrobot.eventbus.EventBus;

public class NotifycationDetailActivity extends BaseActivity {

    private String     notifyName;
    private int        notifyId;

    // assigned by NotifycationDetailActivity$$ViewInjector
    ImageView mIvBack;
    TextView  mTvCenter;
    Toolbar   mToolbar;
    TextView  mTvContent;

    /**
     * The extra keys "name" and "id" must match the ones onCreate reads, or the screen gets a null
     * title and an id of -1.
     */
    public static Intent createIntent(Context context, String title, int notifyId) {
        Intent intent = new Intent(context, NotifycationDetailActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("id", notifyId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_detail);
        ButterKnife.inject(this);

        notifyName = getIntent().getStringExtra("name");
        // Defaults to -1 when the extra is missing. That value is still sent, as the text "-1", in
        // the detail request.
        notifyId = getIntent().getIntExtra("id", -1);
        // initView must run after notifyName is read, since it becomes the toolbar title.
        initView();
        loadDetail();

    }

    private void loadDetail() {
        showLoading("正在加载...");
        // Both ids are sent as strings. The loading indicator shown above is hidden in both
        // callbacks.
        HttpApi.fetchNotificationDetail(String.valueOf(SpApi.getUserId()), String.valueOf(notifyId),
                new ResponseListener<NotifycationDetailRes>() {
                    @Override
                    public void onSuccess(NotifycationDetailRes notifycationDetailRes) {
                        hideLoading();
                        // On an unsuccessful response, the loading indicator is hidden but no
                        // message is shown and the content stays empty.
                        if (notifycationDetailRes.isSuccess()) {
                            NotifycationInfo notifyInfo = notifycationDetailRes.getData();
                            //标记已读
                            notifyInfo.setStatus(1);
                            // The status is set to 1 before posting, so subscribers receive the
                            // info already flagged as read.
                            EventBus.getDefault().post(new NotifycationActivity.ReadStatusMsg(notifyInfo));

                            mTvContent.setText(notifyInfo.getContent());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void initView() {
        setupToolbar(mToolbar, notifyName);
    }
}
