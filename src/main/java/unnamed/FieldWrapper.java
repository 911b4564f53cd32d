package unnamed;

import com.google.common.base.Preconditions;

import java.lang.reflect.Field;

/**
 * Holds a reflected field; the field must not be null.
 */
public final class FieldWrapper {
    private final Field field;
    public FieldWrapper(Field field) {
        // Fails at construction with NullPointerException rather than storing null.
        Preconditions.checkNotNull(field);
        this.field = field;
    }
}
