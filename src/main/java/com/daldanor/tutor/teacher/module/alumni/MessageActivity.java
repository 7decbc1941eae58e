package com.daldanor.tutor.teacher.module.alumni;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniMessageReadRes;
import com.daldanor.tutor.teacher.net.res.AlumniMessageUnreadRes;
import com.daldanor.tutor.teacher.net.res.AlumniMessageUnreadRes.AlumniMessage;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

/**
 * 校友圈消息: 别人对我的帖子的未读评论和点赞。点开一条标为已读并打开那条帖子, 回来时列表重新加载。
 */
public class MessageActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    private SwipyRefreshLayout refreshLayout;
    private List<AlumniMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private int page = 1;

    /**
     * type 0 replaces the list, any other value appends the next page.
     */
    private void loadMessages(final int type) {
        HttpApi.fetchUnreadAlumniMessages(String.valueOf(SpApi.getUserId()),
                String.valueOf(SpApi.getStudentSchoolId()), String.valueOf(page),
                new ResponseListener<AlumniMessageUnreadRes>() {
                    @Override
                    public void onSuccess(AlumniMessageUnreadRes response) {
                        refreshLayout.setRefreshing(false);
                        if (response.isSuccess()) {
                            if (type == 0) {
                                messages.clear();
                            }
                            if (response.getData().size() > 0) {
                                page++;
                                messages.addAll(response.getData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getResult_desc());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        refreshLayout.setRefreshing(false);
                        showToast(error);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final AlumniMessage message = messages.get(position);
        showLoading("请稍后");
        HttpApi.markAlumniMessageRead(String.valueOf(message.getId()), new ResponseListener<AlumniMessageReadRes>() {
            @Override
            public void onSuccess(AlumniMessageReadRes response) {
                hideLoading();
                if (response.isSuccess() && "ok".equals(response.getData())) {
                    startActivity(AlumniDetailActivity.newIntent(MessageActivity.this, String.valueOf(message.getCircle_id()),
                            "1", String.valueOf(SpApi.getUserId()), "1"));
                } else {
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
                showToast(error);
            }
        });
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadMessages(0);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadMessages(1);
        }
    }

    @Override
    public void initView() {
        setupToolbar((Toolbar) findViewById(R.id.toolbar), "消息");
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        ListView listView = (ListView) findViewById(R.id.list_view);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alumni_message);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLayout.setRefreshing(true);
        page = 1;
        loadMessages(0);
    }

    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 行与评论列表相同: 头像, 昵称, 时间, 内容
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recomment, null);
            }
            AlumniMessage message = messages.get(position);
            ImageNetHelper.displayImage("http://campus.example/" + message.getUser_photo(),
                    (ImageView) convertView.findViewById(R.id.iv_avatar));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(message.getNick_name());
            ((TextView) convertView.findViewById(R.id.tv_date)).setText(DateUtils.formatRelativeTime(message.getCreate_time()));
            // message_type 2 是点赞, 没有内容
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(
                    message.getMessage_type() == 2 ? "赞了你的校友圈" : message.getContent());
            return convertView;
        }
    }
}
