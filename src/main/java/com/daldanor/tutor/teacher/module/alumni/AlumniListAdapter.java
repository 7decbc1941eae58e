/*
 * Turns a list of AlumniItem posts into list rows showing avatar, nickname, relative date, title,
 * counts and a grid of picture thumbnails. Rows are recycled through a ViewHolder kept in each
 * row's tag. Every bind rewires the clicks: the nickname opens AlumniActivity for the poster, and
 * the delete icon reports the post to OnDeleteListener, but only in delete mode. A thumbnail opens
 * AlumniListPicDetailActivity at that picture.
 */
package com.daldanor.tutor.teacher.module.alumni;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.util.DateUtils;
import com.daldanor.tutor.teacher.util.DensityUtil;
import com.daldanor.tutor.teacher.util.ImageNetHelper;
import com.daldanor.tutor.teacher.util.ScreenUtils;

import java.util.List;

public class AlumniListAdapter extends BaseAdapter {

    /**
     * This is the caller's own list, not a copy, so the caller's changes show up after
     * notifyDataSetChanged.
     */
    List<AlumniItem> items;
    private boolean deleteMode = false;
    private OnDeleteListener deleteListener;

    public AlumniListAdapter(List<AlumniItem> items) {
        this.items = items;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Read only while rows are bound, so rows already on screen keep their old state until they
     * are bound again.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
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
    public View getView(int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its
        // ViewHolder is cached in the tag. Otherwise the cached holder is reused and the views are
        // not looked up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alumni_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AlumniItem item = (AlumniItem) getItem(position);

        //设置头像
        ImageNetHelper.displayImage("http://campus.example/" + item.getUser_photo(), holder.avatar);
        //昵称
        holder.usernameText.setText(item.getNick_name());
        //时间
        holder.dateText.setText(DateUtils.formatRelativeTime(item.getCreate_time()));
        //收藏数量
        holder.collectText.setText(item.getCollect_count());
        //点赞数量
        holder.likeText.setText(item.getPraise_count());
        //评论数量
        holder.commentText.setText(item.getComment_count());
        //标题
        holder.contentText.setText(item.getTitle());

        //点击昵称
        holder.usernameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_TYPE is sent as a String built from the int, while school_id and user_id
                // are sent as ints.
                Intent intent = new Intent(parent.getContext(), AlumniActivity.class);
                intent.putExtra("user_name", item.getNick_name());
                intent.putExtra("school_id", item.getSchool_id());
                intent.putExtra("user_id", item.getUser_id());
                intent.putExtra("user_photo", item.getUser_photo());
                intent.putExtra("user_TYPE", "" + item.getUser_type());
                parent.getContext().startActivity(intent);
            }
        });

        //设置删除
        if (deleteMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The click looks up deleteListener when it happens, so a listener set after binding
            // still receives the item bound to this row.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(item);
                    }
                }
            });
        } else {
            // Needed because a row recycled from a binding in delete mode would otherwise keep the
            // icon visible.
            holder.deleteButton.setVisibility(View.GONE);
        }

        // Each getUrls call re-splits photo into the item's single urls list, so the grid adapter
        // and the viewer intent both receive that same instance.
        if (item.getUrls() != null && item.getUrls().size() > 0) {
            holder.picGrid.setVisibility(View.VISIBLE);
            AlumniListPicAdapter adapter = new AlumniListPicAdapter(item.getUrls());
            holder.picGrid.setAdapter(adapter);

            // A thumbnail is a fifth of the screen width, and the grid is three thumbnails wide
            // plus 10 dp. On a 1080 px screen that gives 216 px thumbnails and a grid of 648 px +
            // 10 dp.
            int picWidth = (int) (ScreenUtils.getScreenWidth(parent.getContext()) / 5f);
            // This cast requires the grid's parent in item_alumni_list to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.picGrid.getLayoutParams();
            params.width = picWidth*3 + DensityUtil.dpToPx(parent.getContext(), 10.0F);
            holder.picGrid.setLayoutParams(params);
            // The grid is made neither enabled nor clickable; taps on pictures go through the
            // listener that the picture adapter sets on each cell.
            holder.picGrid.setEnabled(false);
            holder.picGrid.setClickable(false);
            adapter.setItemClickListener(new AlumniListPicAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    parent.getContext().startActivity(AlumniListPicDetailActivity.createIntent(parent.getContext(), item.getUrls(), pos));
                }
            });
        } else {
            holder.picGrid.setVisibility(View.GONE);
        }

        return convertView;
    }

    public interface OnDeleteListener {
        void onDelete(AlumniItem item);
    }

    class ViewHolder {

        ImageView avatar;

        TextView usernameText;

        TextView dateText;

        ImageView deleteButton;

        TextView contentText;

        GridView picGrid;

        TextView likeText;

        TextView collectText;

        TextView commentText;


        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
