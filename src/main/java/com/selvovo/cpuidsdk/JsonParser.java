/*
 * Looks up specifications for a device model, first from a private cache file of fourteen Base64
 * lines and otherwise from a JSON web reply fetched on a worker thread, then caches a successful
 * reply. vGetInfos drives the flow. bReadFromFile and vSaveToFile share one fixed field order, and
 * readJsonStream fills the same public fields the caller reads. m_iStatus is the shared signal: it
 * starts at -1 and becomes 100 only once a full record has been loaded, from the cache or from the
 * reply.
 */
package com.selvovo.cpuidsdk;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    /**
     * Name of the cache file in the app's private storage, used by both bReadFromFile and
     * vSaveToFile.
     */
    private String m_szFilename = "cpuz02.dat";

    private Context mContext;
    public static final String TAG = "JsonParser";

    /**
     * Volatile because the worker thread in vGetInfos writes it while the calling thread reads it
     * after join. -1 means no result yet, 100 means the fields hold a full record, and other
     * values are copied from the reply's status.
     */
    public volatile int m_iStatus;
    public String m_szID;
    public String m_szBrand;
    public String m_szModel;
    public String m_szDistributor;
    public String m_szDimension;
    public String m_szReleaseDate;
    public int m_iBatteryCapacity;
    public int m_iScreenWidthPx;
    public int m_iScreenHeightPx;
    public int m_iWeight;
    public double m_dScreenSizeInInches;
    /**
     * m_dE, m_dL and m_dH hold the third, second and first parts of the dimension string, or -1
     * when it was not parsed.
     */
    public double m_dE;
    public double m_dL;
    public double m_dH;

    /**
     * -1 for numbers and empty strings for text mark values that are not yet known.
     */
    public JsonParser(Context context)
    {
        mContext = context;
        m_iStatus = -1;
        m_iBatteryCapacity = -1;
        m_iScreenWidthPx = -1;
        m_iScreenHeightPx = -1;
        m_dScreenSizeInInches = -1;
        m_dE = -1;
        m_dL = -1;
        m_dH = -1;
        m_iWeight = -1;
        m_szID = "";
        m_szBrand = "";
        m_szModel = "";
        m_szDistributor = "";
        m_szDimension = "";
        m_szReleaseDate = "";
    }

    /**
     * Reads the cache line by line, and line n goes to the nth field in the order vSaveToFile
     * writes them. Returns true, and sets m_iStatus to 100, only when exactly 14 lines were read
     * and the first one equals _id. Fields are assigned as lines are read, so a file with another
     * id or too few lines still leaves its values in the fields. A missing file or a read error is
     * logged and gives false.
     */
    private boolean bReadFromFile(String _id)
    {
        boolean bFound = false;
        FileInputStream fis;
        try {
            fis = mContext.openFileInput(m_szFilename);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            String received;
            int i = 0;
            while ((received = bufferedReader.readLine()) != null) {
                // Base64.DEFAULT decoding accepts the single-line NO_WRAP text written by
                // vSaveToFile.
                byte[] bytes = Base64.decode(received, Base64.DEFAULT);
                switch(i) {
                case 0:
                    m_szID = new String(bytes, "UTF-8");
                    break;
                case 1:
                    m_szBrand = new String(bytes, "UTF-8");
                    break;
                case 2:
                    m_szModel = new String(bytes, "UTF-8");
                    break;
                case 3:
                    m_szDistributor = new String(bytes, "UTF-8");
                    break;
                case 4:
                    m_szDimension = new String(bytes, "UTF-8");
                    break;
                case 5:
                    m_szReleaseDate = new String(bytes, "UTF-8");
                    break;
                case 6:
                    try {
                        // A line that is not a number is logged, and the field keeps its previous
                        // value, such as the -1 set in the constructor.
                        m_iBatteryCapacity = Integer.parseInt(new String(bytes, "UTF-8"));
                    }
                    catch(NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    try {
                        m_iScreenWidthPx = Integer.parseInt(new String(bytes, "UTF-8"));
                    }
                    catch(NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    try {
                        m_iScreenHeightPx = Integer.parseInt(new String(bytes, "UTF-8"));
                    }
                    catch(NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;

                case 9:
                    try {
                        m_iWeight = Integer.parseInt(new String(bytes, "UTF-8"));
                    }
                    catch(NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    try {
                        m_dScreenSizeInInches = Double.parseDouble(new String(bytes, "UTF-8"));
                    }
                    catch(NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;

                case 11:
                    try {
                        m_dH = Double.parseDouble(new String(bytes, "UTF-8"));
                    }
                    catch(NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;

                case 12:
                    try {
                        m_dL = Double.parseDouble(new String(bytes, "UTF-8"));
                    }
                    catch(NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 13:
                    try {
                        m_dE = Double.parseDouble(new String(bytes, "UTF-8"));
                    }
                    catch(NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                i++;
            }
            // Lines past index 13 are read but matched by no case, so a 15-line file still fails
            // this check because i ends at 15.
            if ((i == 14) && (m_szID.equals(_id))) {
                bFound = true;
                m_iStatus = 100;
            }
            bufferedReader.close();
            isr.close();
            fis.close();
        }
        catch(FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bFound;
    }

    /**
     * Only status 100 fills the fields. Any other status is stored in m_iStatus and everything
     * else is left unchanged. A missing key raises JSONException, which is only logged, and then
     * m_iStatus keeps its old value. The status is stored last, so 100 is only seen once every
     * field is filled.
     */
    private void readJsonStream(String _str) {
        try {
            JSONObject jObject = new JSONObject(_str);
            int iStatus = jObject.getInt("status");
            if (iStatus == 100)
            {
                m_dScreenSizeInInches = jObject.getDouble("screen_size");
                m_szID = jObject.getString("id");
                m_szBrand = jObject.getString("brand");
                m_szModel = jObject.getString("model");
                m_szDistributor = jObject.getString("dist");
                m_szDimension = jObject.getString("dimensions");
                m_szReleaseDate = jObject.getString("release_date");
                m_iBatteryCapacity = jObject.getInt("batt_mah");
                m_iScreenWidthPx = jObject.getInt("screen_px_x");
                m_iScreenHeightPx = jObject.getInt("screen_px_y");
                m_iWeight = jObject.getInt("weight");
                // Dimensions arrive as "HxLxE". For example, "146.3x70.9x7.9" gives m_dH 146.3,
                // m_dL 70.9 and m_dE 7.9. Any other number of parts leaves those three untouched.
                // A part that is not a number, such as "7.9 mm", leaves its field and the later
                // ones untouched.
                String[] arr = m_szDimension.split("x");

                if (arr.length == 3)
                {
                    try {
                        m_dH = Double.parseDouble(arr[0]);
                        m_dL = Double.parseDouble(arr[1]);
                        m_dE = Double.parseDouble(arr[2]);
                    }
                    catch(NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            m_iStatus = iStatus;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes the fourteen fields as Base64 lines in exactly the order that bReadFromFile's switch
     * expects. Changing the order or the count on only one side breaks reading the cache back.
     */
    private void vSaveToFile()
    {
        // MODE_PRIVATE replaces any earlier file, so only the last saved model is kept. Both
        // streams close when the try block ends.
        try (FileOutputStream fos = mContext.openFileOutput(m_szFilename, Context.MODE_PRIVATE);
             OutputStreamWriter osw = new OutputStreamWriter(fos)) {
            // Base64.NO_WRAP keeps a long field on one line, and the newline after it puts each
            // field on its own line for readLine.
            osw.write(Base64.encodeToString(m_szID.getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(m_szBrand.getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(m_szModel.getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(m_szDistributor.getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(m_szDimension.getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(m_szReleaseDate.getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            // Numbers are stored as decimal text, for example the int -1 as "-1" and the double
            // 6.1 as "6.1", which parseInt and parseDouble read back.
            osw.write(Base64.encodeToString(String.valueOf(m_iBatteryCapacity).getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(String.valueOf(m_iScreenWidthPx).getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(String.valueOf(m_iScreenHeightPx).getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(String.valueOf(m_iWeight).getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(String.valueOf(m_dScreenSizeInInches).getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(String.valueOf(m_dH).getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(String.valueOf(m_dL).getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
            osw.write(Base64.encodeToString(String.valueOf(m_dE).getBytes("UTF-8"), Base64.NO_WRAP) + "\n");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills the fields for _model from the cache, or on a miss from the network. The request runs
     * on a new thread, and this call blocks for at most three seconds waiting for it. The reply is
     * saved only if m_iStatus is 100 by then. If the wait times out, the worker can still change
     * the fields after this method returns.
     */
    public void vGetInfos(final String _model)
    {
        if (!bReadFromFile(_model)) {
            Thread monThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String _r_url = "https://devices.example/api/ainfo/" + _model;
                    // The model is placed at the end of the path, followed by "&i=7", and spaces
                    // become %20. For example, model "AB 12" ends the URL with "AB%2012&i=7".
                    String url = _r_url + "&i=7";
                    String new_url = url.replace(" ", "%20");
                    URL iUrl = null;
                    try {
                        iUrl = new URL(new_url);
                    } catch (MalformedURLException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        // The whole reply is read as text and parsed. An IOException is swallowed
                        // here, which leaves m_iStatus unchanged.
                        InputStream in = iUrl.openConnection().getInputStream();
                        String str = CPUID.sysUtils.convertStreamToString(in);
                        readJsonStream(str);
                    } catch (IOException e) {
                    }
                }
            });
            monThread.start();
            try {
                // join(3000) returns after three seconds even if the worker is still running, and
                // an interrupt is only logged.
                monThread.join(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reading the volatile m_iStatus after join makes the fields that readJsonStream wrote
            // before setting it visible on this thread.
            if (m_iStatus == 100)
                vSaveToFile();
        }
    }


}
