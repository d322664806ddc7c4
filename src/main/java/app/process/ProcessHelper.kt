/*
 * Describes this app's processes with values built through t_2.a_2. getAppProcesses reads the
 * running processes from ActivityManager and keeps those with the app's uid. For each one it
 * copies the name, pid and importance, and records whether the name equals the app's default
 * process name. getCurrentProcess picks the entry whose b() equals this process's pid, and
 * otherwise builds one with createProcessInfo.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import yc.f0_2
import yc.t_2

object ProcessHelper {
  fun getCurrentProcess(context: Context): f0_2.e_2.d_2.a_2.c_2 {
    val myPid = Process.myPid()
    // The fallback name comes from myProcessName on API 33 and later, from
    // Application.getProcessName on API 28 and later, and is an empty string below that;
    // importance stays 0.
    return getAppProcesses(context).find { it.b() == myPid }
      ?: createProcessInfo(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          Application.getProcessName() ?: ""
        } else {
          ""
        },
        myPid,
      )
  }

  fun createProcessInfo(
    processName: String,
    pid: Int = 0,
    importance: Int = 0,
  ): t_2 {
    val builder = t_2.a_2()
    builder.a = processName
    builder.b = pid
    builder.c = importance
    builder.d = false
    // Marks pid, importance and the default-process flag as set
    builder.e = (builder.e.toInt() or 1 or 2 or 4).toByte()
    return builder.a()
  }

  fun getAppProcesses(context: Context): List<f0_2.e_2.d_2.a_2.c_2> {
    val uid = context.applicationInfo.uid
    val defaultName = context.applicationInfo.processName
    // A missing ActivityManager or a null process list gives an empty result, while a null
    // processName throws NullPointerException.
    return ((context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses ?: emptyList())
      .filterNotNull()
      .filter { it.uid == uid }
      .map { runningInfo ->
        val processName = runningInfo.processName ?: throw NullPointerException("Null processName")
        val builder = t_2.a_2()
        builder.a = processName
        builder.b = runningInfo.pid
        builder.c = runningInfo.importance
        builder.d = processName == defaultName
        // Marks pid, importance and the default-process flag as set
        builder.e = (builder.e.toInt() or 1 or 2 or 4).toByte()
        builder.a()
      }
  }
}
