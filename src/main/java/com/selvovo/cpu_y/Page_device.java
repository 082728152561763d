/*
 * Builds a fragment's list of device facts as label and value rows, using the CPUID singleton's
 * parsed device record when its status is 100 and android.os.Build values otherwise. onCreateView
 * fills MyItemList once and binds it to a ListAdapter. The rows for available RAM and available
 * storage are tagged with ids so that refresh can find them through pFindItem, rewrite their text
 * from fresh readings, and notify the adapter. refresh does nothing until onCreateView has created
 * the adapter.
 */
package com.selvovo.cpu_y;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.selvovo.cpuidsdk.CPUID;

import java.util.ArrayList;

public class Page_device extends ListFragment
{
	/**
	 * Row ids stored in ListItem.id for the rows that refresh rewrites; pFindItem looks rows up by
	 * these values.
	 */
	public static final int ITEM_AVAILABLE_RAM	  	 = 0;
	public static final int ITEM_AVAILABLE_STORAGE	 = 1;


	/**
	 * Rows shown by the list, rebuilt on each onCreateView; refresh edits entries in place rather
	 * than replacing the list.
	 */
	ArrayList<ListItem> MyItemList = null;
	ListAdapter adapter  = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Rows are appended in display order: identity, board, screen, physical size, RAM, storage and
	 * release date. The adapter is then attached and the default ListFragment view is returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		CPUID cpuid = CPUID.getInstance();
		MyItemList = new ArrayList<ListItem>();
		String szText;
		double dDiagonal;
		
	    if	((cpuid.jsonParser != null) && (cpuid.jsonParser.m_iStatus == 100))
	    {
	    	// When the parsed model differs from Build.MODEL, the system model is appended in
	    	// parentheses so both show: brand X, model Y and Build.MODEL Z give "X Y (Z)".
	    	if (!cpuid.jsonParser.m_szModel.equals(Build.MODEL))
	    	{
	    		szText = cpuid.jsonParser.m_szBrand + " " + cpuid.jsonParser.m_szModel + " (" + Build.MODEL + ")";
	    		ListItem item = new ListItem("Model", szText);
	    		MyItemList.add(item);	    		
	    	}
	    	else 
	    	{
	    		szText = cpuid.jsonParser.m_szBrand + " " + cpuid.jsonParser.m_szModel;
	    		ListItem item = new ListItem("Model", szText);
	    		MyItemList.add(item);
	    	}
	    	// Distributor and Brand rows appear only when they differ from the brand already shown
	    	// in the Model row.
	    	if (!cpuid.jsonParser.m_szDistributor.equals(cpuid.jsonParser.m_szBrand))
	    	{
	    		szText = cpuid.jsonParser.m_szDistributor;
	    		ListItem item = new ListItem("Distributor", szText);
	    		MyItemList.add(item);
	    	}	    	
	    	if (!cpuid.jsonParser.m_szBrand.equals(Build.BRAND))
	    	{
		    	szText = Build.BRAND;
	    		ListItem item = new ListItem("Brand", szText);
	    		MyItemList.add(item);
	    	}
	    }
	    else
	    {
			// Without a usable parsed record, every identity row comes from Build, and Brand is
			// shown only when it differs from Manufacturer.
			szText = Build.MODEL + " (" + Build.PRODUCT + ")";
	    	ListItem item = new ListItem("Model", szText);
	    	MyItemList.add(item);
	    	
	    	szText = Build.MANUFACTURER;
	    	item = new ListItem("Manufacturer", szText);
	    	MyItemList.add(item);
	    	
	    	if (!Build.BRAND.equals(Build.MANUFACTURER))
			{
		    	szText = Build.BRAND;
		    	item = new ListItem("Brand", szText);
		    	MyItemList.add(item);
			}
	    }
    	
    	szText = Build.BOARD;
    	ListItem item = new ListItem("Board", szText);
    	MyItemList.add(item);

    	// A Hardware row is added only when it would not repeat the Board value.
    	if (!Build.BOARD.equals(Build.HARDWARE))
		{
	    	szText = Build.HARDWARE;
	    	item = new ListItem("Hardware", szText);
	    	MyItemList.add(item);
		}
	    
		// getScreenDimensions fills dim with width then height in pixels.
		int dim []= new int[2];
		cpuid.getScreenDimensions(this.getActivity(), dim);
		int iWidth = dim[0];
		int iHeight = dim[1];

		DisplayMetrics dm = new DisplayMetrics();
		Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		
		// A positive diagonal from the record wins; otherwise it is computed from pixels and dpi.
		// For example, 1080/400 = 2.7 in and 1920/400 = 4.8 in, so sqrt(7.29 + 23.04) ≈ 5.51 in.
		if ((cpuid.jsonParser != null) && (cpuid.jsonParser.m_dScreenSizeInInches > 0))
		{
			dDiagonal = cpuid.jsonParser.m_dScreenSizeInInches;
		}
		else
		{
		    double x = Math.pow(iWidth/dm.xdpi,2);
		    double y = Math.pow(iHeight/dm.ydpi,2);
		    dDiagonal = Math.sqrt(x + y);
		}
		
		// Density is the pixel diagonal divided by the inch diagonal, truncated by the int cast:
		// sqrt(1080² + 1920²) ≈ 2202.9 and 2202.9 / 5.51 ≈ 400. With no positive diagonal, for
		// example zero dimensions, the system densityDpi is used.
		int iDensity = 0;
		if (dDiagonal > 0)
		{
		    double x = Math.pow(iWidth, 2);
		    double y = Math.pow(iHeight, 2);
		    iDensity = (int) (Math.sqrt(x + y) / dDiagonal);
		}
		else
		{
			iDensity = dm.densityDpi;
		}
		
		szText = String.format("%.2f", dDiagonal) + " inches";
		item = new ListItem("Screen Size", szText);
		MyItemList.add(item);

		szText = String.valueOf(iWidth) + " x " + String.valueOf(iHeight) + " pixels";
		item = new ListItem("Screen Resolution", szText);
		MyItemList.add(item);
		
		szText= String.valueOf(iDensity) + " dpi";
		item = new ListItem("Screen Density", szText);
		MyItemList.add(item);

		if (cpuid.jsonParser != null)
		{
			// The row appears only when the dimension text is non-empty, but the printed figures
			// come from m_dH, m_dL and m_dE at one decimal each.
			if (!cpuid.jsonParser.m_szDimension.equals(""))
			{
				szText = String.format("%.1f", cpuid.jsonParser.m_dH) + " x " + String.format("%.1f", cpuid.jsonParser.m_dL) + " x " + String.format("%.1f", cpuid.jsonParser.m_dE) + " mm";
				item = new ListItem("Dimensions", szText);
				MyItemList.add(item);
			}

			if (cpuid.jsonParser.m_iWeight > 0)
			{
				szText = String.valueOf(cpuid.jsonParser.m_iWeight) + " g";
				item = new ListItem("Weight", szText);
				MyItemList.add(item);
			}
		}
		
		int iTotalRAM, iAvailableRAM;
		iTotalRAM = cpuid.getTotalRAM();
		iAvailableRAM = cpuid.getAvailableRAM(this.getActivity().getBaseContext());
		szText = iTotalRAM + " MB";
		item = new ListItem("Total RAM", szText);
		MyItemList.add(item);
		
		// Integer percentage, truncated: 1500 of 3800 MB gives 150000/3800 = 39%.
		szText = iAvailableRAM + " MB  (" + ((iAvailableRAM*100)/iTotalRAM) + "%)";
		item = new ListItem("Available RAM", szText);
		// Tagged so that refresh can locate and rewrite this row.
		item.id = ITEM_AVAILABLE_RAM;
		MyItemList.add(item);
		
		float fTotalStorage, fAvailableStorage;
		fTotalStorage = cpuid.getTotalMemory();
		fAvailableStorage = cpuid.getAvailableMemory();
		szText = String.format("%.2f", fTotalStorage) + " GB";
		item = new ListItem("Internal Storage", szText);
		MyItemList.add(item);
		
		// The int cast truncates the percentage: 12.5 of 64.0 GB gives 19%.
		szText = String.format("%.2f", fAvailableStorage) + " GB (" + (int)((fAvailableStorage*100.0)/fTotalStorage) + "%)";			
		item = new ListItem("Available Storage", szText);
		item.id = ITEM_AVAILABLE_STORAGE;
		MyItemList.add(item);
		
		
		// Empty dates and the all-zero "0000-00-00" form are both left out.
		if ((cpuid.jsonParser != null) && !cpuid.jsonParser.m_szReleaseDate.equals("") && !cpuid.jsonParser.m_szReleaseDate.equals("0000-00-00"))
		{
			szText = cpuid.jsonParser.m_szReleaseDate;
			item = new ListItem("Release Date", szText);
			MyItemList.add(item);		
		}
		
		adapter = new ListAdapter(this.getActivity().getBaseContext(), R.layout.listitem, MyItemList);
		setListAdapter(adapter);

	    // Keeps this fragment instance across configuration changes, so fields such as adapter
	    // survive.
	    setRetainInstance(true);

		return super.onCreateView(inflater, container, savedInstanceState);
	}


	/**
	 * Linear scan that returns the first row whose id equals iID, or null when the list has not
	 * been built or nothing matches.
	 */
	public ListItem pFindItem(int iID)
	{
		if (MyItemList != null)
		{
			for (ListItem li : MyItemList)
			{
				if (li.id == iID)
				{
					return(li);
				}
			}
		}
		return(null);
	}
	
	
    /**
     * Re-reads RAM and storage and rewrites only the two tagged rows, using the same text formats
     * as onCreateView.
     */
    public void refresh()
    {
    	ListItem li;
    	
    	CPUID cpuid = CPUID.getInstance();
		Context ctx = this.getActivity().getBaseContext();
		
		if (adapter == null)
		{
			return;
		}
		
		//RAM
		int iTotalRAM = cpuid.getTotalRAM();
		int iAvailableRAM = cpuid.getAvailableRAM(ctx);
	    li = pFindItem(ITEM_AVAILABLE_RAM);
	    if (li != null)
	    {
	    	li.description = iAvailableRAM + " MB  (" + ((iAvailableRAM*100)/iTotalRAM) + "%)";
	    }
	    
	    //Storage
	    float fTotalStorage = cpuid.getTotalMemory();
	    float fAvailableStorage = cpuid.getAvailableMemory();
	    li = pFindItem(ITEM_AVAILABLE_STORAGE);
	    if (li != null)
	    {
	    	li.description = String.format("%.2f", fAvailableStorage) + " GB (" + (int)((fAvailableStorage*100.0)/fTotalStorage) + "%)";
	    }
 	    
	    // Needed so the list redraws the edited descriptions.
	    adapter.notifyDataSetChanged();
    }
}
