/*
 * Stand-in backend for the teacher app (stubs/server): not part of the app. The class circle (lifeCircle/*):
 * posts of a school, a user's own posts, add and delete, praise (a toggle), comments (circleComment/*),
 * the messages a post's author gets when someone else comments or praises (circleMessage/*), and the
 * collections of every kind (collect/*: collect_type 1 circle post, 2 announcement, 3 recommended reading).
 * Counts, pages and is_praise / is_collect are computed from the stored records; the feed leaves out the
 * authors the user shielded (shields, the Mine area's).
 * Collections: life_circles, circle_comments, circle_praises, circle_messages, collects (shared with the
 * home area, which counts the collects of its notices: type "1" announcements, type "2" recommended reads).
 */
package com.daldanor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Serves the class-circle, comment, message and collection endpoints from the shared Store, which
 * lives in memory: each handler reads its fields through ApiRequest, works on the raw JsonObject
 * records and answers with data or "ok". Replies never hand out stored records: post() and
 * deepCopy() build copies, so the computed fields added to a reply never reach the store. Praise
 * and collect/add are toggles, so a second identical call removes the record the first one made.
 * Deleting a post also removes its comments, praises and messages, and the collects of type 1 that
 * point at it.
 */
public class AlumniApi implements Api {

    /** The record that a collect of that type names (a circle post or a notice), null when it is gone. */
    private static JsonObject collected(Store store, String collectType, String id) throws ApiError {
        // Type 1 looks only in life_circles, while types 2 and 3 both look in notices and are told
        // apart by the notice's own type.
        if ("1".equals(collectType)) return store.byId("life_circles", id);
        if (!"2".equals(collectType) && !"3".equals(collectType)) throw new ApiError("收藏类型错误");
        JsonObject notice = store.byId("notices", id);
        boolean announcement = notice != null && "1".equals(Util.str(notice, "type"));
        // The operators group as (notice != null && (announcement == wanted2)) ? notice : null.
        // Collect type 2 needs a notice of type "1", and collect type 3 needs a notice of any
        // other type. For example, a notice of type "2" asked for as collect type 2 gives
        // announcement=false, false == true fails, and the result is null.
        return notice != null && announcement == "2".equals(collectType) ? notice : null;
    }

    @Override
    public void register(Routes routes) {
        routes.add("lifeCircle/list", req -> {
            Store store = StubServer.store();
            String userId = req.require("user_id");
            String userType = userType(req);
            // The posts are sorted before shielding and paging, so pages run from the highest id
            // down.
            List<JsonObject> posts = newestFirst(store.where("life_circles", "school_id", req.require("school_id")));
            // the authors the user shielded (the Mine area's shield list) are left out
            for (JsonObject shield : mine(store, "shields", userId, userType)) {
                // An explicit Iterator allows removal during the walk. A post is dropped only when
                // both user_id and user_type match, because a teacher and a parent can share an
                // id.
                for (Iterator<JsonObject> it = posts.iterator(); it.hasNext(); ) {
                    JsonObject post = it.next();
                    if (Util.str(shield, "shield_user_id").equals(Util.str(post, "user_id"))
                            && Util.str(shield, "shield_user_type").equals(Util.str(post, "user_type"))) {
                        it.remove();
                    }
                }
            }
            JsonArray page = new JsonArray();
            // Paging runs after shielding, so a page holds only posts the user can see.
            for (JsonObject post : Util.page(posts, req)) {
                page.add(post(store, post, userId, userType));
            }
            // This counts all of the user's unread circle messages from every school and post, not
            // just the ones on this page.
            int unread = 0;
            for (JsonObject message : mine(store, "circle_messages", userId, userType)) {
                if (Util.num(message, "is_read", 0) == 0) unread++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("unread_count", unread);
            data.add("circle_list", page);
            return data;
        });

        routes.add("lifeCircle/mylist", req -> {
            Store store = StubServer.store();
            String userId = req.require("user_id");
            String userType = userType(req);
            List<JsonObject> page = new ArrayList<JsonObject>();
            // This lists only the user's own posts from every school, with no school filter, and
            // returns a plain list with no unread_count.
            for (JsonObject post : Util.page(newestFirst(mine(store, "life_circles", userId, userType)), req)) {
                page.add(post(store, post, userId, userType));
            }
            return page;
        });

        routes.add("lifeCircle/details", req -> {
            Store store = StubServer.store();
            JsonObject data = new JsonObject();
            // The arguments are evaluated left to right, so an unknown circle_id is reported
            // before a missing user_id.
            data.add("life_circle", post(store, circle(store, req), req.require("user_id"), userType(req)));
            return data;
        });

        routes.add("lifeCircle/add", req -> {
            Store store = StubServer.store();
            String userId = req.require("user_id");
            String userType = userType(req);
            String title = req.str("title");
            // A blank title is rejected before the user lookup, so this error takes precedence
            // over an unknown user.
            if (title == null || title.trim().isEmpty()) {
                throw new ApiError("请输入内容");
            }
            // user() throws for an unknown teacher or parent, so nothing is stored for them. The
            // name, photo and mobile are copied now and do not follow later profile changes.
            JsonObject user = user(store, userId, userType);
            JsonObject post = new JsonObject();
            post.addProperty("id", store.nextId("life_circles"));
            post.addProperty("user_id", Integer.parseInt(userId));
            post.addProperty("user_type", Integer.parseInt(userType));
            post.addProperty("school_id", Integer.parseInt(req.require("school_id")));
            post.addProperty("nick_name", Util.str(user, "nick_name"));
            post.addProperty("user_photo", Util.str(user, "user_photo"));
            post.addProperty("mobile", Util.str(user, "mobile"));
            post.addProperty("title", title.trim());
            // The one text the app sends fills both title and content.
            post.addProperty("content", title.trim());
            post.addProperty("photo", relativePaths(req.str("photo")));
            post.addProperty("status", 1);
            post.addProperty("browse_count", 0);
            post.addProperty("create_time", Util.now());
            store.list("life_circles").add(post);
            return "ok";
        });

        routes.add("lifeCircle/del", req -> {
            Store store = StubServer.store();
            // The id is read back from the found record, so the removals below match what the
            // store holds.
            String circleId = Util.str(circle(store, req), "id");
            store.remove("life_circles", circleId);
            // Comments, praises and messages that name this post go with it, so none of them is
            // left pointing at a missing post.
            for (String name : new String[]{"circle_comments", "circle_praises", "circle_messages"}) {
                store.list(name).removeAll(store.where(name, "circle_id", circleId));
            }
            // Only collects of type 1 refer to circle posts. A notice collect whose collect_id is
            // the same number stays.
            for (JsonObject collect : store.where("collects", "collect_id", circleId)) {
                if ("1".equals(Util.str(collect, "collect_type"))) store.list("collects").remove(collect);
            }
            return "ok";
        });

        routes.add("lifeCircle/praise", req -> {
            Store store = StubServer.store();
            JsonObject post = circle(store, req);
            String userId = req.require("user_id");
            String userType = userType(req);
            // If this user has already praised the post, the call un-praises: the praise is
            // removed and no message is sent.
            JsonObject praise = praiseOf(store, post, userId, userType);
            if (praise != null) {
                store.list("circle_praises").remove(praise);
                return "ok";
            }
            praise = new JsonObject();
            praise.addProperty("id", store.nextId("circle_praises"));
            praise.add("circle_id", post.get("id"));
            praise.addProperty("user_id", Integer.parseInt(userId));
            praise.addProperty("user_type", Integer.parseInt(userType));
            praise.addProperty("create_time", Util.now());
            store.list("circle_praises").add(praise);
            // Only a new praise notifies the author, with message_type 2 and empty content.
            message(store, post, userId, userType, 2, "");
            return "ok";
        });

        routes.add("circleComment/list", req -> {
            Store store = StubServer.store();
            List<JsonObject> page = new ArrayList<JsonObject>();
            // The comments come newest first by id and are copied, so the reply is separate from
            // the stored records.
            for (JsonObject comment : Util.page(newestFirst(store.where("circle_comments", "circle_id", Util.str(circle(store, req), "id"))), req)) {
                page.add(comment.deepCopy());
            }
            return page;
        });

        routes.add("circleComment/add", req -> {
            Store store = StubServer.store();
            JsonObject post = circle(store, req);
            String userId = req.require("user_id");
            String userType = userType(req);
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError("请输入评论内容");
            }
            JsonObject user = user(store, userId, userType);
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.nextId("circle_comments"));
            comment.add("circle_id", post.get("id"));
            comment.addProperty("user_id", Integer.parseInt(userId));
            comment.addProperty("user_type", Integer.parseInt(userType));
            comment.addProperty("nick_name", Util.str(user, "nick_name"));
            comment.addProperty("user_photo", Util.str(user, "user_photo"));
            comment.addProperty("content", content.trim());
            // is_reply is 1 only for the exact text "1", and only then are reply_name and
            // parent_id stored, kept as the request's text.
            comment.addProperty("is_reply", "1".equals(req.str("is_reply")) ? 1 : 0);
            if ("1".equals(req.str("is_reply"))) {
                comment.addProperty("reply_name", req.str("reply_name"));
                comment.addProperty("parent_id", req.str("parent_id"));
            }
            comment.addProperty("create_time", Util.now());
            store.list("circle_comments").add(comment);
            // The author is notified with the trimmed text unless they commented on their own
            // post.
            message(store, post, userId, userType, 1, content.trim());
            return "ok";
        });

        routes.add("circleMessage/list", req -> {
            List<JsonObject> unread = new ArrayList<JsonObject>();
            // Only unread messages are listed. After circleMessage/update marks one read, it drops
            // out of this list and out of lifeCircle/list's unread_count.
            for (JsonObject message : mine(StubServer.store(), "circle_messages", req.require("user_id"), userType(req))) {
                if (Util.num(message, "is_read", 0) == 0) unread.add(message.deepCopy());
            }
            return Util.page(newestFirst(unread), req);
        });

        routes.add("circleMessage/update", req -> {
            // Marking a message that is already read just sets is_read to 1 again.
            JsonObject message = StubServer.store().byId("circle_messages", req.require("circle_message_id"));
            if (message == null) {
                throw new ApiError("消息不存在");
            }
            message.addProperty("is_read", 1);
            return "ok";
        });

        routes.add("collect/add", req -> {
            Store store = StubServer.store();
            String userId = req.require("user_id");
            String userType = userType(req);
            String collectId = req.require("collect_id");
            String collectType = req.require("collect_type");
            // The target must exist and be of the matching kind before anything is toggled. An
            // unknown collect_type throws inside collected().
            if (collected(store, collectType, collectId) == null) {
                throw new ApiError("收藏的内容不存在");
            }
            // A second collect of the same target and kind removes the first one, so this call
            // both collects and uncollects.
            JsonObject collect = collectOf(store, collectId, collectType, userId, userType);
            if (collect != null) {
                store.list("collects").remove(collect);
                return "ok";
            }
            collect = new JsonObject();
            collect.addProperty("id", store.nextId("collects"));
            collect.addProperty("user_id", Integer.parseInt(userId));
            collect.addProperty("user_type", Integer.parseInt(userType));
            // Here collect_id holds the target's id; collect/list later reuses that name for the
            // collect record's own id.
            collect.addProperty("collect_id", Integer.parseInt(collectId));
            collect.addProperty("collect_type", Integer.parseInt(collectType));
            collect.addProperty("create_time", Util.now());
            store.list("collects").add(collect);
            return "ok";
        });

        routes.add("collect/list", req -> {
            Store store = StubServer.store();
            String userId = req.require("user_id");
            String userType = userType(req);
            String collectType = req.require("collect_type");
            List<JsonObject> collects = new ArrayList<JsonObject>();
            // Collects whose target is gone or no longer matches its kind are skipped.
            // collectCount still counts them, so the two numbers can differ.
            for (JsonObject collect : newestFirst(mine(store, "collects", userId, userType))) {
                if (collectType.equals(Util.str(collect, "collect_type")) && collected(store, collectType, Util.str(collect, "collect_id")) != null) {
                    collects.add(collect);
                }
            }
            List<JsonObject> page = new ArrayList<JsonObject>();
            for (JsonObject collect : Util.page(collects, req)) {
                JsonObject record = collected(store, collectType, Util.str(collect, "collect_id"));
                // Circle posts get the post() view with counts, and notices are copied unchanged.
                // The record is not null here because the filter above checked it.
                JsonObject item = "1".equals(collectType) ? post(store, record, userId, userType) : record.deepCopy();
                // Every item is one of the user's own collects, so is_collect is always 1.
                item.addProperty("is_collect", 1);
                // collect_id names the collection record here: collect/del takes it
                item.add("collect_id", collect.get("id"));
                page.add(item);
            }
            return page;
        });

        routes.add("collect/del", req -> {
            Store store = StubServer.store();
            // The ids arrive as a comma-separated list. All of them are checked before any is
            // removed, so one unknown id leaves every collect in place.
            String[] ids = req.require("user_collect_id").split(",");
            for (String id : ids) {
                if (store.byId("collects", id.trim()) == null) {
                    throw new ApiError("收藏不存在");
                }
            }
            for (String id : ids) {
                store.remove("collects", id.trim());
            }
            return "ok";
        });
    }

    /**
     * Counts the collects of every user for one target and kind. The id goes to store.where as
     * given.
     */
    private static int collectCount(Store store, String collectType, Object id) {
        int count = 0;
        for (JsonObject collect : store.where("collects", "collect_id", id)) {
            if (collectType.equals(Util.str(collect, "collect_type"))) count++;
        }
        return count;
    }

    private static boolean isCollected(Store store, String collectType, Object id, String userId, String userType) {
        // String.valueOf turns a numeric id into the text that collectOf compares.
        return collectOf(store, String.valueOf(id), collectType, userId, userType) != null;
    }

    /**
     * Returns the user's first collect that matches both target id and kind. The kind matters
     * because a post and a notice can share an id.
     */
    private static JsonObject collectOf(Store store, String collectId, String collectType, String userId, String userType) {
        for (JsonObject collect : mine(store, "collects", userId, userType)) {
            if (collectId.equals(Util.str(collect, "collect_id")) && collectType.equals(Util.str(collect, "collect_type"))) {
                return collect;
            }
        }
        return null;
    }

    /** user_type of the request: 1 teacher (the default), 2 parent. */
    private static String userType(ApiRequest req) throws ApiError {
        String userType = req.str("user_type");
        // A missing or empty value means teacher, and any value other than "1" or "2" is an error
        // answer. Later code can therefore rely on exactly those two values.
        if (userType == null || userType.isEmpty()) return "1";
        if (!"1".equals(userType) && !"2".equals(userType)) throw new ApiError("用户类型错误");
        return userType;
    }

    /** The name, photo and mobile of a teacher or parent. */
    private static JsonObject user(Store store, String userId, String userType) throws ApiError {
        // "1" reads teachers and anything else reads parents, which after userType() can only be
        // "2". The field names are the ones the records use.
        JsonObject record = store.byId("1".equals(userType) ? "teachers" : "parents", userId);
        if (record == null) {
            throw new ApiError("用户不存在");
        }
        JsonObject user = new JsonObject();
        user.addProperty("nick_name", Util.str(record, "1".equals(userType) ? "techer_name" : "parent_name"));
        user.addProperty("user_photo", Util.str(record, "1".equals(userType) ? "techer_photo" : "parent_photo"));
        user.addProperty("mobile", Util.str(record, "mobile"));
        return user;
    }

    /** The records of the collection that belong to the user. */
    private static List<JsonObject> mine(Store store, String name, String userId, String userType) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        // Records are matched on user_id and then on the user_type text, because the same id can
        // belong to both a teacher and a parent.
        for (JsonObject record : store.where(name, "user_id", userId)) {
            if (userType.equals(Util.str(record, "user_type"))) found.add(record);
        }
        return found;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        // Sorts a copy by id, highest first, and leaves the caller's list in its own order. A
        // missing id counts as 0 and sorts after every positive id; for example, ids 3, 7, 5
        // become 7, 5, 3.
        List<JsonObject> sorted = new ArrayList<JsonObject>(records);
        Collections.sort(sorted, (a, b) -> Integer.compare(Util.num(b, "id", 0), Util.num(a, "id", 0)));
        return sorted;
    }

    /** The post that circle_id names; an error answer when it is gone. */
    private static JsonObject circle(Store store, ApiRequest req) throws ApiError {
        // The ApiError stops the handler, so callers never receive null.
        JsonObject post = store.byId("life_circles", req.require("circle_id"));
        if (post == null) {
            throw new ApiError("该校友圈信息不存在");
        }
        return post;
    }

    private static JsonObject praiseOf(Store store, JsonObject post, String userId, String userType) {
        // Only this user's praises are scanned, matching the post's id as text against circle_id.
        for (JsonObject praise : mine(store, "circle_praises", userId, userType)) {
            if (Util.str(post, "id").equals(Util.str(praise, "circle_id"))) return praise;
        }
        return null;
    }

    /** A copy of the post with its counts (as text, as the app keeps them) and the viewer's praise and collect. */
    private static JsonObject post(Store store, JsonObject post, String userId, String userType) {
        // The counts are added to the copy only, so the stored post never holds them. The praise
        // and comment counts cover every user, while the collect count covers only collects of
        // type 1.
        JsonObject item = post.deepCopy();
        String id = Util.str(post, "id");
        item.addProperty("praise_count", String.valueOf(store.where("circle_praises", "circle_id", id).size()));
        item.addProperty("comment_count", String.valueOf(store.where("circle_comments", "circle_id", id).size()));
        item.addProperty("collect_count", String.valueOf(collectCount(store, "1", id)));
        // is_praise and is_collect are numbers 1 or 0, unlike the counts, which are text.
        item.addProperty("is_praise", praiseOf(store, post, userId, userType) != null ? 1 : 0);
        item.addProperty("is_collect", isCollected(store, "1", id, userId, userType) ? 1 : 0);
        return item;
    }

    /** Tells the post's author of a comment (type 1) or praise (type 2) by someone else. */
    private static void message(Store store, JsonObject post, String userId, String userType, int type, String content) throws ApiError {
        // No message is sent when the actor is the post's author, matched on both id and type.
        if (userId.equals(Util.str(post, "user_id")) && userType.equals(Util.str(post, "user_type"))) return;
        JsonObject user = user(store, userId, userType);
        JsonObject message = new JsonObject();
        message.addProperty("id", store.nextId("circle_messages"));
        message.add("circle_id", post.get("id"));
        // user_id and user_type name the recipient, the post's author, so mine() finds the message
        // for them. The actor goes into from_user_id, nick_name and user_photo.
        message.add("user_id", post.get("user_id"));
        message.add("user_type", post.get("user_type"));
        message.addProperty("from_user_id", Integer.parseInt(userId));
        message.addProperty("nick_name", Util.str(user, "nick_name"));
        message.addProperty("user_photo", Util.str(user, "user_photo"));
        message.addProperty("message_type", type);
        message.addProperty("content", content);
        message.addProperty("is_read", 0);
        message.addProperty("create_time", Util.now());
        store.list("circle_messages").add(message);
    }

    /** Picture paths as the app keeps them (relative, joined by commas): a full URL keeps its path only. */
    private static String relativePaths(String photo) {
        // A null input gives an empty string, and blank parts between commas are dropped.
        if (photo == null) return "";
        List<String> paths = new ArrayList<String>();
        for (String part : photo.split(",")) {
            String path = part.trim();
            if (path.isEmpty()) continue;
            int scheme = path.indexOf("://");
            if (scheme >= 0) {
                int slash = path.indexOf('/', scheme + 3);
                path = slash < 0 ? "" : path.substring(slash + 1);
            }
            paths.add(path);
        }
        // The remaining paths are joined by commas with no spaces, so a single path comes back
        // without a comma.
        return String.join(",", paths);
    }
}
