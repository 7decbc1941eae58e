/*
 * Feeds a ViewPager from a fixed list of ImageViews, adding the view for a position when the pager
 * asks for it and removing it when the pager discards it.
 */
package com.daldanor.tutor.teacher.module.main;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class BannerViewpagerAdapter extends PagerAdapter {

    private List<ImageView> images;

    public BannerViewpagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView(images.get(position % getCount()));//删除页卡
    }

    @Override
    public int getCount() {
        return images.size();
    }  //这个方法用来返回图片的数量

    @Override
    public Object instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
        // The modulo keeps the index inside the list; with three images, position 4 would map to
        // 1.
        int index = position % getCount();
        ImageView view = images.get(index);
        ((ViewPager)container).addView(view);//添加页卡

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }
}
