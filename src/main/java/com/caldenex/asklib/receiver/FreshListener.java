/*
 * Declares no methods; NotifyReceiver only null-checks a stored instance of it.
 */
package com.caldenex.asklib.receiver;

public interface FreshListener {
}
