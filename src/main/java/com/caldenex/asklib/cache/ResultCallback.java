package com.caldenex.asklib.cache;

/**
 * キャッシュ取得結果コールバック
 */
public interface ResultCallback {
}
