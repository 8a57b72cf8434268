package unnamed;

import android.app.ActivityManager;

public abstract class TaskDescriptionFactory {

    public static ActivityManager.TaskDescription createTaskDescription(int taskColor, String taskLabel) {
        // Icon resource 0 means no icon. The constructor takes the label first and the colour
        // last.
        return new ActivityManager.TaskDescription(taskLabel, 0, taskColor);
    }
}
