/*
 * Shows a grid of square picture cells. Each cell shows either a local thumbnail decoded from a
 * path or an add-icon resource. The constructor fixes one cell size from the screen width, and
 * getView applies it to each new or recycled cell before picking the image. The list is held by
 * reference, so callers that change it must notify the adapter.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DensityUtil;
import com.daldanor.tutor.teacher.util.ImageUtils;
import com.daldanor.tutor.teacher.util.ScreenUtils;

import java.util.List;

public class AddPicGridAdapter extends BaseAdapter {
    List<PictureItem> items;
    private AbsListView.LayoutParams itemLayoutParams;

    class ViewHoler {
        public ImageView imageView;

        public ViewHoler(View v) {
            imageView = (ImageView) v;
        }
    }

    public AddPicGridAdapter(Context context, List<PictureItem> items) {
        this.items = items;
        // Four columns share the screen width minus 32dp of spacing. For example, a 1080px screen
        // where 32dp is 96px gives (1080-96)/4 = 246px per side, and integer division drops any
        // remainder.
        int width = (ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 32.0F)) / 4;
        itemLayoutParams = new AbsListView.LayoutParams(width, width);
    }

    public PictureItem getPictureItem(int position) {
        return items.get(position);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPictureItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHoler holer = null;
        if (view == null) {
            // The view is inflated without a parent, so the layout params set below are what size
            // the cell.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_add_photo, null);
            holer = new ViewHoler(view);
            view.setTag(holer);
        } else {
            holer = (ViewHoler) view.getTag();
        }
        view.setLayoutParams(itemLayoutParams);
        PictureItem item = getPictureItem(position);
        // An empty or null thumbnail marks the add-button entry, which shows addIconId; otherwise
        // the path is decoded with a 100x100 sampling target.
        if (TextUtils.isEmpty(item.thumbnail)) {
            holer.imageView.setImageResource(item.addIconId);
        } else {
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(item.thumbnail, 100, 100);
            holer.imageView.setImageBitmap(bitmap);
        }
        return view;
    }
}
