package com.daldanor.tutor.teacher.module.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.net.res.ImGroupRes;

import java.util.List;

/**
 * The user's IM groups, one group row each (no children). The row's chat button hands its group
 * to the OnOptionListener.
 */
public class ImGroupAdapter extends BaseExpandableListAdapter {

    private List<ImGroupRes.ImGroupInfo> groups;
    private OnOptionListener onOptionListener;

    public ImGroupAdapter(List<ImGroupRes.ImGroupInfo> groups) {
        this.groups = groups;
    }

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_im_group, null);
        }
        final ImGroupRes.ImGroupInfo group = groups.get(groupPosition);
        ((ImageView) convertView.findViewById(R.id.iv_avatar)).setImageResource(R.drawable.main_tab_contact_nor);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(group.getGroup_name());
        convertView.findViewById(R.id.btn_communicate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionListener != null) {
                    onOptionListener.onOptionClick(group);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public interface OnOptionListener {
        void onOptionClick(ImGroupRes.ImGroupInfo item);
    }
}
