/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. The home area: banners per
 * school (banner/list), the home menu per school and user type (menu/app/list), the school's popup notice
 * (notice), the user's notifications with read state (push/list, push/details marks read, push/del,
 * push/count) and the school's notices (notice/list, notice/details: type "1" announcements, type "2"
 * recommended reads; a reader is recorded in notice_reads when the details are fetched).
 *
 * push/count: unread_count = the user's unread notifications, notice_count / tuijian_count = the school's
 * notices of type 1 / 2 that the user has not opened, evaluate_count = unread evaluations (read_status 0)
 * of the school's evaluations ("evaluations", FeatureApi) of the user's student place (the teacher app keeps the
 * teacher's own place as its student: its id is the teacher's id).
 */
package com.daldanor.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeApi implements Api {

    @Override
    public void register(Routes routes) {
        routes.add("banner/list", req -> {
            String place = req.str("banner_place") == null ? "1" : req.str("banner_place");
            List<JsonObject> banners = new ArrayList<JsonObject>();
            for (JsonObject banner : StubServer.store().where("banners", "school_id", req.require("school_id"))) {
                if (Util.num(banner, "status", 1) == 1 && place.equals(Util.str(banner, "banner_place"))) {
                    banners.add(banner);
                }
            }
            sortBy(banners, "banner_order");
            return banners;
        });

        routes.add("menu/app/list", req -> {
            String userType = req.require("user_type");
            List<JsonObject> menus = new ArrayList<JsonObject>();
            for (JsonObject menu : StubServer.store().where("home_menus", "school_id", req.require("school_id"))) {
                if (userType.equals(Util.str(menu, "user_type"))) {
                    menus.add(menu);
                }
            }
            sortBy(menus, "sort");
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject menu : menus) {
                items.add(Util.pick(menu, "code", "title", "url"));
            }
            return items;
        });

        routes.add("notice", req -> {
            JsonObject notice = StubServer.store().first("popup_notices", "school_id", req.require("school_id"));
            if (notice == null) {
                throw new ApiError("暂无公告");
            }
            return notice;
        });

        routes.add("push/list", req -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject item : notifications(req)) {
                if (req.require("school_id").equals(Util.str(item, "school_id"))) {
                    found.add(item);
                }
            }
            Collections.reverse(found); // newest first
            return Util.page(found, req);
        });

        routes.add("push/details", req -> {
            JsonObject item = StubServer.store().byId("notifications", req.require("id"));
            if (item == null || !notifications(req).contains(item)) {
                throw new ApiError("通知不存在");
            }
            item.addProperty("status", 1);
            return item;
        });

        routes.add("push/del", req -> {
            if (!StubServer.store().remove("notifications", req.require("id"))) {
                throw new ApiError("通知不存在");
            }
            return "ok";
        });

        routes.add("push/count", req -> {
            String schoolId = req.require("school_id");
            String userId = req.require("user_id");
            JsonObject counts = new JsonObject();
            int unread = 0;
            for (JsonObject item : notifications(req)) {
                if (schoolId.equals(Util.str(item, "school_id")) && Util.num(item, "status", 0) == 0) unread++;
            }
            counts.addProperty("unread_count", unread);
            counts.addProperty("notice_count", unreadNotices(req, schoolId, "1"));
            counts.addProperty("tuijian_count", unreadNotices(req, schoolId, "2"));
            int evaluations = 0;
            for (JsonObject evaluation : StubServer.store().where("evaluations", "school_id", schoolId)) {
                if (userId.equals(Util.str(evaluation, "student_id")) && Util.num(evaluation, "read_status", 0) == 0) evaluations++;
            }
            counts.addProperty("evaluate_count", evaluations);
            return counts;
        });

        routes.add("notice/list", req -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject notice : StubServer.store().where("notices", "school_id", req.require("school_id"))) {
                if (req.require("type").equals(Util.str(notice, "type"))) {
                    found.add(notice);
                }
            }
            sortBy(found, "create_time");
            Collections.reverse(found); // newest first
            List<JsonObject> page = new ArrayList<JsonObject>();
            for (JsonObject notice : Util.page(found, req)) {
                page.add(forUser(req, notice));
            }
            return page;
        });

        routes.add("notice/details", req -> {
            Store store = StubServer.store();
            JsonObject notice = store.byId("notices", req.require("notice_id"));
            if (notice == null) {
                throw new ApiError("公告不存在");
            }
            if (!hasRead(req, notice)) {
                JsonObject read = new JsonObject();
                read.addProperty("notice_id", Util.num(notice, "id", 0));
                read.addProperty("user_id", req.require("user_id"));
                read.addProperty("user_type", req.require("user_type"));
                store.list("notice_reads").add(read);
            }
            notice.addProperty("browse_count", Util.num(notice, "browse_count", 0) + 1);
            return forUser(req, notice);
        });
    }

    /** The notifications addressed to the request's user (user_id, user_type), oldest first. */
    private static List<JsonObject> notifications(ApiRequest req) throws ApiError {
        String userId = req.require("user_id");
        String userType = req.require("user_type");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject item : StubServer.store().where("notifications", "user_id", userId)) {
            if (userType.equals(Util.str(item, "user_type"))) found.add(item);
        }
        return found;
    }

    private static int unreadNotices(ApiRequest req, String schoolId, String type) throws ApiError {
        int count = 0;
        for (JsonObject notice : StubServer.store().where("notices", "school_id", schoolId)) {
            if (type.equals(Util.str(notice, "type")) && !hasRead(req, notice)) count++;
        }
        return count;
    }

    private static boolean hasRead(ApiRequest req, JsonObject notice) throws ApiError {
        for (JsonObject read : StubServer.store().where("notice_reads", "notice_id", Util.str(notice, "id"))) {
            if (req.require("user_id").equals(Util.str(read, "user_id")) && req.require("user_type").equals(Util.str(read, "user_type"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A copy of the notice with this user's state: read_status, is_collect (a "collects" record of the
     * user with collect_type 2 for announcements, 3 for recommended reads) and is_praise ("notice_praises").
     */
    private static JsonObject forUser(ApiRequest req, JsonObject notice) throws ApiError {
        Store store = StubServer.store();
        String userId = req.require("user_id");
        String userType = req.require("user_type");
        String id = Util.str(notice, "id");
        String collectType = "1".equals(Util.str(notice, "type")) ? "2" : "3";
        JsonObject out = notice.deepCopy();
        out.addProperty("read_status", hasRead(req, notice) ? 1 : 0);
        int collects = 0;
        boolean collected = false;
        for (JsonObject collect : store.where("collects", "collect_id", id)) {
            if (collectType.equals(Util.str(collect, "collect_type"))) {
                collects++;
                collected |= userId.equals(Util.str(collect, "user_id")) && userType.equals(Util.str(collect, "user_type"));
            }
        }
        out.addProperty("collect_count", collects);
        out.addProperty("is_collect", collected ? 1 : 0);
        int praises = 0;
        boolean praised = false;
        for (JsonObject praise : store.where("notice_praises", "notice_id", id)) {
            praises++;
            praised |= userId.equals(Util.str(praise, "user_id")) && userType.equals(Util.str(praise, "user_type"));
        }
        out.addProperty("praise_count", praises);
        out.addProperty("is_praise", praised ? 1 : 0);
        return out;
    }

    private static void sortBy(List<JsonObject> records, final String key) {
        Collections.sort(records, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(a, key), number(b, key));
            }
        });
    }

    private static long number(JsonObject record, String key) {
        String value = Util.str(record, key);
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
