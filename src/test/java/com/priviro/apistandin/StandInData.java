package com.priviro.apistandin;

import java.util.HashMap;

/** Test data for the API stand-in beyond its seed: extra accounts and friendships. */
public final class StandInData {
    private StandInData() {
    }

    /** Adds an account (password 123456) that is a friend of friendOf. */
    public static void addFriend(ApiStandIn api, String uid, String nickname, String phone, String friendOf) {
        StandInState s = api.state;
        StandInState.User u = new StandInState.User();
        u.uid = uid;
        u.nickname = nickname;
        u.phone = phone;
        u.password = "123456";
        u.photo = "";
        u.introduction = "";
        s.users.put(uid, u);
        if (friendOf == null) return;
        relation(s, uid, friendOf).friend = true;
        relation(s, friendOf, uid).friend = true;
    }

    private static StandInState.Relation relation(StandInState s, String from, String to) {
        s.relations.computeIfAbsent(from, k -> new HashMap<>());
        return s.relations.get(from).computeIfAbsent(to, k -> new StandInState.Relation());
    }

    /** The role of uid in the group (1 owner, 2 admin, 3 member), or 0 when not a member. */
    public static int role(ApiStandIn api, String groupId, String uid) {
        StandInState.Member m = api.state.groups.get(groupId).members.get(uid);
        return m == null ? 0 : m.type;
    }

    public static void setRole(ApiStandIn api, String groupId, String uid, int type) {
        api.state.groups.get(groupId).members.get(uid).type = type;
    }

    /** The group's name, notice and top flag, and the member's group nickname and mute end. */
    public static String groupField(ApiStandIn api, String groupId, String field, String uid) {
        StandInState.Group g = api.state.groups.get(groupId);
        switch (field) {
            case "name": return g.name;
            case "notice": return g.notice;
            case "isTop": return g.isTop;
            case "groupNick": return g.members.get(uid).groupNick;
            default: return String.valueOf(g.members.get(uid).forbiddenUntil);
        }
    }

    /** What a keeps about b: "remark" or "block". */
    public static String relationField(ApiStandIn api, String a, String b, String field) {
        StandInState.Relation r = api.state.relations.get(a).get(b);
        return "remark".equals(field) ? r.remark : String.valueOf(r.block);
    }

    public static boolean hasGroup(ApiStandIn api, String groupId) {
        return api.state.groups.containsKey(groupId);
    }

    public static int reportCount(ApiStandIn api) {
        return api.state.reports.size();
    }

    public static boolean isFriend(ApiStandIn api, String a, String b) {
        StandInState.Relation r = api.state.relations.get(a) == null ? null : api.state.relations.get(a).get(b);
        return r != null && r.friend;
    }
}
