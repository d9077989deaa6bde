/*
 * Empty class with no fields, methods or behaviour of its own.
 */
package com.fenrivan.net;

public class Test {
}
