/*
 * Declares an empty final class with no fields or methods.
 */
package com.calsavo.naleme;

public final class Placeholder {

}
