// Stand-in for the EaseUI kit (com.easemob.easeui.widget.emojicon.EaseEmojiconMenu): the emoji
// panel of the chat input: a grid of the emojis of every group added; a tap hands the emoji to
// the listener (the input menu types a NORMAL one, sends a BIG_EXPRESSION one).
package com.easemob.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.domain.EaseEmojiconGroupEntity;
import com.easemob.easeui.utils.EaseSmileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every group added goes into one flat grid, with no pages, no group tabs and no delete key.
 * EaseUI's menu pages each group behind a tab bar and offers a delete key.
 */
public class EaseEmojiconMenu extends GridView
{
    private final List<EaseEmojicon> emojicons = new ArrayList<EaseEmojicon>();

    private final BaseAdapter adapter = new BaseAdapter()
    {
        @Override
        public int getCount()
        {
            return emojicons.size();
        }

        @Override
        public Object getItem(int position)
        {
            return emojicons.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageView view = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = (int) (48 * getResources().getDisplayMetrics().density);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            EaseEmojicon emojicon = emojicons.get(position);
            view.setImageResource(emojicon.getIcon());
            view.setContentDescription(emojicon.getName() != null ? emojicon.getName() : emojicon.getEmojiText());
            return view;
        }
    };

    private EaseEmojiconMenuListener listener;

    public EaseEmojiconMenu(Context context)
    {
        this(context, null);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setNumColumns(AUTO_FIT);
        setColumnWidth((int) (56 * getResources().getDisplayMetrics().density));
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if(listener != null)
                {
                    listener.onExpressionClicked(emojicons.get(position));
                }
            }
        });
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity groupEntity)
    {
        emojicons.addAll(groupEntity.getEmojiconList());
        EaseSmileUtils.addEmojicons(groupEntity.getEmojiconList());
        adapter.notifyDataSetChanged();
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener)
    {
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener
    {
        void onExpressionClicked(EaseEmojicon emojicon);
    }
}
