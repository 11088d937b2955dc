/*
 * Stand-in for the banner/icon ad SDK's main class (jp.telteza.sdk.Bead): its log tag and the contents
 * orientation that BeadBannerView starts from.
 */
package jp.telteza.sdk;

public class Bead {

    public static final String TAG = "Bead";

    public enum ContentsOrientation {
        Auto
    }
}
