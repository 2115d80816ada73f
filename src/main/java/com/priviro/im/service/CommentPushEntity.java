package com.priviro.im.service;

/**
 * The extra of a system notice: type 10 a followed user's new topic, 11 a comment, 12 a reply; cid is the topic.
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
