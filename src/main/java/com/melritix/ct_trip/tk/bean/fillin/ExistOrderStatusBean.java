/*
 * Adds no fields: a serializable type that carries only what BaseResponseBean holds.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class ExistOrderStatusBean extends BaseResponseBean implements Serializable
{
}
