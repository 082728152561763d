/*
 * Lists each sensor from the CPUID singleton's sensorList as one row and pairs each Sensor with
 * its ListItem in a SensorItem, so code that holds a Sensor can reach its row. pFindSensorItem
 * does that lookup by reference identity. refresh only asks the adapter to redraw, so any new
 * values must already be written into the ListItems.
 */
package com.selvovo.cpu_y;

import android.hardware.Sensor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.selvovo.cpuidsdk.CPUID;

import java.util.ArrayList;

public class Page_sensors extends ListFragment
{
	ArrayList<ListItem> MyItemList = null;
	ListAdapter adapter  = null;

	/**
	 * Built in step with MyItemList: entry n pairs the sensor shown in row n with that row.
	 */
	ArrayList<SensorItem> SensorItemList = null;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		CPUID cpuid = CPUID.getInstance();
		MyItemList = new ArrayList<ListItem>();
		SensorItemList = new ArrayList<SensorItem>();

	    if	(cpuid.sensorList != null)
	    {
	    	for (Sensor sensor : cpuid.sensorList)
	    	{
	    		SensorItem sensorItem = new SensorItem(sensor);	    		
	    		ListItem item = new ListItem(sensorItem.m_Sensor.getName(), "");
	    		// Rows start with an empty description and use the second item type and layout.
	    		item.type = ListItem.TYPE_ITEM_B;
	    		sensorItem.m_ListItem = item;	    		
	    		MyItemList.add(item);
	    		SensorItemList.add(sensorItem);
	    	}	    	
	    }

		adapter = new ListAdapter(this.getActivity().getBaseContext(), R.layout.listitem2, MyItemList);
		setListAdapter(adapter);
		
	    setRetainInstance(true);

		return super.onCreateView(inflater, container, savedInstanceState);
	}


	public SensorItem pFindSensorItem(Sensor sensor)
	{
		for (SensorItem si : SensorItemList)
		{
			if (si.m_Sensor == sensor)
			{
				return(si);
			}
		}
		return(null);
	}
	
	
    public void refresh()
    {
    	if (adapter == null)
		{
			return;
		}
	    
	    adapter.notifyDataSetChanged();
    }
}
