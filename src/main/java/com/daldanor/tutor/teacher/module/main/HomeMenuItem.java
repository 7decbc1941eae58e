package com.daldanor.tutor.teacher.module.main;

/**
 * 个人中心菜单项: 标题、图标、菜单编号和未读数。
 */
public class HomeMenuItem {

	private String title;
	private int icon;
	private int menuId;
	private int unReadMsg;

	public HomeMenuItem(String title, int icon, int menuId) {
		this.title = title;
		this.icon = icon;
		this.menuId = menuId;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public int getMenuId() {
		return menuId;
	}

	public int getUnReadMsg() {
		return unReadMsg;
	}
}
