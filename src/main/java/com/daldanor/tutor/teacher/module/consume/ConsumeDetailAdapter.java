package com.daldanor.tutor.teacher.module.consume;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.util.Utils;

import java.util.List;

/**
 * Rows of consume records. It reads the caller's list, so changes show after notifyDataSetChanged.
 */
public class ConsumeDetailAdapter extends BaseAdapter {

    private List<ConsumeInfo> items;

    public ConsumeDetailAdapter(List<ConsumeInfo> items) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consume_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConsumeInfo info = items.get(position);
        holder.tvPlace.setText(info.getConsume_place());
        holder.tvType.setText(info.getConsume_type());
        holder.tvTime.setText(DateUtils.formatTimestamp(info.getConsume_time() + ""));
        holder.tvFee.setText("￥" + Utils.formatTwoDecimals(info.getConsume_fee()));
        holder.tvBalance.setText("余额 ￥" + Utils.formatTwoDecimals(info.getBalance_fee()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvPlace;
        TextView tvType;
        TextView tvTime;
        TextView tvFee;
        TextView tvBalance;

        ViewHolder(View view) {
            tvPlace = (TextView) view.findViewById(R.id.tv_consume_place);
            tvType = (TextView) view.findViewById(R.id.tv_consume_type);
            tvTime = (TextView) view.findViewById(R.id.tv_consume_time);
            tvFee = (TextView) view.findViewById(R.id.tv_consume_fee);
            tvBalance = (TextView) view.findViewById(R.id.tv_balance_fee);
        }
    }
}
