package com.caldenex.asklib.cache;

/**
 * 非同期データ取得リスナー
 */
public interface DataListener {
	
	/**
	 * 読み込み完了時
	 * @param obj
	 */
	public void onResult(Object obj);

}
