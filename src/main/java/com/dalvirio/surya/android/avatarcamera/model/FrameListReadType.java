package com.dalvirio.surya.android.avatarcamera.model;

import java.util.Collection;

/**
 * Fixes the type argument Collection<Frame>; loadAll reads it through getType().
 */
final class FrameListReadType extends com.google.gson.reflect.TypeToken<Collection<Frame>> {

}
