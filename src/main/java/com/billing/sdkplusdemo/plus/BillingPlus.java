/*
 * Single entry point for channel setup, orders and usage statistics. init(Context, boolean) stores
 * the channel code and the code read from mmiap.xml in SharedPrefs and sends a first-run or launch
 * event. init(Context, String) reads sdk_id from kkkwan_content.properties, stores it and
 * initialises the matching payment SDK. doPay saves the order in SharedPrefs, reports it, rewrites
 * the paycode for the stored channel and hands it to SMSPurchase or BillingConnect. Results come
 * back through IapSmsListener or through callback, and both reach the caller through the static
 * payCallback.
 */
package com.billing.sdkplusdemo.plus;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplusdemo.callback.DoPayCallback;
import com.billing.sdkplusdemo.channel.ChannelInfo;
import com.billing.sdkplusdemo.config.ConfigPaths;
import com.billing.sdkplusdemo.listener.IapSmsListener;
import com.billing.sdkplusdemo.parser.PlatCodeReader;
import com.billing.sdkplusdemo.prefs.SharedPrefs;
import com.billing.sdkplusdemo.stats.StatisticsTask;
import com.billing.sdkplusdemo.task.InitTask;
import com.billing.sdkplusdemo.util.AssetReader;
import com.billing.sdkplusdemo.util.JsonUtil;
import com.billing.sdkplusdemo.util.SdkLog;
import com.kkkwan.billing.callback.QuickPayCallback;
import com.kkkwan.billing.external.BillingConnect;

import java.io.InputStream;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.json.JSONObject;

/**
 * @title 支付++开放API类
 * 
 */
public class BillingPlus implements QuickPayCallback  
{
	/**
	 * Holds the context from the last init(Context, boolean) or doPay; callback uses it to read
	 * SharedPrefs.
	 */
	private Context context;
	
	/**
	 * Set by init(Context, String) on the "2" and default branches and passed to every SMS order.
	 */
	private IapSmsListener smsListener;
	
	private SMSPurchase smsPurchase ;
	
	/**
	 * Static so IapSmsListener, which holds no reference to this object, can report results; each
	 * doPay call replaces it.
	 */
	public static DoPayCallback payCallback;
	private static BillingPlus instance;	
	private static final String TAG = "BillingPlus";

	
	/**
	 * Lazily creates the shared instance; the second null check inside the lock stops two threads
	 * that both saw null from each creating one.
	 */
	public static BillingPlus getInstance()
	{
		try{
			if (instance == null)
			{
				synchronized (BillingPlus.class) 
				{
					if (instance == null)
					{
						instance = new BillingPlus();
					}
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return instance;
	}
	
	/**
	 * 
	 * 描述 支付方法
	 * 
	 * @param ac
	 * @param paycode
	 * @param price
	 * @param payCallback
	 */
	public void doPay(Activity ac, String paycode,String price, DoPayCallback payCallback)
	{
		String pcId, mmCode, mPaycode, payPrice, sdkId;
		
		
		try{
		// The price arrives in the caller's unit and is divided by 100, so "600" becomes "6.0". A
		// non-numeric price throws here, the outer catch logs it, and payCallback is left
		// unchanged.
		price = String.valueOf(Double.valueOf(price)/100);
		
		
		context = ac;
		// Set before any SDK is called, so the result of this order goes to this caller.
		BillingPlus.payCallback = payCallback;
			

		// If the SharedPrefs block below throws, sdkId stays "" and the order takes the default
		// SMS branch.
		pcId = mmCode = mPaycode = payPrice = sdkId = "";
		
		try{
			
			pcId = SharedPrefs.get(ac, "pcId", "active_type");
			mmCode = SharedPrefs.get(ac, "mmCode", "active_type");
			mPaycode = paycode;
			payPrice = price;
			// Saved for IapSmsListener, callback and staticsExtrasEvents, which read the order
			// details back from SharedPrefs.
			SharedPrefs.put(ac, "mPaycode", mPaycode, "active_type");
			SharedPrefs.put(ac, "payPrice", payPrice, "active_type");
			
			sdkId = SharedPrefs.get(ac, "sdkId", "active_type");
			// Type "3" marks an order attempt and is sent before any channel SDK is called.
			new StatisticsTask("3",pcId,mmCode,mPaycode,payPrice,"0",sdkId,"0",ac).execute();

			//读取json文本文件
			String path = ConfigPaths.basePath + "kkkwan_content.properties";
			//读取本地计费点
			String loadResult = new AssetReader().read(path);
			//转为json
			JSONObject json = new JSONObject(loadResult);
			
	        String data = JsonUtil.getString(json,"data");
			new JSONObject(data);
		} catch(Exception e){
			e.printStackTrace();
		}
		
		// sdkId was stored by init(Context, String). The branches for "1" and "3" to "7" only log,
		// so no order is placed and no result callback follows.
		if (sdkId.equals("1")) 
		{
			// mm渠道的
			SdkLog.log(TAG,"支付-->SDK渠道:mm的");
		} 
		else if (sdkId.equals("2")) 
		{
			

			// mm弱联网渠道
			try {
				// The "2" branch and the default branch use the same table: "217" becomes
				// "30000818990304", and an unlisted code passes through unchanged.
				if (paycode.equals("313")) 
				{
					paycode = "30000818990310";
				} 
				else if (paycode.equals("314")) 
				{
					paycode = "30000818990311";
				} 
				else if (paycode.equals("217")) 
				{
					paycode = "30000818990304";
				} 
				else if (paycode.equals("218")) 
				{
					paycode = "30000818990305";
				} 
				else if (paycode.equals("219")) 
				{
					paycode = "30000818990306";
				} 
				else if (paycode.equals("220")) 
				{
					paycode = "30000818990307";
				}
				else if (paycode.equals("315")) 
				{
					paycode = "30000818990312";
				}
				else if (paycode.equals("304")) 
				{
					paycode = "30000818990309";
				}
				
				SdkLog.log("luo","mPaycode-->"+paycode);
				// Depends on smsPurchase and smsListener set by init(Context, String); the result
				// arrives in IapSmsListener.onBillingFinish.
				order(ac, smsListener,paycode);
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			SdkLog.log(TAG,"支付-->SDK渠道:mm弱联网");					

			
			
		} 
		else if (sdkId.equals("3")) 
		{
			// 91点金渠道
			SdkLog.log(TAG,"支付-->SDK渠道:91点金");
		}
		
		else if (sdkId.equals("4")) 
		{
			SdkLog.log(TAG,"支付-->SDK渠道:百度多酷");

		}
		
		
		else if (sdkId.equals("5")) 
		{
			SdkLog.log(TAG,"支付-->SDK渠道:nibiru");

		}
		
		else if (sdkId.equals("6")) 
		{
			SdkLog.log(TAG,"支付-->SDK渠道:小米");

		}
		
		else if (sdkId.equals("7")) 
		{
			SdkLog.log(TAG,"支付-->SDK渠道:话付宝");

		}
		
		
		else if(sdkId.equals("8")){
			//指尖跃动
			if (paycode.equals("313")) {
				paycode = "604";
			} else if (paycode.equals("314")) {
				paycode = "605";
			} else if (paycode.equals("217")) {
				paycode = "499";
			} else if (paycode.equals("218")) {
				paycode = "500";
			} else if (paycode.equals("219")) {
				paycode = "501";
			} else if (paycode.equals("220")) {
				paycode = "502";
			}else if (paycode.equals("315")) {
				paycode = "606";
			}else if (paycode.equals("304")) {
				paycode = "595";
			}
			
			
			// Channel "8" has its own table ("313" becomes "604") and passes this object as its
			// callback, so the result comes back through callback with the price already divided
			// by 100.
			BillingConnect.getInstance().quickPay(ac, paycode, price, this);
		
			SdkLog.log(TAG,"支付-->SDK渠道:指尖跃动");

		}
				
		else{
			// Any other sdkId, including "" when the config could not be read, is ordered through
			// the SMS SDK.
			SdkLog.log(TAG,"支付-->SDK渠道:mm");
			try{
			if(paycode.equals("313")){
	             paycode = "30000818990310";
	         }else if(paycode.equals("314")){
	             paycode = "30000818990311";
	         }else if(paycode.equals("217")){
	             paycode = "30000818990304";
	         }else if(paycode.equals("218")){
	             paycode = "30000818990305";
	         }else if(paycode.equals("219")){
	             paycode = "30000818990306";
	         }else if(paycode.equals("220")){
	             paycode = "30000818990307";
	         }
	         else if(paycode.equals("315")){
	             paycode = "30000818990312";
	         }
	         else if(paycode.equals("304")){
	             paycode = "30000818990309";
	         }
	         SdkLog.log("luo","mPaycode-->"+paycode);
	         order(ac, smsListener,paycode);}catch(Exception e){
	        	 e.printStackTrace();
	        }
			}
		
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 说明 初始化
	 * 
	 * @param ctx
	 *            Context
	 * @param smsIs
	 *            为"1"时不读取本地计费点
	 */
	public void init(Context ctx, String smsIs) 
	{
		// smsIs is both a flag and a buffer: "1" skips reading the local config; any other value,
		// null included, is overwritten by the file contents.
		try {

		SdkLog.log(TAG,"初始化");
		
		// 获取SDK渠道 2为弱联网渠道
        String sdkId = "";
		JSONObject jsondata = null;
		try {
			
			if(smsIs==null || !smsIs.equals("1")){
				String path = ConfigPaths.basePath + "kkkwan_content.properties";
				
				//读取本地计费点
				smsIs = new AssetReader().read(path);
				try {
					//转为json
					JSONObject json = new JSONObject(smsIs);
			        String data = JsonUtil.getString(json,"data");
					jsondata = new JSONObject(data);
					// The "data" value is itself JSON text, which is why it is parsed a second
					// time before sdk_id is read from it.
					sdkId = JsonUtil.getString(jsondata, "sdk_id");//获取当前渠道:1.mm的，2.mm弱联网，3.91点金，4.百度多酷，5.nibiru支付宝，6.小米，7.话付宝，8.指尖跃动
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// smsIs此时为读取到的文件内容，不为"1"时再读取一次
			if( !smsIs.equals("1") ){
				String path = ConfigPaths.basePath + "kkkwan_content.properties";
				String loadResult = new AssetReader().read(path);
				try {
					//转为json
					JSONObject json = new JSONObject(loadResult);
					
			        String data = JsonUtil.getString(json,"data");
					jsondata = new JSONObject(data);
					sdkId = JsonUtil.getString(jsondata, "sdk_id");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		 // Stored even when empty, so doPay and the statistics methods choose the same channel as
		 // this method.
		 SharedPrefs.put(ctx, "sdkId", sdkId, "active_type");
		if (sdkId.equals("1")) {
			// mm渠道的
			SdkLog.log(TAG,"初始化-->SDK渠道:mm的");

		} else if (sdkId.equals("2")) {
			// mm弱联网渠道
			String params = JsonUtil.getString(jsondata, "params");
			// params is another nested JSON text holding app_id, app_key and an optional
			// app_color.
			JSONObject jsonForParams = new JSONObject(params);
			
			// 初始化弱联网
			String appId = JsonUtil.getString(jsonForParams, "app_id");
			String appKey = JsonUtil.getString(jsonForParams, "app_key");
			//弱联网定制主题
            String theme="";
            // Only app_color is read under its own catch. If reading it fails, theme stays "" and
            // the color becomes 3.
            try{
                theme= JsonUtil.getString(jsonForParams, "app_color");
            }catch(Exception e){
                e.printStackTrace();
            }
            
            
			// ctx must be an Activity on this branch; otherwise the cast throws, the outer catch
			// ends init, and the SDK is never set up.
			smsListener = new IapSmsListener((Activity) ctx);
			
			smsPurchase = SMSPurchase.getInstance();
			try {
			    int color;
			    // Themes "1", "2" and "3" map to their own number; anything else maps to 3.
			    if (theme==null || "".equals(theme)){
			        color=3;
			    }else{
			        if(theme.equals("1")){
			            color=1;
			        }else if(theme.equals("2")){
			            color=2;
			        }else if(theme.equals("3")){
			            color=3;
			        }else{
			            color=3;
			        }
			        
			    }

				smsPurchase.setAppInfo(appId, appKey, color);
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			try {
				// smsInit reports back through smsListener.onInitFinish, which only logs.
				smsPurchase.smsInit(ctx,smsListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			SdkLog.log(TAG,"初始化-->SDK渠道:mm弱联网");
		} else if (sdkId.equals("3")) 
		{
			SdkLog.log(TAG,"初始化-->SDK渠道:91点金");

			
		} 
		
		else if (sdkId.equals("4")) 
		{
			SdkLog.log(TAG,"初始化-->SDK渠道:百度多酷");

		}
		
		
		else if (sdkId.equals("5")) 
		{
			SdkLog.log(TAG,"初始化-->SDK渠道:nibiru支付宝");

		}
		
		else if (sdkId.equals("6")) 
		{
			SdkLog.log(TAG,"初始化-->SDK渠道:小米");

		}
		
		else if (sdkId.equals("7")) 
		{
			SdkLog.log(TAG,"初始化-->SDK渠道:话付宝");

		}
		
		else if(sdkId.equals("8")){
			// Orders on channel "8" go through quickPay and return through callback instead of
			// IapSmsListener.
			BillingConnect.getInstance().init((Activity) ctx, false);
			SdkLog.log(TAG,"初始化-->SDK渠道:指尖跃动");

        }
		else{
            // Uses the same SMS SDK as channel "2", but with fixed app info and no theme color.
            smsListener = new IapSmsListener(ctx);
    		
    		smsPurchase = SMSPurchase.getInstance();
    		try {
    			smsPurchase.setAppInfo("YOUR_APP_ID",
                        "YOUR_APP_KEY");
    		} catch (Exception e) 
    		{
    			e.printStackTrace();
    		}
    		try {
    			smsPurchase.smsInit(ctx,smsListener);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
			
			SdkLog.log(TAG,"初始化-->SDK渠道:mm");
		}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 初始化
	 * 
	 * @param context
	 * @param isOpen
	 *            是否开启调试日志
	 */
	public void init(Context context,boolean isOpen) 
	{
		// Kept so callback can read SharedPrefs when a quick-pay result arrives.
		this.context = context;
		SdkLog.setDebug(isOpen);
		new InitTask(context).execute();
		
        try{
            String pcId=new ChannelInfo(context).getChannelCode();
            String mmCode="";
            
            InputStream iapis = null;
            try {
                ClassLoader cl = context.getClass().getClassLoader();
                // mmiap.xml is loaded from the class path. If no stream was opened, mmCode becomes
                // "0000000000"; if parsing an open stream fails, mmCode stays "".
                iapis = cl.getResourceAsStream("mmiap.xml");
                mmCode=PlatCodeReader.read(iapis);
            } catch (Exception e) {
                if (null == iapis) mmCode="0000000000";
                e.printStackTrace();
            }
            
            SdkLog.log(TAG,"mm_plat_code = "+mmCode);
            SharedPrefs.put(context, "pcId", pcId, "active_type");
            SharedPrefs.put(context, "mmCode", mmCode, "active_type");
        }catch(Exception e){
            e.printStackTrace();
        }
		
		
		SharedPrefs.get(context,"isGetData", "active_type");

		// "type" is a first-run marker. Before it is set, event "1" is sent and type is saved as
		// "1"; on later calls event "2" is sent. "1".equals also treats a null value as not set.
		String type = SharedPrefs.get(context,"type", "active_type");
		String pcId = SharedPrefs.get(context, "pcId", "active_type");
		String mmCode = SharedPrefs.get(context, "mmCode", "active_type");
		
		if("1".equals(type))
		{
			SdkLog.log(TAG,"type=" + type);

			new StatisticsTask("2",pcId,mmCode,"0","0","0","0","0",context).execute();
		}
		else //新用户登录
		{
			SharedPrefs.put(context, "type", "1", "active_type");
			
			SdkLog.log(TAG,"type=" + type);

			new StatisticsTask("1",pcId,mmCode,"0","0","0","0","0",context).execute();
		}
	}

	/** 统计特殊事件 */
	public void staticsExtrasEvents(Activity ac, String eventId,String eventParams) 
	{
		// Type "5" carries eventId and eventParams in the sixth and eighth slots, where other
		// events send "0", together with the last stored order details.
		try{
		String pcId = SharedPrefs.get(ac, "pcId", "active_type");
		String mmCode = SharedPrefs.get(ac, "mmCode", "active_type");
		String mPaycode = SharedPrefs.get(ac, "mPaycode", "active_type");
		String payPrice = SharedPrefs.get(ac, "payPrice", "active_type");
		String sdkId = SharedPrefs.get(ac, "sdkId", "active_type");
		
		SdkLog.log(TAG,"eventId=" + eventId + ";特殊事件参数=" + eventParams);
		
		new StatisticsTask(
				"5",
				pcId,
				mmCode,
				mPaycode,
				payPrice,
				eventId,
				sdkId,
				eventParams,
				ac).execute();}catch(Exception e){
			e.printStackTrace();
		}
	}

	/** 4.统计计费结果 */
	public void staticsPaymentResult(Context context) 
	{
		// Sends the same type "4" payment-result event as IapSmsListener and callback, built from
		// whatever order details are stored.
		try{
		String pcId = SharedPrefs.get(context, "pcId", "active_type");
		String mmCode = SharedPrefs.get(context, "mmCode", "active_type");
		String mPaycode = SharedPrefs.get(context, "mPaycode", "active_type");
		String payPrice = SharedPrefs.get(context, "payPrice", "active_type");
		String sdkId = SharedPrefs.get(context, "sdkId", "active_type");
		
		new StatisticsTask(
				"4",
				pcId,
				mmCode,
				mPaycode,
				payPrice,
				"0",
				sdkId,
				"0",
				context).execute();}catch(Exception e){
					e.printStackTrace();
				}
	}

	/**
	 * mm弱联网购买计费方法
	 * 
	 * @param ac
	 * @param smslistener
	 * @param paycode
	 */
	private void order(Context ac, OnSMSPurchaseListener smslistener,
						String paycode) 
	{
		// Requires smsPurchase from init(Context, String). Failures are logged and swallowed, so a
		// failed order produces no result callback.
		try{
		smsPurchase.smsOrder(ac, paycode, smslistener);}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void callback(String code, String price, String tradeId) {
		try{
			// Only code "0" counts as a paid order and sends the type "4" event; every code is
			// still passed to the caller below.
			if(code.equals("0")){
				String pcId = SharedPrefs.get(context, "pcId", "active_type");
				String mmCode = SharedPrefs.get(context, "mmCode", "active_type");
				String mPaycode = SharedPrefs.get(context, "mPaycode", "active_type");
				String payPrice = SharedPrefs.get(context, "payPrice", "active_type");
				String sdkId = SharedPrefs.get(context, "sdkId", "active_type");
				
				new StatisticsTask("4",pcId,mmCode,mPaycode,payPrice,"0",sdkId,"0",context).execute();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			String callerPrice = price;
			if(payCallback!=null){
				// Multiplies the price back into the caller's unit, so "6.0" becomes "600.0".
				callerPrice = String.valueOf(Double.valueOf(price)*100);
			}
			
            // Unlike IapSmsListener, this puts the price in the sixth slot and the trade id in the
            // seventh, and leaves the paycode slot empty.
            payCallback.doPaycallback(code, "", "", "", "", callerPrice, tradeId);
		}catch(Exception e){}
	}
}
