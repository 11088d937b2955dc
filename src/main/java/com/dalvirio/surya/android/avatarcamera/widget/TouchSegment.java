/*
 * A directed segment between two touch points. getVector gives end minus start, and toString
 * renders the segment with arrow marks chosen by its line type.
 */
package com.dalvirio.surya.android.avatarcamera.widget;

import android.graphics.PointF;

final class TouchSegment {
    
	public PointF start;
	public PointF end;
	public LineType type;

	public TouchSegment(PointF start, PointF end) {
		this.start = start;
		this.end = end;
		this.type = LineType.STRAIGHT;
	}
	
	/**
	 * Start (1,2) and end (4,6) give the vector (3,4).
	 */
	public final PointF getVector() {
		return new PointF(
				end.x - start.x,
				end.y - start.y
		);
	}
	
	@Override
	public final String toString() {
		String l = "";
		
		if (LineType.STRAIGHT.equals(type)) {
			l += "---> ";
		}
		
		l += "(" + start.x + ", " + start.y + ")";
		
		l += " ---> ";
		
		l += "(" + end.x + ", " + end.y + ")";
		
		// STRAIGHT gets arrows at both ends, HALF only the trailing one, and SEGMENT none.
		if (LineType.STRAIGHT.equals(type) || LineType.HALF.equals(type)) {
			l += " --->";
		}
		
		return l;
	}
	
}
