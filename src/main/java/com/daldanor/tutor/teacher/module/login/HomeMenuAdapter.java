/*
 * Feeds a list of HomeMenuWrapper items to an AdapterView, drawing each as an icon, a name and an
 * unread badge. setMenus replaces the held list and notifies the view. getView reuses recycled
 * rows through a ViewHolder stored in the row's tag.
 */
package com.daldanor.tutor.teacher.module.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.module.main.HomeMenuWrapper;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends BaseAdapter {
    private List<HomeMenuWrapper> menuWrappers = new ArrayList<>();

    public HomeMenuWrapper getMenuWrapper(int position) {
        return menuWrappers.get(position);
    }

    public void setMenus(List<HomeMenuWrapper> homeMenuWrappers) {
        // A null argument is ignored, so the previous menu stays. The items are copied into the
        // adapter's own list, so later changes to the caller's list are not seen until setMenus is
        // called again.
        if (null != homeMenuWrappers) {
            menuWrappers.clear();
            menuWrappers.addAll(homeMenuWrappers);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return menuWrappers.size();
    }

    @Override
    public Object getItem(int position) {
        return getMenuWrapper(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setMenus calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_home_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeMenuWrapper wrapper = getMenuWrapper(position);
        holder.ivMenu.setImageResource(wrapper.getIconRes());
        holder.tvMenuName.setText(wrapper.getName());
        // Badge rule: 0 or less hides it, 1 to 99 shows the number (42 gives "42"), and anything
        // above, such as 150, shows "99+".
        if (wrapper.getUnreadCount() > 0) {
            if (wrapper.getUnreadCount() > 99) {
                holder.tvUnRead.setText("99" + "+");
            } else {
                holder.tvUnRead.setText(String.valueOf(wrapper.getUnreadCount()));
            }
            holder.tvUnRead.setVisibility(View.VISIBLE);
        } else {
            holder.tvUnRead.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivMenu;
        TextView tvMenuName;
        TextView tvUnRead;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
