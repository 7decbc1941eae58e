/*
 * Feeds a post's picture paths to a grid, one square thumbnail per path. Each thumbnail is loaded
 * with Glide from the image server's base address plus its path. A tap on a cell reports its
 * position to the OnItemClickListener, which AlumniListAdapter uses to open the full-screen
 * viewer.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.ScreenUtils;

import java.util.List;

public class AlumniListPicAdapter extends BaseAdapter {

    private List<String> urls;
    OnItemClickListener itemClickListener;

    public AlumniListPicAdapter(List<String> urls) {
        this.urls = urls;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PicViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the root view's own layout params are dropped. The
            // ImageView's params still come from its parent inside the layout, which must be a
            // LinearLayout for the cast below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alumni_list_pic, null);
            holder = new PicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }

        // Worked out again on every bind as a fifth of the screen width for both sides, e.g. 216 ×
        // 216 px on a 1080 px wide screen.
        int picWidth = (int) (ScreenUtils.getScreenWidth(parent.getContext()) / 5f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.picView.getLayoutParams();
        params.width = picWidth;
        params.height = picWidth;
        holder.picView.setLayoutParams(params);

        String url = (String) getItem(position);
        Glide.with(parent.getContext())
                .load("http://campus.example/" + url)
                .into(holder.picView);

        // Set again on each bind so a recycled cell reports its current position. The listener
        // field is read at tap time and may be null.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    class PicViewHolder {

        ImageView picView;

        public PicViewHolder(View v) {
            ButterKnife.inject(this, v);
        }

    }

}
