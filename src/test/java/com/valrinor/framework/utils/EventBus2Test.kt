/*
 * Registers an Observer and an EventListener on the shared bus under two keys and posts through
 * both the instance property and getInstance(). It checks that each post reaches only its own
 * key's listener. It also checks that an unregistered observer gets nothing and that a key with no
 * listeners is dropped without error.
 */
package com.valrinor.framework.utils

import com.valrinor.framework.utils.observer.Observer
import org.junit.Assert.assertEquals
import org.junit.Test

class EventBus2Test {

    @Test
    fun deliversToListenersOfThePostedKeyOnly() {
        val got = mutableListOf<String>()
        val observer = Observer<String> { key, value -> got.add("$key=$value") }
        val listener = EventListener<Any> { key, value -> got.add("listener $key=$value") }
        val bus = EventBus2.instance
        bus.register("refresh_group_member", observer)
        bus.register("forward_message", listener)

        bus.post("refresh_group_member", "g1")
        EventBus2.getInstance().post2("forward_message", 7)
        bus.post("nobody_listens", "x")
        bus.unregister("refresh_group_member", observer)
        bus.post("refresh_group_member", "g2")
        bus.unregister("forward_message", listener)

        assertEquals(listOf("refresh_group_member=g1", "listener forward_message=7"), got)
    }
}
