/*
 * Callback that receives page-load progress as a percentage from ProgressChromeClient.
 */
package com.caldenex.asklib.util;

public interface ProgressListener {
	
		public abstract void onProgress(int new_progress);
}
