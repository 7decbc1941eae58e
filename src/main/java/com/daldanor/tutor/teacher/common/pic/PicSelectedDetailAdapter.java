/*
 * Pages the activity's prebuilt PhotoViews and loads each picture's sourcePic path as a local file
 * through Glide when its page is instantiated. It keeps the activity's own list references, so
 * removals there show here after notifyDataSetChanged.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.daldanor.tutor.teacher.module.alumni.PictureItem;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PicSelectedDetailAdapter extends PagerAdapter {
	List<PictureItem> pictureItems;
	List<PhotoView> photoViews;

	public PicSelectedDetailAdapter(List<PictureItem> select,
			List<PhotoView> photoViews) {
		this.photoViews = photoViews;
		this.pictureItems = select;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// Counts views, relying on pictureItems having the same length.
		return photoViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every item as gone makes the pager destroy and re-create all pages on each
		// data change, keeping pages in step after a deletion shifts indices.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView view = photoViews.get(position);
		File file = new File(pictureItems.get(position).sourcePic);
		Glide.with(container.getContext()).load(file).into(view);
		((ViewPager) container).addView(view);
		// Returning the view itself lets isViewFromObject match pages by identity.
		return photoViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
