/*
 * Shows a post's pictures full screen in a pager, one zoomable PhotoView per path, with a
 * "current/total" counter in the toolbar. createIntent packs the paths and the start index, and
 * onCreate unpacks them. initView then builds every PhotoView up front, wires the pager adapter
 * and jumps to the start index. The adapter reuses those prebuilt views and loads a picture with
 * Glide each time a page is instantiated.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

public class AlumniListPicDetailActivity extends BaseActivity {

    TextView centerText;
    Toolbar toolbar;
    HackyViewPager viewPager;

    private List<String> urls;

    private List<PhotoView> photoViews;

    private int position;

    private AlumniListPicDetailAdapter pagerAdapter;

    /**
     * The list travels as a Serializable extra, so onCreate reads it back with
     * getSerializableExtra under the same "urls" key.
     */
    public static Intent createIntent(final Context context, ArrayList<String> items, final int position) {
        Intent intent = new Intent(context, AlumniListPicDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("urls", items);
        return intent;
    }

    /**
     * Shows the page number counted from 1 over the total, e.g. page index 2 of 5 gives "3/5".
     * With no paths it shows "0/0" instead of "1/0".
     */
    private void updateCounter() {
        String countStr = String.valueOf(viewPager.getCurrentItem() + 1);
        if (urls.size() == 0) {
            countStr = "0";
        }
        centerText.setText(countStr + "/" + urls.size());
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, "");

        photoViews = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            PhotoView imageView = new PhotoView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoViews.add(imageView);
        }

        pagerAdapter = new AlumniListPicDetailAdapter(urls, photoViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Keeps up to three pages on each side of the current one attached, so nearby pictures
        // stay loaded while swiping.
        viewPager.setOffscreenPageLimit(3);
        // Called after the adapter is set, and ViewPager clamps the index to the page count, so an
        // index past the end lands on the last picture.
        viewPager.setCurrentItem(position);
        updateCounter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alumni_list_pic_detail);
        ButterKnife.inject(this);
        this.position = getIntent().getIntExtra("position", 0);

        // The "urls" extra must be present, because initView calls urls.size() right away.
        this.urls = (List<String>) getIntent().getSerializableExtra("urls");

        initView();
    }

    class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Reads the pager's current item rather than the position argument; both name the page
            // just selected.
            updateCounter();
        }
    }

    class AlumniListPicDetailAdapter extends PagerAdapter {

        List<PhotoView> photoViews;
        List<String> urls;

        public AlumniListPicDetailAdapter(List<String> urls, List<PhotoView> photoViews) {
            this.photoViews = photoViews;
            this.urls = urls;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The PhotoView stays in photoViews after it is removed, so instantiateItem can add
            // the same view back later.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return photoViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager rebuild every page whenever the adapter's data is reported as
            // changed.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = photoViews.get(position);

            Glide.with(container.getContext())
                    .load("http://campus.example/" + urls.get(position))
                    .into(photoView);

            container.addView(photoViews.get(position));
            return photoViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
