/*
 * Hosts the Cocos2d-x game and bridges it to the A5Lib SDK. The activity forwards each lifecycle
 * call to A5Lib and registers its handler with Helper. A pay request sent as a message becomes an
 * A5Lib pay call, and its result is mapped to a success flag and type and passed to native code on
 * the GL thread. Static methods supply about-page text, more-games menu data, CPU details and boot
 * times. BootUpReceiver stores the wall-clock time at boot for getBootUpTime to read.
 */
package com.dalbeza.avenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.menu.A5Menu;
import com.brivotor.lib.pay.A5PayCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Avenger extends Cocos2dxActivity{
	private final String TAG="Avenger";
	private int payCode;
	/**
	 * Application context saved by onCreate and read by getBootUpTime; it is null before the first
	 * onCreate.
	 */
	private static Context mContext;

	private boolean succ=false;
	private int type=0;
	static {
		// Loads the native game library when the class is first loaded, before any native Helper
		// method can be called.
		System.loadLibrary("cocos2dcpp");	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When A5Lib asks for a restart, the activity finishes before Helper and A5Lib are set up.
		if (A5Lib.isNeedRestart(this)) {
			finish();
			return;
		}
		Helper.init(mHandler);
		A5Lib.onCreate(this);
		
		mContext = getApplicationContext();
		if (!A5Lib.A5Menu.isStartGameNeedsMusic())
			Helper.setAudio(false);			
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 RGB colour, no alpha channel, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}		
	
	@Override
	protected void onResume() {
		super.onResume();
		A5Lib.onResume();	
		// for KTag
		Log.v("KTag", "onResume");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		A5Lib.onStart();
		// for KTag
		Log.v("KTag", "随便写点");
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		A5Lib.onPause();	
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		A5Lib.onStop();	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		A5Lib.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		A5Lib.onActivityResult(requestCode, resultCode, intent);
		super.onActivityResult(requestCode, resultCode, intent);
	}

	private A5PayCallback callback = new A5PayCallback() {
		@Override
		public void onPayResult(int resultCode, int point) {
			// Maps SDK result codes to the type passed to native code: 0 gives failure type 2, 2
			// gives cancel type 1, 3 gives timeout type 3, 1 gives completion type 4 and 4 gives
			// already-ordered type 5, and the last two count as success. Any other code leaves
			// succ and type as the previous result set them.
			switch (resultCode) {
				case 0: {// 支付失败
					type = 2;
					succ=false;
					break;
				}
				case 2: {// 支付取消 
					type = 1;
					succ=false;
					break;
				}

				case 3: {// 支付超时 
					type = 3;
					succ=false;
					break;
				}

				case 1: {// 支付完成 
					type = 4;
					succ=true;
					break;
				}

				case 4: {// 已经订购你的支付请求 
					type = 5;
					succ=true;
					break;
				}
			}
			// The native call is queued to the GL thread and reads the succ and type fields when
			// it runs, not when it was queued.
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                	Helper.purchaseComplete(succ,type);
                }
            });
			
		}

	};
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the pay point sent by Helper.Pay, and the pay request starts on
			// this handler's thread.
			payCode=msg.what;
			Log.d(TAG,"直接支付2");
			A5Lib.A5Pay.pay(payCode, callback);
		}

	};
	public static String getGameName(){
		return A5Lib.A5About.getGameName();
	}
	public static String getGameType(){
		return A5Lib.A5About.getGameType();
	}
	public static String getGameVersionName(){
		return A5Lib.A5About.getGameVersionName();
	}
	public static String getCompanyName(){
		return A5Lib.A5About.getCompanyName();
	}
	public static String getServiceCallNumber(){
		return A5Lib.A5About.getServiceCallNumber();
	}
	public static String getServiceMail(){
		return A5Lib.A5About.getServiceMail();
	}
	public static String getDisClainmer(){
		return A5Lib.A5About.getDisClainmer();
	}
	public static String getNetWorkFlowDesc(){
		String string = A5Lib.A5Help.getNetworkFlowDesc();
		System.out.println("networkFlowDesc :"+string);
		return string;
	}
	
	public static void exitApp(){
		A5Lib.A5Menu.exitGame();
	}
	
	public static void moreGameAction(){
		A5Menu menu = A5Lib.A5Menu.getMoreGamesMenu();
		if (menu != null){
			menu.getCmd().action();
		}
	}
	
	public static boolean getMoreGamesMenu(){
		A5Menu menu = A5Lib.A5Menu.getMoreGamesMenu();
		if (menu != null){
			return true;
		}else{
			return false;
		}
	}
	
	public static String getMoreGameImage(){
		A5Menu menu = A5Lib.A5Menu.getMoreGamesMenu();
		String path = "";
		if (menu != null){
			path = menu.getResPath();
			System.out.println("getMoreGameImage path:"  + path);
			return path;
		}else{
			return path;
		}
	}
	/**
	 * Builds architecture_fpu,frequency,cores from the cpuinfo text, the current cpu0 frequency
	 * file and the core count. For example, cpuinfo containing ARMv7 and neon, a frequency line of
	 * 1200000 and four cores give armv7_neon,1200000,4. When the frequency file is missing, the
	 * middle field is empty, as in armv7_neon,,4.
	 */
	public static String getCpuData(){
		 String cpu="";
		 String strInfo=getCpuString();
		 if(strInfo.contains("ARMv5"))
			 cpu="armv5";
		 else if(strInfo.contains("ARMv6"))
			 cpu="armv6";
		 else if(strInfo.contains("ARMv7"))
			 cpu="armv7";
		 else if(strInfo.contains("Intel"))
			 cpu="x86";
		 else cpu="unknown";
		 
		 // Only the first match in the order neon, vfpv3, vfp is appended, and _none is appended
		 // when none matches.
		 if(strInfo.contains("neon"))
			 cpu+="_neon";
		 else if(strInfo.contains("vfpv3"))
			 cpu+="_vfpv3";
		 else if(strInfo.contains(" vfp"))
			 cpu+="_vfp";
		 else 
			 cpu+="_none";
		 cpu+=",";
		 
		 FileReader fr;
		 BufferedReader br;
		try {
			fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
			br = new BufferedReader(fr);
		     String text = "";

		     
			try {
				text = br.readLine();
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		    cpu+=text.trim();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		 
		 cpu+=",";
		 cpu+=getNumCores();
		 return  cpu;
	}
	
	public static String getCpuString(){
		String strInfo;
		// An x86 ABI returns the fixed string Intel without reading cpuinfo, and getCpuData maps
		// that string to x86.
		if(android.os.Build.CPU_ABI.equalsIgnoreCase("x86"))
			strInfo="Intel";
		else{
			strInfo="";
			try {
				// Only the first 1024 bytes of /proc/cpuinfo are read; the unfilled tail of the
				// buffer stays zero, so the text is cut at the first zero character.
				byte[] bs = new byte[1024];
				RandomAccessFile reader = new RandomAccessFile("/proc/cpuinfo", "r");
				reader.read(bs);					
				reader.close();
				String ret = new String(bs);
				int index = ret.indexOf(0);
				if (index != -1) {
					strInfo = ret.substring(0, index);
				}else
					strInfo =ret;
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return strInfo;
	}
	private static int getNumCores() {
	    // Private Class to display only CPU devices in the directory listing
	    class CpuFilter implements FileFilter {
	        @Override
	        public boolean accept(File pathname) {
	            // Check if filename is "cpu", followed by a single digit number
	            if(Pattern.matches("cpu[0-9]", pathname.getName())) {
	                return true;
	            }
	            return false;
	        }      
	    }
	    try {
	        // Get directory containing CPU info
	        File dir = new File("/sys/devices/system/cpu/");
	        // Filter to only list the devices we care about
	        File[] files = dir.listFiles(new CpuFilter());
	        // Return the number of cores (virtual CPU devices)
	        return files.length;
	    } catch(Exception e) {
	        // Print exception
	        e.printStackTrace();
	        // Default to return 1 core
	        return 1;
	    }
	}
	private static String Key_Boot_Up = "boot_up_info";
	private static String Key_Boot_Up_Time = "boot_up_time";
	
	public static String getBootUpTime(){
		SharedPreferences share = mContext.getSharedPreferences(Key_Boot_Up, 0);

		// Returns 0 as a string until BootUpReceiver has stored a time.
		long millis = share.getLong(Key_Boot_Up_Time, 0);
		if(millis == 0){
			Log.v("Tag_Debug", "开机时间未初始化");
		}
		else{
			Log.v("Tag_Debug", "开机时间已经初始化");
		}
		return String.valueOf(millis);
	}
	
	public static String getBootUpToNowTime(){
		// Milliseconds since boot, including time spent in deep sleep.
		return String.valueOf(SystemClock.elapsedRealtime());
	}
	
	
	public static class BootUpReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the boot-completed action is handled; the stored value is the wall-clock time
			// in milliseconds when the broadcast arrives.
			if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){
				SharedPreferences share = context.getSharedPreferences(Key_Boot_Up, 0);
				 SharedPreferences.Editor editor = share.edit();
				 editor.putLong(Key_Boot_Up_Time, new Date().getTime());
				 editor.commit();
				 Log.v("Tag_Debug", "初始化开机时间");
			}
		    
		}
	}

}
