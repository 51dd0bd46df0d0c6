/*
 * Declares an empty public class with no fields or methods.
 */
package com.fc.lib_common.base;

public class BaseMarker {
}
