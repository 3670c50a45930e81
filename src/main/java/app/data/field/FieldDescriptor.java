/*
 * Pairs a name with a property map and compares and hashes instances by both. Static helpers
 * either start a FieldBuilder or make a descriptor with an empty map.
 */
package app.data.field;

import java.util.Collections;
import java.util.Map;

import fields.FieldBuilder;

public final class FieldDescriptor {
    public final Map properties;
    public final String name;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    public static FieldBuilder integerField(String str) {
        return new FieldBuilder(str, 1);
    }

    public static FieldDescriptor emptyField(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public int hashCode() {
        // Combines the two as 31 times the name hash plus the map hash, which matches equals. A
        // null name or map throws NullPointerException here and in equals.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public String toString() {
        // Prints only the map's values, without their keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
