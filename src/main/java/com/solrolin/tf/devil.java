/*
 * Main Cocos2d-x activity, which loads the native game library and bridges it to the Purchase SDK,
 * device data and analytics. onCreate stores itself in STATIC_REF, initialises the SDK with an
 * IAPListener and IAPHandler, and shows a progress dialog that IAPListener dismisses when billing
 * finishes. It then passes the APK path, subsite ID and device ID to native code through
 * devilHelper and starts game analytics. A purchase flows from orderGoods through billActivity to
 * IAPListener, and the static goodsId carries the item index between them.
 */
package com.solrolin.tf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class devil extends Cocos2dxActivity{
	static{
		System.loadLibrary("cocos2dcpp");
	}
	
    
	private static final String APPID = "YOUR_MM_APPID";
	private static final String APPKEY = "YOUR_MM_APPKEY";
	private Context context;
	
	private ProgressDialog mProgressDialog;
	private String mPaycode;
	/**
	 * Read by billActivity; it is assigned only after purchase.init succeeds, so it stays null if
	 * init throws.
	 */
	public static IAPListener MMListener;
	private static IAPListener mListener;
	private static final String PAYCODE = "Paycode";
	private static final String PRODUCTNUM = "ProductNUM";
	public static Purchase purchase;
	
	public static final int ITEM0 = 1;
	public static final int ITEM1 = 2;
	
	private static final String LEASE_PAYCODE = "000000000";
	private static final int PRODUCT_NUM = 1;
	
	
	
	private static final String CHANNEL_FILE = "mmiap.xml";
	private static String channelID;
	
	private int mProductNum;
	
	
	private final String TAG = "devil";
	
	private String secretKey = "YOUR_SECRET_KEY";
	private String appName = "天天刀塔联盟";
	private TelephonyManager telephonyManager;
	private String uupayPassId = null;
	
	private String productName [] = {
		"200游戏宝石","500游戏宝石","900游戏宝石","2000游戏宝石",
		"自动拾取道具",  "三倍宝石道具", "造兵冷却减半", "魔法冷却减半","一段时间内不消耗金币",
		"启用末日兵器继续战斗","获取特殊补给宝箱"
	};
	
	
	
	public static Context getContext() {
		return STATIC_REF;
	}

	/**
	 * Null until onCreate runs; getContext and getDevilActivity return this reference.
	 */
	public static Context STATIC_REF = null;
	
	/**
	 * Adds the duration to the caller's map under "__ct__" before sending the event, so the map
	 * must be non-null and mutable and is changed in place.
	 */
	public static void onEvent(Context context, String key,HashMap<String, String> map, long durationMillis) {
		map.put("__ct__", String.valueOf(durationMillis));
		MobclickAgent.onEvent(context, key, map);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		STATIC_REF = this;
	    
		context = this;
		
		setTitle(getResources().getString(R.string.app_name) +  "(APPID:"+ APPID + ")");

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		// MMSDK init
		IAPHandler handler = new IAPHandler(this);
		// When nothing is saved, these fall back to LEASE_PAYCODE and PRODUCT_NUM (1).
		mPaycode = readPaycode();
		mProductNum = readProductNUM();
		mListener = new IAPListener(this, handler);
		purchase = Purchase.getInstance();
		// A setAppInfo failure is only printed, and init is still attempted.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
			// Returning here skips the progress dialog, MMListener, native path and device setup,
			// and analytics.
			return;
		}
		showProgressDialog();
		MMListener = mListener;
		
		String strPackageName = getApplication().getPackageName();
		PackageManager pm = getApplication().getPackageManager();
		try {
			ApplicationInfo ai = pm.getApplicationInfo(strPackageName, 0);
			String publicSourceDir = ai.sourceDir;
			// Hands the installed APK path to native code.
			devilHelper.setPaths(publicSourceDir);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		SDKInit();
		
		
		String device_info = getDeviceInfo(devil.this);
		device_info.toString();
		
		
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(this);
		
	}
	
	
	@Override 
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
	
	public IAPListener getListener() {
		return mListener;
	}

	/**
	 * Recreates the dialog if needed and shows it only when it is hidden, so repeated calls never
	 * stack dialogs.
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Does nothing when no dialog exists or none is showing.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Stored in the private preferences file "data"; commit writes synchronously.
	 */
	private void savePaycode(String strPaycode) {
		SharedPreferences settings = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor sharedata = settings.edit();
		sharedata.putString(PAYCODE, strPaycode);
		sharedata.commit();
	}

	private String readPaycode() {
		SharedPreferences settings = getSharedPreferences("data", MODE_PRIVATE);
		String paycode = settings.getString(PAYCODE, LEASE_PAYCODE);
		return paycode;
	}
	
	private void saveProductNUM(int productNum) {
		SharedPreferences settings = getSharedPreferences("data", MODE_PRIVATE);
		SharedPreferences.Editor sharedata = settings.edit();
		sharedata.putInt(PRODUCTNUM, productNum);
		sharedata.commit();
	}

	private int readProductNUM() {
		SharedPreferences settings = getSharedPreferences("data", MODE_PRIVATE);
		int productNum = settings.getInt(PRODUCTNUM, PRODUCT_NUM);
		return productNum;
	}
	
	void initShow(String msg) {
		Toast.makeText(context, "初始化：" + msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Loads a class-path resource through the context's class loader and joins its lines with no
	 * separator, reading while the reader reports ready. It returns null if the resource is
	 * missing or an IOException occurs.
	 */
	public static String getResFileContent(String resFilename, Context context){
        String Result = null;
        InputStream inputStream = context.getClass().getClassLoader().getResourceAsStream(resFilename);
        if (null != inputStream)
        {
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            try
            {
                while (br.ready())
                {
                    String str = br.readLine();
                    sb.append(str);
                }
                br.close();
            }
            catch(IOException e)
            {
                return Result;
            }
            Result = sb.toString();
        }
        return Result;
    }	
	
	/**
	 * Caches the result in channelID, so later calls return at once. The text of every "channel"
	 * element is taken, so the last one wins; for example, <channel>A</channel> gives "A". A parse
	 * or I/O error resets the cache to null.
	 */
	public static String LoadChannelID(Context context){
	    if (null != channelID) {
	    	return channelID;
	    }
	    
	    String content = getResFileContent(CHANNEL_FILE, context);
	    
	    XmlPullParserFactory factory;
        try {
            factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            byte[] contentBytes = content.getBytes();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(contentBytes);
            String name = "channel";
            parser.setInput(inputStream, "utf-8");
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if (name.equals(tagName))
                        {
                            channelID = parser.nextText();
                        }
                        break;
                }
            }           
        } catch (XmlPullParserException e) {
            channelID = null;
            return channelID;
        } catch (IOException e) {
            channelID = null;
            return channelID;
        }
	    
	    return channelID;
  }	
	
	public static Object getDevilActivity(){
		return STATIC_REF;
	}
	
	/**
	 * The subSiteID meta-data is forwarded to native code, and Bundle.getInt yields 0 when that
	 * key is absent. The telephony device ID is then passed to initData.
	 */
	private void SDKInit () 
	{
		  telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		  
		  String strPackageName = getApplication().getPackageName();
		  PackageManager pm = getApplication().getPackageManager();
		  ApplicationInfo appInfo;
		  try {
		    appInfo = pm.getApplicationInfo(strPackageName, PackageManager.GET_META_DATA);
		    String channel = appInfo.metaData.getString("UMENG_CHANNEL");
		    int subSiteID = appInfo.metaData.getInt("subSiteID");
		    
		    devilHelper.initSubSiteID(subSiteID);
		  } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		  }
		 
		String uid = telephonyManager.getDeviceId();
		devilHelper.initData(uid);
	}	


	@Override 
    public void onResume() {
       super.onResume();
       // Analytics session tracking is paired with the onPause call below.
       UMGameAgent.onResume(this);
       
    }
	
	@Override 
    public void onPause() {
       super.onPause();
       UMGameAgent.onPause(this);
    }
	
    @Override 
    protected void onDestroy() {
        super.onDestroy();
  
    }
    
	/**
	 * Returns JSON with "mac" and "device_id". device_id falls back to the MAC address when empty,
	 * then to ANDROID_ID, and any exception makes the method return null.
	 */
	public static String getDeviceInfo(Context context) {
       try {
           JSONObject json = new JSONObject();
           TelephonyManager tm = (TelephonyManager) context
                   .getSystemService(Context.TELEPHONY_SERVICE);
           String device_id = tm.getDeviceId();
           WifiManager wifi = (WifiManager) context
                   .getSystemService(Context.WIFI_SERVICE);
           
           String mac = wifi.getConnectionInfo().getMacAddress();
           json.put("mac", mac);
           if( TextUtils.isEmpty(device_id) ){
		       device_id = mac;
		   }
          
           if( TextUtils.isEmpty(device_id) ){
               device_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
           }
           
           json.put("device_id", device_id);
           
          
           return json.toString();
       } catch (Exception e) {
           e.printStackTrace();
       }
       return null;
   }


	
	public void showToast(final String strText) 
	{  
		// Posts to the UI thread, so the method can be called from the game's rendering thread.
		devil.this.runOnUiThread(new Runnable() 
		{  
			public void run()  
			{  
				// 执行UI操作            
				Toast.makeText(getApplicationContext() , strText,    
						Toast.LENGTH_SHORT).show();  
			}  
		});  
	}  

	/**
	 * Stays -1 until orderGoods runs; IAPListener reads it to tag the result.
	 */
	static int goodsId = -1;
	/**
	 * Stores the item index before starting billActivity, which receives the SDK purchase code as
	 * its "purchaseId" extra.
	 */
	public void orderGoods( String purchaseId,int index)
	{
		String str = "1111111111";
		Log.v("here",str);
		devil.goodsId = index;
		Intent it = new Intent(this,billActivity.class);
		it.putExtra("type", billActivity.MAKE_PURCHASE);
		it.putExtra("purchaseId", purchaseId);
		this.startActivity(it);

	}
	

	public void showDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		// A null message is replaced so the dialog always has text.
		if (message == null) {
			message = "Undefined error";
		}
		builder.setMessage(message);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
