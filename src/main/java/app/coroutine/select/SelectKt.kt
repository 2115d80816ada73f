/*
 * Repeats a select over the built clauses until the clause that fires returns false.
 */
package app.coroutine.select

import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.select

suspend inline fun whileSelect(crossinline builder: SelectBuilder<Boolean>.() -> Unit) {
    do {
        val cont = select(builder)
    } while (cont)
}
