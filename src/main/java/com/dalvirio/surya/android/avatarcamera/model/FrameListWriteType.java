package com.dalvirio.surya.android.avatarcamera.model;

import java.util.Collection;

/**
 * Fixes the type argument Collection<Frame>; saveAll reads it through getType().
 */
final class FrameListWriteType extends com.google.gson.reflect.TypeToken<Collection<Frame>> {

}
