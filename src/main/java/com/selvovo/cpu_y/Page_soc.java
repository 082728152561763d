/*
 * Shows the first SoC reported by the CPUID singleton as list rows: name and frequency, cores,
 * cluster topology, caches, clock range, one row per system CPU, CPU and GPU load, and the scaling
 * governor. onCreateView builds MyItemList once and tags changing rows with ids. Each per-CPU row
 * uses its index as id, and the load and GPU rows use the constants from 16 up. refresh finds
 * these rows through pFindItem, overwrites their descriptions from the SoC's live fields and
 * notifies the adapter; it returns early until onCreateView has run.
 */
package com.selvovo.cpu_y;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.selvovo.cpuidsdk.CPUID;
import com.selvovo.cpuidsdk.CacheLevel;
import com.selvovo.cpuidsdk.Soc;
import com.selvovo.cpuidsdk.SocInfos;

import java.util.ArrayList;

public class Page_soc extends ListFragment
{
	/**
	 * Ids below ITEM_CPU_LOAD belong to per-CPU clock rows, which use the CPU index directly.
	 */
	public static final int ITEM_CLOCK_0	  		= 0;
	public static final int ITEM_CLOCK_15	  		= 15;
	public static final int ITEM_CPU_LOAD	 	 	= 16;
	public static final int ITEM_GPU_VENDOR	 	= 17;
	public static final int ITEM_GPU_RENDERER	 	= 18;
	public static final int ITEM_GPU_CLOCK	 		= 19;
	public static final int ITEM_GPU_LOAD	 		= 20;

	
	ArrayList<ListItem> MyItemList = null;
	ListAdapter adapter  = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		MyItemList = new ArrayList<ListItem>();
    	CPUID cpuid = CPUID.getInstance();
    	// SoC index 0 is the only one shown; refresh reads the same entry.
    	Soc soc = cpuid.socinfos.GetSoc(0);
		String szText, szModel;
    	
    	int iMaxClockFrequency = soc.m_iMaxClockFrequency;
    	String szFrequency = "";
    	// Frequencies here are divided by 1,000,000 for GHz or 1,000 for MHz: 2,400,000 gives
    	// "2.40 GHz" and 800,000 gives "800 MHz". A non-positive value leaves the text empty.
    	if 	(iMaxClockFrequency > 0)
		{
    		if (iMaxClockFrequency >= 1000000)
    		{	
    			szFrequency = String.format("%.02f", (float)iMaxClockFrequency / 1000000.0) + " GHz";	    		
    		}
    		else
    		{
    			szFrequency = (iMaxClockFrequency / 1000) + " MHz"; 		
			}
		}
    	
    	// Without a SoC name, list the core set names instead
    	szModel = soc.m_szName;
    	if (szModel == "")
    	{
    		szModel = soc.m_CoreSet_0.m_szName;
			// Core sets 1 and 2 are optional and each adds its name on a new line.
			if (soc.m_CoreSet_1 != null)
			{
	    		szModel += "\n";
	    		szModel += soc.m_CoreSet_1.m_szName;    				
			}
			if (soc.m_CoreSet_2 != null)
			{
	    		szModel += "\n";
	    		szModel += soc.m_CoreSet_2.m_szName;    				
			}
    	}
		
		// The name and frequency are joined by a newline, and this row carries the SoC logo id for
		// the image item type.
		ListItem item = new ListItem("Name", szModel + "\n" + szFrequency);
		item.type = ListItem.TYPE_ITEM_C;
		item.imageNumber = soc.m_iLogo_ID;
		MyItemList.add(item);

		if (soc.m_szSubModel != "")
		{
			item = new ListItem("Model", soc.m_szSubModel);
			MyItemList.add(item);
		}

		
		// Core count, big.LITTLE, architecture, topology and CPUID rows depend on core set 0 being
		// present.
		if (soc.m_CoreSet_0 != null)
		{
			// When fewer cores than CPUs are reported, both are shown: 4 cores and 8 CPUs give "4
			// (8 CPUs)".
			int iNbCores = soc.iGetNbCores();
			
			//CPU
			if (iNbCores < soc.m_iNbCPUs)
			{
		    	item = new ListItem("Cores", Integer.toString(iNbCores) + " (" + Integer.toString(soc.m_iNbCPUs) + " CPUs)");    		
			}
			else
			{
		    	item = new ListItem("Cores", Integer.toString(iNbCores));
			}
	    	MyItemList.add(item);
			//CPU

	    	
			//big.LITTLE
    		if (soc.m_CoreSet_1 != null)
			{
    			// Unknown modes show "Yes". Any other unlisted value leaves the text empty, so
    			// only the cluster count shows, as " (2 clusters)".
    			int iBL = soc.m_big_LITTLE;
    			szText = "";
    			switch (iBL)
    			{
	    			case SocInfos.BIG_LITTLE_CLUSTER_SWITCH: szText = "Cluster Switch";
					break;
					
	    			case SocInfos.BIG_LITTLE_HMP: szText = "HMP";
					break;
					
	    			case SocInfos.BIG_LITTLE_IKS: szText = "IKS";
					break;
					
					case SocInfos.BIG_LITTLE_UNKNOWN: szText = "Yes";
					break;
					
					default:
					break;
    			}
	    		szText += " (" + soc.m_iNbClusters + " clusters)";
	    		item = new ListItem("big.LITTLE", szText);
	    		MyItemList.add(item);
			}
			//big.LITTLE

    		
    		//Architecture
			if (soc.m_szArchitecture != "")
			{
				item = new ListItem("Architecture", soc.m_szArchitecture);
				MyItemList.add(item);
			}

    		
			//Topology
    		szText = "";
    		// Each cluster becomes one line of the form count, name and frequency. For example, 4
    		// cores at 1,800,000 give "4x " + name + " @ 1.80 GHz"; the count or frequency part is
    		// dropped when it is not positive.
    		if (soc.m_Clusters[0].m_iNbCores > 0)
    		{
    			szText += Integer.toString(soc.m_Clusters[0].m_iNbCores) + "x ";    		    			
    		}
	    	szText += soc.m_Clusters[0].m_szName;
			if (soc.m_Clusters[0].m_iMaxClockFrequency > 0)
			{
    			szFrequency = "";
		    	if (soc.m_Clusters[0].m_iMaxClockFrequency >= 1000000)
		    	{	
		    		szFrequency = String.format("%.02f", (float)soc.m_Clusters[0].m_iMaxClockFrequency / 1000000.0) + " GHz";
		    	}
		    	else
		    	{
		    		szFrequency = (soc.m_Clusters[0].m_iMaxClockFrequency / 1000) + " MHz";
		    	}
		    	szText += " @ " + szFrequency;
			}
    		
    		// Clusters 1 and 2 are optional; each is appended on its own line with the same format
    		// as cluster 0.
    		if (soc.m_Clusters[1] != null)
    		{
    			szText += "\n";
        		if (soc.m_Clusters[1].m_iNbCores > 0)
        		{
        			szText += Integer.toString(soc.m_Clusters[1].m_iNbCores) + "x ";    		    			
        		}
    	    	szText += soc.m_Clusters[1].m_szName;
        		if (soc.m_Clusters[1].m_iMaxClockFrequency > 0)
        		{
        			szFrequency = "";
        			
        			if (soc.m_Clusters[1].m_iMaxClockFrequency >= 1000000)
                	{	
                		szFrequency = String.format("%.02f", (float)soc.m_Clusters[1].m_iMaxClockFrequency / 1000000.0) + " GHz";
                	}
                	else
                	{
                		szFrequency = (soc.m_Clusters[1].m_iMaxClockFrequency / 1000) + " MHz";
                	}
        			
    		    	szText += " @ " + szFrequency;
        		}
    		}
    		
    		if (soc.m_Clusters[2] != null)
    		{
    			szText += "\n";
        		if (soc.m_Clusters[2].m_iNbCores > 0)
        		{
        			szText += Integer.toString(soc.m_Clusters[2].m_iNbCores) + "x ";    		    			
        		}
    	    	szText += soc.m_Clusters[2].m_szName;
        		if (soc.m_Clusters[2].m_iMaxClockFrequency > 0)
        		{
        			szFrequency = "";
        			
        			if (soc.m_Clusters[2].m_iMaxClockFrequency >= 1000000)
                	{	
                		szFrequency = String.format("%.02f", (float)soc.m_Clusters[2].m_iMaxClockFrequency / 1000000.0) + " GHz";
                	}
                	else
                	{
                		szFrequency = (soc.m_Clusters[2].m_iMaxClockFrequency / 1000) + " MHz";
                	}
        			
    		    	szText += " @ " + szFrequency;
        		}
    		}

    		if (szText != "")
    		{
	    		item = new ListItem("Topology", szText);
	    		MyItemList.add(item);
    		}

	    	
			//CPUID
			szText = soc.m_Clusters[0].szGetProcessorID_2();
			if (szText != "")
			{
				item = new ListItem("CPUID", szText);
				MyItemList.add(item);
			}
			//CPUID
		}

		
		//Codename
		if (soc.m_szCodename != "")
		{
			item = new ListItem("Codename", soc.m_szCodename);
			MyItemList.add(item);
		}
		//Codename

		
		//Revision
		if (soc.m_Clusters[0].m_szRevision != "")
		{
			item = new ListItem("Revision", soc.m_Clusters[0].m_szRevision);
			MyItemList.add(item);
		}

		
		//Process
		if (soc.m_iProcess > 0)
		{
			item = new ListItem("Process", Integer.toString(soc.m_iProcess)+" nm");
			MyItemList.add(item);
		}

    	
		//Cache
		for (CacheLevel cache : soc.m_Caches)
		{
			// Type 1 gives a data cache label, type 2 an instruction cache label, and any other
			// type a plain one: "L1 D-Cache".
			String szCache = "";
			switch (cache.m_iType)
			{
				default:
				{
					szCache +=  "L"+cache.m_iLevel+" Cache";
				}
				break;
				
				case 1:
				{
					szCache +=  "L"+cache.m_iLevel+" D-Cache";
				}
				break;
				
				case 2:
				{
					szCache +=  "L"+cache.m_iLevel+" I-Cache";
				}
				break;
			}
			
			// With several caches of a level the count prefixes the size: 4 caches of 32 KB give
			// "4 x 32 KB".
			if (cache.m_iNbCaches > 1)
			{
				item = new ListItem(szCache, Integer.toString(cache.m_iNbCaches) + " x " + Integer.toString(cache.m_iSize) + " KB");
			}
			else
			{
				item = new ListItem(szCache, Integer.toString(cache.m_iSize) + " KB");
			}
			MyItemList.add(item);
		}

    	
		//Clock Speed
		int iMinCPUClock = soc.m_iMinClockFrequency;
		// "n.a." stays when a bound is not positive. The GHz test here is strictly greater, so
		// exactly 1,000,000 prints "1000 MHz".
		String szMinCPUClock = "n.a.";		
		int iMaxCPUClock = soc.m_iMaxClockFrequency;
		String szMaxCPUClock = "n.a.";		

		if (iMinCPUClock > 0)
		{
			if (iMinCPUClock > 1000000)
			{
				szMinCPUClock = String.format("%.02f", (float)iMinCPUClock / 1000000.0) + " GHz";
			}
			else
			{
				szMinCPUClock = Integer.toString(iMinCPUClock / 1000) + " MHz";
			}
		}

		if (iMaxCPUClock > 0)
		{
			if (iMaxCPUClock > 1000000)
			{
				szMaxCPUClock = String.format("%.02f", (float)iMaxCPUClock / 1000000.0) + " GHz";
			}
			else
			{
				szMaxCPUClock = Integer.toString(iMaxCPUClock / 1000) + " MHz";
			}
		}
		
		item = new ListItem("Clock Speed", szMinCPUClock + " - " + szMaxCPUClock);
		MyItemList.add(item);
		
		// One row per system CPU, indented by tabs and starting as "stopped". Its id is the CPU
		// index so refresh can address it.
		for (int i=0; i<cpuid.socinfos.m_iNbSystemCPUs; i++)
		{
			String szTitle = "";
			szTitle += "\t\tCPU ";
			szTitle += i;
			
			item = new ListItem(szTitle, "stopped");
	    	item.id = i;
	    	MyItemList.add(item);	    		
		}

		// A CPU load row is added only when a load object exists.
		if (cpuid.socinfos.m_CPULoad != null)
	    {
	    	item = new ListItem("CPU Load", Long.toString(cpuid.socinfos.m_CPULoad.m_lUsage) + " %");
    		item.id = ITEM_CPU_LOAD;
	    	MyItemList.add(item);		    	
	    }
		//Clock Speed
		

		
    	//GPUs
		if (soc.m_szGPUVendor != "")
		{
			item = new ListItem("GPU Vendor", soc.m_szGPUVendor);
    		item.id = ITEM_GPU_VENDOR;
			MyItemList.add(item);
		}

    	if (soc.m_szGPURenderer != "")
    	{
			// GPU frequencies are divided by 1,000,000 before printing MHz: 650,000,000 gives "650
			// MHz".
			if (soc.m_iMaxGPUFrequency > 0)
			{
				item = new ListItem("GPU Renderer", soc.m_szGPURenderer + " @ " + Integer.toString(soc.m_iMaxGPUFrequency / 1000000) + " MHz");
			}
			else
			{
				item = new ListItem("GPU Renderer", soc.m_szGPURenderer);
			}
    		item.id = ITEM_GPU_RENDERER;
			MyItemList.add(item);
    	}
    	

    	if (soc.m_iGPUFrequency > 0)
    	{
	    	item = new ListItem("GPU Clock Speed", Integer.toString(soc.m_iGPUFrequency / 1000000) + " MHz");
    		item.id = ITEM_GPU_CLOCK;
	    	MyItemList.add(item);
    	}
    	
    	// A GPU load of zero is still shown; only negative values omit the row.
    	if (soc.m_iGPULoad >= 0)
    	{
    		item = new ListItem("GPU Load", Long.toString(soc.m_iGPULoad )+ " %");
    		item.id = ITEM_GPU_LOAD;
    		MyItemList.add(item);
    	}
    	//GPUs


		item = new ListItem("Scaling Governor", cpuid.socinfos.GetScalingGovernor());
		MyItemList.add(item);
    	
    	// Uses the same listitem layout as the device page.
    	adapter = new ListAdapter(this.getActivity().getBaseContext(), R.layout.listitem, MyItemList);
		setListAdapter(adapter);
		
	    setRetainInstance(true);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Returns the first row whose id equals iID, or null when the list is unbuilt or nothing
	 * matches.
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
     * Rewrites per-CPU clocks, CPU load, GPU clock and GPU load from the SoC's current fields,
     * then redraws.
     */
    public void refresh()
    {
    	CPUID cpuid = CPUID.getInstance();
    	Soc soc = cpuid.socinfos.GetSoc(0);
		ListItem item;
		int i;


	    if (adapter == null)
	    {
	    	return;
	    }
	    
	    
	    //CPU Clock update
		for (i = 0; i < soc.m_iNbCPUs; i++)
		{
			// The loop runs to soc.m_iNbCPUs; a missing row returns null and is skipped. A
			// positive frequency is divided by 1,000 for MHz, so 1,200,000 gives "1200 MHz"; zero
			// or less shows "stopped".
			item = pFindItem(i);
		    
		    if ((item != null) && (soc.m_iCoreFrequency != null))
		    {
		    	if (soc.m_iCoreFrequency[i] > 0)
		    	{
		    		item.description = soc.m_iCoreFrequency[i] / 1000 + " MHz";
		    	}
		    	else
		    	{
		    		item.description = "stopped";
		    	}
		    }
		}

	    
	    //CPU Load update
	    item = pFindItem(ITEM_CPU_LOAD);
		if ((item != null) && (cpuid.socinfos.m_CPULoad != null))
	    {
	    	item.description = cpuid.socinfos.m_CPULoad.m_lUsage + " %";	    		
	    }
	    	    
	    //GPU Clock update
	    item = pFindItem(ITEM_GPU_CLOCK);
	    // A non-positive GPU clock leaves the previous text in place rather than clearing it.
	    if ((item != null) && (soc.m_iGPUFrequency > 0))
	    {
	    	item.description = Integer.toString(soc.m_iGPUFrequency / 1000000) + " MHz";
	    }
	    
	    item = pFindItem(ITEM_GPU_LOAD);
	    if ((item != null) && (soc.m_iGPULoad >= 0))
	    {
	    	item.description = soc.m_iGPULoad + " %";
	    }
	    

	    // Without this the edited descriptions would not be redrawn.
	    adapter.notifyDataSetChanged();
    }
}
