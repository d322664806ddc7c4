/*
 * Runs each LoadTask by posting it to the main thread's looper.
 */
package renlatix

import android.os.Handler
import android.os.Looper

class MainThreadExecutor() : TaskExecutor {

    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun execute(task: LoadTask) {
        handler.post { task() }
    }
}
