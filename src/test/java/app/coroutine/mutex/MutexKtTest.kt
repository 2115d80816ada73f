/*
 * Checks that this package's withLock holds the mutex during its block, and that it unlocks the
 * mutex and passes on the exception when the block throws.
 */
package app.coroutine.mutex

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MutexKtTest {
    @Test
    fun withLockReleasesTheLockAfterAThrow() = runBlocking {
        val mutex = Mutex()
        val thrown = runCatching { mutex.withLock { assertTrue(mutex.isLocked); throw IllegalStateException("boom") } }
        assertTrue(thrown.exceptionOrNull() is IllegalStateException)
        assertFalse(mutex.isLocked)
    }
}
