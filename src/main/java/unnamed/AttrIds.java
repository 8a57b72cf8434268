/*
 * Keeps the generated styleable attribute array under one short name.
 */
package unnamed;

public abstract class AttrIds {
    /**
     * The attributes of res/values/attrs.xml, at the indices AndroidUtils.readAttributes reads.
     */
    public static final int[] values = R.styleable.ViewAttributes;
}
