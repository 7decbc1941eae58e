// Stand-in for the EaseUI kit (com.easemob.easeui.utils.EaseUserUtils): a user's profile through the
// app's profile provider, and showing a user's nick and avatar.
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.easeui.R;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;

public class EaseUserUtils
{
    /** The user's profile, or null when there is no provider or it does not know the user. */
    public static EaseUser getUserInfo(String username)
    {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider != null ? provider.getUser(username) : null;
    }

    public static void setUserNick(String username, TextView textView)
    {
        EaseUser user = getUserInfo(username);
        textView.setText(user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : username);
    }

    public static void setUserAvatar(Context context, String username, ImageView imageView)
    {
        EaseUser user = getUserInfo(username);
        if(user != null && !TextUtils.isEmpty(user.getAvatar()))
        {
            Glide.with(context).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar).into(imageView);
        }
        else
        {
            imageView.setImageResource(R.drawable.ease_default_avatar);
        }
    }
}
