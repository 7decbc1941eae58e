/*
 * List adapter over a list owned by the caller; each row shows an exam's name, its formatted exam
 * time and a selected or unselected icon. The selected row is set either by setSelectedPosition or
 * by setSelectedTimes. With setSelectedTimes, drawing the row whose id matches overwrites the
 * selected position.
 */
package com.daldanor.tutor.teacher.module.score;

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

public class ScoreTimesAdapter extends BaseAdapter {

    /**
     * Kept by reference, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    List<ScoreTimes> items;
    /**
     * -1 matches no row, so no icon shows as selected until a position is set or the preselected
     * entry is drawn.
     */
    private int selectedPosition = -1;
    private ScoreTimes selectedTimes;

    public ScoreTimesAdapter(List<ScoreTimes> items) {
        this.items = items;
    }

    public ScoreTimes getScoreTimes(int position) {
        return items.get(position);
    }

    public void setSelectedTimes(ScoreTimes selectedTimes) {
        this.selectedTimes = selectedTimes;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getScoreTimes(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id shifts when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_times, null);
            holder = new ViewHolder(itemView);
            // The holder is stored in the view's tag so that recycled rows skip the view lookups.
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        ScoreTimes times = getScoreTimes(position);
        holder.nameText.setText(times.getExam_name());
        holder.dateText.setText(DateUtils.formatTimestamp(times.getExam_time() + ""));
        // the exam handed in by the caller marks its row as selected
        if (selectedTimes != null && selectedTimes.getId() == times.getId()) {
            // This runs while drawing, so the matching row wins over a position set earlier.
            // Example: with preselected id 7 at row 2 and setSelectedPosition(4), binding row 2
            // sets the position to 2, and row 4 is then drawn unselected.
            selectedPosition = position;
        }
        // Both branches set the icon because a recycled row still shows the image of the row it
        // last held.
        if (position == selectedPosition) {
            holder.selectedIcon.setImageResource(R.drawable.all_selection_default);
        } else {
            holder.selectedIcon.setImageResource(R.drawable.all_contacts_noclick);
        }
        return itemView;
    }


    static class ViewHolder {
        TextView nameText;
        TextView dateText;
        ImageView selectedIcon;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
