/*
 * Shows temperature readings from the battery, vendor sensors and kernel sysfs files as a list,
 * and rewrites them on refresh. onCreateView creates one row per working source: a battery row,
 * one row for each matching sensor with an empty value and a paired SensorItem, and then rows from
 * the first of five file sources that yields any reading, tried in a fixed order. refresh re-reads
 * those sources in the same order and updates rows by id, so its ids and its choice of source must
 * match the ones made at creation. Raw file values all pass through one scaling rule that guesses
 * the unit from their size.
 */
package com.selvovo.cpu_y;

import android.app.Activity;
import android.hardware.Sensor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.selvovo.cpuidsdk.CPUID;

import java.util.ArrayList;

public class Page_thermal extends ListFragment{
	
	/**
	 * Each entry links a sensor to its list row; pFindSensorItem searches it by reference.
	 */
	ArrayList<SensorItem> SensorItemList;
	
	public static final int ITEM_THERMAL_BATTERY 	= 0;
	/**
	 * Id bands: the battery row is 0, file-based rows take 1 plus their index (at most 30 for 30
	 * probed indices), and sensor rows start at 50, so the bands never overlap.
	 */
	public static final int ITEM_THERMAL_ITEM_0 	= 1;
	public static final int ITEM_THERMAL_SENSOR_0 	= 50;
	
	/**
	 * Last-resort list, probed in this order only when no hwmon or thermal_zone file gave a
	 * reading; the order here sets the numbering of the resulting rows.
	 */
	String[] paths = {
		"/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp",
		"/sys/devices/system/cpu/cpu0/cpufreq/FakeShmoo_cpu_temp",
        	"/sys/devices/platform/omap/omap_temp_sensor.0/temperature",
	        "/sys/devices/platform/omap_i2c.1/i2c-1/1-0055/power_supply/bq27520-0/temp",
        	"/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/temperature",
	        "/sys/devices/platform/tegra_tmon/temp1_input",
        	"/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/ext_temperature",
	        "/sys/devices/platform/tegra-tsensor/tsensor_temperature",
        	"/sys/kernel/debug/tegra_thermal/temp_tj",
        	"/sys/devices/platform/s5p-tmu/temperature",		// samsung exynos
        	"/sys/devices/platform/s5p-tmu/curr_temp",			// samsung exynos
        	"/sys/class/hwmon/hwmon0/device/temp1_input",
        	"/sys/class/hw_thermal/temp",
        	"/sys/devices/virtual/sec/sec-pa-thermistor/temperature",
        	"/sys/devices/virtual/sec/sec-ap-thermistor/temperature",
        	"/sys/devices/platform/battery/power_supply/battery/temp",
	    	"/sys/devices/virtual/nxp/tfa_cal/temp",
	    	"/sys/devices/virtual/sec/exynos_tmu/curr_temp",
	    	"/sys/htc/cpu_temp",
	    	"/vendor/bin/mktemp",
	    	"/system/bin/mktemp",
	    	"/sys/devices/platform/10080000.ISP/temp",
	    	"/sys/devices/platform/10080000.LITTLE/temp",
	    	"/sys/devices/platform/10080000.CP/temp",
	    	"/sys/devices/platform/10080000.BIG/temp",
	    	"/sys/devices/platform/10080000.G3D/temp",
	    	"/sys/devices/platform/10080000.NPU/temp",
	    	"/sys/devices/virtual/sensors/gyro_sensor/temperature",
	    	"/sys/devices/virtual/audio/amp/curr_temperature_0",
    		
	};
	ArrayList<ListItem> MyItemList = null;
	ListAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	}
	  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		String Temper="";
		CPUID cpuid = CPUID.getInstance();

		MyItemList = new ArrayList<ListItem>();
		SensorItemList = new ArrayList<SensorItem>();
		

		// Thermal
		Activity activity = getActivity();
		// The battery value is treated as tenths of a degree: 325 gives 32.5 °C, or 32.5 × 1.8 +
		// 32 = 90.5 °F when the unit setting is not 0. A negative value leaves the row out
		// entirely.
		if (cpuid.batteryinfos.m_iTemperature >= 0)
		{
			if(cpuid.m_iTemperatureUnit==0)
				Temper = String.format("%.1f", ((float)cpuid.batteryinfos.m_iTemperature)/10)+" °C";
			else
				Temper = String.format("%.1f", ((float)cpuid.batteryinfos.m_iTemperature)/10 * 1.8f + 32)+" °F";

			ListItem lItem = new ListItem("Battery", Temper);
			lItem.id = ITEM_THERMAL_BATTERY;
			MyItemList.add(lItem);
		}
		
		int sCntr =0;
		if(cpuid.sensorList!=null)
			for(Sensor osensor: cpuid.sensorList)
			{
				// vendor-defined sensor types (above the device private base 0x10000)
				if( osensor.getType() == 65538 || osensor.getType() == 65539 )
				{
					// The value starts empty and refresh in this class does not fill it; sCntr
					// numbers these rows 50, 51, and so on, in list order.
					ListItem lItem = new ListItem(osensor.getName(), "");
					lItem.id = sCntr+ITEM_THERMAL_SENSOR_0;
					MyItemList.add(lItem);

					SensorItem sItem = new SensorItem(osensor);
					sItem.m_ListItem = lItem;
					SensorItemList.add(sItem);

					sCntr++;


				}
			}

		float fTemper=0;
		int i=0;

		// Set once any source yields a reading; each later source is tried only while it is still
		// false, so only the first source with data produces rows.
		boolean bSensorsFound = false;

		for(i=0; i<30; i++){
			String sensorName="";
			String fName="";
			fName="/sys/class/hwmon/hwmon"+i+"/temp1_input";
			try
			{
				fTemper = (float)CPUID.sysUtils.readSystemFileAsInt(fName);
				if(fTemper>0){
					fName="/sys/class/hwmon/hwmon"+i+"/name";
					sensorName = CPUID.sysUtils.readSystemFileAsString(fName);
					
					// Unit guessed from size: 42000 becomes 42.0, 4200 becomes 42.0, 420 becomes
					// 42.0, and 42 is kept as is. Values of 150000 or more, and zero or less, are
					// dropped.
					if(fTemper>0 && fTemper<150000){
						if(fTemper>15000)
							fTemper /=1000;
						else if (fTemper>1500)
							fTemper /=100;
						else if (fTemper>150)
							fTemper /=10;
						
						if(cpuid.m_iTemperatureUnit==0)
							Temper = String.format("%.1f", fTemper)+" °C";
						else
							Temper = String.format("%.1f", ((fTemper)* 1.8f + 32))+" °F";

						ListItem lItem = new ListItem(sensorName, Temper);
						lItem.type = ListItem.TYPE_ITEM_A;
						// The id is 1 plus the file index rather than a running count, so refresh
						// can find this row again from the same index.
						lItem.id = ITEM_THERMAL_ITEM_0+i;
						MyItemList.add(lItem);

						bSensorsFound = true;
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}

		// Second source, scanned only when no hwmon file gave a reading; each zone's type file
		// supplies the row name.
		if(!bSensorsFound) {
			for(i=0; i<30; i++){
				String sensorName="";
				String fName="";
				fName="/sys/class/thermal/thermal_zone"+i+"/temp";
				try
				{
					fTemper = (float)CPUID.sysUtils.readSystemFileAsInt(fName);
					if(fTemper>0){
						fName="/sys/class/thermal/thermal_zone"+i+"/type";
						sensorName = CPUID.sysUtils.readSystemFileAsString(fName);
						
						if(fTemper>0 && fTemper<150000){
							if(fTemper>15000)
								fTemper /=1000;
							else if (fTemper>1500)
								fTemper /=100;
							else if (fTemper>150)
								fTemper /=10;
							
							if(cpuid.m_iTemperatureUnit==0)
								Temper = String.format("%.1f", fTemper)+" °C";
							else
								Temper = String.format("%.1f", ((fTemper)* 1.8f + 32))+" °F";

							ListItem lItem = new ListItem(sensorName, Temper);
							lItem.type = ListItem.TYPE_ITEM_A;
							lItem.id = ITEM_THERMAL_ITEM_0+i;
							MyItemList.add(lItem);

							bSensorsFound = true;
						}
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		
		// Third source: the virtual thermal zones, using a numbered fallback name when the type
		// file reads as an empty string.
		if(!bSensorsFound) {
			for(i=0; i<30; i++){
				String sensorName="";
				String fName="";
				fName="/sys/devices/virtual/thermal/thermal_zone"+i+"/temp";
				try
				{
					fTemper = (float)CPUID.sysUtils.readSystemFileAsInt(fName);
					if(fTemper>0){
						fName="/sys/devices/virtual/thermal/thermal_zone"+i+"/type";
						sensorName = CPUID.sysUtils.readSystemFileAsString(fName);
						if("".equals(sensorName))
							sensorName = "Thermal sensor "+i;


						if(fTemper>0 && fTemper<150000){
							if(fTemper>15000)
								fTemper /=1000;
							else if (fTemper>1500)
								fTemper /=100;
							else if (fTemper>150)
								fTemper /=10;
							
							if(cpuid.m_iTemperatureUnit==0)
								Temper = String.format("%.1f", fTemper)+" °C";
							else
								Temper = String.format("%.1f", ((fTemper)* 1.8f + 32))+" °F";
							
							ListItem lItem = new ListItem(sensorName, Temper);
							lItem.type = ListItem.TYPE_ITEM_A;
							lItem.id = ITEM_THERMAL_ITEM_0+i;
							MyItemList.add(lItem);

							bSensorsFound = true;
						}
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}

		// Fourth source: virtual hwmon entries, named from their type file or numbered when it is
		// empty.
		if(!bSensorsFound) {
			for(i=0; i<30; i++){
				String sensorName="";
				String fName="";
				fName="/sys/devices/virtual/hwmon/hwmon"+i+"/temp1_input";
				try
				{
					fTemper = (float)CPUID.sysUtils.readSystemFileAsInt(fName);
					if(fTemper>0){
						fName="/sys/devices/virtual/hwmon/hwmon"+i+"/type";
						sensorName = CPUID.sysUtils.readSystemFileAsString(fName);
						if("".equals(sensorName))
							sensorName = "Thermal sensor "+i;


						if(fTemper>0 && fTemper<150000){
							if(fTemper>15000)
								fTemper /=1000;
							else if (fTemper>1500)
								fTemper /=100;
							else if (fTemper>150)
								fTemper /=10;
							
							if(cpuid.m_iTemperatureUnit==0)
								Temper = String.format("%.1f", fTemper)+" °C";
							else
								Temper = String.format("%.1f", ((fTemper)* 1.8f + 32))+" °F";
							
							ListItem lItem = new ListItem(sensorName, Temper);
							lItem.type = ListItem.TYPE_ITEM_A;
							lItem.id = ITEM_THERMAL_ITEM_0+i;
							MyItemList.add(lItem);

							bSensorsFound = true;
						}
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}



		if(!bSensorsFound)
		{
			// Here i counts accepted paths rather than positions in paths. Rows are therefore
			// named 0, 1, 2 and get ids 1, 2, 3 with no gaps; refresh rebuilds the same numbering
			// with j_id.
			i=0;
			for(String path:paths)
			{
	    		try
	    		{
	    			fTemper=(float)CPUID.sysUtils.readSystemFileAsInt(path);

					// Logs the raw reading of every path under the tag Sensor, whether it is
					// accepted or not.
					Log.i("Sensor", "" + path + " = " + fTemper);

					if(fTemper>0 && fTemper<150000) {
						Log.i("Sensor", path + " = " + fTemper);
						if (fTemper > 15000)
							fTemper /= 1000;
						else if (fTemper > 1500)
							fTemper /= 100;
						else if (fTemper > 150)
							fTemper /= 10;

						if (cpuid.m_iTemperatureUnit == 0)
							Temper = String.format("%.1f", fTemper) + " °C";
						else
							Temper = String.format("%.1f", ((fTemper) * 1.8f + 32)) + " °F";

						String sensorName = "Thermal sensor "+i;

						ListItem lItem = new ListItem(sensorName, Temper);
						lItem.type = ListItem.TYPE_ITEM_A;
						lItem.id = ITEM_THERMAL_ITEM_0 + i;
						MyItemList.add(lItem);

						bSensorsFound = true;

						i++;
					}
	    		}
	    		catch(Exception e)
	    		{
					e.printStackTrace();
	    		}
			}
		}

		// Built after all sources are probed, so the list shows the battery first, then sensors,
		// then the file rows.
		adapter = new ListAdapter(this.getActivity().getBaseContext(),R.layout.listitem,MyItemList);
	    setListAdapter(adapter);
	    
	    setRetainInstance(true);
		return super.onCreateView(inflater, container, savedInstanceState); 
	}
	
	/**
	 * Linear search that returns the first row with the id, or null before onCreateView has built
	 * the list.
	 */
	public ListItem pFindItem(int p_ID)
	{
		if(MyItemList!=null)
			for(ListItem lItem:MyItemList){
				if (lItem.id==p_ID)
					return lItem;
				}
		return null;	
	}
	
	/**
	 * Matches by reference, not by equality, so only the Sensor objects held in the list find
	 * their item.
	 */
	public SensorItem pFindSensorItem(Sensor p_Sensor)
	{
		for(SensorItem sItem:SensorItemList){
			if (sItem.m_Sensor==p_Sensor)
				return sItem;
			}
		return null;	
	}
	
	public void refresh(){
		 
		CPUID cpuid = CPUID.getInstance();
		// Nothing to update until onCreateView has created the adapter and the rows.
		if (adapter ==null) return;
		
		ListItem lItem;
		String Temper;
		
		// Thermal


		lItem = pFindItem(ITEM_THERMAL_BATTERY);
		if(lItem!=null){
			if(cpuid.m_iTemperatureUnit==0)
				Temper = String.format("%.1f", ((float)cpuid.batteryinfos.m_iTemperature)/10)+" °C";
			else
				Temper = String.format("%.1f", ((float)cpuid.batteryinfos.m_iTemperature)/10 * 1.8f + 32)+" °F";
			lItem.description = Temper;
		}
		
		int i=0;
		float fTemper=0;
		// The source order and stop rule copy onCreateView, so the same source is chosen again as
		// long as its readings stay in range.
		boolean bSensorsFound = false;

		for(i=0; i<30; i++){
			String fName = "" ;
			fName="/sys/class/hwmon/hwmon"+i+"/temp1_input";
			try
			{
				fTemper = (float)CPUID.sysUtils.readSystemFileAsInt(fName);
				if(fTemper>0 && fTemper<150000){
					if(fTemper>15000)
						fTemper /=1000;
					else if (fTemper>1500)
						fTemper /=100;
					else if (fTemper>150)
						fTemper /=10;
					
					// Rows are looked up by the same 1-plus-index id used at creation; an index
					// that had no row then is skipped here.
					lItem = pFindItem(i+ITEM_THERMAL_ITEM_0);
					if(lItem!=null){
						if(cpuid.m_iTemperatureUnit==0)
							lItem.description = String.format("%.1f", fTemper)+" °C";
						else
							lItem.description = String.format("%.1f", ((fTemper)* 1.8f + 32))+" °F";
				    }

					bSensorsFound = true;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
	    	}
		}
		
		// Thermal
		
		if(!bSensorsFound) {
			for(i=0; i<30; i++){
				String fName = "" ;
				fName="/sys/class/thermal/thermal_zone"+i+"/temp";
				try
				{
					fTemper = (float)CPUID.sysUtils.readSystemFileAsInt(fName);
					if(fTemper>0 && fTemper<150000){
						if(fTemper>15000)
							fTemper /=1000;
						else if (fTemper>1500)
							fTemper /=100;
						else if (fTemper>150)
							fTemper /=10;
						
						lItem = pFindItem(i+ITEM_THERMAL_ITEM_0);
						if(lItem!=null){
							if(cpuid.m_iTemperatureUnit==0)
								lItem.description = String.format("%.1f", fTemper)+" °C";
							else
								lItem.description = String.format("%.1f", ((fTemper)* 1.8f + 32))+" °F";
					    }

						bSensorsFound = true;
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
		    	}
			}
		}
		
		if(!bSensorsFound) {
			for(i=0; i<30; i++){
				String fName = "" ;
				fName="/sys/devices/virtual/thermal/thermal_zone"+i+"/temp";
				try
				{
					fTemper = (float)CPUID.sysUtils.readSystemFileAsInt(fName);
					if(fTemper>0 && fTemper<150000){
						if(fTemper>15000)
							fTemper /=1000;
						else if (fTemper>1500)
							fTemper /=100;
						else if (fTemper>150)
							fTemper /=10;
						
						lItem = pFindItem(i+ITEM_THERMAL_ITEM_0);
						if(lItem!=null){
							if(cpuid.m_iTemperatureUnit==0)
								lItem.description = String.format("%.1f", fTemper)+" °C";
							else
								lItem.description = String.format("%.1f", ((fTemper)* 1.8f + 32))+" °F";
					    }

						bSensorsFound = true;
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
		    	}
			}
		}

		if(!bSensorsFound) {
			for(i=0; i<30; i++){
				String fName = "" ;
				fName="/sys/devices/virtual/hwmon/hwmon"+i+"/temp1_input";
				try
				{
					fTemper = (float)CPUID.sysUtils.readSystemFileAsInt(fName);
					if(fTemper>0 && fTemper<150000){
						if(fTemper>15000)
							fTemper /=1000;
						else if (fTemper>1500)
							fTemper /=100;
						else if (fTemper>150)
							fTemper /=10;
						
						lItem = pFindItem(i+ITEM_THERMAL_ITEM_0);
						if(lItem!=null){
							if(cpuid.m_iTemperatureUnit==0)
								lItem.description = String.format("%.1f", fTemper)+" °C";
							else
								lItem.description = String.format("%.1f", ((fTemper)* 1.8f + 32))+" °F";
					    }

						bSensorsFound = true;
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
		    	}
			}
		}

		if(!bSensorsFound) 
		{
			// j_id is raised before the lookup, so the first accepted path updates id 1, matching
			// the first row created from paths. This pairing holds only while the same paths give
			// in-range readings as they did at creation.
			int j_id=0;
			for(String path:paths){
	    		try
	    		{
	    			fTemper=(float)CPUID.sysUtils.readSystemFileAsInt(path);
					if(fTemper>0 && fTemper<150000){
						if(fTemper>15000)
							fTemper /=1000;
						else if (fTemper>1500)
							fTemper /=100;
						else if (fTemper>150)
							fTemper /=10;
						
						if(cpuid.m_iTemperatureUnit==0)
							Temper = String.format("%.1f", fTemper);
						else
							Temper = String.format("%.1f", ((fTemper)* 1.8f + 32));
						
						j_id++;
						
						lItem = pFindItem(j_id);
						if(lItem!=null){
							if(cpuid.m_iTemperatureUnit==0)
								lItem.description = String.format("%.1f", fTemper)+" °C";
							else
								lItem.description = String.format("%.1f", ((fTemper)* 1.8f + 32))+" °F";
					    }
					}
	    		}
	    		catch(Exception e)
	    		{
	    			e.printStackTrace();
	    		}
			}
		}
		
		// Tells the list to redraw after all rows have been rewritten in place.
		adapter.notifyDataSetChanged();
	}
}
