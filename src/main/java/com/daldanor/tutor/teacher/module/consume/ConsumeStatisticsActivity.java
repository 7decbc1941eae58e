/*
 * Shows one student's consumption summary for a date window. initView titles the toolbar with
 * class and student name and fills the date labels. onCreate's requestData then fetches the
 * summary once, and bindDetail writes it into the text views. A loading indicator shows while the
 * request runs; a failed result or a network error shows a toast instead. A menu item opens the
 * paged detail list.
 */
package com.daldanor.tutor.teacher.module.consume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.ConsumeDetailRes;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.util.Utils;

import java.util.Date;

public class ConsumeStatisticsActivity extends BaseActivity {

    Toolbar toolbar;
    TextView startDate;
    TextView endDate;
    TextView balanceText;
    TextView queryTotalText;
    TextView timeDepositTotalText;
    TextView depositText;
    TextView subsidyText;
    TextView deductionText;
    TextView periodDayAverage;
    TextView classDayAverage;
    TextView classDayAverageHigher;
    TextView totalConsume;
    TextView classBoyAverage;
    TextView classBoyAverageHigher;
    TextView classSexAverageTip;
    TextView classSexAverageHigherTip;

    public static Intent createIntent(Context context) {
        return new Intent(context, ConsumeStatisticsActivity.class);
    }

    /**
     * Money values pass through Utils.formatTwoDecimals, and the "" + prefix makes each a String
     * for setText. The class comparison views always get a placeholder dash here.
     */
    private void bindDetail(ConsumeDetailRes.ConsumeDetailItem item) {
        balanceText.setText("￥" + Utils.formatTwoDecimals(item.getBalance_fee()));
        // The fixed 30 matches the window initView shows, whose start date is 30 days before now.
        // Only the student id is sent with the request.
        queryTotalText.setText("30");
        timeDepositTotalText.setText("" + Utils.formatTwoDecimals(item.getCun_kuan()));
        totalConsume.setText("" + Utils.formatTwoDecimals(item.getXiao_fei()));
        // sex 1 selects the male-classmate captions; any other value, including 0, selects the
        // female ones.
        if(item.getSex() == 1) {
            classSexAverageTip.setText("同班男生人均");
            classSexAverageHigherTip.setText("同班男生人均高出");
        } else {
            classSexAverageTip.setText("同班女生人均");
            classSexAverageHigherTip.setText("同班女生人均高出");
        }
        classBoyAverage.setText("-");
        classBoyAverageHigher.setText("-");
        periodDayAverage.setText("" + Utils.formatTwoDecimals(item.getXiao_fei_by_day()));
        classDayAverage.setText("-");
        classDayAverageHigher.setText("-");
        depositText.setText("" + Utils.formatTwoDecimals(item.getQuan_cun()));
        subsidyText.setText("" + Utils.formatTwoDecimals(item.getBu_zhu()));
        deductionText.setText("" + Utils.formatTwoDecimals(item.getKou_kuan()));

    }

    private void requestData() {
        queryStatistics();
    }

    private void queryStatistics() {
        // Each path of the callback below calls hideLoading exactly once, balancing this call.
        showLoading("正在查询...");
        HttpApi.fetchConsumeDetail(String.valueOf(SpApi.getStudentId()),
                new ResponseListener<ConsumeDetailRes>() {
            @Override public void onSuccess(ConsumeDetailRes res) {
                hideLoading();
                if(res.isSuccess()) {
                    bindDetail(res.getData());
                } else {
                    // A response with isSuccess false shows result_desc as a toast and leaves the
                    // text views as they were.
                    showToast(res.getResult_desc());
                }
            }

            @Override public void onError(String error) {
                hideLoading();
                showToast(error);
            }
        });
    }

    @Override public void initView() {
        setupToolbar(toolbar, SpApi.getClassName() + " " + SpApi.getStudentName());
        endDate.setText(DateUtils.formatDateWithPattern(new Date(), "yyyy/MM/dd"));
        startDate.setText(DateUtils.formatDateWithPattern(DateUtils
                .getDateAfterDays(-30), "yyyy/MM/dd"));
    }

    public void onStartDateClick() {
    }

    public void onEndDateClick() {
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_statistics);
        ButterKnife.inject(this);
        // Views are bound before requestData starts, since the response callback writes into them.
        initView();
        requestData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_consume_statistics, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_item_consume_detail) {
            // The detail screen reads the same SpApi student id, so both screens show the same
            // student.
            startActivity(ConsumeDetailActivity.createIntent(this));
        }
        return super.onOptionsItemSelected(item);
    }

}
