package unnamed;

import android.app.ActivityManager;
import android.content.res.Resources;

public abstract class TaskDescriptionFactory {

    public static ActivityManager.TaskDescription createTaskDescription(int taskColor, String taskLabel) {
        // No icon. The constructor takes the label first and the colour last.
        return new ActivityManager.TaskDescription(taskLabel, Resources.ID_NULL, taskColor);
    }
}
