/*
 * Declares an empty final class with no fields or methods.
 */
package com.dalvirio.surya.android.avatarcamera.util;

public final class Constants {
}
