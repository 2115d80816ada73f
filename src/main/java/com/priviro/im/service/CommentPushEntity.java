package com.priviro.im.service;

/**
 * The extra of a system notice: type 10 comment, 11 reply, 12 followed topic; cid is the topic.
 */
public class CommentPushEntity {
    private String type;
    private String cid;
    private String commentId;

    public String getType() {
        return type;
    }

    public String getCid() {
        return cid;
    }

    public String getCommentId() {
        return commentId;
    }
}
