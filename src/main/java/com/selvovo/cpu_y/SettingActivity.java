/*
 * Shows the settings screen. Its radio buttons and checkboxes start from the static flags in
 * CPUID, and edits are staged in this class's static fields. Save copies the staged values back
 * into CPUID, writes them as four lines to the private file cpuz01.dat and finishes with
 * RESULT_OK. Cancel finishes with RESULT_CANCELED and leaves CPUID untouched.
 */
package com.selvovo.cpu_y;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selvovo.cpuidsdk.CPUID;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class SettingActivity extends Activity {

    public static final String TAG = "SettingActivity";

    /**
     * Staged temperature unit: 0 means Celsius and 1 means Fahrenheit, as the switch below and
     * onRadioButtonClick map them.
     */
    static int temp_unit = 0;
    static boolean feature_gpu = true;
    static boolean feature_battery_ext = false;
    static boolean feature_cpuload = true;
    static boolean feature_sensors = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // These statics outlive the activity, so reloading them from CPUID on every open drops
        // edits left over from an earlier cancelled visit.
        temp_unit = CPUID.m_iTemperatureUnit;
        feature_gpu = CPUID.m_bDoGPU;
        feature_cpuload = CPUID.m_bDoCPULoad;
        feature_sensors = CPUID.m_bDoSensors;

        RadioGroup radioGroup = findViewById(R.id.radio_temperature_unit);
        RadioButton radio_celsius = findViewById(R.id.radio_temperature_celsius);
        RadioButton radio_fahrenheit = findViewById(R.id.radio_temperature_fahrenheit);
        CheckBox chk_feature_gpu = findViewById(R.id.chk_feature_GPU);
        CheckBox chk_feature_cpu_load = findViewById(R.id.chk_feature_CPULoad);
        CheckBox chk_feature_sensors = findViewById(R.id.chk_feature_Sensors);

        // Any unit other than 0 or 1 leaves both radio buttons as the layout sets them.
        switch( CPUID.m_iTemperatureUnit )
        {
            case 0:
                radio_celsius.setChecked(true);
                radio_fahrenheit.setChecked(false);
                break;
            case 1:
                radio_celsius.setChecked(false);
                radio_fahrenheit.setChecked(true);
                break;
        }

        chk_feature_gpu.setChecked(feature_gpu);
        chk_feature_cpu_load.setChecked(feature_cpuload);
        chk_feature_sensors.setChecked(feature_sensors);


        Button save_button = findViewById(R.id.setting_save);
        Button cancel_button = findViewById(R.id.setting_cancel);

        // The staged values reach CPUID before the file is written, so the in-memory settings
        // change even when the write fails.
        save_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            CPUID.m_iTemperatureUnit = temp_unit;
            CPUID.m_bDoGPU = feature_gpu;
            CPUID.m_bDoCPULoad = feature_cpuload;
            CPUID.m_bDoSensors = feature_sensors;

                // MODE_PRIVATE without append replaces the file's earlier content on each save.
                try (FileOutputStream outputStream = openFileOutput("cpuz01.dat", MODE_PRIVATE);
                     OutputStreamWriter outputWriter = new OutputStreamWriter(outputStream))
                {
                    String settings = new String();

                    settings += CPUID.m_iTemperatureUnit + System.getProperty ("line.separator");
                    settings += (CPUID.m_bDoGPU ? "1" : "0") + System.getProperty ("line.separator");
                    settings += (CPUID.m_bDoCPULoad ? "1" : "0") + System.getProperty ("line.separator");
                    settings += (CPUID.m_bDoSensors ? "1" : "0") + System.getProperty ("line.separator");

                    // Leaving the try closes the writer first, which flushes its buffered text
                    // into the stream, also when the write fails.
                    outputWriter.write( settings );
                }
                catch (FileNotFoundException e) {
                    // Write errors are only printed, and execution falls through to RESULT_OK, so
                    // the caller gets the same result whether or not the file was saved.
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }

                setResult(Activity.RESULT_OK);

                finish();
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Staged edits are simply dropped here; the next onCreate overwrites them from
                // CPUID.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        // Forwards clicks on the group to onRadioButtonClick, which picks the unit from the
        // clicked view's id.
        radioGroup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onRadioButtonClick(v);
            }
        });

        chk_feature_gpu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A checkbox has already toggled when its click listener runs, so isChecked
                // returns the new state.
                CheckBox cb = (CheckBox) v;
                feature_gpu = cb.isChecked();
            }
        });

        chk_feature_cpu_load.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                feature_cpuload = cb.isChecked();
            }
        });

        chk_feature_sensors.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                feature_sensors = cb.isChecked();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes the clicked view, a radio button or the group itself; any other id leaves temp_unit
     * unchanged.
     */
    public void onRadioButtonClick(View view) {
        switch(view.getId()) {
            case R.id.radio_temperature_celsius:
                temp_unit = 0;
                break;
            // Choosing Fahrenheit only stages 1 in temp_unit; CPUID and the file change only when
            // save is pressed.
            case R.id.radio_temperature_fahrenheit:
                temp_unit = 1;
                break;
        }
    }


}
