/*
 * Interface with no methods; PushConnection and PushHandler hold an instance of it as listener.
 */
package com.caldenex.asklib.api;

public interface PushCallback {
}
