package com.daldanor.tutor.teacher.module.main;

import com.daldanor.tutor.teacher.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The home grid's menu codes with the icon and the name each one shows.
 */
public class HomeGridManager {
    private static final Map<String, Integer> menuResMap = new LinkedHashMap<>();
    private static final Map<String, String> menuNameMap = new HashMap<>();

    static {
        put("cjcx", R.drawable.ic_menu_cjcx, "成绩查询");
        put("xfcx", R.drawable.ic_menu_xfcx, "消费查询");
        put("xyq", R.drawable.ic_menu_xyq, "校友圈");
        put("xxgg", R.drawable.ic_menu_xxgg, "学校公告");
        put("zxbx", R.drawable.ic_menu_zxbx, "在校表现");
        put("tjyd", R.drawable.ic_menu_tjyd, "推荐阅读");
        put("tz", R.drawable.ic_menu_tz, "通知");
        put("xsqj", R.drawable.ic_menu_xsqj, "学生请假");
        put("cz", R.drawable.ic_menu_cz, "充值");
        put("jf", R.drawable.ic_menu_jf, "交费");
        put("fkcz", R.drawable.ic_menu_fkcz, "饭卡充值");
        put("cdsj", R.drawable.ic_menu_cdsj, "迟到数据");
    }

    private static void put(String code, int iconRes, String name) {
        menuResMap.put(code, iconRes);
        menuNameMap.put(code, name);
    }

    public static Map<String, Integer> getMenuResMap() {
        return menuResMap;
    }

    public static int getMenuRes(String code) {
        return menuResMap.get(code);
    }

    public static String getMenuName(String code) {
        return menuNameMap.get(code);
    }
}
