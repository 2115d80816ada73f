// Stand-in for the API server's data and rules (accounts, friends, groups, circle, collections, content).
package com.priviro.apistandin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state lives here; what a call returns comes from the seed and from earlier calls.
 * User ids of people start with "2" (ids starting with "1" are system accounts to the app),
 * group ids with "3". Member roles: 1 owner, 2 admin, 3 member. Notice types: 1 on, 2 off 1 h,
 * 3 off 8 h, 4 off 2 days, 5 off.
 */
public class StandInState {

    /** A refused call: answered with this error code and message. */
    public static class Refused extends RuntimeException {
        public final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class StoredFile {
        final String name;
        final String contentType;
        final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static class User {
        String uid, phone, password, token, nickname, photo, introduction, province, city, label;
    }

    /** What one user keeps about another (friendship, remark, block, notice setting). */
    static class Relation {
        boolean friend;
        String remark;
        int block, report, noticeType = 1;
        long noticeEnd;
    }

    static class Member {
        int type = 3;
        String groupNick;
        long forbiddenUntil;
        int noticeType = 1;
        long noticeEnd;
    }

    static class Group {
        String groupId, name, photo, notice = "", introduction = "", isTop = "0", isBanned = "0";
        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();
    }

    static class Topic {
        String cid, uid, title, content, imgs;
        long time;
    }

    static class Comment {
        String id, cid, uid, pid, target, content;
        int type;
        long time;
    }

    static class Collect {
        int id;
        int type;
        String content;
        long time;
    }

    /** Seed file layout (see README). */
    static class Seed {
        List<User> users = new ArrayList<>();
        List<List<String>> friends = new ArrayList<>();
        List<SeedGroup> groups = new ArrayList<>();
        List<SeedTopic> topics = new ArrayList<>();
        List<List<String>> follows = new ArrayList<>();
        List<JsonObject> splash = new ArrayList<>();
        Map<String, String> web = new HashMap<>();
        JsonObject version = new JsonObject();
        List<String> images = new ArrayList<>();
    }

    static class SeedGroup {
        String groupId, group_name, photo, notice, introduction, owner;
        List<String> admins = new ArrayList<>();
        List<String> members = new ArrayList<>();
    }

    static class SeedTopic {
        String uid, title, content, imgs;
        List<List<String>> comments = new ArrayList<>();
    }

    // the seed's pictures: a plain 64x64 square (a QR code's photo must be wider than its 6dp frame)
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAAUElEQVR42u3PQQkAAAgEsOsfwhSGMJYRfAuDFViq57UICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICFwWGu+h8LNGVnEAAAAASUVORK5CYII=");
    private static final long[] MUTE_SECONDS = {0, 0, 3600, 8 * 3600, 2 * 86400, 0};

    private final String base;
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Map<String, Relation>> relations = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final List<Topic> topics = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Set<String>> follows = new HashMap<>();
    final Map<String, List<Collect>> collections = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    private final Seed seed;
    private int nextId = 1;

    StandInState(File seedFile, String base) throws IOException {
        this.base = base;
        String json = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        seed = new Gson().fromJson(json.replace("{base}", base), Seed.class);
        for (String image : seed.images) files.put(image, new StoredFile(image, "image/png", PLACEHOLDER_PNG));
        for (User u : seed.users) users.put(u.uid, u);
        for (List<String> pair : seed.friends) befriend(pair.get(0), pair.get(1));
        for (List<String> pair : seed.follows) follows(pair.get(0)).add(pair.get(1));
        for (SeedGroup g : seed.groups) {
            Group group = new Group();
            group.groupId = g.groupId;
            group.name = g.group_name;
            group.photo = g.photo;
            if (g.notice != null) group.notice = g.notice;
            if (g.introduction != null) group.introduction = g.introduction;
            for (String uid : g.members) group.members.put(uid, new Member());
            for (String uid : g.admins) group.members.get(uid).type = 2;
            group.members.get(g.owner).type = 1;
            groups.put(group.groupId, group);
            imMembers(group);
        }
        long time = now() - 3600L * seed.topics.size();
        for (SeedTopic t : seed.topics) {
            Topic topic = addTopic(t.uid, t.title, t.content, t.imgs, time += 3600);
            for (List<String> c : t.comments) addComment(c.get(0), topic.cid, "0", topic.uid, c.get(1), 1);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The SMS code last sent to this phone for this type (1 register, 2 reset password), or null. */
    public synchronized String smsCode(String phone, int type) {
        return smsCodes.get(phone + "#" + type);
    }

    Object call(String path, String uid, Map<String, String> p, StoredFile upload) {
        switch (path) {
            case "app/index/msm": return sendCode(p);
            case "app/index/verify-code": return verifyCode(p);
            case "app/index/register": return register(p);
            case "app/index/login": return login(p);
            case "app/index/reset-password": return resetPassword(p);
            case "app/ad/list": return splash(p);
            case "app/web/content": return web(p);
            case "app/release/android": return seed.version;
            case "app/image/upload": return upload(upload);
            case "app/feedback/add": return feedback(uid, p);
            default: break;
        }
        User me = users.get(uid);
        if (me == null) throw new Refused(-2, "请先登录");
        switch (path) {
            case "app/index/update-password": return modifyPassword(me, p);
            case "app/user/info": return userView(me.uid, user(p.get("cuid")));
            case "app/user/update": return updateUser(me, p);
            case "app/user/search-phone": return searchPhone(p);
            case "app/user/notice": return userNotice(me, p);
            case "app/friend/list": return page(friends(me, true), p);
            case "app/friend/contact-list": return friends(me, false);
            case "app/friend/add": return addFriend(me, p);
            case "app/friend/remark": return setRemark(me, p);
            case "app/friend/black": return black(me, p);
            case "app/friend/delete": return deleteFriend(me, p);
            case "app/friend/report": return report(me, p);
            case "app/group/create": return createGroup(me, p);
            case "app/group/info": return groupView(me.uid, group(p.get("groupId")));
            case "app/group/members":
            case "app/group/member-list": return listModel(members(me, memberGroup(me, p.get("groupId"))));
            case "app/group/invite-list": return page(inviteList(me, p.get("gid")), p);
            case "app/group/list": return page(myGroups(me), p);
            case "app/group/update": return updateGroup(me, p);
            case "app/group/add-admin": return setAdmins(me, p.get("gid"), p.get("cuid"), 2);
            case "app/group/delete-admin": return setAdmins(me, p.get("gid"), p.get("cuid"), 3);
            case "app/group/banned": return groupFlag(me, p.get("gid"), p.get("is_banned"), true);
            case "app/group/top": return groupFlag(me, p.get("gid"), p.get("is_top"), false);
            case "app/group/forbid-member": return forbid(me, p, Long.parseLong(p.get("minute")) * 60);
            case "app/group/unforbid-member": return forbid(me, p, 0);
            case "app/group/forbidden-list": return forbiddenList(me, p.get("gid"));
            case "app/group/member-remark": return memberRemark(me, p);
            case "app/group/add-member": return addMembers(me, p);
            case "app/group/kick": return kick(me, p);
            case "app/group/exit": return exitGroup(me, p);
            case "app/group/dissolve": return dissolve(me, p);
            case "app/group/transfer": return transfer(me, p);
            case "app/circle/release": return release(me, p);
            case "app/circle/list": return page(feed(me, p.get("type")), p);
            case "app/circle/comments": return commentModel(me, topic(p.get("cid")));
            case "app/circle/comment": return comment(me, p);
            case "app/circle/delete-comment": return deleteComment(me, p);
            case "app/circle/follow": return follow(me, p);
            case "app/circle/user-detail": return userCircle(me, user(p.get("cuid")), p);
            case "app/circle/mine-topics": return page(mineTopics(me, p.get("type")), p);
            case "app/circle/mine-comments": return page(mineComments(me, p.get("type")), p);
            case "app/circle/fans": return page(fans(me, p.get("type")), p);
            case "app/circle/hudgens": return hudgens(me);
            case "app/collection/list": return listModel(page(collectionList(me), p));
            case "app/collection/add": return addCollection(me, p);
            case "app/collection/delete": return deleteCollection(me, p);
            default: throw new Refused(404, "没有这个接口: " + path);
        }
    }

    // ---------------------------------------------------------------- accounts

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    private JsonObject sendCode(Map<String, String> p) {
        String phone = required(p, "phone");
        int type = Integer.parseInt(p.containsKey("type") ? p.get("type") : "1");
        if (!phone.matches("1\\d{10}")) throw new Refused(1, "手机号格式不正确");
        if (type == 1 && byPhone(phone) != null) throw new Refused(1, "该手机号已注册");
        if (type == 2 && byPhone(phone) == null) throw new Refused(1, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + type, code);
        System.out.println("[api stand-in] SMS code for " + phone + " (type " + type + "): " + code);
        return new JsonObject();
    }

    private JsonObject verifyCode(Map<String, String> p) {
        String key = required(p, "phone") + "#" + (p.containsKey("type") ? p.get("type") : "1");
        checkCode(key, required(p, "code"));
        verified.add(key);
        return new JsonObject();
    }

    private void checkCode(String key, String code) {
        if (code == null || !code.equals(smsCodes.get(key))) throw new Refused(1, "验证码错误");
        smsCodes.remove(key);
    }

    /** Register and reset take either a code of their own or an earlier successful verify. */
    private void requireVerified(Map<String, String> p, String phone, int type) {
        String key = phone + "#" + type;
        if (p.containsKey("code")) checkCode(key, p.get("code"));
        else if (!verified.remove(key)) throw new Refused(1, "请先验证短信验证码");
    }

    private JsonObject register(Map<String, String> p) {
        String phone = required(p, "phone");
        if (byPhone(phone) != null) throw new Refused(1, "该手机号已注册");
        String password = required(p, "password");
        requireVerified(p, phone, 1);
        User u = new User();
        int max = 20000;
        for (String uid : users.keySet()) if (uid.startsWith("2")) max = Math.max(max, Integer.parseInt(uid));
        u.uid = String.valueOf(max + 1);
        u.phone = phone;
        u.password = password;
        u.nickname = p.containsKey("nickname") ? p.get("nickname") : phone.substring(7);
        u.photo = p.getOrDefault("photo", ""); // the app takes a missing photo as ""
        u.introduction = p.get("introduction");
        u.province = p.get("province");
        u.city = p.get("city");
        users.put(u.uid, u);
        return session(u);
    }

    private JsonObject login(Map<String, String> p) {
        User u = byPhone(required(p, "phone"));
        if (u == null || !u.password.equals(p.get("password"))) throw new Refused(1, "手机号或密码错误");
        return session(u);
    }

    private JsonObject session(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        u.token = token.toString();
        RongIMClient.registerToken(u.token, u.uid); // the IM server accepts what the app server issues
        JsonObject out = userView(u.uid, u);
        out.addProperty("token", u.token);
        return out;
    }

    private JsonObject resetPassword(Map<String, String> p) {
        User u = byPhone(required(p, "phone"));
        if (u == null) throw new Refused(1, "该手机号未注册");
        String password = required(p, "password");
        requireVerified(p, u.phone, 2);
        u.password = password;
        return new JsonObject();
    }

    private JsonObject modifyPassword(User me, Map<String, String> p) {
        if (!me.password.equals(p.get("password"))) throw new Refused(1, "原密码错误");
        me.password = required(p, "newPassword");
        return new JsonObject();
    }

    // ---------------------------------------------------------------- profiles

    private User user(String uid) {
        User u = users.get(uid);
        if (u == null) throw new Refused(1, "用户不存在");
        return u;
    }

    private Relation relation(String from, String to) {
        Map<String, Relation> mine = relations.get(from);
        if (mine == null) relations.put(from, mine = new HashMap<>());
        Relation r = mine.get(to);
        if (r == null) mine.put(to, r = new Relation());
        return r;
    }

    private boolean isFriend(String a, String b) {
        Map<String, Relation> mine = relations.get(a);
        return mine != null && mine.containsKey(b) && mine.get(b).friend;
    }

    /** A user as the viewer sees them (the User / MemberBean / Contacts JSON). */
    private JsonObject userView(String viewer, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("phone", u.phone);
        o.addProperty("nickname", u.nickname);
        o.addProperty("photo", u.photo);
        o.addProperty("introduction", u.introduction);
        o.addProperty("province", u.province);
        o.addProperty("city", u.city);
        o.addProperty("label", u.label);
        if (!viewer.equals(u.uid)) {
            Relation r = relation(viewer, u.uid);
            o.addProperty("remark", r.remark);
            o.addProperty("is_myFriend", r.friend ? 1 : 0);
            o.addProperty("is_block", r.block);
            o.addProperty("is_report", r.report);
            noticeInto(o, r.noticeType, r.noticeEnd);
        }
        return o;
    }

    private static void noticeInto(JsonObject o, int type, long end) {
        if (type >= 2 && type <= 4 && end <= now()) type = 1;
        o.addProperty("type", type);
        o.addProperty("end_time", String.valueOf(type >= 2 && type <= 4 ? end : 0));
    }

    private JsonObject updateUser(User me, Map<String, String> p) {
        if (p.containsKey("nickname")) me.nickname = p.get("nickname");
        if (p.containsKey("photo")) me.photo = p.get("photo");
        if (p.containsKey("introduction")) me.introduction = p.get("introduction");
        if (p.containsKey("province")) me.province = p.get("province");
        if (p.containsKey("city")) me.city = p.get("city");
        return userView(me.uid, me);
    }

    private JsonObject searchPhone(Map<String, String> p) {
        User u = byPhone(required(p, "phone"));
        JsonObject o = new JsonObject();
        if (u != null) o.addProperty("uid", u.uid);
        return o;
    }

    private JsonObject userNotice(User me, Map<String, String> p) {
        Relation r = relation(me.uid, user(p.get("cuid")).uid);
        r.noticeType = noticeType(p.get("type"));
        r.noticeEnd = now() + MUTE_SECONDS[r.noticeType];
        JsonObject o = new JsonObject();
        noticeInto(o, r.noticeType, r.noticeEnd);
        return o;
    }

    private static int noticeType(String type) {
        int t = Integer.parseInt(type);
        if (t < 1 || t > 5) throw new Refused(1, "提醒类型不正确");
        return t;
    }

    // ---------------------------------------------------------------- friends

    private void befriend(String a, String b) {
        relation(a, b).friend = true;
        relation(b, a).friend = true;
    }

    private JsonArray friends(User me, boolean withNotice) {
        JsonArray out = new JsonArray();
        Map<String, Relation> mine = relations.get(me.uid);
        if (mine == null) return out;
        for (Map.Entry<String, Relation> e : mine.entrySet()) {
            if (!e.getValue().friend) continue;
            JsonObject o = userView(me.uid, users.get(e.getKey()));
            if (!withNotice) {
                o.remove("type");
                o.remove("end_time");
            }
            out.add(o);
        }
        return out;
    }

    private User other(User me, Map<String, String> p) {
        User u = user(p.get("cuid"));
        if (u.uid.equals(me.uid)) throw new Refused(1, "不能对自己操作");
        return u;
    }

    private JsonObject addFriend(User me, Map<String, String> p) {
        User u = other(me, p);
        if (isFriend(me.uid, u.uid)) throw new Refused(1, "你们已经是好友了");
        befriend(me.uid, u.uid);
        relation(me.uid, u.uid).remark = emptyToNull(p.get("remark"));
        return userView(me.uid, u);
    }

    private Relation friendRelation(User me, Map<String, String> p) {
        User u = other(me, p);
        if (!isFriend(me.uid, u.uid)) throw new Refused(1, "对方不是你的好友");
        return relation(me.uid, u.uid);
    }

    private JsonObject setRemark(User me, Map<String, String> p) {
        friendRelation(me, p).remark = emptyToNull(p.get("remark"));
        return new JsonObject();
    }

    private JsonObject black(User me, Map<String, String> p) {
        Relation r = relation(me.uid, other(me, p).uid);
        r.block = 1 - r.block;
        JsonObject o = new JsonObject();
        o.addProperty("is_block", r.block);
        return o;
    }

    private JsonObject deleteFriend(User me, Map<String, String> p) {
        friendRelation(me, p);
        String cuid = p.get("cuid");
        relation(me.uid, cuid).friend = false;
        relation(me.uid, cuid).remark = null;
        relation(cuid, me.uid).friend = false;
        return new JsonObject();
    }

    private JsonObject report(User me, Map<String, String> p) {
        User u = other(me, p);
        relation(me.uid, u.uid).report = 1;
        JsonObject r = new JsonObject();
        r.addProperty("from", me.uid);
        r.addProperty("cuid", u.uid);
        r.addProperty("reason", required(p, "reason"));
        reports.add(r);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- groups

    private Group group(String groupId) {
        Group g = groups.get(groupId);
        if (g == null) throw new Refused(1, "群不存在");
        return g;
    }

    private Group memberGroup(User me, String groupId) {
        Group g = group(groupId);
        if (!g.members.containsKey(me.uid)) throw new Refused(1, "你不在该群中");
        return g;
    }

    /** The group, if me has at least the given role (1 owner, 2 admin). */
    private Group managed(User me, String groupId, int role) {
        Group g = memberGroup(me, groupId);
        if (g.members.get(me.uid).type > role) throw new Refused(1, role == 1 ? "只有群主可以操作" : "只有群主或管理员可以操作");
        return g;
    }

    private JsonObject groupView(String viewer, Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.groupId);
        o.addProperty("group_name", g.name);
        o.addProperty("photo", g.photo);
        o.addProperty("notice", g.notice);
        o.addProperty("introduction", g.introduction);
        o.addProperty("is_top", g.isTop);
        o.addProperty("is_banned", g.isBanned);
        Member m = g.members.get(viewer);
        o.addProperty("isInGroup", m == null ? "0" : "1");
        o.addProperty("count", g.members.size());
        if (m != null) {
            noticeInto(o, m.noticeType, m.noticeEnd);
            o.add("endTime", o.remove("end_time"));
        }
        return o;
    }

    /** Tells the IM server (the IM SDK stand-in) who gets the group's messages. */
    private static Group imMembers(Group g) {
        RongIMClient.setGroupMembers(g.groupId, g.members.keySet());
        return g;
    }

    private JsonArray members(User me, Group g) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Member> e : g.members.entrySet()) {
            User u = users.get(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("nickname", u.nickname);
            o.addProperty("photo", u.photo);
            o.addProperty("phone", u.phone);
            o.addProperty("remark", e.getValue().groupNick);
            o.addProperty("type", e.getValue().type);
            out.add(o);
        }
        return out;
    }

    private List<String> ids(String uids) {
        List<String> out = new ArrayList<>();
        if (uids != null) for (String id : uids.split(",")) if (!id.trim().isEmpty()) out.add(user(id.trim()).uid);
        return out;
    }

    private JsonObject createGroup(User me, Map<String, String> p) {
        Group g = new Group();
        int max = 30000;
        for (String id : groups.keySet()) max = Math.max(max, Integer.parseInt(id));
        g.groupId = String.valueOf(max + 1);
        g.name = required(p, "groupName");
        g.photo = p.getOrDefault("photo", "");
        g.members.put(me.uid, new Member());
        g.members.get(me.uid).type = 1;
        for (String id : ids(p.get("uids"))) if (!g.members.containsKey(id)) g.members.put(id, new Member());
        groups.put(imMembers(g).groupId, g);
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.groupId);
        return o;
    }

    private JsonArray inviteList(User me, String gid) {
        Group g = memberGroup(me, gid);
        JsonArray out = new JsonArray();
        for (JsonElement f : friends(me, false)) {
            if (!g.members.containsKey(f.getAsJsonObject().get("uid").getAsString())) out.add(f);
        }
        return out;
    }

    private JsonArray myGroups(User me) {
        JsonArray out = new JsonArray();
        for (Group g : groups.values()) if (g.members.containsKey(me.uid)) out.add(groupView(me.uid, g));
        return out;
    }

    private JsonObject updateGroup(User me, Map<String, String> p) {
        String groupId = p.get("groupId");
        boolean edits = p.containsKey("group_name") || p.containsKey("photo")
                || p.containsKey("introduction") || p.containsKey("notice");
        Group g = edits ? managed(me, groupId, 2) : memberGroup(me, groupId);
        if (p.containsKey("group_name")) g.name = p.get("group_name");
        if (p.containsKey("photo")) g.photo = p.get("photo");
        if (p.containsKey("introduction")) g.introduction = p.get("introduction");
        if (p.containsKey("notice")) g.notice = p.get("notice");
        if (p.containsKey("type")) {
            Member m = g.members.get(me.uid);
            m.noticeType = noticeType(p.get("type"));
            m.noticeEnd = now() + MUTE_SECONDS[m.noticeType];
        }
        return groupView(me.uid, g);
    }

    private JsonObject setAdmins(User me, String gid, String uids, int type) {
        Group g = managed(me, gid, 1);
        for (String id : ids(uids)) {
            Member m = g.members.get(id);
            if (m == null || m.type == 1) throw new Refused(1, "成员不在群中或是群主");
            m.type = type;
        }
        return new JsonObject();
    }

    private JsonObject groupFlag(User me, String gid, String value, boolean banned) {
        Group g = managed(me, gid, 2);
        String flag = "1".equals(value) ? "1" : "0";
        if (banned) g.isBanned = flag;
        else g.isTop = flag;
        return groupView(me.uid, g);
    }

    /** The member me may manage: owners manage everyone else, admins manage plain members. */
    private Member managedMember(User me, Group g, String uid) {
        Member target = g.members.get(uid);
        if (target == null) throw new Refused(1, "成员不在群中");
        if (uid.equals(me.uid) || target.type <= g.members.get(me.uid).type) throw new Refused(1, "没有权限操作该成员");
        return target;
    }

    private JsonObject forbid(User me, Map<String, String> p, long seconds) {
        Group g = managed(me, p.get("gid"), 2);
        managedMember(me, g, p.get("cuid")).forbiddenUntil = seconds == 0 ? 0 : now() + seconds;
        return new JsonObject();
    }

    private JsonArray forbiddenList(User me, String gid) {
        Group g = memberGroup(me, gid);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Member> e : g.members.entrySet()) {
            if (e.getValue().forbiddenUntil <= now()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", e.getKey());
            o.addProperty("time", String.valueOf(e.getValue().forbiddenUntil));
            out.add(o);
        }
        return out;
    }

    private JsonObject memberRemark(User me, Map<String, String> p) {
        Group g = memberGroup(me, p.get("groupId"));
        String uid = p.get("cuid");
        Member m = uid == null || uid.equals(me.uid) ? g.members.get(me.uid) : managedMember(me, managed(me, g.groupId, 2), uid);
        m.groupNick = emptyToNull(p.get("remark"));
        return new JsonObject();
    }

    private JsonObject addMembers(User me, Map<String, String> p) {
        // a scanned invitation (inviteName given) lets one join oneself
        boolean invited = p.containsKey("inviteName") && ids(p.get("uids")).equals(Collections.singletonList(me.uid));
        Group g = invited ? group(p.get("groupId")) : memberGroup(me, p.get("groupId"));
        for (String id : ids(p.get("uids"))) if (!g.members.containsKey(id)) g.members.put(id, new Member());
        return groupView(me.uid, imMembers(g));
    }

    private JsonObject kick(User me, Map<String, String> p) {
        Group g = managed(me, p.get("groupId"), 2);
        List<String> ids = ids(p.get("uids"));
        for (String id : ids) managedMember(me, g, id);
        for (String id : ids) g.members.remove(id);
        return groupView(me.uid, imMembers(g));
    }

    private JsonObject exitGroup(User me, Map<String, String> p) {
        Group g = memberGroup(me, p.get("groupId"));
        if (g.members.get(me.uid).type == 1) throw new Refused(1, "群主不能退出，请先转让或解散群");
        g.members.remove(me.uid);
        imMembers(g);
        return new JsonObject();
    }

    private JsonObject dissolve(User me, Map<String, String> p) {
        Group g = managed(me, p.get("groupId"), 1);
        groups.remove(g.groupId);
        RongIMClient.setGroupMembers(g.groupId, Collections.<String>emptySet());
        return new JsonObject();
    }

    private JsonObject transfer(User me, Map<String, String> p) {
        Group g = managed(me, p.get("groupId"), 1);
        Member to = g.members.get(p.get("uid"));
        if (to == null || to == g.members.get(me.uid)) throw new Refused(1, "只能转让给其他群成员");
        to.type = 1;
        g.members.get(me.uid).type = 3;
        return groupView(me.uid, g);
    }

    // ---------------------------------------------------------------- circle

    private Topic addTopic(String uid, String title, String content, String imgs, long time) {
        Topic t = new Topic();
        t.cid = String.valueOf(nextId++);
        t.uid = uid;
        t.title = title;
        t.content = content;
        t.imgs = imgs == null ? "" : imgs;
        t.time = time;
        topics.add(0, t);
        return t;
    }

    private Comment addComment(String uid, String cid, String pid, String target, String content, int type) {
        Comment c = new Comment();
        c.id = String.valueOf(nextId++);
        c.cid = cid;
        c.uid = uid;
        c.pid = pid;
        c.target = target;
        c.content = content;
        c.type = type;
        c.time = now();
        comments.add(c);
        return c;
    }

    private Topic topic(String cid) {
        for (Topic t : topics) if (t.cid.equals(cid)) return t;
        throw new Refused(1, "帖子不存在");
    }

    private Set<String> follows(String uid) {
        Set<String> s = follows.get(uid);
        if (s == null) follows.put(uid, s = new LinkedHashSet<>());
        return s;
    }

    private JsonObject release(User me, Map<String, String> p) {
        Topic t = addTopic(me.uid, required(p, "title"), p.get("content"), p.get("imgs"), now());
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(me.uid)) notice(e.getKey(), me.nickname + "发布了新动态", 10, t.cid, "");
        }
        JsonObject o = new JsonObject();
        o.addProperty("cid", t.cid);
        return o;
    }

    /** A topic as the Dynamic JSON (feed rows; also the head of CommentModel). */
    private JsonObject dynamic(User me, Topic t) {
        User author = users.get(t.uid);
        JsonObject o = new JsonObject();
        o.addProperty("cid", t.cid);
        o.addProperty("uid", t.uid);
        o.addProperty("nickname", author.nickname);
        o.addProperty("photo", author.photo);
        o.addProperty("label", author.label);
        o.addProperty("title", t.title);
        o.addProperty("content", t.content);
        o.addProperty("imgs", t.imgs);
        o.addProperty("c_time", t.time);
        int count = 0;
        for (Comment c : comments) if (c.cid.equals(t.cid)) count++;
        o.addProperty("comments_count", count);
        o.addProperty("is_focus", follows(me.uid).contains(t.uid) ? 1 : 0);
        return o;
    }

    private JsonArray feed(User me, String type) {
        JsonArray out = new JsonArray();
        for (Topic t : topics) {
            if ("2".equals(type) && !follows(me.uid).contains(t.uid)) continue;
            out.add(dynamic(me, t));
        }
        return out;
    }

    private Comment commentById(String id) {
        for (Comment c : comments) if (c.id.equals(id)) return c;
        return null;
    }

    private Comment root(Comment c) {
        while (!"0".equals(c.pid) && commentById(c.pid) != null) c = commentById(c.pid);
        return c;
    }

    private JsonObject commentView(Comment c) {
        User u = users.get(c.uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("cid", c.cid);
        o.addProperty("pid", c.pid);
        o.addProperty("uid", c.uid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("photo", u.photo);
        o.addProperty("content", c.content);
        o.addProperty("type", c.type);
        o.addProperty("c_time", c.time);
        User target = users.get(c.target);
        o.addProperty("parent_nickname", target == null ? null : target.nickname);
        return o;
    }

    private JsonObject commentModel(User me, Topic t) {
        JsonObject o = dynamic(me, t);
        JsonArray list = new JsonArray();
        Map<String, JsonArray> replies = new HashMap<>();
        for (Comment c : comments) {
            if (!c.cid.equals(t.cid) || !"0".equals(c.pid)) continue;
            JsonObject view = commentView(c);
            JsonArray children = new JsonArray();
            view.add("list", children);
            replies.put(c.id, children);
            list.add(view);
        }
        for (Comment c : comments) {
            if (c.cid.equals(t.cid) && !"0".equals(c.pid)) {
                JsonArray children = replies.get(root(c).id);
                if (children != null) children.add(commentView(c));
            }
        }
        o.add("commentsList", list);
        return o;
    }

    private JsonObject comment(User me, Map<String, String> p) {
        Topic t = topic(p.get("cid"));
        String pid = p.containsKey("pid") && !p.get("pid").isEmpty() ? p.get("pid") : "0";
        if (!"0".equals(pid) && commentById(pid) == null) throw new Refused(1, "评论不存在");
        String target = p.containsKey("cuid") && users.containsKey(p.get("cuid")) ? p.get("cuid") : t.uid;
        int type = p.containsKey("type") ? Integer.parseInt(p.get("type")) : 1;
        Comment c = addComment(me.uid, t.cid, pid, target, required(p, "content"), type);
        if (!target.equals(me.uid)) {
            notice(target, me.nickname + ("0".equals(pid) ? "评论了你的动态" : "回复了你的评论"), "0".equals(pid) ? 11 : 12, t.cid, c.id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        return o;
    }

    /** A circle notice to uid, sent as the IM system notice the app reads: type 10 a followed user's new topic, 11 a comment, 12 a reply. */
    private static void notice(String uid, String text, int type, String cid, String commentId) {
        JsonObject extra = new JsonObject();
        extra.addProperty("type", String.valueOf(type));
        extra.addProperty("cid", cid);
        extra.addProperty("commentId", commentId);
        JsonObject content = new JsonObject();
        content.addProperty("content", text);
        content.addProperty("extra", extra.toString());
        RongIMClient.sendSystemMessage("1", uid, "app:NoticeMsg", content.toString());
    }

    private JsonObject deleteComment(User me, Map<String, String> p) {
        Comment c = commentById(p.get("comment_id"));
        if (c == null) throw new Refused(1, "评论不存在");
        if (!c.uid.equals(me.uid) && !topic(c.cid).uid.equals(me.uid)) throw new Refused(1, "只能删除自己的评论");
        Set<String> gone = new HashSet<>(Collections.singleton(c.id));
        for (boolean more = true; more; ) {
            more = false;
            for (Comment x : comments) if (gone.contains(x.pid) && gone.add(x.id)) more = true;
        }
        comments.removeIf(x -> gone.contains(x.id));
        return new JsonObject();
    }

    private JsonObject follow(User me, Map<String, String> p) {
        User u = other(me, p);
        if ("2".equals(p.get("type"))) follows(me.uid).remove(u.uid);
        else follows(me.uid).add(u.uid);
        JsonObject o = new JsonObject();
        o.addProperty("is_focus", follows(me.uid).contains(u.uid) ? 1 : 0);
        return o;
    }

    private int fansCount(String uid) {
        int n = 0;
        for (Set<String> s : follows.values()) if (s.contains(uid)) n++;
        return n;
    }

    private JsonObject userCircle(User me, User u, Map<String, String> p) {
        JsonObject o = userView(me.uid, u);
        o.addProperty("is_focus", follows(me.uid).contains(u.uid) ? 1 : 0);
        o.addProperty("follow_count", follows(u.uid).size());
        o.addProperty("fans_count", fansCount(u.uid));
        JsonArray list = new JsonArray();
        for (Topic t : topics) if (t.uid.equals(u.uid)) list.add(dynamic(me, t));
        o.add("list", page(list, p));
        return o;
    }

    private JsonArray mineTopics(User me, String type) {
        JsonArray out = new JsonArray();
        for (Topic t : topics) {
            boolean mine = "2".equals(type) ? commentedOn(me, t) : t.uid.equals(me.uid);
            if (mine) out.add(dynamic(me, t));
        }
        return out;
    }

    private boolean commentedOn(User me, Topic t) {
        for (Comment c : comments) if (c.cid.equals(t.cid) && c.uid.equals(me.uid)) return true;
        return false;
    }

    /** Comments by others on my topics (type "1") and replies to me (type "2"); newest first. */
    private JsonArray mineComments(User me, String type) {
        JsonArray out = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.uid.equals(me.uid) || !c.target.equals(me.uid)) continue;
            boolean onTopic = "0".equals(c.pid);
            if (("1".equals(type) && !onTopic) || ("2".equals(type) && onTopic)) continue;
            JsonObject o = commentView(c);
            o.addProperty("title", topic(c.cid).title);
            out.add(o);
        }
        return out;
    }

    /** Whom I follow (type "1") or who follows me (type "2"), as Fans rows. */
    private JsonArray fans(User me, String type) {
        List<String> ids = new ArrayList<>();
        if ("2".equals(type)) {
            for (Map.Entry<String, Set<String>> e : follows.entrySet()) if (e.getValue().contains(me.uid)) ids.add(e.getKey());
        } else {
            ids.addAll(follows(me.uid));
        }
        JsonArray out = new JsonArray();
        for (String id : ids) {
            User u = users.get(id);
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("photo", u.photo);
            o.addProperty("nickName", u.nickname);
            out.add(o);
        }
        return out;
    }

    /** The "hudgens" strip: the latest posters other than me, newest first, at most 10. */
    private JsonArray hudgens(User me) {
        Set<String> seen = new LinkedHashSet<>();
        for (Topic t : topics) if (!t.uid.equals(me.uid)) seen.add(t.uid);
        JsonArray out = new JsonArray();
        for (String id : seen) {
            if (out.size() == 10) break;
            User u = users.get(id);
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("nickname", u.nickname);
            o.addProperty("photo", u.photo);
            o.addProperty("label", u.label);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- collections, content

    private List<Collect> collections(User me) {
        List<Collect> list = collections.get(me.uid);
        if (list == null) collections.put(me.uid, list = new ArrayList<>());
        return list;
    }

    private JsonArray collectionList(User me) {
        JsonArray out = new JsonArray();
        List<Collect> list = collections(me);
        for (int i = list.size() - 1; i >= 0; i--) {
            Collect c = list.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("type", c.type);
            o.addProperty("content", c.content);
            o.addProperty("c_time", String.valueOf(c.time));
            out.add(o);
        }
        return out;
    }

    private JsonObject addCollection(User me, Map<String, String> p) {
        Collect c = new Collect();
        c.id = nextId++;
        c.type = Integer.parseInt(required(p, "type"));
        c.content = required(p, "content");
        c.time = now();
        collections(me).add(c);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        return o;
    }

    private JsonObject deleteCollection(User me, Map<String, String> p) {
        String id = required(p, "id");
        if (!collections(me).removeIf(c -> String.valueOf(c.id).equals(id))) throw new Refused(1, "收藏不存在");
        return new JsonObject();
    }

    private JsonObject feedback(String uid, Map<String, String> p) {
        JsonObject f = new JsonObject();
        f.addProperty("uid", uid);
        f.addProperty("content", required(p, "content"));
        f.addProperty("phone", p.get("phone"));
        f.addProperty("imageUrl", p.get("imageUrl"));
        feedback.add(f);
        return new JsonObject();
    }

    private JsonArray splash(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject s : seed.splash) {
            if (s.get("type").getAsString().equals(p.get("type"))) {
                JsonObject o = new JsonObject();
                o.add("img", s.get("img"));
                o.add("url", s.get("url"));
                out.add(o);
            }
        }
        return out;
    }

    private String web(Map<String, String> p) {
        String content = seed.web.get(p.get("type"));
        if (content == null) throw new Refused(1, "没有该页面");
        return content;
    }

    private String upload(StoredFile file) {
        if (file == null || file.bytes.length == 0) throw new Refused(1, "没有上传文件");
        String ext = file.name.contains(".") ? file.name.substring(file.name.lastIndexOf('.')) : "";
        String name = "upload_" + (nextId++) + ext;
        files.put(name, new StoredFile(name, file.contentType, file.bytes));
        return base + "files/" + name;
    }

    // ---------------------------------------------------------------- helpers

    private static String required(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Refused(1, "缺少参数: " + key);
        return v;
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static JsonObject listModel(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("index", new JsonArray());
        return o;
    }

    /** One page (page from 1, rows per page) when the call asks for one; else the whole list. */
    private static JsonArray page(JsonArray all, Map<String, String> p) {
        if (!p.containsKey("page") || !p.containsKey("rows")) return all;
        int rows = Integer.parseInt(p.get("rows"));
        int from = (Integer.parseInt(p.get("page")) - 1) * rows;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + rows; i++) out.add(all.get(i));
        return out;
    }
}
