/*
 * Fills the "chat" group with one fragment, five activities and one provider, each keyed by its
 * own path. The RouteType passed first decides how ARouter treats the class: ACTIVITY routes are
 * started, the FRAGMENT route is created as an object, and the PROVIDER is built as a service.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.priviro.im.activity.ChatPictureActivity;
import com.priviro.im.activity.CollectionActivity;
import com.priviro.im.activity.ForwardActivity;
import com.priviro.im.activity.SearchChatRecordActivity;
import com.priviro.im.activity.VibrationDetailsActivity;
import com.priviro.im.chat.MConversationListFragment;
import com.priviro.im.service.ImRongServiceImpl;

import java.util.Map;

/**
 * Routes of group "chat" whose classes are in the build.
 */
public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The conversation list is a FRAGMENT route, so navigating to it returns a new fragment for
    // the caller to place in a container rather than opening a screen.
    atlas.put("/chat/chat_fragment", RouteMeta.build(RouteType.FRAGMENT, MConversationListFragment.class, "/chat/chat_fragment", "chat", null, -1, -2147483648));
    atlas.put("/chat/chat_picture_activity", RouteMeta.build(RouteType.ACTIVITY, ChatPictureActivity.class, "/chat/chat_picture_activity", "chat", null, -1, -2147483648));
    atlas.put("/chat/forward_activity", RouteMeta.build(RouteType.ACTIVITY, ForwardActivity.class, "/chat/forward_activity", "chat", null, -1, -2147483648));
    atlas.put("/chat/collection_activity", RouteMeta.build(RouteType.ACTIVITY, CollectionActivity.class, "/chat/collection_activity", "chat", null, -1, -2147483648));
    atlas.put("/chat/search_chat_record_activity", RouteMeta.build(RouteType.ACTIVITY, SearchChatRecordActivity.class, "/chat/search_chat_record_activity", "chat", null, -1, -2147483648));
    atlas.put("/chat/vibration_details_activity", RouteMeta.build(RouteType.ACTIVITY, VibrationDetailsActivity.class, "/chat/vibration_details_activity", "chat", null, -1, -2147483648));
    // Same class and path as the entry in ARouter$$Providers$$bc_im; both must change together so
    // lookup by path and lookup by interface reach one service.
    atlas.put("/chat/rong_service", RouteMeta.build(RouteType.PROVIDER, ImRongServiceImpl.class, "/chat/rong_service", "chat", null, -1, -2147483648));
  }
}
