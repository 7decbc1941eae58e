/*
 * Shows the home screen: a grid of feature menu entries that launch other screens, a rotating
 * banner pager, an optional notice dialog and badge counts on some menu entries. onActivityCreated
 * sets up the grid and starts up to three server requests. The menu result is cached in shared
 * preferences and reused when the request fails. A non-empty banner result creates a
 * ViewPageHelper, whose timer is stopped and restarted with pause, resume and hide events. Each
 * onResume fetches notification counts and writes them into the menu wrappers already built, keyed
 * by menu code.
 */
package com.daldanor.tutor.teacher.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseFragment;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.module.alumni.AlumniActivity;
import com.daldanor.tutor.teacher.module.application.AskForLeavesApplicationActivity;
import com.daldanor.tutor.teacher.module.consume.ConsumeStatisticsActivity;
import com.daldanor.tutor.teacher.module.login.HomeMenuAdapter;
import com.daldanor.tutor.teacher.module.notify.NotifycationActivity;
import com.daldanor.tutor.teacher.module.performance.SchoolPerformanceActivity;
import com.daldanor.tutor.teacher.module.recharge.PayActivity;
import com.daldanor.tutor.teacher.module.recharge.RechargeActivity;
import com.daldanor.tutor.teacher.module.recommend.RecommendReadActivity;
import com.daldanor.tutor.teacher.module.school.SchoolAnnouncementActivity;
import com.daldanor.tutor.teacher.module.score.ScoreDetailActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.BannerListReq;
import com.daldanor.tutor.teacher.net.req.NoticeReq;
import com.daldanor.tutor.teacher.net.res.HomeMenuListRes;
import com.daldanor.tutor.teacher.net.res.NotifycationCountRes;
import com.daldanor.tutor.teacher.util.SharePreUtils;
import com.daldanor.tutor.teacher.widget.AdViewPageLayout;
import com.daldanor.tutor.teacher.widget.ViewPageHelper;
import com.daldanor.tutor.teacher.widget.dialog.NoticeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 首页
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Root of the fragment's layout, which ButterKnife binds the annotated fields into.
     */
    View rootView;

    @InjectView(R.id.gridview)
    GridView gridView;
    @InjectView(R.id.viewpage)
    AdViewPageLayout adViewPageLayout;

    /**
     * Created in initMenuGrid. onActivityCreated calls initViews before loadData, so the adapter
     * exists when request callbacks use it.
     */
    private HomeMenuAdapter menuAdapter;
    /**
     * ViewPageHelper receives this same list; loadBanners refills it in place.
     */
    private List<BannerInfo> banners = new ArrayList<>();
    /**
     * Built by renderMenu and handed to the adapter. loadNotifyCounts sets counts on these
     * wrappers and then refreshes the adapter.
     */
    private List<HomeMenuWrapper> menuItems = new ArrayList<>();


    /**
     * Null until a non-empty banner list arrives, so the lifecycle callbacks check it before
     * starting or stopping the timer.
     */
    private ViewPageHelper bannerHelper;

    /**
     * Builds a helper over the current banners, routes a banner tap to BannerWebActivity and
     * starts the rotation timer. It runs after each successful non-empty banner load.
     */
    private void initBanner() {
        bannerHelper = new ViewPageHelper(adViewPageLayout, banners);

        bannerHelper.setBannerClickListener(new ViewPageHelper.OnBannerClickListenr() {
            @Override
            public void onBannerClick(BannerInfo bannerInfo) {
                startActivity(BannerWebActivity.createIntent(getActivity(), bannerInfo, "详情"));
            }
        });
        bannerHelper.initBanners(getActivity());
        bannerHelper.start();
    }


    /**
     * The notice request is skipped when the launching intent carries a true conflict or
     * account_removed extra.
     */
    private void loadData() {
        loadHomeMenu();
        loadBanners();
        if (!getActivity().getIntent().getBooleanExtra("conflict", false)
                && !getActivity().getIntent().getBooleanExtra("account_removed", false)) {
            showNotice();
        }
    }

    /**
     * Errors are ignored. The dialog appears only if the fragment is still attached, the response
     * succeeded and its text is non-empty.
     */
    private void showNotice() {
        HttpApi.fetchNotices(SpApi.getStudentSchoolId() + "", new ResponseListener<NoticeReq.NoticeRes>() {
            @Override
            public void onSuccess(NoticeReq.NoticeRes noticeRes) {
                if (getActivity() != null && noticeRes.isSuccess() && !TextUtils.isEmpty(noticeRes.getData().getOther_value())) {
                    NoticeDialog noticeDialog = new NoticeDialog(getActivity());
                    noticeDialog.setContent(noticeRes.getData().getOther_value());
                    noticeDialog.show();
                }
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }

    /**
     * The fragment itself handles item taps through onItemClick.
     */
    private void initMenuGrid() {
        menuAdapter = new HomeMenuAdapter();
        gridView.setAdapter(menuAdapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * adViewPageLayout is null after onDestroyView resets the bindings, so a response that arrives
     * later is dropped. An empty banner list keeps the empty placeholder visible.
     */
    private void loadBanners() {
        HttpApi.fetchBanners(String.valueOf(SpApi.getStudentSchoolId()), new ResponseListener<BannerListReq.BannerListRes>() {
            @Override
            public void onSuccess(BannerListReq.BannerListRes bannerListRes) {
                if (bannerListRes.isSuccess() && adViewPageLayout != null) {
                    banners.clear();
                    banners.addAll(bannerListRes.getData());
                    if (banners.size() > 0) {
                        for (BannerInfo info : banners) {
                            // Each image path is prefixed with the server base address before the
                            // helper loads it.
                            info.setBanner_imgurl("http://app-server.example/" + info.getBanner_imgurl());
                        }
                        initBanner();
                        // The placeholder is looked up in the activity's view tree rather than
                        // through rootView.
                        getActivity().findViewById(R.id.tv_banner_empty).setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }


    /**
     * A null or empty list leaves the current menu untouched. Items whose code has no entry in
     * HomeGridManager's resource map are dropped, and each kept item starts with a badge count of
     * 0.
     */
    private void renderMenu(List<HomeMenuListRes.MenuItem> menuList) {
        if (menuList != null && menuList.size() > 0) {
            menuItems.clear();

            Map<String, Integer> map = HomeGridManager.getMenuResMap();
            for (HomeMenuListRes.MenuItem menuItem : menuList) {
                if (map.containsKey(menuItem.getCode())) {
                    HomeMenuWrapper homeMenuWrapper = new HomeMenuWrapper(menuItem,
                            0, HomeGridManager.getMenuRes(menuItem.getCode()));
                    menuItems.add(homeMenuWrapper);
                }
            }
            menuAdapter.setMenus(menuItems);
        }
    }

    /**
     * Sends the school id, a fixed "1" and the user id.
     */
    private void loadHomeMenu() {
        HttpApi.fetchHomeMenuList(SpApi.getStudentSchoolId() + "", "1", SpApi.getUserId() + "", new ResponseListener<HomeMenuListRes>() {
            @Override
            public void onSuccess(HomeMenuListRes homeMenuListRes) {// 将列表放到本地
                // The response data is cached without an isSuccess check. Gson writes a null list
                // as the text null, which later parses back to null and renders nothing.
                String data = new Gson().toJson(homeMenuListRes.getData());

                // commit writes synchronously, so the cache is stored before the menu renders.
                SharePreUtils.getEditor().putString("home_menu", data).commit();

                renderMenu(homeMenuListRes.getData());

            }

            @Override
            public void onError(String errMsg) {
                //从本地读取
                String data = SharePreUtils.getPreferences().getString("home_menu", "");
                if (!TextUtils.isEmpty(data)) {
                    // TypeToken keeps the element type, so Gson builds MenuItem objects rather
                    // than generic maps.
                    List<HomeMenuListRes.MenuItem> menuList = new Gson().fromJson(data, new TypeToken<List<HomeMenuListRes.MenuItem>>() {
                    }.getType());
                    renderMenu(menuList);
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container does not supply layout params for the layout
        // root.
        rootView = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    public void initViews() {
        initMenuGrid();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup and loading are skipped when the saved state marks an account conflict.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false)) {
            initViews();
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which lets late callbacks such as loadBanners detect a destroyed
        // view.
        ButterKnife.reset(this);
    }

    /**
     * Maps the tapped menu code to its screen. The alumni entry passes user details, and the fkcz
     * and cdsj entries open a web page whose URL gets the school id and account as query
     * parameters.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeMenuWrapper menuWrapper = menuAdapter.getMenuWrapper(position);

        Intent intent = null;
        if (menuWrapper.getCode().equals("cjcx")) {
            // 成绩
            intent = ScoreDetailActivity.createIntent(getActivity());
        } else if (menuWrapper.getCode().equals("xfcx")) {
            //消费统计
            intent = new Intent(getActivity(), ConsumeStatisticsActivity.class);
        } else if (menuWrapper.getCode().equals("xyq")) {
            intent = new Intent(getActivity(), AlumniActivity.class);
            intent.putExtra("user_name", SpApi.getStudentName());
            intent.putExtra("school_id", SpApi.getStudentSchoolId());
            intent.putExtra("user_id", SpApi.getUserId());
            intent.putExtra("user_photo", SpApi.getStudentUserPhoto()
            );
            intent.putExtra("user_TYPE", "1");

        } else if (menuWrapper.getCode().equals("xxgg")) {
            intent = new Intent(getActivity(), SchoolAnnouncementActivity.class);
        } else if (menuWrapper.getCode().equals("zxbx")) {
            //zxbx
            intent = new Intent(getActivity(), SchoolPerformanceActivity.class);
        } else if (menuWrapper.getCode().equals("tjyd")) {
            intent = new Intent(getActivity(), RecommendReadActivity.class);
        } else if (menuWrapper.getCode().equals("tz")) {
            intent = new Intent(getActivity(), NotifycationActivity.class);
        } else if (menuWrapper.getCode().equals("xsqj")) {
            intent = new Intent(getActivity(), AskForLeavesApplicationActivity.class);
        } else if (menuWrapper.getCode().equals("cz")) {
            intent = new Intent(getActivity(), RechargeActivity.class);
        } else if (menuWrapper.getCode().equals("jf")) {
            intent = new Intent(getActivity(), PayActivity.class);
        } else if (menuWrapper.getCode().equals("fkcz")) {
            intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", menuWrapper.getUrl() + "?schoolid=" + SpApi.getStudentSchoolId()

                    + "&account=" + SpApi.getAccount());
            intent.putExtra("title", menuWrapper.getTitle());
        } else if (menuWrapper.getCode().equals("cdsj")) {
            intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url",
                    menuWrapper.getUrl() + "?schoolid=" + SpApi.getStudentSchoolId()
                            + "&account=" + SpApi.getAccount());
            intent.putExtra("title", menuWrapper.getTitle());
        }
        startActivity(intent);
    }

    /**
     * Pauses banner rotation while hidden and resumes it when shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (bannerHelper != null) {
                bannerHelper.stopTimer();
            }
        } else {
            if (bannerHelper != null) {
                bannerHelper.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerHelper != null) {
            bannerHelper.stopTimer();
        }
    }

    /**
     * Restarts rotation and refreshes the badge counts each time the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerHelper != null) {
            bannerHelper.start();
        }
        loadNotifyCounts();
    }

    /**
     * Badges are written only into wrappers already built. If the menu has not loaded yet, the
     * counts are not kept, and a later renderMenu resets every badge to 0 until the next resume.
     */
    private void loadNotifyCounts() {
        HttpApi.fetchNotificationCount(SpApi.getUserId() + "", "" + SpApi.getStudentSchoolId(), new ResponseListener<NotifycationCountRes>() {
            @Override
            public void onSuccess(NotifycationCountRes res) {
                if (res.isSuccess()) {
                    int count = res.getData().getUnread_count();
                    Log.i("count", "count 2=" + count);
                    Log.i("count", "data" + res.getData());
                    // The condition passes when any of the four counts is zero or more.
                    if (res.getData().getUnread_count() >= 0 || res.getData().getNotice_count() >= 0
                            || res.getData().getEvaluate_count() >= 0
                            || res.getData().getTuijian_count() >= 0) {

                        // tz takes the unread count, xxgg the notice count, zxbx the evaluate
                        // count and tjyd the tuijian count; other codes keep their badge.
                        for (int z = 0; z < menuItems.size(); z++) {
                            if (menuItems.get(z).getCode().equals("tz")) {
                                menuItems.get(z).setCount(count);
                                menuAdapter.notifyDataSetChanged();
                            } else if (menuItems.get(z).getCode().equals("xxgg")) {
                                menuItems.get(z).setCount(res.getData().getNotice_count());
                                menuAdapter.notifyDataSetChanged();
                            } else if (menuItems.get(z).getCode().equals("zxbx")) {
                                menuItems.get(z).setCount(res.getData().getEvaluate_count());
                                menuAdapter.notifyDataSetChanged();
                            } else if (menuItems.get(z).getCode().equals("tjyd")) {
                                menuItems.get(z).setCount(res.getData().getTuijian_count());
                                menuAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }
}
