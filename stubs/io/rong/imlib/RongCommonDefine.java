// Stand-in for the IM SDK's io.rong.imlib.RongCommonDefine: history paging direction.
package io.rong.imlib;

public class RongCommonDefine {
    /** FRONT: messages sent before the given time, newest first; BEHIND: after it, oldest first. */
    public enum GetMessageDirection { FRONT, BEHIND }
}
