/*
 * Response to setting a payment password; it adds nothing to the common fields of
 * BaseResponseBean.
 */
package com.melritix.ct_trip.tk.bean.redpacket;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class SetPayPwdBean extends BaseResponseBean implements Serializable {
}
