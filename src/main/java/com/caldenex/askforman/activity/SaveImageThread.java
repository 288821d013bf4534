/*
 * Downloads an image on its own thread, decodes it and inserts it into the system image store. It
 * then sends success as a message to the activity's handler. Any exception during download,
 * decoding or insertion sets success to false.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import com.caldenex.ask.wxapi.ImageUtils;

final class SaveImageThread extends Thread{
	final IndexBeautyDetailsActivity activity;boolean success = true;
	public String imageUrl = "";

	public SaveImageThread(IndexBeautyDetailsActivity activity,String imageUrl) {
		this.activity=activity;
		this.imageUrl = imageUrl;
	}
	
	@Override
	public final void run() 
	{	     
		String url = "";
	    try {
			new ImageUtils();
			byte[] picuture = ImageUtils.downloadBytes(imageUrl);
			
			Bitmap bitmap = BitmapFactory.decodeByteArray(picuture,0,picuture.length);
			// insertImage returns the new entry's URI string, or null when the insert does not
			// happen.
			url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "","");
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		}
	    // Sent only when the gallery returned an entry for the saved image.
	    if (url != null && url.length() > 0) {
	    	activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse(url)));
	    }
	    Message message = new Message();
	    // success is autoboxed to a Boolean, which the receiving handler must cast back from
	    // msg.obj.
	    message.obj =  success;
	    activity.handler.sendMessage(message);
	    
	}
}
