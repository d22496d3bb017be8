// Stand-in for com.ant.liao.GifImageType of the GifView library (obfuscated there as com.ant.liao.f).
package com.ant.liao;

public enum GifImageType {
	/**
	 * Only COVER exists here; the library's enum also has WAIT_FINISH and SYNC_DECODER.
	 */
	COVER
}
