/*
 * Builds a fixed list of operating-system facts for a list fragment and keeps one row, the uptime,
 * current. onCreateView gathers every value once into MyItemList and binds it through a
 * ListAdapter. refresh does nothing until that has run; after that it recomputes only the uptime
 * row, which it finds by id through pFindItem, and then notifies the adapter. The OpenGL ES row
 * shows the highest version reported by either the device configuration or the package manager's
 * feature list.
 */
package com.selvovo.cpu_y;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.selvovo.cpuidsdk.CPUID;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class Page_system extends ListFragment{
	/**
	 * Id given to the uptime row so refresh can find it again; pFindItem returns the first row
	 * carrying this id.
	 */
	public static final int ITEM_SYSTEM_UPTIME 	= 0;

	/**
	 * Splits milliseconds into whole days, hours, minutes and seconds. 90061000 gives
	 * "1 days, 01:01:01"; 3723000 gives "01:02:03" because the day part is dropped when it is zero.
	 */
	private static String formatInterval(final long millis)
	{
	    final long days = TimeUnit.MILLISECONDS.toDays(millis);
	    final long hours = TimeUnit.MILLISECONDS.toHours(millis - TimeUnit.DAYS.toMillis(days));
	    final long minutes = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours));
	    final long seconds = TimeUnit.MILLISECONDS.toSeconds(millis - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));
	    if(days > 0)
	    	return (String.format("%d days, %02d:%02d:%02d", days, hours, minutes, seconds));
    	else
    		return(String.format("%02d:%02d:%02d", hours, minutes, seconds));
	}
	
	/**
	 * Filled by onCreateView; until then pFindItem returns null and refresh returns early because
	 * adapter is still null.
	 */
	ArrayList<ListItem> MyItemList = null;
	ListAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	}
	  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		MyItemList = new ArrayList<ListItem>();
		
		ListItem lItem_AndroidRelease = new ListItem("Android Version", Build.VERSION.RELEASE);
		MyItemList.add(lItem_AndroidRelease);
		
		ListItem lItem_ApiLevel = new ListItem("API Level", Build.VERSION.SDK);
		MyItemList.add(lItem_ApiLevel);

		// The patch level helper needs API 23, so older devices get no row for it at all rather
		// than a blank one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
		{
			ListItem lItem_SecLevel = new ListItem("Security Patch Level", SecurityPatchHelper.getSecurityPatch());
			MyItemList.add(lItem_SecLevel);
		}
		
		ListItem lItem_Bootloader = new ListItem("Bootloader", Build.BOOTLOADER);
		MyItemList.add(lItem_Bootloader);
		
		ListItem lItem_BuildId = new ListItem("Build ID", Build.DISPLAY);
		MyItemList.add(lItem_BuildId);

		String vmVer = System.getProperty("java.vm.version");
		ListItem lItem_Jvm = new ListItem("Java VM", "ART " + vmVer);
		MyItemList.add(lItem_Jvm);

		// Packed version with the major number in the upper 16 bits and the minor in the lower 16,
		// so this floor prints as 1.0 further down; a device reporting 0x30002 ends up shown as
		// 3.2.
		Integer glVer = 0x10000;
		ActivityManager am   = (ActivityManager)getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		if (am!=null)
		{
			final ConfigurationInfo configurationInfo = am.getDeviceConfigurationInfo();
		    if (configurationInfo.reqGlEsVersion != ConfigurationInfo.GL_ES_VERSION_UNDEFINED)
			{
		    	if(configurationInfo.reqGlEsVersion > glVer) glVer = configurationInfo.reqGlEsVersion;
		    }
		}
		PackageManager pm = getActivity().getPackageManager();
		if(pm!=null)
		{
			FeatureInfo[] featureInfos = pm.getSystemAvailableFeatures();
		    
		    if (featureInfos != null && featureInfos.length > 0) 
		    {
		        // Only entries with no name carry a GL ES version, and the loop keeps the highest
		        // one, so glVer ends as the maximum across both sources and the floor.
		        for (FeatureInfo featureInfo : featureInfos)
		        {
		            // Null feature name means this feature is the open gl es version feature.
		        	if(featureInfo!=null)
		        		if(featureInfo.name==null)
		        			if(featureInfo.reqGlEsVersion !=  FeatureInfo.GL_ES_VERSION_UNDEFINED)
		        			{
		        				if(featureInfo.reqGlEsVersion > glVer) glVer = featureInfo.reqGlEsVersion;
		        			}
		        }
	    	}		    
		}
		ListItem lItem_ogles = new ListItem("OpenGL ES", ((glVer >>16)+"."+(glVer & 0xFFFF)));
		MyItemList.add(lItem_ogles);
		
		ListItem lItem_KernelArchitecture = new ListItem("Kernel Architecture", System.getProperty("os.arch"));
		MyItemList.add(lItem_KernelArchitecture);
		
		ListItem lItem_KernelVersion = new ListItem("Kernel Version", System.getProperty("os.version")+ " ("+Build.VERSION.INCREMENTAL+")");
		MyItemList.add(lItem_KernelVersion);
		
		ListItem lItem_RootAccess = new ListItem("Root Access", CPUID.sysUtils.isDeviceRooted() ? "Yes" : "No");
		MyItemList.add(lItem_RootAccess);
		
		// Google Play Services
		PackageInfo pInfo_Gms = null;
		if (pm != null) 
		{
			try 
			{
				pInfo_Gms = pm.getPackageInfo("com.google.android.gms", 0);
			} 
			catch (Exception e) 
			{
			}

			// Runs even when the first lookup succeeded; if both packages are installed, this
			// result replaces the first one and its version is the one shown.
			try {
				pInfo_Gms = pm.getPackageInfo("com.google.android.gms.wearable", 0);
			} catch (Exception e) 
			{
			}
		}
		
		if(pInfo_Gms!=null)
		{
			ListItem lItem_GooglePlay = new ListItem("Google Play Services", pInfo_Gms.versionName);
			MyItemList.add(lItem_GooglePlay);
			
		}

		// Huawei Mobile Services
		PackageInfo pInfo_Hwid = null;
		if (pm != null) 
		{
			try 
			{
				pInfo_Hwid = pm.getPackageInfo("com.huawei.hwid", 0);
			} 
			catch (Exception e) 
			{
			}
		}
		
		if(pInfo_Hwid!=null)
		{
			ListItem lItem_HuaweiMob = new ListItem("Huawei Mobile Services", pInfo_Hwid.versionName);
			MyItemList.add(lItem_HuaweiMob);
		}
		
		// System uptime
		long p_up=SystemClock.elapsedRealtime();
		// elapsedRealtime counts milliseconds since boot including deep sleep; refresh rereads the
		// same clock so the row stays consistent.
		ListItem lItem_UpTime = new ListItem("System Uptime", formatInterval(p_up));
		lItem_UpTime.id = ITEM_SYSTEM_UPTIME;
		MyItemList.add(lItem_UpTime);
		
		adapter = new ListAdapter(this.getActivity().getBaseContext(),R.layout.listitem,MyItemList);
	    setListAdapter(adapter);
	    
	    // Keeps this fragment instance across activity re-creation, so the list and adapter fields
	    // survive without being rebuilt.
	    setRetainInstance(true);
		return super.onCreateView(inflater, container, savedInstanceState); 
	}
	
	public ListItem pFindItem(int p_ID)
	{
		if(MyItemList!=null)
			for(ListItem lItem:MyItemList){
				if (lItem.id==p_ID)
					return lItem;
				}
		return null;	
	}
	
	public void refresh(){
		 
		// Before onCreateView there is no adapter or list to update, so early calls are ignored.
		if (adapter ==null) return;
		
		ListItem lItem;
		
		// Only the uptime row changes between calls; every other value was fixed when the view was
		// created.
		lItem = pFindItem(ITEM_SYSTEM_UPTIME);
		if(lItem!=null){
			long p_up=SystemClock.elapsedRealtime();
			lItem.description = formatInterval(p_up);
		}
		
		adapter.notifyDataSetChanged();
	}
}
