/*
 * Computes MD5 digests and renders them as 32 uppercase hexadecimal characters.
 */
package com.melritix.ct_trip.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	
	public static String getHexString(byte[] aResult){
		String md5Str = "";
		
		for(int i=0;i<aResult.length;i++){
			// The 0xFF mask turns the signed byte into 0 to 255. Byte -1 gives "ff", and byte 10
			// gives "a", which is padded to "0A".
			String  temp = Integer.toHexString(0xFF & aResult[i]);
			if(temp.length()==1)
				temp = '0'+temp;
			md5Str += temp.toUpperCase();
		}
		return md5Str;
	}
	
	
	public static String getMD5(String aStr) throws NoSuchAlgorithmException{
		
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		// getBytes uses the platform default charset, so the digest of non-ASCII text depends on
		// it.
		md5.update(aStr.getBytes());

		byte[] aResult = md5.digest();

		return getHexString(aResult);
	}


	public String getMD5(byte[] data) throws NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(data);
		return getHexString(md5.digest());
	}
}
