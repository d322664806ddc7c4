/*
 * Contract for running a refresh task after a delay given in milliseconds.
 */
package renlatix

interface Scheduler {
    fun schedule(delay: Long, task: RefreshTask?)

}
