package com.daldanor.tutor.teacher.module.ease.domain;

import com.daldanor.tutor.teacher.R;
import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天表情菜单里的示例大表情组：点一个即作为一条消息发出
 */
public class EmojiconExampleGroupData {

    private static final int[] icons = new int[]{
            R.drawable.ee_big_1, R.drawable.ee_big_2, R.drawable.ee_big_3, R.drawable.ee_big_4
    };

    public static EaseEmojiconGroupEntity getData() {
        List<EaseEmojicon> emojicons = new ArrayList<EaseEmojicon>();
        for (int i = 0; i < icons.length; i++) {
            EaseEmojicon emojicon = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            emojicon.setBigIcon(icons[i]);
            emojicon.setName("示例" + (i + 1));
            emojicon.setIdentityCode("em" + (i + 1001));
            emojicons.add(emojicon);
        }
        EaseEmojiconGroupEntity groupEntity = new EaseEmojiconGroupEntity(icons[0], emojicons, EaseEmojicon.Type.BIG_EXPRESSION);
        groupEntity.setName("示例");
        return groupEntity;
    }
}
