/*
 * Holds one battery snapshot as public fields that other code fills in, and turns the coded values
 * into readable text. Only the current is refreshed here: iGetBatteryData calls iReadCurrent,
 * which reads a sysfs file through CPUID.sysUtils. The level, scale, status, health and plug
 * fields are read but never set in these methods. Each instance field starts at -1, false or
 * "Unknown", and the getters report unset values as "Unknown" or -1. Battery capacity is fetched
 * separately by reflection on com.android.internal.os.PowerProfile.
 */
package com.selvovo.cpuidsdk;

import android.content.Context;
import android.os.BatteryManager;

public class BatteryInfos
{
   public static final String    TAG = "BatteryInfos";

	public int               m_iHealth;                // 1-Unknown, 2-Good, 3-Overheat, 4-Dead, 5-Over Voltage, 6-Unspecified Failure, 7-Cold
	/**
	 * Raw charge level relative to m_iScale; iGetLevel converts it to a percentage.
	 */
	public int               m_iLevel;
	public int               m_iPlugged;               // 0-Battery  , 1-AC      , 2-USB      ,
	                                                   // 3-N/A      , 4-Wireless
	public boolean           m_bPresent;               // battery present = true, battery absent = false
	public int               m_iScale;                 // this value is the maximum value
	public int               m_iStatus;                // 1-Unknown   , 2-Charging      ,
																// 3-Discharging, 4-Not charging , 5-Full
	public String            m_szTechnology;           // Li-ion
	public int               m_iTemperature;
	public int               m_iVoltage;
	public int               m_iChargeCounter;
	// BATTERY_PROPERTY_ENERGY_COUNTER = value in nanoWatt-hours
	public long              m_lEnergyCounter;
	// BATTERY_PROPERTY_CURRENT_AVG
	public int               m_iCurrentAverage;
	// BATTERY_PROPERTY_CURRENT_NOW
	public int               m_iCurrent;
	
	public BatteryInfos()
	{
	   m_iHealth = -1;
		m_iLevel = -1;
		m_iPlugged = -1;
		m_bPresent = false;
		m_iScale = -1;
		m_iStatus = -1;
		m_szTechnology = "Unknown";
		m_iTemperature = -1;
		m_iVoltage = -1;
		m_iChargeCounter = -1;
		m_lEnergyCounter = -1;
		m_iCurrentAverage = -1;
		m_iCurrent = -1;
	}
	
	// Get Battery Data
	public int iGetBatteryData()
	{
		// Always returns 0, even when the read fails and m_iCurrent becomes -1.
		m_iCurrent = iReadCurrent();
		return 0;
	}

	// Read Current
	public int iReadCurrent()
	{
	   int iCurrent;
		try
		{
		    iCurrent = CPUID.sysUtils.readSystemFileAsInt("/sys/class/power_supply/battery/current_now");
			 // Integer division truncates, so a file value of 1234567 becomes 1234 and 999 becomes
			 // 0.
			 iCurrent = iCurrent / 1000;
		}
		catch(Exception ex)
		{
		   // Any exception from the read yields -1; the stack trace is printed and nothing is
		   // thrown to the caller.
		   iCurrent = -1;
			ex.printStackTrace();
		}

      return iCurrent;
	}
	
	/*
	** Android Battery Information
	*/
   
	// Get Battery Capacity
	// Returns batterty capacity
	public float fGetBatteryCapacity(Context context)
	{
	   float fBatteryCapacity = 0;
		                                    
		// Stays null if the reflective construction fails; the second step then invokes with a
		// null target, and any exception there makes the result -1.
		Object mPowerProfile = null;
		
		// Get Battery Capacity via PowerProfile (UNOFFICIAL)
		try
		{
		   mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
			   .getConstructor(Context.class)
         .newInstance(context);
		}
		catch(Exception ex)
		{
		   ex.printStackTrace();
		}
		
		try
		{
		    // invoke returns an Object, which the casts unbox as a Double and narrow to float; a
		    // result that is not a Double throws and also gives -1.
		    fBatteryCapacity = (float)(double)Class.forName("com.android.internal.os.PowerProfile")
		                                           .getMethod("getAveragePower", String.class)
                                                 .invoke(mPowerProfile, "battery.capacity");
		}
		catch(Exception ex)
		{
		   ex.printStackTrace();
			fBatteryCapacity = -1;
		}
		
		return fBatteryCapacity;
	}


	/* Status
1 BATTERY_STATUS_UNKNOWN
2 BATTERY_STATUS_CHARGING
3 BATTERY_STATUS_DISCHARGING
4 BATTERY_STATUS_NOT_CHARGING
5 BATTERY_STATUS_FULL  
 */
	
	// Get Current Battery Charge Level
	public int iGetLevel()
	{
	   int iBatteryLevel;		
		
		// Precondition: m_iScale must hold the positive maximum whenever m_iLevel is non-negative;
		// e.g. level 3 with scale 4 gives 300 / 4 = 75, and integer division drops any fraction.
		if(m_iLevel >= 0)
		{
		   iBatteryLevel = ((m_iLevel * 100) / m_iScale);
		}
		else
		{
		   iBatteryLevel = -1;
		}
	   return iBatteryLevel;
	}
	
	// Get Charge Status
	public String szGetChargeStatus()
	{
	   String szBatteryStatus; 
		
		// The unset -1 and any unlisted code fall to the default and read "Unknown", the same as
		// the explicit unknown constant.
		switch(m_iStatus)
	   {
 			case BatteryManager.BATTERY_STATUS_UNKNOWN:
			{
			   szBatteryStatus = "Unknown";
			}
         break;
				
			case BatteryManager.BATTERY_STATUS_CHARGING:
			{
			   szBatteryStatus = "Charging";
			}
			break;
				
			case BatteryManager.BATTERY_STATUS_DISCHARGING:
			{
			   szBatteryStatus = "Discharging";
			}
			break;
				
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			{
			   szBatteryStatus = "Not Charging";
			}
			break;
				
			case BatteryManager.BATTERY_STATUS_FULL:
			{
			   szBatteryStatus = "Full";
			}
 		   break;
				
			default:
			{
			   szBatteryStatus = "Unknown";
			}
	   }
		
		return szBatteryStatus;
	}
	
	// BATTERY_HEALTH
	public String szGetHealthStatus()
	{
	   String szHealth;
		
		// The unset -1 and any unlisted code report "Unknown".
		switch(m_iHealth)
		{
		   case BatteryManager.BATTERY_HEALTH_COLD:
			{
			   szHealth = "Cold";
			}
			break;
			
			case BatteryManager.BATTERY_HEALTH_DEAD:
			{
			   szHealth = "Dead";
			}
			break;
			
			case BatteryManager.BATTERY_HEALTH_GOOD:
			{
			   szHealth = "Good";
			}
			break;
			
			case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			{
			   szHealth = "Over Voltage";
			}
			break;
				
			case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			{
			   szHealth = "Overheat";
			}
			break;
				
			case BatteryManager.BATTERY_HEALTH_UNKNOWN:
			{
			   szHealth = "Unknown";
			}
			break;
				
			case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			{
			   szHealth = "Unspecified Failure";
			}
			break;
				
			default:
			{
			   szHealth = "Unknown";
			}
			break;
		}
		
		return szHealth;
	}
	
	// Power Source
	public String szGetPowerSource()
	{
	   String szPower;
				
		// 0 means no external source, shown as "Battery"; the initial -1 and any plug type not
		// listed here, such as a value of 3, show "Unknown".
		switch(m_iPlugged)
		{
		   case BatteryManager.BATTERY_PLUGGED_AC:
			{
			   szPower = "AC Charger";
			}
			break;
			
			case BatteryManager.BATTERY_PLUGGED_USB:
			{
			   szPower = "USB Port";
			}
			break;
			
			case BatteryManager.BATTERY_PLUGGED_WIRELESS:
			{
			   szPower = "Wireless";
			}
			break;
			
			case 0:
			{
			   szPower = "Battery";
			}
			break;
				
			default:
			{
			   szPower = "Unknown";
			}
 		   break;
		}
		
		return szPower;
	}
}
