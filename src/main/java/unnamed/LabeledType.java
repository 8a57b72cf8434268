/*
 * An immutable type name with an optional label given by the user.
 */
package unnamed;

/**
 * A type name such as "home", or "custom" with the label the user gave.
 */
public final class LabeledType {
    public final String name;
    public final String customLabel;

    /**
     * For a predefined type, where customLabel stays null.
     */
    public LabeledType(String name) {
        this(name, null);
    }

    public LabeledType(String name, String customLabel) {
        this.name = name;
        this.customLabel = customLabel;
    }
}
