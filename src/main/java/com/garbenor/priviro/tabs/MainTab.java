/*
 * Defines the four bottom tabs, each pairing a position from TabIndex with a title, an icon and a
 * fragment class. The fragment class is looked up through ARouter by route path while the enum
 * initializes, which happens the first time any MainTab member is used. A route that is not found
 * falls back to the plain Fragment class. fromIndex turns a position back into its tab.
 */
package com.garbenor.priviro.tabs;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garbenor.priviro.R;

public enum MainTab {

    /**
     * 消息
     */
    CHAT(TabIndex.CHAT, "消息", R.drawable.tab_icon_chat, getRouteClass("/chat/chat_fragment")),

    /**
     * 联系人
     */
    CONTACT(TabIndex.CONTACT, "联系人", R.drawable.tab_icon_contact, getRouteClass("/contacts/contacts_fragment")),

    /**
     * 圈子
     */
    CIRCLE(TabIndex.CIRCLE, "圈子", R.drawable.tab_icon_circle, getRouteClass("/contacts/circle_fragment")),

    /**
     * 我的
     */
    MINE(TabIndex.MINE, "我的", R.drawable.tab_icon_mine, getRouteClass("/mine/mine_fragment"));

    private int index;

    private String title;

    private int iconRes;

    private Class<?> fragmentClass;

    /**
     * getRouteClass returns a raw Class, which is passed here unchecked as a Fragment subclass.
     */
    MainTab(int index, String title, int iconRes, Class<? extends Fragment> fragmentClass) {
        this.index = index;
        this.title = title;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }


    /**
     * 通过位置获取枚举类对象
     */
    public static MainTab fromIndex(int index) {

        // A linear scan over the four values; an index outside 0 to 3, such as 4, returns null.
        for (MainTab tab : values()) {
            if (tab.getIndex() == index) {
                return tab;
            }
        }
        return null;
    }

    /**
     * 通过路由获取Class
     */
    public static Class getRouteClass(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        //得到我们这个 Activity、fragment或其他的Class对象
        try {
            // completion fills in the postcard's destination from the route table, or throws if
            // the path has no route.
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            // A tab whose module is not in the build shows an empty page.
            return Fragment.class;
        }
        Class clazz = postcard.getDestination();
        return clazz;
    }

}
