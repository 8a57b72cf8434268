/*
 * Plain mutable holder for four values, which default to zero or false.
 */
package unnamed;

/**
 * A view's styled attributes, as read by AndroidUtils.readAttributes.
 */
public final class ViewAttributes {
    public int mode;
    public int level;
    public boolean enabled;
    public boolean visible;
}
