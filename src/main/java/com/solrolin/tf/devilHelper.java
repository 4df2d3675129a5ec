/*
 * Declares static native entry points into the game library, through which Java passes paths,
 * device and subsite data and purchase results.
 */
package com.solrolin.tf;

public class devilHelper 
{
	static public native void setPaths(String path);
	
	static public native void sdkExitGame();
	
	static public native void setBuyGoodsResult(int type, String message,int subtype, int kind, String timestamp, String iapid);
	
	static public native void initData(String deviceID);
	
	static public native void initGoods(int index, String goods);
	
	static public native void initSubSiteID(int subsiteID);
}
