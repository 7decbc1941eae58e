/*
 * Supplies rows for leave applications awaiting a decision, each showing student name, class,
 * leave type, start and end time, remarks and two buttons. The adapter reads the caller's list by
 * reference; the owner edits that list and then calls notifyDataSetChanged. Rows are recycled
 * through a ViewHolder stored in the row's tag. Button taps go out through OnHandlerListener with
 * the entry that row shows.
 */
package com.daldanor.tutor.teacher.module.application;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DateUtils;

import java.util.List;

/**
 * 待审批请假列表
 */
public class UnApprovedAdapter extends BaseAdapter {

    /**
     * Shared with the owning fragment; must not be null, since getCount reads its size.
     */
    List<HasApplicationInfo> applications;

    /**
     * Optional; while it is null, both buttons do nothing.
     */
    OnHandlerListener handlerListener;

    public UnApprovedAdapter(List<HasApplicationInfo> applications) {
        this.applications = applications;
    }

    public HasApplicationInfo getApplication(int position) {
        return applications.get(position);
    }

    public void setHandlerListener(OnHandlerListener handlerListener) {
        this.handlerListener = handlerListener;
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
        // The position doubles as the id, so an entry's id changes when entries before it are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and tagged only when no recycled row is offered; a recycled row's
        // holder is read back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_un_approved, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Held final so both click listeners below capture this row's entry.
        final HasApplicationInfo application = getApplication(position);
        holder.username.setText(application.getStudent_name());
        holder.applicationType.setText(application.getLeave_type());
        holder.className.setText(application.getClass_name());
        // Concatenating with "" turns the time value into text for DateUtils.formatTimestamp.
        holder.startDate.setText(DateUtils.formatTimestamp(application.getStart_time()+""));
        holder.endDate.setText(DateUtils.formatTimestamp(application.getEnd_time()+""));
        holder.desc.setText(application.getRemarks());

        // This button (its id says delete) reports onApprove, and turnDownButton reports
        // onReject. Both listeners are bound again on every bind, so a recycled row acts on the
        // entry it now shows.
        holder.approveButton.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   if (handlerListener != null) {
                                                       handlerListener.onApprove(application);
                                                   }
                                               }
                                           }
        );
        holder.turnDownButton.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         if (handlerListener != null) {
                                                             handlerListener.onReject(application);
                                                         }
                                                     }
                                                 }
        );


        return convertView;
    }

    /**
     * Caches the row's widgets so views are looked up once per inflated row;
     * UnApprovedAdapter$ViewHolder$$ViewInjector fills the fields.
     */
    static class ViewHolder {
        TextView username;
        TextView className;
        TextView applicationType;
        TextView startDate;
        TextView endDate;
        Button approveButton;
        Button turnDownButton;
        TextView desc;

        ViewHolder(View view) {
            butterknife.ButterKnife.inject(this ,  view);
        }
    }

    /**
     * Callbacks for the two row buttons. The adapter changes no data itself, so the listener must
     * update the list and notify.
     */
    public interface OnHandlerListener {
        void onApprove(HasApplicationInfo student);

        void onReject(HasApplicationInfo student);
    }
}
