/*
 * Runs a suspending action while holding the Mutex, unlocking in finally so the lock is released
 * even if the action throws.
 */
package app.coroutine.mutex

import kotlinx.coroutines.sync.Mutex

@Deprecated("Use `withLock`", ReplaceWith("withLock(action)"))
suspend inline fun <T> Mutex.withMutex(action: suspend () -> T): T {
    lock()
    try {
        return action()
    } finally {
        unlock()
    }
}

suspend inline fun <T> Mutex.withLock(action: suspend () -> T): T {
    lock()
    try {
        return action()
    } finally {
        unlock()
    }
}
