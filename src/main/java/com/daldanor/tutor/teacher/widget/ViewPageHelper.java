/*
 * Drives a looping image banner on an AdViewPageLayout. With two or more banners, of which at most
 * five are kept, initBanners builds banners + 2 pages, the first showing the last banner and the
 * last showing the first, adds one dot per banner and opens on page 1. The page-change listener
 * jumps from either extra page to its real twin, moves the dot highlight and loads the selected
 * image. start runs a Timer whose task posts to a Handler that advances the page every five
 * seconds. Call initBanners before start, since the handler reads the adapter it creates.
 */
package com.daldanor.tutor.teacher.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.module.main.BannerInfo;
import com.daldanor.tutor.teacher.module.main.BannerViewpagerAdapter;
import com.daldanor.tutor.teacher.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ViewPageHelper {


    private AdViewPageLayout pageLayout;                                //viewpager控件

    private List<BannerInfo> bannerList = new ArrayList<>();          //相关数据来源
    BannerViewpagerAdapter adapter;
    private Context context;

    /**
     * Index in dotViews of the dot now highlighted.
     */
    private int currentIndex = 0;

    public interface OnBannerClickListenr{
        public abstract void onBannerClick(BannerInfo bannerInfo);
    }


    public ViewPageHelper(AdViewPageLayout pageLayout, List<BannerInfo> bannerList) {
        this.pageLayout = pageLayout;
        pageLayout.setOnPageChangeListener(pageChangeListenr);
        this.bannerList = bannerList;
    }

    /**
     * 记录小圆点view
     */
    private List<View> dotViews = new ArrayList<>();

    /**
     * 记录图片控件
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();

    private OnBannerClickListenr bannerClickListener;

    /**
     * 绑定图片的点击事件，以及点击时所携带的数据
     */
    private void bindClick(ImageView imageView, final BannerInfo banner) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks reach the listener only for banners whose getIs_go() is 1.
                if(bannerClickListener != null && banner.getIs_go() == 1){
                    bannerClickListener.onBannerClick(banner);
                }
            }
        });
    }

    /**
     * 开始循环
     */
    public void start() {
        // A single banner does not rotate; stopping first means repeated start calls leave only
        // one timer.
        if(bannerList.size() >= 2) {
            stopTimer();
            startTimer();
        }
    }

    /**
     * 为viewpager填充子控件
     * 当只有一个图片的时候，不需要初始化小圆点控件
     */
    public void initBanners(Context context) {
        this.context = context;
        // One banner gets a single page with no dots, and its image is loaded right away.
        if(bannerList.size() == 1) {                                            //设置只有图片无小圈点
            pageLayout.showViewPagerOnly();


            ImageView imageView =  new ImageView(context);                //默认图片
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            imageView.setImageResource(R.drawable.default_banner);

            bindClick(imageView, bannerList.get(0));                        //设置单击事件

            Glide.with(context).load(bannerList.get(0).getBanner_imgurl()).placeholder(R.drawable.default_banner).into(imageView); //网络加载图片

            imageViews.add(imageView);

            adapter = new BannerViewpagerAdapter(imageViews);
            pageLayout.setAdapter(adapter);
        } else if (bannerList.size() > 1) {
            pageLayout.showViewPagerWithDots();

            if(bannerList.size() > 5 ) {
                // From here on, page count, dot count and page indexes all use this trimmed list.
                bannerList = bannerList.subList(0, 5);
            }

            imageViews.clear();
            //首尾各多一个控件，用于循环滑动
            int imageCount = bannerList.size() + 2;
            ImageView imageView;
            for (int i = 0; i < imageCount; i++) {

                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.default_banner);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(lp);

                if (i == 0) {                                                               //第一个，为最后一张图片
                    Glide.with(context).load(bannerList.get(bannerList.size() - 1).getBanner_imgurl()).placeholder(R.drawable.default_banner).into(imageView);

                    bindClick(imageView, bannerList.get(bannerList.size() - 1));                                  //绑定点击实现

                } else if (i == imageCount - 1) {                                           //最后一个，为第一张图片
                    Glide.with(context).load(bannerList.get(0).getBanner_imgurl()).placeholder(R.drawable.default_banner).into(imageView);

                    bindClick(imageView, bannerList.get(0));                                  //绑定点击实现

                } else {

                    // Real pages keep the placeholder here; their image is loaded when the page is
                    // selected.
                    bindClick(imageView, bannerList.get(i - 1));                                  //绑定点击实现
                }

                imageViews.add(imageView);
            }

            /**
             * 初始化viewpager小圆点
             */
            dotViews.clear();
            pageLayout.clearDots();
            int count = bannerList.size();

            int width = DensityUtil.dip2px(context,8);
            int margin = DensityUtil.dip2px(context,4);

            for (int i = 0; i < count; i++) {
                View dot = new View(context);

                dot.setBackgroundColor(Color.BLUE);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
                lp.rightMargin = margin;
                lp.gravity = Gravity.CENTER;
                // The first dot starts highlighted, matching page 1.
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.dots_banner_press);
                } else {
                    dot.setBackgroundResource(R.drawable.dots_banner_default);
                }

                dotViews.add(dot);
                pageLayout.addDot(dot, lp);
            }

            adapter = new BannerViewpagerAdapter(imageViews);

            pageLayout.setAdapter(adapter);

            /**
             * 使默认选中第二个，因为前面有一个为无效的图
             */
            pageLayout.getViewPager().setCurrentItem(1);
        }
    }



    public void setBannerClickListener(OnBannerClickListenr ClickListenr){
        this.bannerClickListener = ClickListenr;
    }



    /********************************轮播相关********************************/
    /**
     * 定时器
     */
    private Timer timer;

    private TimerTask timerTask;

    /**
     * Built on the constructing thread, so its messages, and the page changes they make, run on
     * that thread's Looper rather than the Timer thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9008:
                    if(pageLayout.getViewPager() != null){
                        int count = adapter.getCount();
                        // With n banners the adapter holds n + 2 pages, and (current % n) + 1
                        // cycles the real pages: for n = 3, page 1 goes to 2, 2 to 3, 3 to 1, and
                        // extra page 4 to 2.
                        int nextIndex = (pageLayout.getViewPager().getCurrentItem() % (count - 2)) + 1;//有两张无效图，所以-2
                        pageLayout.setCurrentItem(nextIndex);
                    }

                    break;

                default:
                    break;
            }
        };
    };

    public void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer thread only posts a message; the handler makes the page change.
                handler.sendEmptyMessage(9008);
            }
        };
        // First switch after five seconds, then every five seconds.
        timer.schedule(timerTask, 5000L, 5000L);//轮播切换时间
    }

    public void stopTimer() {
        // A cancelled Timer cannot be rescheduled, so startTimer always creates a new one.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 页面切换监听：滑到首尾的辅助页时跳转到对应的真实页，并更新小圆点和图片
     */
    private ViewPager.OnPageChangeListener pageChangeListenr = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int pos) {
            int currentItem = pos;
            // Page 0, a copy of the last banner, maps to page n; page n + 1, a copy of the first,
            // maps to page 1.
            if (pos == 0) {
                currentItem = bannerList.size();
            } else if (pos == bannerList.size() + 1) {
                currentItem = 1;
            }

            if (pos != currentItem)
                pageLayout.setCurrentItem(currentItem);

            dotViews.get(currentIndex).setBackgroundResource(R.drawable.dots_banner_default);

            // The dot index is the real page minus one, so page 1 gives dot 0; the clamp keeps it
            // from going negative.
            int index = currentItem - 1 < 0 ? 0 : currentItem - 1;
            dotViews.get(index).setBackgroundResource(R.drawable.dots_banner_press);// 当前页面的小圆点
            currentIndex = index; //将当前小圆点记录

                /**
                 * 图片加载
                 */
            Glide.with(context).load(bannerList.get(index).getBanner_imgurl()).placeholder(R.drawable.default_banner).into(imageViews.get(currentItem));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
