/*
 * Shows one recommended-reading item. It takes the list's RecommendReadInfo from the launching
 * intent, fetches the full record by its id and fills in the title, date, counts, HTML body and
 * the praise and collect icons. The info field is the shared state: the fetched record replaces
 * it, and praise and collect then read and update it. Each of those two actions sends a request
 * and, when the reply's data equals "ok", flips the matching 0/1 flag, moves its count by one and
 * refreshes the label and icon without reloading the record.
 */
package com.daldanor.tutor.teacher.module.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.CollectAddRes;
import com.daldanor.tutor.teacher.net.res.RecommendReadDetailRes;
import com.daldanor.tutor.teacher.net.res.RecommendReadPraiseRes;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.widget.WebViewManager;

/**
 * 推荐阅读详情
 */
public class RecommendReadDetailActivity extends BaseActivity  {


    /**
     * Builds the launch intent; info goes in as a Serializable extra under the key that onCreate
     * reads back, so the two keys must match.
     */
    public static Intent newIntent(Context context, RecommendReadInfo info) {
        Intent intent = new Intent(context, RecommendReadDetailActivity.class);
        intent.putExtra("recommend_read", info);
        return intent;
    }

    /**
     * A loading indicator stays up until either callback hides it; on success the fetched record
     * replaces info before bindData draws it, otherwise the reply's description is toasted.
     */
    private void loadDetail() {
        showLoading("正在加载...");
        HttpApi.fetchRecommendReadDetail(String.valueOf(SpApi.getUserId()), String.valueOf(info.getId()), new ResponseListener<RecommendReadDetailRes>() {
            @Override
            public void onSuccess(RecommendReadDetailRes response) {
                hideLoading();
                if (response.isSuccess()) {
                    info = response.getData();
                    bindData();
                } else {
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
                hideLoading();
            }
        });

    }

    private void bindData() {
        // commentCount shows the collect count, and collect later updates this same label.
        commentCount.setText(info.getCollect_count() + "");
        lookedCount.setText(info.getBrowse_count() + "");
        praiseCount.setText(info.getPraise_count() + "");
        title.setText(info.getTitle());
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The body is HTML text loaded as data with an empty base URL, not fetched from an
        // address.
        webView.loadDataWithBaseURL("", info.getContent(), "text/html", "UTF-8", "");
        // The timestamp is turned into a string before DateUtils formats it.
        date.setText(DateUtils.formatTimestamp(info.getCreate_time() + ""));
        updateCollectIcon();
        updatePraiseIcon();
    }

    private void updateCollectIcon() {
        // A flag of exactly 1 shows the collected icon; any other value, such as 0, shows the
        // plain one.
        if (1 == info.getIs_collect()) {
            collectionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_recommend_collected), null, null, null);

        } else {
            collectionButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_recommend_collect), null, null, null);
        }
    }

    private void updatePraiseIcon() {
        if (1 == info.getIs_praise()) {
            praiseButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_recommend_praised), null, null, null);
        } else {
            praiseButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_recommend_praise), null, null, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_detail);
        ButterKnife.inject(this);
        // info must be set before loadDetail, which reads its id for the request.
        info = (RecommendReadInfo) getIntent().getSerializableExtra("recommend_read");
        initView();
        loadDetail();
    }

    Toolbar toolbar;
    TextView title;
    TextView date;
    TextView lookedCount;
    TextView commentCount;
    TextView praiseCount;
    WebView webView;
    TextView praiseButton;
    TextView collectionButton;
    LinearLayout optionLayout;

    RecommendReadInfo info;

    @Override
    public void initView() {
        setupToolbar(toolbar, "详情");
        WebViewManager.setup(webView);

    }


    public void praise() {
        HttpApi.praiseRecommendRead(String.valueOf(SpApi.getUserId()), String.valueOf(info.getId()), new ResponseListener<RecommendReadPraiseRes>() {
            @Override
            public void onSuccess(RecommendReadPraiseRes response) {
                // State changes only when the request succeeds and data equals "ok"; otherwise the
                // result description is toasted and info stays as it was.
                if (response.isSuccess() && response.getData().equals("ok")) {
                    // Toggle: 0 becomes 1 and any other value becomes 0, e.g. count 5 with
                    // is_praise 0 ends as count 6 with is_praise 1.
                    info.setIs_praise(info.getIs_praise() == 0 ? 1 : 0);
                    if (info.getIs_praise() == 1) {
                        info.setPraise_count(info.getPraise_count() + 1);
                        showToast("点赞成功");
                    } else {
                        info.setPraise_count(info.getPraise_count() - 1);
                        showToast("取消点赞");
                    }
                    praiseCount.setText(info.getPraise_count() + "");
                    updatePraiseIcon();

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

    public void collect() {
        // The request carries the user id, the item id and the fixed type value "3".
        HttpApi.addCollect(String.valueOf(SpApi.getUserId()), String.valueOf(info.getId()), "3", new ResponseListener<CollectAddRes>() {
            @Override
            public void onSuccess(CollectAddRes response) {
                if (response.isSuccess() && response.getData().equals("ok")) {
                    // Same toggle as praise, e.g. is_collect 1 with collect count 3 ends as 0 with
                    // count 2 and the uncollected icon.
                    info.setIs_collect(info.getIs_collect() == 0 ? 1 : 0);
                    if (info.getIs_collect() == 1) {
                        info.setCollect_count(info.getCollect_count() + 1);
                        showToast("收藏成功");
                    } else {
                        info.setCollect_count(info.getCollect_count() - 1);
                        showToast("取消收藏");

                    }
                    commentCount.setText(info.getCollect_count() + "");
                    updateCollectIcon();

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
