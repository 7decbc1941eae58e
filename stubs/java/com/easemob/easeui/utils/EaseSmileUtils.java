// Stand-in for the EaseUI kit (com.easemob.easeui.utils.EaseSmileUtils): shows the emoji texts of
// the emojis added to the emoji menu as their pictures.
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.easemob.easeui.domain.EaseEmojicon;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EaseSmileUtils
{
    private static final Map<String, Integer> EMOTICONS = new LinkedHashMap<String, Integer>();

    /** Registers the NORMAL emojis (emoji text -> picture). */
    public static synchronized void addEmojicons(List<EaseEmojicon> emojicons)
    {
        for(EaseEmojicon emojicon : emojicons)
        {
            if(emojicon.getType() == EaseEmojicon.Type.NORMAL && emojicon.getEmojiText() != null && emojicon.getIcon() != 0)
            {
                EMOTICONS.put(emojicon.getEmojiText(), emojicon.getIcon());
            }
        }
    }

    public static synchronized Spannable getSmiledText(Context context, CharSequence text)
    {
        Spannable spannable = new SpannableString(text);
        String plain = text.toString();
        for(Map.Entry<String, Integer> entry : EMOTICONS.entrySet())
        {
            int start = plain.indexOf(entry.getKey());
            while(start >= 0)
            {
                int end = start + entry.getKey().length();
                spannable.setSpan(new ImageSpan(context, entry.getValue()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = plain.indexOf(entry.getKey(), end);
            }
        }
        return spannable;
    }
}
