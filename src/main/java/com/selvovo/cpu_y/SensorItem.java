/*
 * Holds a platform sensor together with the list item it pairs with.
 */
package com.selvovo.cpu_y;

import android.hardware.Sensor;

public class SensorItem {
    public Sensor m_Sensor;
    public ListItem m_ListItem;

    SensorItem( Sensor sensor )
    {
        m_Sensor = sensor;
    }
}
