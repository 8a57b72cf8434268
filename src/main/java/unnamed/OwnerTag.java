/*
 * An immutable pair of a name and an integer code.
 */
package unnamed;

public final class OwnerTag {
    public final String name;
    public final int code;

    public OwnerTag(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
