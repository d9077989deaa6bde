/*
 * Declares an empty class with no fields or methods.
 */
package com.fenrivan.core;

public class Test {





}
