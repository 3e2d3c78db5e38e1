/*
 * Static bridge between native game code and the activity: Pay sends a pay point as a message to
 * the handler given to init, SendRecord reports to A5Lib, and purchaseComplete and setAudio are
 * implemented natively.
 */
package com.dalbeza.avenger;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brivotor.lib.A5Lib;

public class Helper {
	private static Handler mHandler;
	public static void init (Handler handler){
		mHandler = handler;
	}
	private static void Pay(int paycode){
		Message message=new Message();
		message.what=paycode;
		mHandler.sendMessage(message);
		
	}
	private static void SendRecord(int paycode,String payname){
		Log.d("SendRecord", ""+paycode+"||"+payname);
		A5Lib.A5Community.reportEmigrated(payname,paycode, true);

	}
	public static native void purchaseComplete(boolean succ ,int type);
	public static native void setAudio(boolean audioOn);
}
