/*
 * Lets a host activity hand ViewerFragment its ViewerCallback; ViewerFragment requires its
 * activity to implement this.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

public interface ViewerHost {
    ViewerCallback getCallback();
}
