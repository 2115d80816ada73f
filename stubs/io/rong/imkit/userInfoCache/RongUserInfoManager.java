// Stand-in for the IM SDK's io.rong.imkit.userInfoCache.RongUserInfoManager: in-memory user, group and group-member caches.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private RongIM.UserInfoProvider userProvider;
    private RongIM.GroupInfoProvider groupProvider;
    private boolean cacheUsers;
    private boolean cacheGroups;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userProvider = provider;
        cacheUsers = cache;
    }

    public synchronized void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        groupProvider = provider;
        cacheGroups = cache;
    }

    /** The cached user (the same object each time), else what the provider gives (asked outside the lock), else null. */
    public UserInfo getUserInfo(String userId) {
        RongIM.UserInfoProvider provider;
        synchronized (this) {
            UserInfo info = userId == null ? null : users.get(userId);
            if (info != null || userId == null || userProvider == null) {
                return info;
            }
            provider = userProvider;
        }
        // In this stub the provider runs on the caller's thread, and its answer comes back at
        // once. The SDK's manager asks the provider on a worker thread and returns null until the
        // user reaches the cache.
        UserInfo info = provider.getUserInfo(userId);
        if (info != null && cacheUsers) {
            setUserInfo(info);
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        RongIM.GroupInfoProvider provider;
        synchronized (this) {
            Group group = groupId == null ? null : groups.get(groupId);
            if (group != null || groupId == null || groupProvider == null) {
                return group;
            }
            provider = groupProvider;
        }
        // Groups are looked up the same synchronous way, where the SDK also fetches
        // asynchronously.
        Group group = provider.getGroupInfo(groupId);
        if (group != null && cacheGroups) {
            setGroupInfo(group);
        }
        return group;
    }

    public synchronized GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return groupUsers.get(groupId + "\n" + userId);
    }

    public synchronized void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            users.put(info.getUserId(), info);
        }
    }

    public synchronized void setGroupInfo(Group group) {
        if (group != null && group.getId() != null) {
            groups.put(group.getId(), group);
        }
    }

    public synchronized void setGroupUserInfo(GroupUserInfo info) {
        if (info != null) {
            groupUsers.put(info.getGroupId() + "\n" + info.getUserId(), info);
        }
    }

    /** Empties the caches, as a new process starts (tests); the providers stay. */
    public synchronized void resetStandIn() {
        users.clear();
        groups.clear();
        groupUsers.clear();
    }
}
