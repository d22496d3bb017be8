/*
 * Drives the server calls behind the order fill-in screen. Each doGet method hands this object to
 * a worker, which stores its response in a package-private field and reports through the handler;
 * the caller then reads the field through the matching getter. Insurance checks share one
 * single-thread executor, and the coupon count, member actions and red packet tasks share another,
 * so each group runs one task at a time in call order. Buy notice, coupon list, existing order,
 * schedule filter and submit each start a new thread. The class also builds the passenger strings
 * for an order and copies line fields by reflection.
 */
package com.melritix.ct_trip.tk.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.BuyNoticeBean;
import com.melritix.ct_trip.tk.bean.fillin.CheckMemberInsuranceBean;
import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean;
import com.melritix.ct_trip.tk.bean.fillin.CouponCountBean;
import com.melritix.ct_trip.tk.bean.fillin.CouponListBean;
import com.melritix.ct_trip.tk.bean.fillin.ExistOrderStatusBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.fillin.PassengerListBean;
import com.melritix.ct_trip.tk.bean.fillin.RedPacketBean;
import com.melritix.ct_trip.tk.bean.fillin.RedPacketPayBean;
import com.melritix.ct_trip.tk.bean.fillin.SubmitOrderSuccessBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.pay.MemberActionsInfoBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OrderFillinUtil extends JsonParseBaseUtil {
	CouponCountBean couponCount;
	CouponListBean couponList;
	CheckMemberInsuranceBean checkMemberInsurance;
	SubmitOrderSuccessBean submitOrderSuccess;
	RedPacketBean redPacket;
	FilterOneSchBean filterOneSch;
	ExistOrderStatusBean existOrderStatus;
	MemberActionsInfoBean memberActionsInfo;
	Context context;
	Handler handler;
	BuyNoticeBean buyNotice;
	String buyNoticeStr;
	/**
	 * Created in the constructor; it runs insurance checks one at a time, in the order they were
	 * requested.
	 */
	private ExecutorService insuranceExecutor;

	/**
	 * Read by updateNewField, which needs it to be non-null.
	 */
	LineItemBean lineItem;

	public OrderFillinUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		insuranceExecutor = Executors.newSingleThreadExecutor();
	}

	/**
	 * 整合保险参数
	 */
	private String buildInsureParam(
			ResponseCommonVisitorsBean.VisitorsListItem visitorsItem) {
		// Builds one passenger's insurance string. For every checked insurance class, it finds the
		// first insurance item whose trimmed itemClassId equals the class id. It then appends that
		// item id followed by |1, plus a comma unless the class is the last in the list. With
		// classes A and B both checked, item 11 in A and item 12 in B, the result is 11|1,12|1. No
		// checked class gives an empty string, and a checked class with no matching item
		// contributes just |1.
		String insureParam = "";

		List<CityCanSellInsuranceBean.Detail.InsureClassList> insureClassLists = visitorsItem
				.getCityCanSellInsuranceBean().getDetail().getInsureClassList();
		for (int i = 0; i < insureClassLists.size(); i++) {
			if (insureClassLists.get(i).isChecked()) {
				String checkedInsureClassId = insureClassLists.get(i)
						.getPkInsureClassId();
				String pkInsureItemId = "";

				List<CityCanSellInsuranceBean.Detail.InsureList> insureLists = visitorsItem
						.getCityCanSellInsuranceBean().getDetail()
						.getInsureList();
				Iterator<CityCanSellInsuranceBean.Detail.InsureList> iterator = insureLists.iterator();
				while (iterator.hasNext()) {
					CityCanSellInsuranceBean.Detail.InsureList insureList = iterator.next();
					// Only the item's class id is trimmed; the checked class id is compared as it
					// stands, and break keeps the first match.
					if (insureList.getItemClassId().trim()
							.equals(checkedInsureClassId)) {
						pkInsureItemId = insureList.getPkInsureItemId();
						break;
					}

				}

				if ((i + 1) >= insureClassLists.size()) {
					insureParam += pkInsureItemId + "|1";
				} else {
					insureParam += pkInsureItemId + "|1,";
				}
			}
		}

		return insureParam;
	}

	public void doGetBuyNotice(CityBean startCity) {
		Thread thread = new BuyNoticeThread(this, startCity);
		thread.start();
	}

	public void doGetCheckMemberInsurance(LineItemBean lineItem,
			ResponseCommonVisitorsBean.VisitorsListItem visitorsItem, String mobile) {
		Thread thread = new CheckMemberInsuranceTask(this, lineItem,
				visitorsItem, mobile);
		// Runs on insuranceExecutor, so checks for several passengers run one after another rather
		// than in parallel.
		insuranceExecutor.execute(thread);
	}

	/**
	 * Shared by the coupon count, member actions and red packet tasks, which therefore run
	 * strictly one at a time in call order. It is initialized with the other fields at
	 * construction.
	 */
	private ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

	public void doGetCouponCount() {
		Thread thread = new CouponCountTask(this);
		singleExecutor.execute(thread);
	}

	public void doGetCouponList(String memberPhone, CityBean startCity,
			LineItemBean lineItemBean, String mobile) {
		Thread thread = new CouponListThread(this, mobile, lineItemBean,
				startCity);
		thread.start();
	}

	public void doGetExistOrder(String mobile) {
		Thread thread = new ExistOrderThread(this);
		thread.start();
	}

	public void doGetFilterOneSch(LineItemBean lineItem, CityBean startCity) {
		Thread thread = new FilterOneSchThread(this, lineItem, startCity);
		thread.start();
	}

	public void doGetMemberActionsInfo(LineItemBean lineItem,
			CityBean startCity, CityBean endCity, String mobile, double price) {
		Thread thread = new MemberActionsInfoTask(this, price, lineItem,
				startCity, endCity, mobile);
		singleExecutor.execute(thread);
	}

	public void doGetRedPacket() {
		Thread thread = new RedPacketTask(this);
		singleExecutor.execute(thread);
	}

	/**
	 * 提交订单
	 * 
	 * @param lineItem
	 *            子路线
	 * @param startCityBean
	 *            出发地
	 * @param endCityBean
	 *            目的地
	 * @param passengerList
	 *            出行人列表
	 * @param selectedVisitors
	 *            被选中的联系人
	 * @param isSaveContacter
	 *            是否保存联系人
	 * @param linkMan
	 *            联系方式
	 * @param ticketNumber
	 *            购买张数
	 * @param couponsBean
	 *            优惠券bean
	 */
	public void doGetSubmitOrder(LineItemBean lineItem,
			FilterOneSchBean filterOneSch, CityBean startCityBean,
			CityBean endCityBean, PassengerListBean passengerList,
			ResponseCommonVisitorsBean.VisitorsListItem selectedVisitors, boolean isSaveContacter,
			String linkMan, int ticketNumber, CouponListBean.Detail.Data couponsBean,
			RedPacketPayBean redPacketPayBean, MemberActionsInfoBean actionBean) {
		// Each call starts a new thread, so submitting twice starts two submissions.
		Thread thread = new SubmitOrderThread(this, lineItem, endCityBean,
				selectedVisitors, actionBean, couponsBean, redPacketPayBean,
				passengerList, ticketNumber, isSaveContacter, startCityBean,
				linkMan);
		thread.start();
	}

	public BuyNoticeBean getBuyNotice() {
		return buyNotice;
	}

	public String getBuyNoticeStr() {
		return buyNoticeStr;
	}

	public CheckMemberInsuranceBean getCheckMemberInsuranceBean() {
		return checkMemberInsurance;
	}

	public CouponCountBean getCouponCountBean() {
		return couponCount;
	}

	public CouponListBean getCouponListBean() {
		return couponList;
	}

	public ExistOrderStatusBean getExistOrderStatusBean() {
		return existOrderStatus;
	}

	public FilterOneSchBean getFilterOneSch() {
		return filterOneSch;
	}

	public MemberActionsInfoBean getMemberActionsInfoBean() {
		return memberActionsInfo;
	}

	public RedPacketBean getRedPacketBean() {
		return redPacket;
	}

	public SubmitOrderSuccessBean getSubmitOrderSuccessBean() {
		return submitOrderSuccess;
	}

	/**
	 * Builds one order line per passenger, in list order, in the form
	 * ticketType♂name♂cardCode♂passengerType♂insurance♂Y.
	 */
	final ArrayList<String> buildPassengerList(PassengerListBean passengerList,
			int ticketNumber, LineItemBean lineItem) {
		ArrayList<String> adultOrderInfoList = new ArrayList<String>();
		for (int i = 0; i < passengerList.getPassengers().size(); i++) {

			// This default is kept when lineItem or its ticket type string is null. Otherwise the
			// first comma-separated entry is used, so 3,1 gives 3.
			String ticketType = "1";
			try {
				ticketType = lineItem.getTicketTypeStr().split(",")[0];
			} catch (Exception e) {

			}

			String username = passengerList.getPassengers().get(i).getName();
			String identityCode = passengerList.getPassengers().get(i)
					.getCardCode();
			// The first ticketNumber passengers get 1 and the rest get 0; with ticketNumber 2 and
			// three passengers the types are 1, 1 and 0.
			String passengerType = i < ticketNumber ? "1" : "0";

			String insureParam = "";

			insureParam = buildInsureParam(passengerList.getPassengers().get(i));

			// Example: ticket type 1 for a first passenger with insurance 11|1 gives
			// 1♂name♂code♂1♂11|1♂Y; the insurance part is empty when no class is checked.
			String orderInfo = ticketType + "♂" + username + "♂" + identityCode
					+ "♂" + passengerType + "♂" + insureParam + "♂" + "Y";

			adultOrderInfoList.add(orderInfo);
		}
		return adultOrderInfoList;
	}

	/**
	 * Copies every non-null value from this.lineItem onto bean, matching fields by name through
	 * public getters and one-String-argument setters, then returns the same bean. Each declared
	 * field of lineItem's class needs a public getter returning String, or getMethod or the cast
	 * throws. Reflection exceptions propagate to the caller, and fields absent from bean are
	 * skipped.
	 */
	public LineItemBean updateNewField(LineItemBean bean)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		Field[] fields = bean.getClass().getDeclaredFields();
		Field[] itemField = lineItem.getClass().getDeclaredFields();

		for (int i = 0; i < itemField.length; i++) {
			String fieldName = itemField[i].getName();
			// The getter name is get plus the field name with its first letter upper-cased, so
			// price gives getPrice.
			String fieldValue = (String) lineItem.getClass()
					.getMethod(
							"get"
									+ itemField[i].getName().replaceFirst(
											itemField[i].getName().substring(0,
													1),
											itemField[i].getName()
													.substring(0, 1)
													.toUpperCase())).invoke(
							lineItem);

			// Null values are skipped, so fields the source leaves unset keep bean's existing
			// values.
			if (fieldValue != null) {
				for (int j = 0; j < fields.length; j++) {
					if (fieldName.equals(fields[j].getName())) {

						bean.getClass()
								.getMethod(
										"set"
												+ fields[j].getName().replaceFirst(
														fields[i].getName()
																.substring(0,
																		1),
														fields[i].getName()
																.substring(0,
																		1)
																.toUpperCase()),
										String.class).invoke(bean, fieldValue);
					}
				}
			}

		}

		return bean;

	}
}
