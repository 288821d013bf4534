// Stands in for the QQ SDK's HttpStatusException (obfuscated name e).
package com.tencent.open;

public class e extends Exception {
}
