/*
 * Response bean that wraps a nested Detail holding three time values as plain strings, stored and
 * returned unchanged with no parsing or checks.
 */
package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * 系统时间
 */
public class SystemTimeBean extends BaseResponseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
		/**
		 * Null until setDetail is called, so callers must check it before reading Detail's fields.
		 */
		private Detail detail;
		
		
		
		public Detail getDetail() {
			return detail;
		}

		public void setDetail(Detail detail) {
			this.detail = detail;
		}



		/**
		 * Static nested, so it can be created and serialized without an outer SystemTimeBean
		 * instance.
		 */
		public static class Detail implements Serializable{
			String nowtime;
			String nexttime;
			String secondDay;
			public String getNexttime() {
				return nexttime;
			}
			public String getNowtime() {
				return nowtime;
			}			
			public String getSecondDay() {
				return secondDay;
			}
			public void setNexttime(String nexttime) {
				this.nexttime = nexttime;
			}
			public void setNowtime(String nowtime) {
				this.nowtime = nowtime;
			}

			public void setSecondDay(String secondDay) {
				this.secondDay = secondDay;
			}
					
		}
		
				
}
