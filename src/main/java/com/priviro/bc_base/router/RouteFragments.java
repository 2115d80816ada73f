/*
 * Fetches the chat, contacts and mine fragments through ARouter by path, casting each navigation
 * result to a Fragment; openMineFragment runs the same navigation but drops the result.
 */
package com.priviro.bc_base.router;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * fragment路由快捷方法
 */

public class RouteFragments {

	public static Fragment getChatFragment() {
		return (Fragment) ARouter.getInstance().build(RoutePaths.CHAT_CHAT_FRAGMENT).navigation();
	}

	public static Fragment getContactsFragment() {
		return (Fragment) ARouter.getInstance().build(RoutePaths.CONTACTS_CONTACTS_FRAGMENT).navigation();
	}

	public static Fragment getMineFragment() {
		return (Fragment) ARouter.getInstance().build(RoutePaths.MINE_FRAGMENT).navigation();
	}

	public static void openMineFragment() {
		ARouter.getInstance().build(RoutePaths.MINE_FRAGMENT).navigation();
	}
}
