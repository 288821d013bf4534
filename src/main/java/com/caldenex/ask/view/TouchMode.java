/*
 * Three touch states, NONE, DRAG and ZOOM, with no fields or methods.
 */
package com.caldenex.ask.view;

enum TouchMode {
	NONE, DRAG, ZOOM;
}
