package com.priviro.im.entity;

import io.rong.imlib.model.Message;

/**
 * A cell of the chat pictures grid: a date header (type 1, time "yyyy-MM-dd") or a picture/video
 * message of that day.
 */
public class TimeMessage {
    private int type;
    private String time;
    private Message message;
    private boolean select;

    public TimeMessage() {
    }

    public TimeMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
