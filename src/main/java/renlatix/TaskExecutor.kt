/*
 * Contract for running a LoadTask, with the choice of thread left to the implementation.
 */
package renlatix

interface TaskExecutor {

    fun execute(command: LoadTask)

}
