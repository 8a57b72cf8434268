/*
 * An immutable wrapper around one tag string, set at construction.
 */
package unnamed;

public final class LogTag {
    public final String tag;

    public LogTag(String tag) {
        this.tag = tag;
    }
}
