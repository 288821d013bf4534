// Stands in for the QQ SDK's NetworkUnavailableException (obfuscated name h).
package com.tencent.open;

public class h extends Exception {
}
