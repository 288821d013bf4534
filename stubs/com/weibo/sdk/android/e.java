// Stands in for the Weibo SDK's WeiboDialogError (obfuscated name e).
package com.weibo.sdk.android;

public class e extends Exception {
}
