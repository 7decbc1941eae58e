/*
 * Feeds the image grid, one cell per ImageItem, showing the picture plus a check icon and a
 * highlighted frame when the item's isSelected flag is set. It only reads the flag; the activity
 * sets it and then calls notifyDataSetChanged.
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

public class ImageGridAdapter extends BaseAdapter
{

    private List<ImageItem> items;

    public ImageGridAdapter(List<ImageItem> items)
    {
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // A null list gives zero cells, so getView is never asked for one.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // Cells are recycled through the ViewHolder kept in each view's tag.
        if (convertView == null)
        {
            convertView = View.inflate(parent.getContext(), R.layout.gallery_item_ergodic, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.selected_icon);
            holder.frame = (TextView) convertView.findViewById(R.id.selected_frame);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageItem item = items.get(position);
        // The thumbnail file is preferred, and an empty thumbnail path falls back to the full
        // source file.
        if (!TextUtils.isEmpty(item.thumbnailPath)){
            Glide.with(parent.getContext()).load(new File(item.thumbnailPath)).into(holder.image);
        }else{
            Glide.with(parent.getContext()).load(new File(item.sourcePath)).into(holder.image);
        }
        // Both branches set the icon, its visibility and the frame, because a recycled cell may
        // still carry the other state.
        if (item.isSelected)
        {
            holder.selectedIcon.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.icon_data_select));
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.frame.setBackgroundResource(R.drawable.bg_gallery_selected);
        } else
        {
            holder.selectedIcon.setImageDrawable(null);
            holder.selectedIcon.setVisibility(View.GONE);
            holder.frame.setBackgroundResource(R.color.transparent);
        }
        return convertView;
    }


    static class ViewHolder
    {
        private ImageView image;
        private ImageView selectedIcon;
        private TextView  frame;
    }

}
