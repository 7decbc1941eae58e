package com.daldanor.tutor.teacher.module.main;

import com.daldanor.tutor.teacher.net.res.HomeMenuListRes;

/**
 * A server menu item of the home grid with its icon and its unread badge count.
 */
public class HomeMenuWrapper {
    private HomeMenuListRes.MenuItem menuItem;
    private int unreadCount;
    private int iconRes;

    public HomeMenuWrapper(HomeMenuListRes.MenuItem menuItem, int unreadCount, int iconRes) {
        this.menuItem = menuItem;
        this.unreadCount = unreadCount;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return HomeGridManager.getMenuName(getCode());
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setCount(int count) {
        this.unreadCount = count;
    }

    public String getCode() {
        return menuItem.getCode();
    }

    public String getUrl() {
        return menuItem.getUrl();
    }

    public String getTitle() {
        return menuItem.getTitle();
    }
}
