// Stand-in for the EaseUI kit (com.easemob.easeui.widget.EaseChatInputMenu): the chat input: a text
// field with a send button, an emoji panel (EaseEmojiconMenu) and an extend menu of items such
// as "picture". Sending hands the typed text to the listener, which is EaseChatFragment.
package com.easemob.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.easemob.easeui.R;
import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.widget.emojicon.EaseEmojiconMenu;

public class EaseChatInputMenu extends LinearLayout
{
    private final EditText editText;

    private final EaseEmojiconMenu emojiconMenu;

    private final LinearLayout extendMenu;

    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context)
    {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        emojiconMenu = (EaseEmojiconMenu) findViewById(R.id.emojicon_menu);
        extendMenu = (LinearLayout) findViewById(R.id.extend_menu);
        findViewById(R.id.btn_send).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String content = editText.getText().toString();
                if(content.length() > 0 && listener != null)
                {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
        findViewById(R.id.btn_set_mode_emoji).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showOnly(emojiconMenu.getVisibility() == VISIBLE ? null : emojiconMenu);
            }
        });
        findViewById(R.id.btn_more).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showOnly(extendMenu.getVisibility() == VISIBLE ? null : extendMenu);
            }
        });
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenu.EaseEmojiconMenuListener()
        {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon)
            {
                if(emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION)
                {
                    if(listener != null)
                    {
                        listener.onBigExpressionClicked(emojicon);
                    }
                }
                else if(emojicon.getEmojiText() != null)
                {
                    editText.append(EaseSmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
                }
            }
        });
    }

    private void showOnly(View panel)
    {
        emojiconMenu.setVisibility(panel == emojiconMenu ? VISIBLE : GONE);
        extendMenu.setVisibility(panel == extendMenu ? VISIBLE : GONE);
    }

    /** Adds an item to the extend menu; a tap on it calls the listener with itemId. */
    public void registerExtendMenuItem(String name, final int itemId, final EaseChatExtendMenuItemClickListener itemListener)
    {
        // Items are plain text buttons in this stub. EaseUI's registerExtendMenuItem also takes an
        // icon drawable for each item.
        Button item = new Button(getContext());
        item.setText(name);
        item.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showOnly(null);
                itemListener.onClick(itemId, v);
            }
        });
        extendMenu.addView(item);
    }

    public EaseEmojiconMenu getEmojiconMenu()
    {
        return emojiconMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener)
    {
        this.listener = listener;
    }

    /** Closes an open panel and returns false; returns true when none was open. */
    public boolean onBackPressed()
    {
        if(emojiconMenu.getVisibility() == VISIBLE || extendMenu.getVisibility() == VISIBLE)
        {
            showOnly(null);
            return false;
        }
        return true;
    }

    /**
     * This stub's listener has only these two callbacks. EaseUI's listener also has
     * onPressToSpeakBtnTouch for its hold-to-talk voice button, which this stub has no counterpart
     * for.
     */
    public interface ChatInputMenuListener
    {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    public interface EaseChatExtendMenuItemClickListener
    {
        void onClick(int itemId, View view);
    }
}
