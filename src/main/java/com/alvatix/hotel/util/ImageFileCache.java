/*
 * Reads and deletes cached images under a hidden directory on external storage. loadBitmap uses
 * the given url string itself as the file name in a directory, and returns null for an empty url,
 * a missing file, an undecodable file or any exception.
 */
package com.alvatix.hotel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class ImageFileCache {

	public static final String ROOT_DIR  = Environment.getExternalStorageDirectory() + "/.nuomihotel/";
	private static final String IMAGE_DIR = ROOT_DIR + "image/";
	private static final String FIRST_PAGE_IMAGE_DIR = ROOT_DIR + "first_page_image/";
	private static final String JSON_DIR = ROOT_DIR + "json/";
	
	public static Bitmap getFirstPageImage( final String url ){
		return loadBitmap( FIRST_PAGE_IMAGE_DIR , url );
	}

	private static Bitmap loadBitmap( final String dir , final String url ){
		
		if ( TextUtils.isEmpty( url ) ){
			return null ;
		}
		
		Bitmap bitmap = null ;
		
		try{
			String path = dir + url ;
			File file = new File( path ) ;
			if ( file.exists() ){
				bitmap = BitmapFactory.decodeFile( path ) ;
			}
		}
		catch (Exception e) {
		}
		
		
		return bitmap ;
	}
	
	public static boolean deleteFirstPageImage(final String url) {
		// Here the file name is the uppercase MD5 hex of the url from Formats.md5; delete returns
		// false when no file was removed.
		String path = FIRST_PAGE_IMAGE_DIR + Formats.md5(url);
		File file = new File(path);
		return file.delete();
	}
	
}
