/*
 * The three touch states of DragImageView: no gesture, one-finger drag and two-finger zoom.
 */
package com.caldenex.expertlib.view;

enum TouchMode {
	NONE, DRAG, ZOOM;
}
