/*
 * Declares three scroll callbacks: ongoing scroll, left end reached, right end reached.
 */
package com.ralravia.paint.view;

/**
 * 滑动到最左最右回调
 */
public interface OnScrollListener1 {
	  void onScroll();
	  void onLeft();
	  void onRight();
	 
}
