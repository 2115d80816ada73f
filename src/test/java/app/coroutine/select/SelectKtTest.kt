/*
 * Checks that this package's whileSelect repeats while the chosen clause returns true. With 1, 2,
 * 3, 0, 9 queued, receiving 0 yields false and stops the loop, leaving 9 unread.
 */
package app.coroutine.select

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SelectKtTest {
    @Test
    fun whileSelectLoopsUntilTheChosenClauseYieldsFalse() = runBlocking {
        val channel = Channel<Int>(Channel.UNLIMITED)
        listOf(1, 2, 3, 0, 9).forEach { channel.trySend(it) }
        val seen = mutableListOf<Int>()
        whileSelect { channel.onReceive { seen += it; it != 0 } }
        assertEquals(listOf(1, 2, 3, 0), seen)
    }
}
