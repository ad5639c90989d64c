/*
 * Starts Vivo union SDK payments and relays their outcome to the platform's pay notifier. pay
 * stores the order and reads the signature and notify URL from the channel order JSON. It then
 * builds a VivoPayInfo from order and role data and calls payV2, whose callback maps the status
 * code to payCompleted, payCanceled or payFailed. On success it also starts
 * reportOrderCompleteWhenPaid, which polls the order server on a background thread and tells the
 * SDK the order is complete once the server shows it paid. The orderInfo and orderId fields hold
 * the last pay request that got past the null check.
 */
package com.renravel.apiadapter.vivo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.renravel.Platform;
import com.renravel.apiadapter.IPayAdapter;
import com.renravel.entity.GameRoleInfo;
import com.renravel.entity.OrderInfo;
import com.renravel.ex.ExUtils;
import com.renravel.net.ApiResult;
import com.renravel.net.Connect;
import com.renravel.utility.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PayAdapter implements IPayAdapter {
	//在使用各渠道Callback回调中获取订单号时，请使用orderInfo.getCpOrderID()
	private OrderInfo orderInfo;
	/**
	 * Server order id from pay; when it is empty, getOrderId falls back to the cp order id.
	 */
	private String orderId;
	String logTag = ActivityAdapter.TAG ;
	Connect connect = Connect.getInstance();

	static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();

		private AdapterHolder() {}
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Wraps the id in a single-element list for the SDK; a null or empty id reports nothing. mock
	 * is passed straight through.
	 */
	public static void reportOrderComplete(String orderId, boolean mock) {
		if (!TextUtils.isEmpty(orderId)) {
			List<String> orderIds = new ArrayList<String>();
			orderIds.add(orderId);
			VivoUnionSDK.reportOrderComplete(orderIds, mock);
		}
	}

	/**
	 * Polls the order server at most 7 times on a background thread. Waits are 1 minute
	 * after tries 1–5 and 3 minutes after tries 6 and 7. After a 7th failure the loop ends
	 * without reporting.
	 */
	public void reportOrderCompleteWhenPaid(final Activity activity,
			final String cpOrderId, final String transNo, final boolean reportFlag) {
		Log.i(logTag,"订单号：" + transNo);

		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.i(logTag,"订单号：" + transNo);

				// Once true, pass ends the loop and skips the wait that would follow a paid
				// result.
				boolean pass = false;

				int count = 0;
				//最多查询7次，查到支付成功后通知vivo订单完成
				while (true) {

					count++;
					if (count > 7) {
						break;
					}

					try {
						HashMap<String , Object> params = new HashMap<String, Object>();
						params.put("order_no", cpOrderId);
						// The server is queried by cp order id, while the SDK is later told the
						// transaction number, so the caller must pass in both.
						ApiResult result = connect.extramsNetApi(activity, "/v2/users/checkpaystatus", params);

						Log.i(logTag,"完成:" + result.getResult() );

						if (result.getResult()) {
							JSONObject ret = result.getData();
							String pay_status = ret.getString("pay_status");
							Log.i(logTag,"result = " + ret.toString());
							// Only a status of "1" counts as paid. Any other status, a failed
							// request or an exception (for example a missing pay_status key) leads
							// to the wait and another try.
							if (pay_status.equalsIgnoreCase("1")) {

								PayAdapter.reportOrderComplete(transNo, reportFlag);

								pass = true;
								break;
							}
						} else {
							Log.e(logTag,"error = " + result.getError() );
						}
					} catch (Exception e) {
						Log.e(logTag,e.toString());
						ExUtils.printThrowableInfo(e);
					}

					if(!pass && count < 10)
					{
						// An interrupted sleep is swallowed, and the loop goes straight to the
						// next try.
						try {
							if(count <= 5) {
								Thread.sleep(60*1000);
							}
							else {
								Thread.sleep(3*60*1000);
							}
						} catch (Exception e) {
						}
					}
				}
			}
		}).start();
	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

	}

	@Override
	public String getPayParams() {

		return null;

	}

	/**
	 * Builds the callback address from the configured channel type and product code, each added as
	 * a path segment after a fixed base.
	 */
	public String getCallbackURL() {
		StringBuilder sb = new StringBuilder();
		sb.append("http://callback.sdk.quicksdk.net/callback/");
		sb.append(AppConfig.getInstance().getChannelType()).append("/");
		sb.append(AppConfig.getInstance().getProductCode());
		return sb.toString();
	}

	@Override
	public void pay(final Activity activity, String orderId, String channelOrderID, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d(logTag,"pay");

		// Return before orderInfo is stored. payFailed then reports the cp order id kept from
		// an earlier pay call, or an empty one if there was none.
		if(orderInfo == null) {
			payFailed("orderInfo is null");
			return;
		}

		this.orderId = orderId;
		this.orderInfo = orderInfo;
		try {


			Log.d(logTag,"getOrderId()========"+getOrderId());
			Log.d(logTag, "channelOrderID========"+channelOrderID);

			// sign starts null, so unparseable channel order JSON and a missing "signature" key
			// (optString gives "") both end in payFailed below.
			String sign = null;
			String callBackUrl = "";
			try {
                JSONObject jsonObject = new JSONObject(channelOrderID);
                sign = jsonObject.optString("signature");
                callBackUrl = jsonObject.optString("notifyUrl");
            } catch (Exception e) {
                Log.e(logTag, "get signature failed " + e.toString());
            }

            if (TextUtils.isEmpty(sign)) {
                payFailed("channelOrderID error");
                return;
            }

			Log.d(logTag,"sign========"+sign);
			Log.d(logTag,"callBackUrl========"+callBackUrl);

			Log.d(logTag,"UserAdapter.getInstance().getUserInfo(activity).getUID()========"+UserAdapter.getInstance().getUserInfo(activity).getUID());
			Log.d(logTag,"orderInfo.getCount()========"+orderInfo.getCount());
			Log.d(logTag,"getGoodsDes()========"+getGoodsDes());

			Log.d(logTag,"channel_app_id========"+AppConfig.getInstance().getConfigValue("channel_app_id"));
			String party = "";
			// The party name falls back to "default" when it is empty or when it is "0".
			if(TextUtils.isEmpty(roleInfo.getPartyName())) {
				party = "default";
			}
			else {
				party = roleInfo.getPartyName();
			}
			if(party.equals("0")) {
				party = "default";
			}

			// The amount goes to the SDK as a string in cents: 6.0 becomes "600", and 0.1 * 100,
			// which is 10.000000000000002 in double arithmetic, rounds to "10". The cp order
			// number and the ext info both carry getOrderId().
			final VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
					.setAppId(AppConfig.getInstance().getConfigValue("channel_app_id"))
					.setCpOrderNo(getOrderId())
					.setExtInfo(getOrderId())
					.setNotifyUrl(callBackUrl)
					.setOrderAmount(""+Math.round(orderInfo.getAmount() * 100)) //单位分，1块则传100
					.setProductDesc(orderInfo.getGoodsDesc())
					.setProductName(orderInfo.getGoodsName()).setBalance(roleInfo.getGameBalance())
					.setVipLevel(roleInfo.getVipLevel()).setRoleLevel(roleInfo.getGameRoleLevel())
					.setParty(party).setRoleId(roleInfo.getGameRoleID())
					.setRoleName(roleInfo.getGameRoleName()).setServerName(roleInfo.getServerName())
					.setVivoSignature(sign).setExtUid(UserAdapter.getInstance().getUserInfo(activity).getUID()).build();

			Log.d(logTag,"appId========"+AppConfig.getInstance().getConfigValue("channel_app_id"));  
			Log.d(logTag,"cpOrderNumber========"+getOrderId());   
			Log.d(logTag,"extInfo========"+getOrderId());
			Log.d(logTag,"notifyUrl========"+callBackUrl);
			Log.d(logTag,"orderAmount========"+Math.round(orderInfo.getAmount() * 100));  
			Log.d(logTag,"productDesc========"+orderInfo.getGoodsDesc());
			Log.d(logTag,"productName========"+orderInfo.getGoodsName());
			Log.d(logTag,"balance========"+roleInfo.getGameBalance());
			Log.d(logTag,"vip========"+roleInfo.getVipLevel());
			Log.d(logTag,"level========"+roleInfo.getGameRoleLevel());
			Log.d(logTag,"party========"+party);
			Log.d(logTag,"roleId========"+roleInfo.getGameRoleID());
			Log.d(logTag,"roleName========"+roleInfo.getGameRoleName());
			Log.d(logTag,"serverName========"+roleInfo.getServerName());
			Log.d(logTag,"extuid========"+UserAdapter.getInstance().getUserInfo(activity).getUID()); 
			Log.d(logTag,"vivoSignature========"+sign);

			VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {
				// The callback's orderInfo parameter shadows the field; getOrderId() inside the
				// callback still reads the field set by pay.
				@Override
				public void onVivoPayResult(int payStatus, OrderResultInfo orderInfo) {
					//支付状态
					Log.d(logTag,"onVivoPayResult: " + orderInfo.getTransNo());

	        		/*
					* 客户端支付结果回调的状态码，状态码与对应含义如下：
					* 0, 支付成功
					* -1，支付取消
					* -100，未知支付状态（建议客户查询订单支付结果）
					 */
					if (payStatus == 0) {
                        // The notifier hears of success at once; the polling thread only informs
                        // the SDK and does not change what the notifier was told.
                        reportOrderCompleteWhenPaid(activity, getOrderId(), orderInfo.getTransNo(), false);

						PayAdapter.getInstance().payCompleted();

					} else if (payStatus == -1) {
						PayAdapter.getInstance().payCanceled();
					} else if (payStatus == -100) {
						PayAdapter.getInstance().payFailed("未知状态，请查询订单");
					}
					else
					{
						PayAdapter.getInstance().payFailed("支付失败");
					}
				}
			});

		} catch (Exception ex) {
			// Any exception while building or starting the payment, such as a null roleInfo or
			// user info, is reported as a failure carrying the exception text.
			payFailed(ex.toString());
		}
	}

	/**
	 * Prefixes the count unless it is 1: count 3 and name "Gem" give "3Gem", while count 1 gives
	 * "Gem".
	 */
	public String getGoodsDes() {
		String ret = "";
		if (orderInfo.getCount() != 1) {
			ret += orderInfo.getCount();
		}
		ret += orderInfo.getGoodsName();
		return ret;
	}

	/**
	 * Reports the ids stored by the last pay call.
	 */
	public void payCompleted() {
		Log.d(logTag,"pay success");
		if(Platform.getInstance().getPayNotifier() != null) {
			Platform.getInstance().getPayNotifier().onSuccess(orderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
	}

	public void payCanceled() {
		Log.d(logTag,"pay canceled");
		if(Platform.getInstance().getPayNotifier() != null) {
			Platform.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
	}

	/**
	 * Unlike the other two, this accepts a null orderInfo (empty cp id) and a null error (empty
	 * string), so pay can call it before storing the order. Without a notifier the error is only
	 * logged.
	 */
	public void payFailed(String error) {
		Log.d(logTag,"pay failed");
		if(Platform.getInstance().getPayNotifier() != null) {
			Platform.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), error == null ? "" : error, "");
		}
		else {
			Log.e(logTag,"pay failed:" + error);
		}
	}

	/**
	 * For example, orderId "" with cp order id "A1" gives "A1"; when orderId is empty, orderInfo
	 * must already be set.
	 */
	public String getOrderId() {
		return TextUtils.isEmpty(orderId) ? orderInfo.getCpOrderID() : orderId;
	}
}
