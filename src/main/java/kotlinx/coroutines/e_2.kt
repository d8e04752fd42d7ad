package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher that the SFC API wrappers hand to withContext under this renamed member: their
 * requests are built and sent off the main thread, on the IO dispatcher.
 */
@Suppress("ClassName")
object e_2 {
    @JvmStatic
    fun snnddyriteutwehrhxetemdnipky(): CoroutineContext = Dispatchers.IO
}
