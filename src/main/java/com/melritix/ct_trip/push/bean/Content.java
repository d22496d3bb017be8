package com.melritix.ct_trip.push.bean;

/**
 * 数据内容标志接口。
 */
public interface Content {

}
