/*
 * An immutable pair of a feature name and a version number, set once by the constructor.
 */
package unnamed;

/**
 * A named feature and the version that brings it.
 */
public final class CapabilityFlag {
    public final String name;
    public final long version;

    public CapabilityFlag(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
