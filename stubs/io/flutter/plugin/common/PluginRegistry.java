// Stand-in for Flutter's plugin embedding, which is not on Maven Central: only the members this
// project calls.
package io.flutter.plugin.common;

/**
 * Flutter's PluginRegistry declares further listener interfaces too.
 */
public interface PluginRegistry {

    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
