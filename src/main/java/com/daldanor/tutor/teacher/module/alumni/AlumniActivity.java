/*
 * Shows a paged feed of alumni circle posts under a header with the user's name, photo, unread
 * message badge and three navigation buttons. onCreate reads the user's identity from intent
 * extras, and initView builds the header and adapter. onResume then loads the first page each time
 * the screen comes back to the front. loadAlumni serves both the resume path and swipe refresh:
 * mode 0 replaces the shared items list, mode 1 appends to it, and page tracks the next page to
 * request.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniRes;
import com.daldanor.tutor.teacher.util.ImageNetHelper;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class AlumniActivity extends BaseActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener {

    Toolbar toolbar;
    ListView listView;
    SwipyRefreshLayout refreshLayout;

    private AlumniListAdapter adapter;
    private int userId;
    private String userType;
    private String userPhoto;
    private int schoolId;
    private String userName;
    TextView titleView;
    ImageView photoView;
    ImageView avatarView;
    TextView unreadCountView;

    /**
     * Shared with the adapter by reference, so each change here must be followed by
     * notifyDataSetChanged.
     */
    List<AlumniItem> items = new ArrayList<>();
    /**
     * The next page number to request. It is reset to 1 before each reload and advanced only after
     * a non-empty page.
     */
    private int page = 1;

    /**
     * loadMode 0 clears the list before adding the response; any other value appends, as the
     * bottom swipe does.
     */
    private void loadAlumni(final int loadMode) {
        HttpApi.fetchAlumniList(userType, String.valueOf(userId),
                String.valueOf(schoolId), String.valueOf(page), new ResponseListener<AlumniRes>() {
                    @Override
                    public void onSuccess(AlumniRes response) {
                        refreshLayout.setRefreshing(false);
                        if (response.isSuccess()) {
                            AlumniRes.AlumniResData data = response.getData();
                            int unreadCount = data.getUnread_count();
                            // Zero hides the badge with INVISIBLE, which keeps its space. Counts
                            // above 99 are capped, so 150 shows "99+" while 42 shows "42".
                            if (unreadCount == 0) {
                                unreadCountView.setVisibility(View.INVISIBLE);
                            } else {
                                unreadCountView.setVisibility(View.VISIBLE);
                                if (unreadCount > 99) {
                                    unreadCountView.setText("99+");
                                } else {
                                    unreadCountView.setText(String.valueOf(unreadCount));
                                }
                            }
                            if (loadMode == 0) {
                                items.clear();
                            }
                            // An empty page leaves page unchanged, so the next bottom swipe asks
                            // for the same page again.
                            if (data.getCircle_list().size() > 0) {
                                page++;
                                items.addAll(data.getCircle_list());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Errors only stop the spinner; the list and page stay as they were.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void updateHeader() {
        titleView.setText(userName);
        // The stored photo value is a path appended to a fixed media host prefix.
        ImageNetHelper.displayImage("http://media.example/" + userPhoto, photoView);
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, "");
        // Inflated without a parent, then disabled and made non-clickable; only its three buttons
        // get this activity as their click listener.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_alumni_list_header, null);
        headerView.setEnabled(false);
        headerView.setClickable(false);
        // Note the ids: avatarView takes iv_photo and photoView takes iv_avatar, and updateHeader
        // loads the user photo into photoView.
        avatarView = (ImageView) headerView.findViewById(R.id.iv_photo);
        photoView = (ImageView) headerView.findViewById(R.id.iv_avatar);
        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        headerView.findViewById(R.id.iv_message).setOnClickListener(this);
        headerView.findViewById(R.id.iv_alumni_mine).setOnClickListener(this);
        headerView.findViewById(R.id.iv_go_to_publish).setOnClickListener(this);
        unreadCountView = (TextView) headerView.findViewById(R.id.tv_unread_count);
        listView.addHeaderView(headerView);
        refreshLayout.setOnRefreshListener(this);
        // This must run before any load, because loadAlumni's callback calls
        // adapter.notifyDataSetChanged.
        adapter = new AlumniListAdapter(items);
        listView.setAdapter(adapter);
        updateHeader();
    }

    public void openDetail(int position) {
        // Position 0 is the header row, so list positions are shifted by one; for example,
        // position 3 opens items.get(2).
        if (position != 0) {
            int id = items.get(position - 1).getId();
            // The numeric userId is passed as a string, and it is -1 when the launching intent had
            // no user_id extra.
            startActivity(AlumniDetailActivity.newIntent(this, String.valueOf(id), userType, "" + userId));
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull restarts from page 1 and replaces the list; a bottom pull appends the next
        // page.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadAlumni(0);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadAlumni(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.iv_alumni_mine:
                startActivity(new Intent(this, AlumniMineActivity.class));
                break;
            case R.id.iv_go_to_publish:
                startActivity(new Intent(this, GoingToPublishActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alumni_list);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // These keys must match what the launching code puts in the intent; the type key is
        // spelled user_TYPE here.
        userId = intent.getIntExtra("user_id", -1);
        userType = intent.getStringExtra("user_TYPE");
        userPhoto = intent.getStringExtra("user_photo");
        schoolId = intent.getIntExtra("school_id", -1);
        userName = intent.getStringExtra("user_name");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the view's queue, so it runs after onResume returns. Each resume reloads page
        // 1, which drops any appended pages.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                page = 1;
                loadAlumni(0);
            }
        });
    }
}
