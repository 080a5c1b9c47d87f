/*
 * Marker interface with no methods, used as the target type that DatePickerListener forwards
 * picked dates to.
 */
package com.privirix.qcsdk.support;

public interface DatePickerTarget {
}
