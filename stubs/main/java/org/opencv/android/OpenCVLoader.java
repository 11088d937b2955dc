/*
 * Stand-in for OpenCV's Android loader class (org.opencv.android.OpenCVLoader), which the served desktop
 * build org.openpnp:opencv lacks: initDebug() hands on to that package's own native loader.
 */
package org.opencv.android;

public class OpenCVLoader {

    /** Loads OpenCV's native library; true on success. */
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            return false;
        }
    }
}
