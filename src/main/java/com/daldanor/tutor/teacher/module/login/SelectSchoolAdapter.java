/*
 * Feeds an ExpandableListView with areas as groups and each area's schools as children. It reads
 * straight from the list it was given, so the owner's changes show after notifyDataSetChanged.
 * Group rows show the city name with an up or down arrow that follows the expanded state. Child
 * rows show the school name and a checked icon when the school's id equals selectedId. Rows are
 * recycled through view holders kept as each view's tag.
 */
package com.daldanor.tutor.teacher.module.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;

import java.util.List;

public class SelectSchoolAdapter extends BaseExpandableListAdapter {
    /**
     * Kept by reference, not copied; the owning activity clears and refills this list.
     */
    private List<AreaInfo> areas;

    /**
     * Stays -1 until setSelectedId is called, and getChildView compares it with each school's id.
     */
    private int selectedId = -1;

    public SelectSchoolAdapter(List<AreaInfo> areas) {
        this.areas = areas;
    }

    /**
     * Only stores the id; the caller must call notifyDataSetChanged to redraw the rows.
     */
    public void setSelectedId(int id) {
        this.selectedId = id;
    }

    @Override
    public int getGroupCount() {
        return areas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires each area's getList() to be non-null.
        return areas.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return areas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return areas.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just positions and hasStableIds is false, so the list does not
        // track rows by identity when the data changes.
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
        GroupViewHolder gvh;
        // A null convertView means there is no recycled row, so one is inflated and its holder
        // attached as the tag; otherwise the tag already holds the holder made earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, null);
            gvh = new GroupViewHolder(convertView);
            convertView.setTag(gvh);
        } else {
            gvh = (GroupViewHolder) convertView.getTag();
        }

        AreaInfo area = (AreaInfo) getGroup(groupPosition);
        gvh.tvCityName.setText(area.getCity_name());
        // isExpanded comes from the list on each bind, so the arrow flips each time a group opens
        // or closes.
        if (isExpanded) {
            gvh.ivArrow.setImageResource(R.drawable.ic_arrow_up);
        } else {
            gvh.ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder cvh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school, null);
            cvh = new ChildViewHolder(convertView);
            convertView.setTag(cvh);
        } else {
            cvh = (ChildViewHolder) convertView.getTag();
        }

        SchoolInfo school = (SchoolInfo) getChild(groupPosition, childPosition);
        cvh.tvSchoolName.setText(school.getSchool_name());
        // Both branches set an image because a recycled row still shows the icon of the school it
        // last displayed.
        if (school.getId() == selectedId) {
            cvh.ivArrow.setImageResource(R.drawable.ic_checked);
        } else {
            cvh.ivArrow.setImageResource(R.drawable.ic_unchecked);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        public TextView tvCityName;
        public ImageView ivArrow;

        public GroupViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    class ChildViewHolder {
        public TextView tvSchoolName;
        public ImageView ivArrow;

        public ChildViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
