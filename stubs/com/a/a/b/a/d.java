// Stands in for Universal Image Loader's ImageLoadingListener under its obfuscated name (the served 1.9.5 interface).
package com.a.a.b.a;

public interface d extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
}
