/*
 * Feeds the folder list, one row per ImageBucket, showing a cover image, the folder name and its
 * image count. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.daldanor.tutor.teacher.common.pic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldanor.tutor.teacher.R;

import java.io.File;
import java.util.List;

public class ImageGalleryAdapter extends BaseAdapter
{


    /**
     * The same list object the activity holds, so flag changes made there show after
     * notifyDataSetChanged.
     */
    private List<ImageBucket> buckets;

    public ImageGalleryAdapter(List<ImageBucket> buckets)
    {

        this.buckets = buckets;
    }

    @Override
    public int getCount()
    {
        return buckets.size();
    }

    @Override
    public Object getItem(int i)
    {
        return buckets.get(i);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder  holder = null;
        // A new row is inflated and its child views cached only when there is no recycled row to
        // reuse.
        if (convertView == null)
        {
            convertView = View.inflate(parent.getContext(), R.layout.gallery_item, null);
            holder = new ViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageBucket item = buckets.get(position);

        // The cover is the folder's first image, loaded from its thumbnail path when that is set
        // and from its source file otherwise.
        if (item.images != null && item.images.size() > 0)
        {
            String thumbnailPath = item.images.get(0).thumbnailPath;
            String sourcePath = item.images.get(0).sourcePath;
            if (!TextUtils.isEmpty(thumbnailPath))
            {
                Glide.with(parent.getContext()).load(new File(thumbnailPath)).into(holder.thumbnail);
            }else {
                Glide.with(parent.getContext()).load(new File(sourcePath)).into(holder.thumbnail);
            }
        }else{
            // An empty or missing list clears the image, so a recycled row does not keep another
            // folder's cover.
            holder.thumbnail.setImageBitmap(null);
        }
        holder.title.setText(item.name);
        // The count comes from imageCount, not from the list's size; a count of 12 reads 12张.
        holder.count.setText(item.imageCount + "张");

        return convertView;
    }



    static class ViewHolder
    {
        private ImageView thumbnail;
        private TextView  title;
        private TextView  count;
    }
}
