/*
 * Converts between Base64 text and bytes or bitmaps: decodeBitmap hands Base64 image data to
 * Android's decoder, while encode is a hand-written encoder over ALPHABET that pads with "=" and
 * inserts a space after every 15th full 3-byte group.
 */
package com.alvatix.hotel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * @describe Base64编码工具类
 */

public final class Base64Codec {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    
    /**
     * 获取Base64编码图片
     */
    public static Bitmap decodeBitmap(String base64)
    {
    	Bitmap bitmap = null;
    	
    	// Null or empty input skips decoding and returns null; BitmapFactory.decodeByteArray also
    	// yields null when the bytes are not a decodable image.
    	if ( base64 != null && !TextUtils.isEmpty(base64) )
    	{
    		// Malformed input throws IllegalArgumentException.
    		byte[] decodedByte = Base64.decode(base64, Base64.DEFAULT);
    		bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, 
    				decodedByte.length); 
    	}
    	
    	return bitmap;
    }
    
    /**
     * 将字节数组编码为Base64字符串，每15组之后插入一个空格
     */
    public static String encode(byte[] bytes) {
        int len = bytes.length;
        StringBuilder buf;
        buf = new StringBuilder(bytes.length * 3 / 2);
        int end = len - 3;
        int i = 0;
        int n = 0;

        while (i <= end) {
            int d = (((bytes[i] & 0x0ff) << 16) | ((bytes[i + 1] & 0x0ff) << 8) | (bytes[i + 2] & 0x0ff));

            buf.append(ALPHABET[(d >> 18) & 0x3f]);
            buf.append(ALPHABET[(d >> 12) & 0x3f]);
            buf.append(ALPHABET[(d >> 6) & 0x3f]);
            buf.append(ALPHABET[d & 0x3f]);

            i += 3;

            // n counts full groups since the last space and is tested before it is incremented, so
            // a space follows groups 15, 30 and so on (every 60 output characters); the padded
            // tail never adds one.
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }
        }
        // Worked example for two leftover bytes: {0x4D, 0x61} packs to 0x4D6100, whose top three
        // sextets 19, 22 and 4 give "TWE", followed by one "=".
        if (i == len - 2) {
            // One byte missing
            int d = (((bytes[i] & 0x0ff) << 16) | ((bytes[i + 1] & 0x0ff) << 8));

            buf.append(ALPHABET[(d >> 18) & 0x3f]);
            buf.append(ALPHABET[(d >> 12) & 0x3f]);
            buf.append(ALPHABET[(d >> 6) & 0x3f]);
            buf.append("=");
        } else if (i == len - 1) {
            // Two bytes missing
            int d = ((bytes[i] & 0x0ff) << 16);

            buf.append(ALPHABET[(d >> 18) & 0x3f]);
            buf.append(ALPHABET[(d >> 12) & 0x3f]);
            buf.append("==");
        }
        return buf.toString();
    }
}
