/*
 * Holds one feed row as read from the server, exposed through getters only. setIs_focus is the
 * only setter, so the follow flag is the one field the app can change on a row after loading it.
 * The boxed types let a missing count, time or flag stay null.
 */
package com.priviro.bc_base.entity.contact;

/**
 * A topic as a feed row; c_time is in epoch seconds, is_focus 1 when the caller follows the author.
 */
public class Dynamic {
    private String cid;
    private String uid;
    private String nickname;
    private String photo;
    private String label;
    private String title;
    private String content;
    private String imgs;
    private Long c_time;
    private Integer comments_count;
    private Integer is_focus;

    public String getCid() { return cid; }
    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
    public String getPhoto() { return photo; }
    public String getLabel() { return label; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImgs() { return imgs; }
    public Long getC_time() { return c_time; }
    public Integer getComments_count() { return comments_count; }
    public Integer getIs_focus() { return is_focus; }
    public void setIs_focus(Integer is_focus) { this.is_focus = is_focus; }
}
