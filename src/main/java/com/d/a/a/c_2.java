/*
 * Carries the JSON body that d_2 sends to each address; a() returns it and b() returns the
 * inherited field d.
 */
package com.d.a.a;

import d.a.fn;

import org.json.JSONObject;

public class c_2 	extends fn{

	private JSONObject e;
	final b_2 a;
	
	public c_2(b_2 updateManager, JSONObject json) {
		super(null);
		this.a = updateManager;
		this.e = json;
	}
	@Override
	public JSONObject a() {
		return e;
	}
	@Override
	public String b() {
		return d;
	}
}
