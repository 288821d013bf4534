/*
 * Declares an empty final class with no members.
 */
package com.caldenex.asklib;

public final class AskLibConfig {
}
