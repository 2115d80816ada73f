/*
 * Declares an empty class with no fields or methods.
 */
package com.garbenor.priviro;

public class Placeholder {
}
