package com.dalvirio.surya.android.avatarcamera.model;

import java.util.Collection;

/**
 * Fixes the type argument Collection<Frame>; saveAll reads it through b_3.
 */
final class FrameListWriteType extends com.google.a.c.a_2<Collection<Frame>> {

}
