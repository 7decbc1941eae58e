/*
 * Lists the individual fee items of the payment status passed in as the "pay_status" extra.
 * initView creates the adapter and attaches it, and then the status's pay list is fed into the
 * adapter. Each row shows an item's remarks and its fee formatted to one decimal.
 */
package com.daldanor.tutor.teacher.module.recharge;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.net.res.StudentPayDetailRes;
import com.daldanor.tutor.teacher.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PayInfoDetailActivity extends BaseActivity {

  ImageView ivBack;
  TextView tvCenter;
  Toolbar toolbar;
  ListView listView;

  PayInfoDetailAdapter adapter;
  private StudentPayDetailRes.StudentPayStatus payStatus;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_info_detail);
    ButterKnife.inject(this);
    payStatus = (StudentPayDetailRes.StudentPayStatus) getIntent().getSerializableExtra("pay_status");
    initView();
    // Must run after initView, because the adapter is only created there.
    loadPayItems();
  }

  private void loadPayItems() {
    adapter.updateItems(payStatus.getPay_list());
  }

  @Override
  public void initView() {
    setupToolbar(toolbar, "交费明细");
    adapter = new PayInfoDetailAdapter();
    listView.setAdapter(adapter);
  }



  /**
   * Copies items into its own list, so later changes to the caller's list do not reach the rows
   * until updateItems is called again.
   */
  public static class PayInfoDetailAdapter extends BaseAdapter {

    private List<StudentPayDetailRes.PayItem> payItems;

    public PayInfoDetailAdapter() {
      payItems = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears them, and either
     * change redraws the ListView.
     */
    public void updateItems(List<StudentPayDetailRes.PayItem> items) {
      if (items != null) {
        payItems.clear();
        payItems.addAll(items);
        notifyDataSetChanged();
      }
    }

    @Override
    public int getCount() {
      return payItems.size();
    }

    @Override
    public Object getItem(int position) {
      return payItems.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The position doubles as the id, so an id is not tied to an item across updates.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // Rows are recycled: a new row is inflated only when there is no view to reuse, and its
      // holder is stored as the tag so later calls skip the lookups.
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payinfo_detail, null);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      StudentPayDetailRes.PayItem item = (StudentPayDetailRes.PayItem) getItem(position);
      holder.tvPayDesc.setText(item.getReamrks());
      holder.tvPayTotal.setText(Utils.formatOneDecimal(item.getFee()));
      return convertView;
    }

    static class ViewHolder {
      TextView tvPayDesc;
      TextView tvPayTotal;

      public ViewHolder(View view) {
        ButterKnife.inject(this, view);
      }
    }
  }
}
