/*
 * Holds one non-null value for single use. Because null is rejected in the constructor, a null
 * from consume means the value was already taken.
 */
package com.fc.lib_common.event;

public class ConsumableEvent<T> {
    private T value;
    private boolean consumed = false;

    public ConsumableEvent(T value) {
        if (value == null) {
            throw new IllegalArgumentException("null values in Event are not allowed.");
        }
        this.value = value;
    }

    // Returns the value only once; later calls return null.
    public T consume() {
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return value;
        }
    }
}
