/*
 * Builds the battery tab as a list of name and value rows read from the shared CPUID instance.
 * onCreateView builds the rows once, adds optional rows only when their reading is valid, and tags
 * refreshable rows with ITEM_ ids. refresh later finds rows by id, rewrites their text in place
 * and redraws, so it never adds rows left out at creation. In-place edits show because the adapter
 * shares the same list.
 */
package com.selvovo.cpu_y;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.selvovo.cpuidsdk.CPUID;

import java.util.ArrayList;

public class Page_battery extends ListFragment {

    /**
     * These are lookup ids, not list positions; rows are added in another order and some are
     * skipped.
     */
    public static final int ITEM_BATTERY_LEVEL = 0;
    public static final int ITEM_BATTERY_HEALTH = 1;
    public static final int ITEM_BATTERY_POWER_SOURCE = 2;
    public static final int ITEM_BATTERY_STATUS = 3;
    public static final int ITEM_BATTERY_TEMPERATURE = 4;
    public static final int ITEM_BATTERY_VOLTAGE = 5;
    public static final int ITEM_BATTERY_CURRENT = 6;
    public static final int ITEM_BATTERY_CURRENT_AVERAGE = 7;
    public static final int ITEM_BATTERY_CHARGE_COUNTER = 8;
    public static final int ITEM_BATTERY_ENERGY_COUNTER = 9;
    public static final int ITEM_BATTERY_CAPACITY = 10;

    ListAdapter adapter = null;
    ArrayList<ListItem> MyItemList = null ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        // BATTERIE
        CPUID Cpuid = CPUID.getInstance();
        // Each view creation starts a fresh list that replaces the one refresh edits, and the
        // adapter built below gets this same list.
        MyItemList = new ArrayList<>();

        ListItem ifo = new ListItem("Health", Cpuid.batteryinfos.szGetHealthStatus());
        ifo.id = ITEM_BATTERY_HEALTH;
        MyItemList.add(ifo);

        // A negative level counts as unknown and leaves the row out, so refresh then finds no
        // LEVEL row and skips it.
        if (Cpuid.batteryinfos.iGetLevel() >= 0)
        {
            ifo = new ListItem("Level", "" + Cpuid.batteryinfos.iGetLevel() + " %");
            ifo.id = ITEM_BATTERY_LEVEL;
            MyItemList.add(ifo);
        }

        // Power source
        ifo = new ListItem("Power Source", Cpuid.batteryinfos.szGetPowerSource());
        ifo.id = ITEM_BATTERY_POWER_SOURCE;
        MyItemList.add(ifo);

        // chargement
        ifo = new ListItem("Status", Cpuid.batteryinfos.szGetChargeStatus());
        ifo.id = ITEM_BATTERY_STATUS;
        MyItemList.add(ifo);

        // batterie technology
        ifo = new ListItem("Technology", Cpuid.batteryinfos.m_szTechnology);
        MyItemList.add(ifo);

        // batterie temperature
        if (Cpuid.batteryinfos.m_iTemperature >= 0)
        {
            String szText;
            // The value is shown in tenths of a degree. For example, 325 becomes 32.5 °C, or
            // 32.5*1.8+32 = 90.5 °F when the unit setting is not 0.
            if (Cpuid.m_iTemperatureUnit == 0)
                szText = String.format("%.1f", (float)Cpuid.batteryinfos.m_iTemperature/10) + " °C";
            else
                szText = String.format("%.1f", (float)Cpuid.batteryinfos.m_iTemperature/10*1.8f+32) + " °F";

            ifo = new ListItem("Temperature", szText);
            ifo.id = ITEM_BATTERY_TEMPERATURE;
            MyItemList.add(ifo);
        }

        // voltage
        if (Cpuid.batteryinfos.m_iVoltage >= 0)
        {
            ifo = new ListItem("Voltage", "" + Cpuid.batteryinfos.m_iVoltage + " mV");
            ifo.id = ITEM_BATTERY_VOLTAGE;
            MyItemList.add(ifo);
        }

        // batterie current
        if (Cpuid.batteryinfos.m_iCurrent > 0)
        {
            ifo = new ListItem("Current", "" + Cpuid.batteryinfos.m_iCurrent + " mA");
            ifo.id = ITEM_BATTERY_CURRENT;
            MyItemList.add(ifo);
        }

        // Capacity from JSon
        if (Cpuid.jsonParser != null)
        {
            if (Cpuid.jsonParser.m_iBatteryCapacity > 0)
            {
                ifo = new ListItem("Capacity", "" + Cpuid.jsonParser.m_iBatteryCapacity + " mAh");
                ifo.id = ITEM_BATTERY_CAPACITY;
                MyItemList.add(ifo);
            }
        }

        adapter = new ListAdapter(this.getActivity().getBaseContext(), R.layout.listitem,MyItemList);
        this.setListAdapter(adapter);
        // Retains the fragment across configuration changes, so its fields survive while
        // onCreateView rebuilds the list.
        this.setRetainInstance(true);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A linear search that returns the first row with the id, or null when none matches or no list
     * exists yet.
     */
    public ListItem pFindItem(int id)
    {
        if (MyItemList != null) {
            for (ListItem it : MyItemList) {
                if (it.id == id)
                    return it;
            }
        }
        return null;
    }

    public void refresh()
    {
        CPUID Cpuid = CPUID.getInstance();

        // Before the first onCreateView there is no adapter or list, so there is nothing to
        // update.
        if (adapter == null)
            return;

        // BATTERY
        ListItem ifo = pFindItem(ITEM_BATTERY_HEALTH);
        if (ifo != null) {
            ifo.description = Cpuid.batteryinfos.szGetHealthStatus();
        }

        ifo = pFindItem(ITEM_BATTERY_LEVEL);
        if (ifo != null)
            ifo.description = "" + Cpuid.batteryinfos.iGetLevel() + " %";

        ifo = pFindItem(ITEM_BATTERY_POWER_SOURCE);
        if (ifo != null)
            ifo.description = Cpuid.batteryinfos.szGetPowerSource();

        ifo = pFindItem(ITEM_BATTERY_STATUS);
        if (ifo != null)
            ifo.description = Cpuid.batteryinfos.szGetChargeStatus();

        ifo = pFindItem(ITEM_BATTERY_TEMPERATURE);
        if (ifo != null) {
            String szText;
            if (Cpuid.m_iTemperatureUnit == 0)
                szText = String.format("%.1f", (float)Cpuid.batteryinfos.m_iTemperature/10) + " °C";
            else
                szText = String.format("%.1f", (float)Cpuid.batteryinfos.m_iTemperature/10*1.8f+32) + " °F";
            ifo.description = szText;
        }

        ifo = pFindItem(ITEM_BATTERY_VOLTAGE);
        if (ifo != null)
            ifo.description = "" + Cpuid.batteryinfos.m_iVoltage + " mV";

        // The current is not in the battery broadcast, so it is read again here.
        ifo = pFindItem(ITEM_BATTERY_CURRENT);
        if (ifo != null) {
            // Runs only when the current row exists, so the extra read happens only where a
            // positive current was seen at creation.
            Cpuid.batteryinfos.iGetBatteryData();
            ifo.description = "" + Cpuid.batteryinfos.m_iCurrent + " mA";
        }

        // Redraws the rows from the edited items; the list size has not changed.
        adapter.notifyDataSetChanged();
    }
}
