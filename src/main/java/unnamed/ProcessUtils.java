package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/** The app's processes, as the activity manager lists them. */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** The process that runs this code; when the manager does not list it, its pid and name alone. */
    public static ProcessInfo getCurrentProcess(Context context) {
        int pid = Process.myPid();
        for (ProcessInfo info : getAppProcesses(context)) {
            if (info.pid == pid) {
                return info;
            }
        }
        String name = Application.getProcessName();
        return new ProcessInfo(name == null ? "" : name, pid, 0, context.getPackageName().equals(name));
    }

    /** Every running process of this app (of this user id). */
    public static ArrayList<ProcessInfo> getAppProcesses(Context context) {
        ArrayList<ProcessInfo> result = new ArrayList<>();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return result;
        }
        int uid = context.getApplicationInfo().uid;
        String defaultName = context.getApplicationInfo().processName;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.uid == uid) {
                result.add(new ProcessInfo(process.processName, process.pid, process.importance,
                        process.processName.equals(defaultName)));
            }
        }
        return result;
    }
}
