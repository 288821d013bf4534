/*
 * Callback type with no methods; EllipsizingTextView holds it in fields.
 */
package com.caldenex.android.view;

public interface EllipsizeListener {
}
