/*
 * Abstracts a touch handler that takes MotionEvents, accepts an OnGestureListener and reports
 * whether scaling is in progress.
 */
package com.ralravia.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
	
	public boolean onTouchEvent(MotionEvent ev);
	
	public void setOnGestureListener(OnGestureListener listener);
	
	public boolean isScaling();
	
}
