/*
 * Backs the member grid of the new-communication screen with the activity's own list. Each entry
 * is drawn as a member cell, or as the add or delete button when its id is -1 or -2. The public
 * editMode flag is shared with the activity: the delete cell turns it on and the activity's touch
 * handler turns it off. While it is on, the two button cells are hidden, and member cells show a
 * delete badge and remove themselves when tapped. The add cell opens ContactActivity for a result,
 * passing the members already chosen.
 */
package com.daldanor.tutor.teacher.module.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.daldanor.tutor.teacher.R;
import com.daldanor.tutor.teacher.base.TeacherApplication;
import com.daldanor.tutor.teacher.model.TeacherInfo;
import com.daldanor.tutor.teacher.widget.glide.GlideCircleTransform;

import java.util.ArrayList;

public class NewGroupGridAdapter extends BaseAdapter {
    /**
     * Held by reference, so a removal here also changes the activity's list.
     */
    private ArrayList<TeacherInfo> items;
    public Activity activity;
    public boolean editMode;

    public NewGroupGridAdapter(ArrayList<TeacherInfo> students, Activity activity) {
        this.items = students;
        this.activity = activity;
    }

    public TeacherInfo getTeacherInfo(int position){
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getTeacherInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an entry's id shifts after a member before it is
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no convertView is given; reused rows take their ViewHolder
        // back from the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contact_grid_item,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeacherInfo info = getTeacherInfo(position);
        if(info.getId() == -2){
            holder.nameText.setText("删除");
            holder.avatar.setImageResource(R.mipmap.btn_news_delete);
            // In delete mode the whole cell is made invisible, so it keeps its slot in the grid
            // but shows nothing.
            if(editMode)
                convertView.setVisibility(View.INVISIBLE);
            else {
                convertView.setVisibility(View.VISIBLE);
                holder.deleteIcon.setVisibility(View.INVISIBLE);
            }
            // Tapping the delete cell only turns delete mode on; the actual removal happens on
            // member cells.
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editMode = true;
                    notifyDataSetChanged();
                }
            });

        }else if(info.getId() == -1){
            holder.nameText.setText("添加");
            holder.avatar.setImageResource(R.mipmap.btn_news_add);
            if(editMode)
                convertView.setVisibility(View.INVISIBLE);
            else {
                convertView.setVisibility(View.VISIBLE);
                holder.deleteIcon.setVisibility(View.INVISIBLE);
            }
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works on a copy with the placeholders dropped, so only real members are sent
                    // as already selected and the shared list is left untouched.
                    ArrayList<TeacherInfo> hasSelected = new ArrayList<>();
                    hasSelected.addAll(items);
                    for (int i = 0; i < hasSelected.size(); i ++){
                        TeacherInfo info = hasSelected.get(i);
                        if(info.getId() == -1) hasSelected.remove(info);
                    }
                    for (int i = 0; i < hasSelected.size(); i ++){
                        TeacherInfo info = hasSelected.get(i);
                        if(info.getId() == -2) hasSelected.remove(info);
                    }
                    // Caps the group at 100 people. With 98 picked, 100-98-1 is 1, so the picker
                    // opens and allows 2 more. With 99 picked the result is 0, and a toast appears
                    // instead.
                    if((100 - hasSelected.size() - 1) > 0){
                        Intent intent = ContactActivity.newIntent(activity, 100 - hasSelected.size());
                        intent.putExtra("student_list_has_selected",hasSelected);
                        // The result returns to the activity's onActivityResult, which checks for
                        // this same request code.
                        activity.startActivityForResult(intent, 13703);
                    }
                    else TeacherApplication.showToast("最多只可以选择100个人参与讨论组");
                }
            });


        }else {
            holder.clickArea.setVisibility(View.VISIBLE);
            holder.nameText.setText(info.getTecher_name());
            // Glide loads the photo from the server path plus the member's photo field, crops it
            // to a circle, and shows a default picture until it arrives.
            Glide.with(parent.getContext())
                    .load("http://school-server.example/" + info.getTecher_photo())
                    .placeholder(R.mipmap.my_photo)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(parent.getContext())})
                    .into(holder.avatar);
            if(editMode)
                convertView.findViewById(R.id.img_delete).setVisibility(View.VISIBLE);
            else
                convertView.findViewById(R.id.img_delete).setVisibility(View.INVISIBLE);
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the cell is bound; notifyDataSetChanged
                    // rebinds every cell, so cells after a removed one pick up their shifted
                    // positions. Outside delete mode a tap does nothing.
                    if(editMode){
                        items.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Caches a grid cell's four child views, so they are looked up only once per inflated row.
     */
    private class ViewHolder {
        ImageView avatar;
        ImageView deleteIcon;
        TextView nameText;
        LinearLayout clickArea;
        public ViewHolder(View view){
            avatar = (ImageView)view.findViewById(R.id.img_avatar);
            nameText = (TextView)view.findViewById(R.id.txt_name);
            deleteIcon = (ImageView)view.findViewById(R.id.img_delete);
            clickArea = (LinearLayout)view.findViewById(R.id.layout_click_area);
        }
    }


}
