/*
 * Parsed reply for d_2: b gates the update, c and d go to the callback, and a goes to b_2.
 */
package com.d.a.a;

import d.a.fo;

import org.json.JSONObject;

public class e extends fo{

	int c;
	int d;
	boolean b;
	String e;
	public JSONObject a;
	
}
