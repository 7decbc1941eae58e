/*
 * Shows the current user's shield list as a grid of avatar tiles, followed by one fixed tile for
 * adding people and one for entering delete mode. Data comes from fetchShieldList into the shared
 * shieldInfos list, which the inner adapter reads directly. Adding goes through the contact
 * picker, then onActivityResult, then submitShield. Removing goes through a per-tile icon into
 * cancelShield. Both requests call shieldFriend. A successful change either reloads the whole list
 * or drops the entry and rebuilds the adapter. The adapter's editMode flag decides which tiles and
 * icons show, and a touch on the grid clears it.
 */
package com.daldanor.tutor.teacher.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.module.contact.ContactActivity;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.ShielFriendReq;
import com.daldanor.tutor.teacher.net.req.ShieldListReq;
import com.daldanor.tutor.teacher.util.ImageNetHelper;
import com.daldanor.tutor.teacher.widget.NestGridView;

import java.util.ArrayList;

public class ShieldAlumniActivity extends BaseActivity {

    /**
     * Both views are set by ButterKnife.inject in onCreate, so they are null before that call.
     */
    Toolbar toolbar;
    NestGridView gridContact;

    /**
     * Replaced with a new instance on every successful load or cancel, which also resets editMode
     * to false.
     */
    private ShieldGridAdapter adapter;

    /**
     * Shared by reference with every adapter built here, so clearing or adding to it changes what
     * the grid shows once it is notified or rebound. In every path shown, the two placeholder
     * items stay as its last two entries.
     */
    private ArrayList<ShieldListReq.ShieldInfo> shieldInfos = new ArrayList<>();
    // Placeholder tiles for the "add" (id -1) and "delete" (id -2) buttons
    ShieldListReq.ShieldInfo addItem = new ShieldListReq.ShieldInfo();
    ShieldListReq.ShieldInfo deleteItem = new ShieldListReq.ShieldInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shield_alumni);
        // inject must run before initView, because initView reads toolbar and gridContact.
        ButterKnife.inject(this);
        initView();
        // initView has already put in the placeholder tiles, so the grid shows add and delete
        // before this request answers.
        loadData();
    }

    private void loadData() {
        loadShieldList();
    }

    /**
     * Fetches the list for the current user id. On success it replaces the contents of shieldInfos
     * with the server rows followed by the two placeholders. A failed result shows the server's
     * description, and a transport error only calls hideLoading.
     */
    private void loadShieldList() {
        showLoading("正在查询...");
        HttpApi.fetchShieldList(String.valueOf(SpApi.getUserId()), new ResponseListener<ShieldListReq.ShieldListRes>() {
            @Override
            public void onSuccess(ShieldListReq.ShieldListRes res) {
                hideLoading();
                if (res.isSuccess()) {
                    // Clearing first also drops the placeholders from the previous fill, so each
                    // appears once. Example: two rows from the server give a list of four, with
                    // the add tile at position 2 and delete at position 3.
                    shieldInfos.clear();
                    shieldInfos.addAll(res.getData());
                    shieldInfos.add(addItem);
                    shieldInfos.add(deleteItem);
                    // A fresh adapter is set rather than notifying the old one, so any edit mode
                    // in progress ends here.
                    adapter = new ShieldGridAdapter(shieldInfos, ShieldAlumniActivity.this);
                    gridContact.setAdapter(adapter);

                } else {
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onError(String s) {
                hideLoading();
            }
        });
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, "校友圈屏蔽列表");
        // These negative ids are what getView checks to tell the placeholders from server rows.
        addItem.setId(-1);
        deleteItem.setId(-2);
        shieldInfos.add(addItem);
        shieldInfos.add(deleteItem);
        adapter = new ShieldGridAdapter(shieldInfos, this);
        gridContact.setAdapter(adapter);
        gridContact.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only an ACTION_DOWN that arrives during edit mode leaves it, and that event
                // returns true. Every other event returns false, so the view's own touch handling
                // still runs.
                boolean isExitEditMode = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (adapter.editMode) {
                            adapter.editMode = false;
                            adapter.notifyDataSetChanged();
                            isExitEditMode = true;
                        }
                        break;
                    default:
                        break;
                }
                return isExitEditMode;
            }
        });
    }

    /**
     * An inner class, so its click handlers can reach the activity's addItem, deleteItem and
     * cancelShield. It holds the activity's list object itself, not a copy.
     */
    public class ShieldGridAdapter extends BaseAdapter {

        private ArrayList<ShieldListReq.ShieldInfo> items;
        public Activity activity;
        /**
         * When true, the add and delete tiles are hidden and each server row shows its remove
         * icon; a click on the delete tile turns it on.
         */
        public boolean editMode;

        public ShieldGridAdapter(ArrayList<ShieldListReq.ShieldInfo> items, Activity activity) {
            this.items = items;
            this.activity = activity;
        }

        public ShieldListReq.ShieldInfo getShieldInfo(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getShieldInfo(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; the entries' own ids are not used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are inflated once and then reused; the holder kept in the tag avoids
            // repeating the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_group, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final ShieldListReq.ShieldInfo shieldInfo = getShieldInfo(position);
            // Delete tile: in edit mode the whole cell turns invisible but still takes its grid
            // slot. Outside edit mode the cell shows, without a remove icon.
            if (shieldInfo.getId() == -2) {
                viewHolder.nameText.setText("删除");
                viewHolder.avatar.setImageResource(R.drawable.ic_delete);
                if (editMode) {
                    convertView.setVisibility(View.INVISIBLE);
                } else {
                    convertView.setVisibility(View.VISIBLE);
                    viewHolder.removeIcon.setVisibility(View.INVISIBLE);
                }
                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Edit mode is only entered here. It ends through the grid's touch
                        // listener or when a new adapter is set.
                        editMode = true;
                        notifyDataSetChanged();
                    }
                });
            } else if (shieldInfo.getId() == -1) {
                // Add tile: the same visibility rule as the delete tile.
                viewHolder.nameText.setText("添加");
                viewHolder.avatar.setImageResource(R.drawable.ic_plus);
                if (editMode) {
                    convertView.setVisibility(View.INVISIBLE);
                } else {
                    convertView.setVisibility(View.VISIBLE);
                    viewHolder.removeIcon.setVisibility(View.INVISIBLE);
                }
                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the list and takes out the two placeholders, so only server rows
                        // are counted.
                        ArrayList<ShieldListReq.ShieldInfo> validMembers = new ArrayList<>();
                        validMembers.addAll(items);
                        if (validMembers.contains(addItem)) {
                            validMembers.remove(addItem);
                        }
                        if (validMembers.contains(deleteItem)) {
                            validMembers.remove(deleteItem);
                        }
                        // Each current entry becomes a TeacherInfo that carries only its IM
                        // account. These go to the picker under the student_list_has_selected key.
                        ArrayList<TeacherInfo> selectedItems = new ArrayList<>();
                        for (int i = 0; i < validMembers.size(); i++) {
                            ShieldListReq.ShieldInfo member = validMembers.get(i);
                            TeacherInfo teacherInfo = new TeacherInfo();
                            teacherInfo.setIm_user_name(member.getShield_user_im_account());
                            selectedItems.add(teacherInfo);
                        }
                        // The picker may choose up to 100 minus the current count, so 3 entries
                        // allow 97. At 100 or more, no picker opens and a toast shows instead.
                        if(100 - selectedItems.size() > 0) {
                            Intent intent = ContactActivity.newIntent(activity, 100 - selectedItems.size());
                            intent.putExtra("student_list_has_selected", selectedItems);
                            // 13703 is the request code that onActivityResult checks before
                            // submitting the picks.
                            activity.startActivityForResult(intent, 13703);
                        }else {
                            TeacherApplication.showToast("最多只可以选择100个人参与讨论组");
                        }
                    }
                });
            } else {
                // Server row: the name and photo come from the entry, and the remove icon shows
                // only in edit mode.
                viewHolder.container.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText(shieldInfo.getShield_user_name());
                ImageNetHelper.displayImage("http://school-server.example/" + shieldInfo.getShield_user_photo(), viewHolder.avatar);
                if (editMode) {
                    convertView.findViewById(R.id.remove_icon).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.remove_icon).setVisibility(View.INVISIBLE);
                }
                // The listener is set again on each getView call, so a reused view cancels the
                // entry it currently shows.
                convertView.findViewById(R.id.remove_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelShield(shieldInfo);
                    }
                });
            }
            return convertView;
        }

        /**
         * Holds the four child views, looked up once per inflated row.
         */
        private class ViewHolder {
            ImageView avatar;
            TextView nameText;
            ImageView removeIcon;
            LinearLayout container;


            public ViewHolder(View convertView) {
                avatar = (ImageView) convertView.findViewById(R.id.avatar);
                nameText = (TextView) convertView.findViewById(R.id.name_text);
                removeIcon = (ImageView) convertView.findViewById(R.id.remove_icon);
                container = (LinearLayout) convertView.findViewById(R.id.container);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on an OK result for request 13703 that carries data; every result still
        // reaches the superclass afterwards.
        if (resultCode == RESULT_OK) {
            if (requestCode == 13703) {
                if (data != null) {
                    ArrayList<TeacherInfo> selectedList = ContactActivity.getTeacherList(data);
                    submitShield(selectedList);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the entry's user id and user type to shieldFriend. Only a success whose data equals
     * "ok" removes the entry from shieldInfos and sets a new adapter. Any other result shows the
     * server's description, and a transport error only calls hideLoading.
     */
    private void cancelShield(final ShieldListReq.ShieldInfo shieldInfo) {
        showLoading("请稍等...");
        HttpApi.shieldFriend(String.valueOf(SpApi.getUserId()), String.valueOf(shieldInfo.getShield_user_id()), shieldInfo.getShield_user_type() + "", new ResponseListener<ShielFriendReq.ShieldFriendRes>() {
            @Override
            public void onSuccess(ShielFriendReq.ShieldFriendRes res) {
                hideLoading();
                if (res.isSuccess() && "ok".equals(res.getData())) {
                    shieldInfos.remove(shieldInfo);
                    adapter = new ShieldGridAdapter(shieldInfos, ShieldAlumniActivity.this);
                    gridContact.setAdapter(adapter);
                    showToast("取消屏蔽！");
                } else {
                    showToast(res.getResult_desc());
                }
            }

            @Override
            public void onError(String s) {
                hideLoading();
            }
        });
    }

    /**
     * Joins the picked users' ids with commas and submits them in a single shieldFriend call, then
     * reloads the whole list on an "ok" result. An empty pick shows a toast and sends nothing.
     */
    private void submitShield(ArrayList<TeacherInfo> list) {
        if (list.size() > 0) {
            showLoading("正在提交...");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i).getId());
                builder.append(",");
            }
            // Drops the trailing comma: ids 5 and 9 build "5,9," and send "5,9". The size check
            // above keeps this from running on an empty builder, where length - 1 would be -1.
            String studentIds = builder.substring(0, builder.length() - 1);
            // The picker lists teachers: user type "1", as this app's own user_type.
            String shieldObjectType = "1";
            HttpApi.shieldFriend(String.valueOf(SpApi.getUserId()), studentIds, shieldObjectType, new ResponseListener<ShielFriendReq.ShieldFriendRes>() {
                @Override
                public void onSuccess(ShielFriendReq.ShieldFriendRes res) {
                    hideLoading();
                    if (res.isSuccess() && "ok".equals(res.getData())) {
                        showToast("屏蔽成功！");
                        // Reloading rebuilds the grid from the server's rows rather than from the
                        // picked TeacherInfo objects.
                        loadShieldList();
                    } else {
                        showToast(res.getResult_desc());
                    }
                }

                @Override
                public void onError(String s) {
                    hideLoading();
                }
            });
        } else {
            showToast("您没有新增要屏蔽的人哦");
        }
    }
}
