/*
 * Checks FieldDescriptor's equality, hash and text form, all of which depend on the name and the
 * property map.
 */
package app.data.field;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.Map;
import org.junit.Test;

public class FieldDescriptorTest {
    @Test
    public void equalityAndHashUseNameAndProperties() {
        FieldDescriptor id = FieldDescriptor.emptyField("id");
        assertEquals(new FieldDescriptor("id", Collections.emptyMap()), id);
        // 104005 is 31 × 3355, and 3355 is "id".hashCode() (105 × 31 + 100), which is consistent
        // with the empty property map adding 0 to the hash.
        assertEquals(104005, id.hashCode());
        assertEquals(new FieldDescriptor("id", Map.of("tag", 1)).hashCode(), new FieldDescriptor("id", Map.of("tag", 1)).hashCode());
        assertNotEquals(FieldDescriptor.emptyField("other"), id);
        assertNotEquals(new FieldDescriptor("id", Map.of("tag", 1)), id);
        // A plain string holding the same name is not equal.
        assertNotEquals("id", id);
        assertEquals("n", FieldDescriptor.integerField("n").name);
    }

    @Test
    public void toStringShowsTheNameAndThePropertyValues() {
        assertEquals("FieldDescriptor{name=id, properties=[]}", FieldDescriptor.emptyField("id").toString());
        // Only the property values are printed, not their keys.
        assertEquals("FieldDescriptor{name=id, properties=[1]}", new FieldDescriptor("id", Map.of("tag", 1)).toString());
    }
}
