/*
 * Gives static callers one shared ViewUtilsBase instance, created at class initialization.
 */
package unnamed;

public abstract class ViewUtils {
    public static final ViewUtilsBase impl = new ViewUtilsBase();
}
