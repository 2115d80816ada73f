/*
 * Zero-based positions 0 to 3 that MainTab assigns to its four tabs.
 */
package com.garbenor.priviro.tabs;

public interface TabIndex {
    /**
     * 消息位置索引
     */
    int CHAT = 0;

    /**
     * 联系人位置索引
     */
    int CONTACT = 1;

    /**
     * 圈子位置索引
     */
    int CIRCLE = 2;

    /**
     * 个人信息位置索引
     */
    int MINE = 3;
}
