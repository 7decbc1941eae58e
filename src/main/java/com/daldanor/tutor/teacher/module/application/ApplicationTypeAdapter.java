package com.daldanor.tutor.teacher.module.application;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;

import java.io.Serializable;
import java.util.List;

/**
 * 请假类型列表
 */
public class ApplicationTypeAdapter extends BaseAdapter {

    List<ApplicationType> types;

    public ApplicationTypeAdapter(List<ApplicationType> types) {
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_application_type, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(types.get(position).getName());
        return convertView;
    }

    /**
     * One leave type of leave/typeList: id goes out as leave_type_id, name as leave_type.
     */
    public static class ApplicationType implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
