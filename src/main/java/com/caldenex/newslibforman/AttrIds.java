/*
 * Empty constant holder that declares no fields or methods.
 */
package com.caldenex.newslibforman;

public final class AttrIds {
}
