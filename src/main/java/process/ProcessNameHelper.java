package process;

import android.app.Application;
import android.content.Context;

/** The name of the process this code runs in. */
public final class ProcessNameHelper {
    private ProcessNameHelper() {
    }

    public static String getProcessName(Context context) {
        String name = Application.getProcessName();
        return name != null ? name : context.getPackageName();
    }
}
