package com.privirix.qcsdk.abroad.sdk;

/**
 * Empty class with no fields or methods.
 */
public class Test{
}
