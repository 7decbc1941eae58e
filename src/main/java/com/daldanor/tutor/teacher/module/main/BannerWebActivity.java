/*
 * Shows a banner's detail page in the module's web view and offers a share action from the toolbar
 * menu. createIntent packs the title and the BannerInfo, initView reads the title and wires the
 * share item, and onWebViewReady reads the banner to fill the share content and load the page by
 * banner id.
 */
package com.daldanor.tutor.teacher.module.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.WebModuleActivity;
import com.daldanor.tutor.teacher.module.common.ShareDialog;
import com.daldanor.tutor.teacher.share.ShareContent;

public class BannerWebActivity extends WebModuleActivity{

    BannerInfo bannerInfo;
    /**
     * Created up front and filled in onWebViewReady; the share dialog is handed this same object.
     */
    ShareContent shareContent = new ShareContent();
    ShareDialog shareDialog;
    /**
     * Uses the same "title" and "banner_info" keys that getTitleExtra and getBannerInfoExtra read
     * back.
     */
    public static Intent createIntent(Context context, BannerInfo bannerInfo, String title) {
        Intent intent = new Intent(context, BannerWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("banner_info", bannerInfo);
        return intent;
    }

    public static String getTitleExtra(Intent intent) {
        return intent.getStringExtra("title");
    }

    public static BannerInfo getBannerInfoExtra(Intent intent) {
        return (BannerInfo) intent.getSerializableExtra("banner_info");
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, getTitleExtra(getIntent()));
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if(item.getItemId() == R.id.action_share) {
                    showShareDialog();
                }
                // Returns false even for the share item, so the click is reported as not consumed.
                return false;
            }
        });
    }

    @Override
    protected void onWebViewReady() {
        // Requires the intent to carry a banner_info extra, as createIntent sets it.
        bannerInfo = getBannerInfoExtra(getIntent());
        // An empty or null url or content falls back to a fixed default, so the share always has a
        // link and text.
        shareContent.setUrl(TextUtils.isEmpty(bannerInfo.getUrl()) ? "http://apk.hiapk.com/" : bannerInfo.getUrl());
        shareContent.setText(TextUtils.isEmpty(bannerInfo.getContent()) ? "家校互联家长端" : bannerInfo.getContent());
        // The page is chosen by banner id alone; for example, id 12 loads the page with
        // banner_id=12.
        webView.loadUrl("http://wap.example/jiaxiao-wap/views/module/banner/bannerDetails.html?banner_id="+bannerInfo.getId());
    }

    // Shows the share dialog, creating it on first use
    private void showShareDialog() {
        if(shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareContent(shareContent);
        }
        shareDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web, menu);
        return true;
    }

}
