/*
 * Stores one question's server text as a file in a per-user subdirectory named by the user ID plus
 * "question", so users on the same device keep separate copies. saveString overwrites the file
 * with the text's bytes, readCachedString reads the whole file back and getCachedPath gives its
 * path; the last two return null when the file doesn't exist.
 */
package com.caldenex.asklib.cache;

import android.content.Context;

import com.caldenex.android.net.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * サーバから取得したテキストをファイルとしてローカルに保存する
 */
public final class QuestionCache extends com.caldenex.android.net.FileCache{

	String fileName = null;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            コンテキスト
	 * @param fileName
	 *            ファイル名
	 */
	public QuestionCache(Context context, String fileName) {
		super(context);
		this.fileName = fileName;
	}

	/**
	 * ファイルのサブディレクトリ
	 * 
	 * @return サブディレクトリ
	 */
	@Override
	public final String getSubDirectory() {
		return UserSession.getUserId() + "question";
	}

	/**
	 * ファイル名を返す
	 * 
	 * @return ファイル名
	 */
	@Override
	public final String getFileName() {
		return fileName;
	}
	
	
	@Override
	public final String getCachedPath() {
		File xFile = new File(getCacheDirectory(), this.fileName);
		xFile.getAbsolutePath();
		if (!xFile.exists())
			return null;
		return xFile.getAbsolutePath();
	}
	
	@Override
	public final void saveString(String data){
		File xFile = new File(getCacheDirectory(), this.fileName);
		xFile.getAbsolutePath();
		
		try {
			FileOutputStream fos = new FileOutputStream(xFile);
			// Bytes use the platform default charset, matching the String decoding in
			// readCachedString.
			fos.write(data.getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final String readCachedString(){		
		File myfile = new File(getCacheDirectory(), this.fileName);
		String fileData = null;
		
		if(myfile.exists()) {
			try (FileInputStream fin = new FileInputStream(myfile)) {
				int length = fin.available();
				byte [] buffer = new byte[length];
	            fin.read(buffer);   
	            fileData = new String(buffer);
			}catch(Exception e) {
				// Read failures are only logged, leaving fileData null.
				e.printStackTrace();
			}
		}
		return fileData;
	}

}
