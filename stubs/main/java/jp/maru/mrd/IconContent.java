/*
 * Stand-in for the icon ad SDK's content (jp.maru.mrd.IconContent): one still icon and its title.
 */
package jp.maru.mrd;

import android.graphics.Bitmap;

public class IconContent {

    private final Bitmap icon;
    private final String title;

    IconContent(Bitmap icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    /** A still icon: one image. */
    public int getImageCount() {
        return 1;
    }

    public Bitmap getImageAt(int index) {
        return icon;
    }

    /** Time in ms at which the image ends; a still icon has no delay. */
    public int getDelayAt(int index) {
        return 0;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
