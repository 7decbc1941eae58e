/*
 * Supplies list rows for leave applications, each showing student name, class, leave type, start
 * and end time, remarks and a delete icon. The adapter keeps the caller's list itself, not a copy,
 * so the owner edits that list and then calls notifyDataSetChanged to redraw. Rows are recycled
 * through a ViewHolder stored in each row's tag. Taps on the delete icon go out through
 * OnDeleteListener with the entry that row currently shows.
 */
package com.daldanor.tutor.teacher.module.application;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DateUtils;

import java.util.List;

/**
 * 已审批请假列表
 */
public class HasNotPassListAdapter extends BaseAdapter {

    /**
     * Shared with the owning fragment; getCount and getView read it directly, so it must not be
     * null.
     */
    List<HasApplicationInfo> applications;

    /**
     * Optional; while it is null, taps on the delete icon do nothing.
     */
    OnDeleteListener deleteListener;

    public HasNotPassListAdapter(List<HasApplicationInfo> applications) {
        this.applications = applications;
    }

    public HasApplicationInfo getApplication(int position) {
        return applications.get(position);
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return applications.size();
    }

    @Override
    public Object getItem(int position) {
        return getApplication(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an entry's id changes when entries before it are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and tagged with its holder only when no recycled row is offered.
        // Otherwise the holder is read back from the tag, which relies on every row having been
        // made by this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_has_not_pass_application, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HasApplicationInfo student = getApplication(position);
        holder.username.setText(student.getStudent_name());
        holder.applicationType.setText(student.getLeave_type());
        holder.className.setText(student.getClass_name());
        // Concatenating with "" turns the time value into text before DateUtils.formatTimestamp
        // formats it.
        holder.startDate.setText(DateUtils.formatTimestamp(student.getStart_time()+""));
        holder.endDate.setText(DateUtils.formatTimestamp(student.getEnd_time()+""));
        holder.desc.setText(student.getRemarks());

        // The listener is set again on every bind, so a recycled row deletes the entry it now
        // shows, captured in the final student variable.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     if (deleteListener != null) {
                                                         deleteListener.onDelete(student);
                                                     }
                                                 }
                                             }
        );

        return convertView;
    }

    /**
     * Caches the row's widgets so views are looked up once per inflated row;
     * HasNotPassListAdapter$ViewHolder$$ViewInjector fills the fields.
     */
    static class ViewHolder {
        TextView username;
        TextView className;
        TextView applicationType;
        TextView startDate;
        TextView endDate;
        ImageView deleteIcon;
        TextView desc;

        ViewHolder(View view) {
            butterknife.ButterKnife.inject(this ,  view);
        }
    }

    /**
     * Receives the entry whose delete icon was tapped; the adapter removes nothing itself, so the
     * listener must change the list and notify.
     */
    public interface OnDeleteListener {
        void onDelete(HasApplicationInfo student);
    }
}
