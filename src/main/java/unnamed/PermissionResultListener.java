package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Completes the pending permission request with whether the first permission was granted.
 */
public final class PermissionResultListener implements PluginRegistry.RequestPermissionsResultListener {

    public Activity activity;

    /**
     * Holds the pending request result during the prompt.
     * Set to null once the prompt was answered.
     */
    public PendingResult pendingResult;

    private static final int REQUEST_PERMISSIONS_ID = 1001;

    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes return false, so other listeners can handle them.
        if (requestCode == REQUEST_PERMISSIONS_ID) {
            PendingResult pending = this.pendingResult;
            if (pending != null) {
                // Only the first permission counts, and an empty result, as from a cancelled
                // prompt, reports false.
                pending.result.success(grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                // Cleared so a repeated callback cannot answer the same result twice.
                this.pendingResult = null;
                return true;
            }
        }
        return false;
    }
}
