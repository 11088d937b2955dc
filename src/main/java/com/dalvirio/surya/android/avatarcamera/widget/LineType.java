/*
 * Drawing styles for a TouchSegment; they only choose the arrow marks in its text.
 */
package com.dalvirio.surya.android.avatarcamera.widget;

enum LineType {
    
	STRAIGHT,
	HALF,
	SEGMENT

}
