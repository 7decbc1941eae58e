package com.daldanor.tutor.teacher.module.alumni;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.List;

/**
 * 校友圈评论行: 头像, 昵称, 时间, 内容。
 */
public class RecommentAdapter extends BaseAdapter {

    private List<RecommentItem> items;

    public RecommentAdapter(List<RecommentItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recomment, null);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecommentItem item = items.get(position);
        ImageNetHelper.displayImage("http://campus.example/" + item.getUser_photo(), holder.avatar);
        holder.nameText.setText(item.getNick_name());
        holder.dateText.setText(DateUtils.formatRelativeTime(item.getCreate_time()));
        holder.contentText.setText(item.getContent());
        return convertView;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView dateText;
        TextView contentText;
    }
}
