/*
 * Keeps only the given name; the int argument is not stored.
 */
package fields;

/**
 * Builder started for a named field.
 */
public final class FieldBuilder {
    public final String name;

    public FieldBuilder(String name, int kind) {
        this.name = name;
    }
}
