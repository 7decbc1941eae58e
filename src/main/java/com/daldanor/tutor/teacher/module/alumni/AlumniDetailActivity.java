/*
 * Shows one alumni circle post with its comments below it. The user can praise, collect or comment
 * on the post, and can delete it if it is their own. onCreate reads the post and user ids,
 * initView builds a header inside the comment list, and loadData starts the chain: loadDetail
 * fetches the post, then calls loadRecomments for the first comment page. Praise and collect flip
 * the local item's flags and counts after an "ok" reply, while a new comment reloads everything
 * from page 1.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.BaseActivity;
import com.daldanor.tutor.teacher.common.api.HttpApi;
import com.daldanor.tutor.teacher.common.api.SpApi;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.res.AlumniDetailRes;
import com.daldanor.tutor.teacher.net.res.AlumniPraiseRes;
import com.daldanor.tutor.teacher.net.res.AlumniRecommentRes;
import com.daldanor.tutor.teacher.net.res.CollectAddRes;
import com.daldanor.tutor.teacher.net.res.DeleteAlumniRes;
import com.daldanor.tutor.teacher.net.res.RecommentListRes;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.util.DensityUtil;
import com.daldanor.tutor.teacher.util.ImageNetHelper;
import com.daldanor.tutor.teacher.util.ScreenUtils;
import com.daldanor.tutor.teacher.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import refresh.library.SwipyRefreshLayout;
import refresh.library.SwipyRefreshLayoutDirection;

public class AlumniDetailActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {

    Toolbar toolbar;
    ListView recommentList;
    SwipyRefreshLayout refreshLayout;
    EditText recommentInput;
    ImageView praiseIcon;
    ImageView collectIcon;

    ImageView avatarView;
    TextView nickView;
    TextView timeView;
    ImageView deleteButton;
    TextView titleView;
    GridView picGrid;
    TextView praiseCountView;
    TextView collectCountView;
    TextView commentCountView;

    /**
     * Set only by loadDetail with action 0. Praise and collect read it, so a detail must have
     * loaded first.
     */
    private AlumniItem item;
    private RecommentAdapter recommentAdapter;
    private ConfirmDialog confirmDialog;
    private String circleId;
    private String userType;
    private String userId;
    private List<RecommentItem> recomments = new ArrayList<>();
    /**
     * The next comment page to fetch; loadRecomments advances it after each successful response,
     * even an empty one.
     */
    private int page = 1;
    /**
     * onCreate replaces this with the is_message extra, which is null when the four-argument
     * newIntent was used.
     */
    private String isMessage = "";

    /**
     * This overload omits is_message; the one below adds it, and loadDetail passes that value on
     * to the detail request.
     */
    public static Intent newIntent(Context ctx, String circleId, String userType, String userId) {
        Intent intent = new Intent(ctx, AlumniDetailActivity.class);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("user_type", userType);
        intent.putExtra("user_id", userId);
        return intent;
    }

    public static Intent newIntent(Context ctx, String circleId, String userType, String userId, String isMessage) {
        Intent intent = new Intent(ctx, AlumniDetailActivity.class);
        intent.putExtra("circle_id", circleId);
        intent.putExtra("user_type", userType);
        intent.putExtra("user_id", userId);
        intent.putExtra("is_message", isMessage);
        return intent;
    }

    private void setCollectIcon(int collectState) {
        // The server flag uses 1 for the active state; any other value shows the plain icon.
        if (1 == collectState) {
            collectIcon.setImageResource(R.drawable.collected);
        } else {
            collectIcon.setImageResource(R.drawable.collect);
        }
    }

    private void setPraiseIcon(int praiseState) {
        if (1 == praiseState) {
            praiseIcon.setImageResource(R.drawable.praised);
        } else {
            praiseIcon.setImageResource(R.drawable.praise);
        }
    }

    /**
     * loadAction 0 replaces the comment list with the response; any other value appends, as the
     * bottom swipe does.
     */
    private void loadRecomments(final int loadAction) {
        HttpApi.fetchRecommentList(userId, circleId, String.valueOf(page), userType, new ResponseListener<RecommentListRes>() {
            @Override
            public void onSuccess(RecommentListRes response) {
                refreshLayout.setRefreshing(false);
                if (response.isSuccess()) {
                    if (loadAction == 0) {
                        recomments.clear();
                    }
                    // The page advances on each successful response, so a bottom swipe after the
                    // last page requests the page after it.
                    page++;
                    recomments.addAll(response.getData());
                    recommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                refreshLayout.setRefreshing(false);
                showToast(error);
            }
        });
    }

    private void loadDetail(final int loadAction) {
        // The spinner is stopped here only on failure; on success it stays on until loadRecomments
        // finishes.
        HttpApi.fetchAlumniDetail(userId, circleId, userType, isMessage, new ResponseListener<AlumniDetailRes>() {
            @Override
            public void onSuccess(AlumniDetailRes response) {
                if (response.isSuccess()) {
                    // Any loadAction other than 0 keeps the shown post and only reloads comments.
                    // Each success reloads comments through loadRecomments(0), using whatever page
                    // the caller set.
                    if (loadAction == 0) {
                        item = response.getData().getLife_circle();
                        showDetail();
                    }
                    loadRecomments(0);
                } else {
                    refreshLayout.setRefreshing(false);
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

    private void showDetail() {
        refreshLayout.setVisibility(View.VISIBLE);
        // The avatar path is appended to a fixed media host prefix, and the three counts are set
        // as strings straight from the item.
        ImageNetHelper.displayImage("http://media.example/" + item.getUser_photo(), avatarView);
        nickView.setText(item.getNick_name());
        timeView.setText(DateUtils.formatTimestamp("" + item.getCreate_time()));
        titleView.setText(item.getTitle());
        praiseCountView.setText(item.getPraise_count());
        collectCountView.setText(item.getCollect_count());
        commentCountView.setText(item.getComment_count());

        // The delete button appears only when the id from SpApi.getStudentId equals the post's
        // user id.
        if (SpApi.getStudentId() == item.getUser_id()) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        if (item.getUrls() != null && item.getUrls().size() > 0) {
            picGrid.setVisibility(View.VISIBLE);
            AlumniListPicAdapter picAdapter = new AlumniListPicAdapter(item.getUrls());
            picGrid.setAdapter(picAdapter);
            // Each cell is a fifth of the screen wide, and the grid is sized to three cells plus
            // 10dp. For example, a 1080px screen gives 216px cells and a grid of 648px plus 10dp
            // in pixels.
            int itemWidth = (int) (ScreenUtils.getScreenWidth(this) / 5f);
            // This cast requires the grid's parent in layout_alumni_detail_item to be a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picGrid.getLayoutParams();
            params.width = itemWidth * 3 + DensityUtil.dip2px(this, 10.0F);
            picGrid.setLayoutParams(params);

            // Each cell handles its own click, so the grid's item click would never fire.
            picAdapter.setItemClickListener(new AlumniListPicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The full url list and the tapped index are handed to the viewer, so it opens
                    // at that picture.
                    startActivity(AlumniListPicDetailActivity.createIntent(AlumniDetailActivity.this, item.getUrls(), position));
                }
            });
        } else {
            picGrid.setVisibility(View.GONE);
        }
        // The icons start from the server's is_collect and is_praise flags; praise and collect
        // later update them locally.
        setCollectIcon(item.getIs_collect());
        setPraiseIcon(item.getIs_praise());
    }

    private void showDeleteDialog() {
        // The dialog is built once and reused, and its right button runs deleteCircle.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage("您确定要删除该校友圈信息吗？");
            confirmDialog.setLeftText("取消");
            confirmDialog.setRightText("确定");
            confirmDialog.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteCircle();
                }
            });
        }
        confirmDialog.show();
    }

    private void loadData() {
        loadDetail(0);
    }

    /**
     * Sends the id from SpApi.getUserId, not the intent's userId. A successful reply is treated as
     * a toggle: the local flag flips and the count moves by one.
     */
    private void praise() {
        showLoading("请稍后");
        HttpApi.praiseAlumni(String.valueOf(SpApi.getUserId()),
                circleId, new ResponseListener<AlumniPraiseRes>() {
                    @Override
                    public void onSuccess(AlumniPraiseRes response) {
                        hideLoading();
                        // Success needs data equal to "ok". For example, flag 0 with count "5"
                        // becomes flag 1 with count "6". Integer.valueOf throws if the stored
                        // count is not a decimal integer.
                        if (response.isSuccess() && response.getData().equals("ok")) {
                            item.setIs_praise(item.getIs_praise() == 1 ? 0 : 1);
                            if (item.getIs_praise() == 1) {
                                showToast("点赞成功");
                                setPraiseIcon(1);
                                item.setPraise_count(String.valueOf(Integer.valueOf(item.getPraise_count()) + 1));

                            } else {
                                showToast("取消点赞");
                                setPraiseIcon(0);
                                item.setPraise_count(String.valueOf(Integer.valueOf(item.getPraise_count()) - 1));
                            }
                            praiseCountView.setText(item.getPraise_count());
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

    /**
     * Uses the same toggle pattern as praise, with the collect flag and count; the third argument
     * "1" is sent on every call.
     */
    private void collect() {
        showLoading("正在收藏");
        HttpApi.addCollect(String.valueOf(SpApi.getUserId()),
                circleId, "1", new ResponseListener<CollectAddRes>() {
                    @Override
                    public void onSuccess(CollectAddRes response) {
                        hideLoading();
                        if (response.isSuccess() && response.getData().equals("ok")) {
                            item.setIs_collect(item.getIs_collect() == 1 ? 0 : 1);
                            if (item.getIs_collect() == 1) {
                                showToast("收藏成功");
                                setCollectIcon(1);
                                item.setCollect_count(String.valueOf(Integer.valueOf(item.getCollect_count()) + 1));
                            } else {
                                showToast("取消收藏");
                                setCollectIcon(0);
                                item.setCollect_count(String.valueOf(Integer.valueOf(item.getCollect_count()) - 1));
                            }
                            collectCountView.setText(item.getCollect_count());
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

    public void onPraiseClick() {
        praise();
    }

    public void onCollectClick() {
        collect();
    }

    private void comment() {
        // Whitespace-only input is rejected before any request, and the trimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(recommentInput.getText().toString().trim())) {
            showToast("请输入评论内容");
            return;
        }
        showLoading("正在评论");
        HttpApi.commentAlumni(String.valueOf(SpApi.getUserId()),
                circleId, recommentInput.getText().toString().trim(), new ResponseListener<AlumniRecommentRes>() {
                    @Override
                    public void onSuccess(AlumniRecommentRes response) {
                        hideLoading();
                        if (response.isSuccess() && response.getData().equals("ok")) {
                            showToast("评论成功");
                            recommentInput.setText("");
                            // Resetting page before loadDetail(0) refreshes the post header,
                            // including its comment count, and reloads comments from the first
                            // page, so the new comment shows.
                            page = 1;
                            loadDetail(0);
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

    public void onSendClick() {
        comment();
    }

    /**
     * Only a reply with data "ok" closes the screen; any other reply leaves it open and shows the
     * server's message.
     */
    private void deleteCircle() {
        showLoading("正在删除");
        HttpApi.deleteAlumni(circleId, new ResponseListener<DeleteAlumniRes>() {
            @Override
            public void onSuccess(DeleteAlumniRes response) {
                hideLoading();
                if (response.isSuccess() && response.getData().equals("ok")) {
                    showToast("删除成功");
                    finish();
                } else {
                    showToast(response.getResult_desc());
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
                hideLoading();
            }
        });
    }

    @Override
    public void initView() {
        setupToolbar(toolbar, "详情");
        // The post details sit in a list header, so they scroll with the comments; showDetail
        // fills the views found here later.
        View extraView = LayoutInflater.from(this).inflate(R.layout.layout_alumni_detail_item, null);
        avatarView = (ImageView) extraView.findViewById(R.id.iv_avatar);
        nickView = (TextView) extraView.findViewById(R.id.tv_nickname);
        timeView = (TextView) extraView.findViewById(R.id.tv_time);
        deleteButton = (ImageView) extraView.findViewById(R.id.iv_delete_alumni);
        titleView = (TextView) extraView.findViewById(R.id.tv_alumni_title);
        picGrid = (GridView) extraView.findViewById(R.id.grideview_alumni_photos);
        praiseCountView = (TextView) extraView.findViewById(R.id.tv_alumni_praise_count);
        collectCountView = (TextView) extraView.findViewById(R.id.tv_alumni_collect_count);
        commentCountView = (TextView) extraView.findViewById(R.id.tv_alumni_comment_count);

        recommentList.addHeaderView(extraView);
        recommentAdapter = new RecommentAdapter(recomments);
        recommentList.setAdapter(recommentAdapter);
        refreshLayout.setOnRefreshListener(this);
        // Stays hidden until showDetail runs after the first successful detail response.
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull reloads the post and its comments from page 1; a bottom pull appends the next
        // comment page without touching the post.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadDetail(0);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadRecomments(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alumni_detail);
        ButterKnife.inject(this);

        circleId = getIntent().getStringExtra("circle_id");
        userType = getIntent().getStringExtra("user_type");
        userId = getIntent().getStringExtra("user_id");
        // Each string field becomes null when its extra is missing.
        isMessage = getIntent().getStringExtra("is_message");

        initView();
        // initView must run first, because loadData's callbacks use recommentAdapter and the
        // header views.
        loadData();
    }
}
