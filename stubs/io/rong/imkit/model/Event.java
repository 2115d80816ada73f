// Stand-in for the IM SDK's io.rong.imkit.model.Event: events the kit posts on io.rong.eventbus.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class Event {
    /** Posted for each received message; left = how many more of the batch follow. */
    public static class OnReceiveMessageEvent {
        private final Message message;
        private final int left;

        public OnReceiveMessageEvent(Message message, int left) {
            this.message = message;
            this.left = left;
        }

        public Message getMessage() {
            return message;
        }

        public int getLeft() {
            return left;
        }
    }
}
