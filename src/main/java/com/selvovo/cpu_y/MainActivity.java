/*
 * Runs a device-information screen that shows seven tabbed pages in a ViewPager, refreshes the
 * visible page every second and writes live sensor readings into the Sensors and Thermal pages.
 * onCreate gathers ad consent, probes for Google Play Services (which gates ads and in-app
 * billing) and builds the page fragments. It then loads saved settings into CPUID's static flags
 * and either launches a GPU test activity, whose OK result runs init, or calls init directly. init
 * fills CPUID's sensor list, wires the pager and tabs, creates the refresh Handler and, when Play
 * Services was found, connects a billing client to learn whether the "remove_ads" product is
 * offered and owned. onResume and onPause register and unregister the sensor listeners, the
 * battery receiver and the refresh loop as a pair, while the options menu opens a validation
 * dialog, the purchase flow or an e-mail report.
 */
package com.selvovo.cpu_y;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.selvovo.cpuidsdk.CPUID;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.FormError;
import com.google.common.collect.ImmutableList;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the SensorEventListener for every sensor in CPUID's list, so all readings arrive in
 * onSensorChanged on this one object.
 */
public class MainActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * The page indices match the tab order set in setTabLayout and the slots of mFragmentPages.
     * NB_PAGES sizes that array and is the adapter's page count, so a new page needs a larger
     * NB_PAGES and a fragment for its index in onCreate.
     */
    public static final int NB_PAGES = 7;
    public static final int PAGE_SOC = 0;
    public static final int PAGE_DEVICE = 1;
    public static final int PAGE_SYSTEM = 2;
    public static final int PAGE_BATTERY = 3;
    public static final int PAGE_THERMAL = 4;
    public static final int PAGE_SENSORS = 5;
    public static final int PAGE_ABOUT = 6;

    /**
     * Static so that the page instances built on first launch are still reachable when the
     * activity is recreated in the same process. onCreate fills the array when there is no saved
     * state or when the process was restarted, and the pager adapter puts the pages it shows in.
     */
    protected static Fragment[] mFragmentPages = new Fragment[NB_PAGES];

    MyFragmentPagerAdapter myFragmentPagerAdapter;      // our pager adapter
    ViewPager viewPager;        // ref to ViewPager in our layout
    TabLayout tabLayout;

    /**
     * Stays null until init runs with sensors enabled. onResume and onPause test it, so with
     * sensors off no listeners are registered or removed.
     */
    SensorManager sensor_manager = null;

    private int hmsStatus = 0;
    /**
     * Becomes 1 only after initializeMobileAdsSdk has found Play Services. init reads it to decide
     * whether to build the billing client, so billing depends on that method having run before
     * init.
     */
    private int gmsStatus = 0;
    /**
     * Assigned asynchronously by the load callback below and cleared again when the load fails.
     */
    private InterstitialAd InterstitialAd_gms;

    private long DisplayAdTime = 0;

    /**
     * Single consent manager taken from the application context in onCreate. Its canRequestAds
     * result decides whether the ads SDK and the Play Services probe run.
     */
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    /**
     * Turns true once the product query returns details for "remove_ads". Together with
     * isPurchased it decides whether the About page and the menu show the remove-ads entry.
     */
    private boolean isIAPAvailable = false;
    /**
     * Turns true when an owned "remove_ads" purchase of this package is found. From then on
     * StartPurchase returns at once and the page-change hook skips the interstitial.
     */
    private boolean isPurchased = false;

    /**
     * Kept from onCreateOptionsMenu so that billing callbacks arriving later can change the
     * remove-ads item. While it is null, those callbacks update only the About page.
     */
    private Menu mOptionsMenu = null;

    private void displayInterstitial() {
    }

    /**
     * Probes installed packages with getPackageInfo, which throws when a package is absent. Each
     * probe is caught on its own so one missing package does not stop the next. When Play Services
     * or its wearable variant exists, it sets gmsStatus, starts the Mobile Ads SDK and requests an
     * interstitial.
     */
    private void initializeMobileAdsSdk() {

        // Reset first because both the consent callback and onCreate can call this method. A
        // repeat run then reflects only the current probe.
        gmsStatus = 0;

        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        PackageInfo pi2 = null;
        PackageInfo pi3 = null;

        // Look for the Huawei services.
        if ( pm != null ) {
            // Flags 0 ask for no extra package data; only whether the lookup succeeds matters.
            try {
                pi = pm.getPackageInfo("com.huawei.hwid", 0);
            } catch (Exception e) {
                // Package not installed.
            }
        }
        if ( pi != null ) hmsStatus = 1;

        // Look for Google Play Services.
        if ( pm != null ) {
            try {
                pi2 = pm.getPackageInfo("com.google.android.gms", 0);
            } catch (Exception e) {
                // Package not installed.
            }
            // The wearable package is probed as well, and either package alone counts as Play
            // Services being present.
            try {
                pi3 = pm.getPackageInfo("com.google.android.gms.wearable", 0);
            } catch (Exception e) {
                // Package not installed.
            }
        }

        // If Google Play Services exists, load AdMob ads.
        if ( pi2 != null || pi3 != null ) {
            // Set before the SDK calls so that init, which runs after this method in onCreate,
            // sees Play Services and sets up billing.
            gmsStatus = 1;

            // The completion listener is empty, so the ad load below is issued without waiting for
            // initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });

            // The load is asynchronous: InterstitialAd_gms receives its value only when onAdLoaded
            // runs later.
            InterstitialAd.load(MainActivity.this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The interstitialAd reference will be null until an ad is loaded.
                            InterstitialAd_gms = interstitialAd;
                            Log.i("GMS", " ----- onAdLoaded OK");
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            Log.i("GMS", "----- !! error=" + loadAdError.toString());
                            // A failed load leaves the field null, so any code testing it sees no
                            // ad.
                            InterstitialAd_gms = null;
                        }
                    });

            if (InterstitialAd_gms != null) {
                InterstitialAd_gms.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        InterstitialAd_gms = null;
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        InterstitialAd_gms = null;
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                    }
                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                    }
                });
            }

        }
    }

    /**
     * MyFragmentPagerAdapter: used to handle tabs for this activity
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /*
         * Constructor
         */
        public MyFragmentPagerAdapter(FragmentManager fm) {
            // The single-argument FragmentPagerAdapter constructor keeps each visited page's
            // fragment in the fragment manager. A page's view is only detached when it leaves the
            // pager's offscreen range.
            super(fm);
        }

        /**
         * Returns the preset instance from mFragmentPages instead of building a new one. The
         * adapter asks for it only when the fragment manager holds no fragment for that position,
         * so onCreate must have filled the array before the first display.
         */
        @Override
        public Fragment getItem(int position) {
            return getPage(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a recreation the fragment manager hands back the page it restored, which
            // replaces the one held in mFragmentPages, so refreshes reach the page on screen.
            mFragmentPages[position] = (Fragment) super.instantiateItem(container, position);
            return mFragmentPages[position];
        }

        /**
         * Fixed count that must equal the length of mFragmentPages, or getItem would index past
         * the array.
         */
        @Override
        public int getCount() {
            return NB_PAGES;
        }
    }

    /**
     * setPagerAdapter: prepare and link tabs
     */
    private void setPagerAdapter() {
        // A fresh adapter is built each time init runs, for example after the GPU test returns. It
        // uses the support fragment manager, so fragments restored after a recreation reach
        // instantiateItem.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        //Attach the adapter to the viewpager.
        viewPager.setAdapter(myFragmentPagerAdapter);
    }

    /**
     * setTabLayout
     */
    private void setTabLayout() {
        // Set the titles by accessing the tabs directly.
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager has just created one tab per adapter page, so indices 0 to 6 exist.
        // This must follow setPagerAdapter: without an adapter, getTabAt would return null and
        // setText would throw.
        tabLayout.getTabAt(PAGE_SOC).setText("SoC");
        tabLayout.getTabAt(PAGE_DEVICE).setText("Device");
        tabLayout.getTabAt(PAGE_SYSTEM).setText("System");
        tabLayout.getTabAt(PAGE_BATTERY).setText("Battery");
        tabLayout.getTabAt(PAGE_THERMAL).setText("Thermal");
        tabLayout.getTabAt(PAGE_SENSORS).setText("Sensors");
        tabLayout.getTabAt(PAGE_ABOUT).setText("About");
    }

    /**
     * GetPreferences: load our preferences from a file...
     */
    protected void GetPreferences() {
        try {
            FileInputStream fis = openFileInput("cpuz01.dat");
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);

            String szValue = "";
            int n=0;
            int value;

            //Reading the preference lines
            do {
                szValue = bufferedReader.readLine() ;
                if (szValue == null) break;

                //Store
                value = Integer.parseInt(szValue);
                // Lines after the fourth are still parsed and still advance n, but they match no
                // case and are ignored.
                switch (n) {
                    case 0:
                        CPUID.m_iTemperatureUnit = value;
                        break;
                    case 1:
                        CPUID.m_bDoGPU = value != 0;
                        break;
                    case 2:
                        CPUID.m_bDoCPULoad = value != 0;
                        break;
                    case 3:
                        CPUID.m_bDoSensors = value != 0;
                        break;
                }
                n++;
            } while(true);

            bufferedReader.close();
            isr.close();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Applied after the file is read, so these device checks win over any saved setting.
        // Sensors are turned off on one listed model, and the GPU test is turned off when the
        // board name contains "bbsim-".
        if (android.os.Build.MODEL.toLowerCase(Locale.ENGLISH).contains("asus_z010d")) {
            CPUID.m_bDoSensors = false;
        }
        if (Build.BOARD.toLowerCase(Locale.ENGLISH).contains("bbsim-")) {
            CPUID.m_bDoGPU = false;
        }
    }

    /**
     * onActivityResult: this is the return from the GPU test activity
     */
    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        Log.i("onActivityResult", "requestcode = " + requestcode);

        // Request code 1 is the one passed to startActivityForResult for the GPU test in onCreate.
        // Only an OK result runs init, which is what sets up the pager, the tabs and the refresh
        // handler.
        if (requestcode == 1) {
            if (resultcode == RESULT_OK) {
                init();
            }
        }
    }

    // Purchase management

    private BillingClient mBillingClient = null;

    // Listener for purchase updates
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
            // Receives the results of the billing flow launched in StartPurchase. An error code or
            // a null list is ignored, which covers a cancelled or failed flow.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.i("onPurchasesUpdated", "purchase received");
                    handlePurchase(purchase);
                }
            }
        }
    };

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged are acknowledged. A
     * pending purchase is left alone here until a later update reports it as purchased.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {}
    };

    /**
     * Start the Purchasing process
     */
    public void StartPurchase() {

        // Prevents a second purchase of the one-time product once queryPurchasesAsync has marked
        // it owned.
        if (isPurchased) {
            return; // Already purchased
        }

        // Same single-product query as the one in init; the returned ProductDetails are needed to
        // build the billing flow.
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("remove_ads")
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();

        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                // An error response or an empty list does nothing, so the menu tap then has no
                // visible effect.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                    if ( !productDetailsList.isEmpty() ) {
                        // Only one product id was requested, so the first entry is that product.
                        ProductDetails productDetails = productDetailsList.get(0);

                        ImmutableList productDetailsParamsList =
                                ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .build()
                                );

                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();

                        // Start the purchase process.
                        mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParams);
                    }
                }
            }
        });
    }

    /**
     * getPage
     */
    Fragment getPage(int n) {
        // No bounds check is made, so n must be one of the PAGE_ constants. Callers still test the
        // result for null before using it.
        return mFragmentPages[n];
    }

    /**
     * init: Initialize the GUI
     */
    protected void init() {
        // Runs once per activity creation, either straight from onCreate or from onActivityResult
        // after the GPU test. It builds the sensor list and calls cpuid_ctrl.init. It then sets up
        // the action bar, pager, tabs and refresh handler, and finally the billing client.
        CPUID cpuid_ctrl = CPUID.getInstance();

        // List of sensors
        if (CPUID.m_bDoSensors) {
            // A new list is built on each init, so sensors from an earlier run are not listed
            // twice. With sensors off the list is left as it was, and sensor_manager stays null,
            // so onResume registers nothing.
            cpuid_ctrl.sensorList = new ArrayList<>();

            String device = android.os.Build.MODEL;
            String dev = device.toLowerCase(Locale.ENGLISH);

            sensor_manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> list = sensor_manager.getSensorList(Sensor.TYPE_ALL);

            if (list != null) {
                // Every sensor the manager reports is kept, except the uncalibrated gyroscope on
                // the model names below. Those names are matched as lower-case substrings of
                // Build.MODEL.
                for (Sensor item: list) {
                    // Skip the uncalibrated gyroscope on some HTC devices
                    if (item.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED) {
                        if (dev.contains("htc6525lvw")
                                || dev.contains("htc one_m8")
                                || dev.contains("htc one_e8")
                        ) {
                            continue;
                        }
                    }
                    cpuid_ctrl.sensorList.add(item);
                }
            }
        }

        cpuid_ctrl.init(this);

        // Set the menu title.
        setTitle(" CPU-Z");

        // Set the menu icon.
        ActionBar actionBar = getSupportActionBar();

        // Assumes the activity theme supplies an action bar; without one getSupportActionBar
        // returns null.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.cpuz);

        //set viewpager object
        viewPager = findViewById(R.id.tabpager);
        tabLayout = findViewById(R.id.tabLayout);

        setPagerAdapter();
        setTabLayout();

        // handler is assigned here and nowhere else. onResume's null test therefore keeps the
        // refresh loop from starting before init, for example while the GPU test activity is on
        // top.
        handler = new Handler();	//For the refreshes

        // Only page selection matters here; the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOffset, int posOff) {

            }

            @Override
            public void onPageSelected(int arg0) {
                if ( !isPurchased ) {
                    // Interstitial ad
                    displayInterstitial();
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Billing is set up only when initializeMobileAdsSdk found Play Services earlier in
        // onCreate; otherwise mBillingClient stays null.
        if (gmsStatus == 1) {
            // GMS
            // setup the billing client
            mBillingClient = BillingClient.newBuilder(this)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build();

            // startConnection is asynchronous, and both queries below are issued from its callback
            // only after a successful connection.
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Connection successful. Run the query.

                        QueryProductDetailsParams queryProductDetailsParams =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(
                                                ImmutableList.of(
                                                        QueryProductDetailsParams.Product.newBuilder()
                                                                .setProductId("remove_ads")
                                                                .setProductType(BillingClient.ProductType.INAPP)
                                                                .build()))
                                        .build();

                        // The product query and the purchase query below run concurrently, so
                        // their callbacks may arrive in either order. Each updates the About page
                        // and the menu from the flags as they stand at that moment.
                        mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                                    // One entry comes back per product found; only remove_ads was
                                    // requested, so this loop marks that product available.
                                    for (ProductDetails productDetails : productDetailsList) {
                                        isIAPAvailable = true;

                                        // The cast relies on the PAGE_ABOUT slot holding the
                                        // Page_about that onCreate put there.
                                        Page_about currentFragment = (Page_about) getPage(PAGE_ABOUT);
                                        if (currentFragment != null) {
                                            currentFragment.ShowRemoveAds(!isPurchased);
                                        }

                                        // mOptionsMenu is null until onCreateOptionsMenu has run.
                                        // In that case the menu reads the flags itself when it is
                                        // created.
                                        if ( mOptionsMenu != null ) {
                                            MenuItem menu_remov_ads = mOptionsMenu.findItem(R.id.menu_removeads);
                                            if ( menu_remov_ads != null ) {
                                                menu_remov_ads.setVisible(!isPurchased);
                                            }
                                        }
                                    }
                                }
                            }
                        });


                        // query purchase.
                        QueryPurchasesParams pParams = QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build();

                        mBillingClient.queryPurchasesAsync(pParams, new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                // Lists the INAPP purchases the account owns. A purchase counts
                                // only if it belongs to this package and its first product id is
                                // remove_ads.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

                                    // Query successful. Check if the purchase is already owned.
                                    for (Purchase purchase: list) {
                                        // Ensure the purchase is for the correct product.

                                        if (purchase.getPackageName().equals("com.selvovo.cpu_y")) {
                                            // getProducts lists the product ids of the purchase,
                                            // and only the first one is compared.
                                            if (purchase.getProducts().get(0).equals("remove_ads")) {
                                                // From here on, StartPurchase returns at once and
                                                // the page-change hook skips the interstitial.
                                                isPurchased = true;

                                                Page_about currentFragment = (Page_about) getPage(PAGE_ABOUT);
                                                if (currentFragment != null) {
                                                    currentFragment.ShowRemoveAds(isIAPAvailable);
                                                }

                                                if ( mOptionsMenu != null ) {
                                                    MenuItem menu_remov_ads = mOptionsMenu.findItem(R.id.menu_removeads);
                                                    if ( menu_remov_ads != null ) {
                                                        menu_remov_ads.setVisible(isIAPAvailable);
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * onCreate: our startup activity...
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Obtained before the branches below so that a first launch can clear it.
        CPUID cpuid_ctrl = CPUID.getInstance();

        // Gather the ad consent, then start the ads SDK if allowed
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // gatherConsent reports back asynchronously, and the ads SDK is started from its callback
        // once consent allows ad requests.
        googleMobileAdsConsentManager.gatherConsent(
                MainActivity.this,
                new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
                    @Override
                    public void consentGatheringComplete(FormError error) {
                        if (error != null) {
                            Log.w("CPU-Z", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
                        }

                        if (googleMobileAdsConsentManager.canRequestAds()) {
                            initializeMobileAdsSdk();
                        }

                        // When a privacy options entry is required, the menu is invalidated so
                        // onCreateOptionsMenu builds it again.
                        if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                            invalidateOptionsMenu();
                        }
                    }
                });
        // Checked again at once, so consent stored in an earlier session starts ads without
        // waiting for the callback. This is the call that can set gmsStatus before init runs
        // below.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }

        // Fragments are created on a first creation, and again when a restarted process has lost
        // them. The CPUID reset and the GPU test happen only on a first creation. On recreation
        // the preferences are reloaded and init runs at once, without the GPU test.
        if (savedInstanceState == null || getPage(PAGE_SOC) == null) {
            //we will create our fragments on the first time (tab pager will handle them as full objects...)
            mFragmentPages[PAGE_SOC] = new Page_soc();
            mFragmentPages[PAGE_DEVICE] = new Page_device();
            mFragmentPages[PAGE_SYSTEM] = new Page_system();
            mFragmentPages[PAGE_BATTERY] = new Page_battery();
            mFragmentPages[PAGE_THERMAL] = new Page_thermal();
            mFragmentPages[PAGE_SENSORS] = new Page_sensors();
            mFragmentPages[PAGE_ABOUT] = new Page_about();
        }
        // On a first creation, CPUID is cleared and the preferences are loaded before the choice
        // between the GPU test and init.
        if (savedInstanceState == null) {
            // Cleared only on a first creation; on recreation CPUID keeps the data gathered
            // earlier in this process.
            cpuid_ctrl.clear();
            //Try to retrieve the user preferences.
            GetPreferences();

            // First we check if we want to test some GPU information...
            if (CPUID.m_bDoGPU) {
                //Do the GPU test. init() is called when it returns.
                Intent intent = new Intent(MainActivity.this, OGLActivity.class);

                // init is deferred to onActivityResult. That callback runs before this activity's
                // next onResume, so once init has set the handler, that onResume starts the
                // refresh loop.
                startActivityForResult(intent, 1);
            } else {
                init();
            }
        } else {
            GetPreferences();

            init();
        }
    }	//onCreate

    /**
     * A toast has to be shown from the main thread, so the debug-report thread posts it through
     * runOnUiThread. context and text are captured by the Runnable.
     */
    public void showToastFromBackground(Context context, String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * onCreateOptionsMenu: initialize the settings menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept for billing callbacks that arrive after the menu was created.
        mOptionsMenu = menu;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);

        // The About page button and the menu item both show only when the product is offered and
        // not owned. Before billing answers, isIAPAvailable is false, so the entry is hidden.
        Page_about currentFragment = (Page_about) getPage(PAGE_ABOUT);
        if (currentFragment != null) {
            currentFragment.ShowRemoveAds( isIAPAvailable && !isPurchased );
        }

        if ( mOptionsMenu != null ) {
            MenuItem menu_remov_ads = mOptionsMenu.findItem(R.id.menu_removeads);
            if ( menu_remov_ads != null ) {
                menu_remov_ads.setVisible(isIAPAvailable && !isPurchased);
            }
        }

        // Returning true lets the menu be displayed.
        return true;
    }

    /**
     * Cached name and e-mail for the validation dialog. They are filled from cpuz03.dat each time
     * the dialog opens and from the dialog's boxes on OK.
     */
    private String szValidName = "";
    private String szValidEmail = "";

    /**
     * OnOptionsItemSelected: catch the click on the menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Closes this activity; the following onPause unregisters the listeners, the receiver
            // and the refresh loop.
            case R.id.menu_close:
                super.finish();
                break;
            // Both menu ids open the same dialog.
            case R.id.menu_validation1:
            case R.id.menu_validation2: {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);

                alert.setTitle("CPU-Z Validation Information");
                alert.setMessage("Please enter a name for the validation, and optionally your e-mail if you want to receive the validation link. Please note that these information will NOT be published anywhere.");

                // Reads the format the OK button writes: the name on the first line, the e-mail on
                // the second. Extra lines are ignored, and a missing file leaves the cached values
                // from earlier in this activity.
                try {
                    FileInputStream fis = openFileInput("cpuz03.dat");
                    InputStreamReader isr = new InputStreamReader(fis);
                    BufferedReader bufferedReader = new BufferedReader(isr);

                    String szValue = "";
                    int n = 0;

                    //Reading the saved name and e-mail
                    do {
                        szValue = bufferedReader.readLine();
                        if (szValue == null) break;

                        //Store
                        switch (n) {
                            case 0:
                                szValidName = szValue;
                                break;
                            case 1:
                                szValidEmail = szValue;
                                break;
                        }
                        n++;
                    } while (true);

                    bufferedReader.close();
                    isr.close();
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // We need a LinearLayout
                LinearLayout mLayout = new LinearLayout(this);
                mLayout.setOrientation(LinearLayout.VERTICAL);

                final EditText nameBox = new EditText(this);
                // An empty cached value shows a hint instead of text, so the box is blank but
                // labelled.
                if (szValidName.equals("")) {
                    nameBox.setHint("Name");
                } else {
                    nameBox.setText(szValidName);
                }
                mLayout.addView(nameBox);

                final EditText emailBox = new EditText(this);
                if (szValidEmail.equals("")) {
                    emailBox.setHint("e-mail (optional)");
                } else {
                    emailBox.setText(szValidEmail);
                }
                mLayout.addView(emailBox);

                // Finishing initialization
                alert.setView(mLayout);

                // Captured for the anonymous listener, where this would refer to the listener
                // itself.
                final Context context = this;

                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Validation receives the typed values as they are; nothing here checks
                        // that the name is non-empty.
                        Validation validation = new Validation(context);

                        // Chained assignments update both the cache for the next dialog and the
                        // Validation fields in one step.
                        szValidName = validation.m_szName = nameBox.getEditableText().toString();
                        szValidEmail = validation.m_szEmail = emailBox.getEditableText().toString();

                        // Save the name and e-mail address
                        // The name and e-mail are saved before the online validation runs, so
                        // they are kept even if validation does not complete.
                        try (FileOutputStream fos = openFileOutput("cpuz03.dat",MODE_PRIVATE);
                             OutputStreamWriter osw = new OutputStreamWriter(fos)) {
                            // One value per line, matching the order read back when the dialog
                            // opens. Leaving the try closes both, also when a write fails.
                            osw.write(szValidName + System.getProperty("line.separator"));
                            osw.write(szValidEmail + System.getProperty("line.separator"));
                        } catch (FileNotFoundException e1) {
                            e1.printStackTrace();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }

                        // Proceed with the validation
                        validation.bValidateOnline();
                    }
                });

                // cancel dismisses the dialog without saving or validating.
                alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = alert.create();
                alertDialog.show();

                break;
            }
            case R.id.menu_removeads:
                StartPurchase();
                break;
            // The report is built on a worker thread so the main thread is not blocked while it is
            // gathered. The result is handed to whichever app the user picks for ACTION_SEND.
            case R.id.menu_debug: {
                final Context context = this;

                Thread thread = new Thread(new Runnable(){
                    @Override
                    public void run() {
                        final CPUID cpuid = CPUID.getInstance();

                        // The mail body below is taken from cpuid.m_szReport after this call.
                        cpuid.printReport(context);

                        Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
                        // The message/rfc822 type limits the chooser to apps that accept e-mail
                        // messages.
                        myIntent.setType("message/rfc822");
                        //The recipient
                        myIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "reports@vendor.example" });
                        //The Subject
                        try {
                            // The subject ends with this app's versionName. If the package lookup
                            // fails, the subject is left unset and the mail is still sent.
                            myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "CPU-Z for Android Report - "
                                    + getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA).versionName);
                        }
                        catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        //The Body
                        myIntent.putExtra(android.content.Intent.EXTRA_TEXT, cpuid.m_szReport);

                        // createChooser lets the user pick among the mail apps. When none can
                        // handle the intent, the failure is reported with a toast.
                        try {
                            startActivity(Intent.createChooser(myIntent, "Send mail..."));
                        } catch (ActivityNotFoundException ex) {
                            // This code runs on the worker thread, so the toast goes through
                            // showToastFromBackground.
                            showToastFromBackground(context, "There is no e-mail client installed.");
                        }
                    }
                });

                thread.start();
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /*
     * onPause
     */
    @Override
    protected void onPause() {

        // Undoes each registration made in onResume, so that no page updates while the activity is
        // hidden.
        CPUID cpuid_ctrl = CPUID.getInstance();

        super.onPause();

        if (sensor_manager != null) {
            if (cpuid_ctrl.sensorList != null) {
                for (Sensor sensor : cpuid_ctrl.sensorList) {
                    sensor_manager.unregisterListener(this, sensor);
                }
            }
        }

        // Paired with the registerReceiver call in onResume, which must have registered this same
        // receiver object.
        unregisterReceiver(cpuid_ctrl.batteryInfoReceiver);
        // Removes the queued main_update, which stops the one-second loop; onResume posts it
        // again.
        if (handler != null) handler.removeCallbacks(main_update);
    }

    /*
     * onResume
     */
    @Override
    protected void onResume() {
        // Registers a listener for each listed sensor and the battery receiver, then starts the
        // refresh loop. ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the
        // current battery state right after registering.
        CPUID cpuid_ctrl = CPUID.getInstance();

        super.onResume();

        //Register to the sensor manager as a listener for every listed sensor
        if (sensor_manager != null) {
            // Each sensor is registered on its own at the normal rate, so onPause unregisters the
            // same list one by one.
            if (cpuid_ctrl.sensorList != null) {
                for (Sensor sensor : cpuid_ctrl.sensorList) {
                    sensor_manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        }

        //Register to the BatteryReceiver
        registerReceiver(cpuid_ctrl.batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // handler is null before init, for example while the GPU test runs. post runs main_update
        // right away instead of a second later.
        if (handler != null) {
            handler.post(main_update);
        }
    }

    /**
     * Created in init; main_update reposts itself through it.
     */
    Handler handler;

    /**
     * Refreshes only the page on screen, then schedules itself again 1000 ms later, so the loop
     * runs from onResume to onPause. On the About page no case matches, so nothing is refreshed
     * but the loop keeps going.
     */
    private Runnable main_update = new Runnable(){
        @Override
        public void run() {

            switch(viewPager.getCurrentItem()) {
                case PAGE_SOC:
                    // Only the SoC page makes CPUID refresh its values before the page redraws.
                    // The other pages redraw from data already held.
                    CPUID.getInstance().refresh();

                    Page_soc socPage = (Page_soc) getPage(PAGE_SOC);
                    if (socPage != null) {
                        socPage.refresh();
                    }
                    break;
                case PAGE_DEVICE:
                    Page_device devicePage = (Page_device) getPage(PAGE_DEVICE);
                    if (devicePage != null) {
                        devicePage.refresh();
                    }
                    break;
                case PAGE_SYSTEM:
                    Page_system systemPage = (Page_system) getPage(PAGE_SYSTEM);
                    if (systemPage != null) {
                        systemPage.refresh();
                    }
                    break;
                case PAGE_BATTERY:
                    Page_battery batteryPage = (Page_battery) getPage(PAGE_BATTERY);
                    if (batteryPage != null) {
                        batteryPage.refresh();
                    }
                    break;
                case PAGE_THERMAL:
                    Page_thermal thermalPage = (Page_thermal) getPage(PAGE_THERMAL);
                    if (thermalPage != null) {
                        thermalPage.refresh();
                    }
                    break;
                case PAGE_SENSORS:
                    Page_sensors sensorsPage = (Page_sensors) getPage(PAGE_SENSORS);
                    if (sensorsPage != null) {
                        sensorsPage.refresh();
                    }
                    break;
            }

            // Reposted even when no page matched, so after a tab switch the new page is refreshed
            // within a second.
            handler.postDelayed(this, 1000L);
        }
    };


    /* (non-Javadoc)
     * @see android.hardware.SensorEventListener#onAccuracyChanged(android.hardware.Sensor, int)
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /* (non-Javadoc)
     * @see android.hardware.SensorEventListener#onSensorChanged(android.hardware.SensorEvent)
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        // Readings change the display only when the Sensors or Thermal page is current; on other
        // pages the event is dropped. Once a page is selected again, the next event refills its
        // text.
        switch(viewPager.getCurrentItem()) {
            case PAGE_ABOUT:
                break;
            case PAGE_BATTERY:
                break;
            case PAGE_SENSORS:
                // Each case formats the reading into the description of the list item that matches
                // the sensor, and the page then redraws once.
                Page_sensors sensorsPage = (Page_sensors) getPage(PAGE_SENSORS);

                if (sensorsPage != null) {
                    float x, y, z;
                    float v;
                    SensorItem item;

                    //Store the result in the provided field...
                    switch (event.sensor.getType()) {
                        case Sensor.TYPE_ACCELEROMETER:
                            // Rounds to one decimal before formatting. For example, 9.8066 times
                            // 10 is 98.066, which rounds to 98 and gives 9.8. -0.26 gives -2.6,
                            // rounded to -3, giving -0.3. Math.round rounds halves up, so -0.25
                            // becomes -0.2.
                            x = (float)(Math.round(event.values[0] * 10)/10.0);
                            y = (float)(Math.round(event.values[1] * 10)/10.0);
                            z = (float)(Math.round(event.values[2] * 10)/10.0);
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                // The "% .1f" format puts a space before positive numbers, so "
                                // 9.8" and "-0.3" have the same width and the three axes line up.
                                item.m_ListItem.description = "X="+String.format("% .1f",x)+" m/s\u00B2   "
                                        + "Y="+String.format("% .1f",y)+" m/s\u00B2   "
                                        + "Z="+String.format("% .1f",z)+" m/s\u00B2";
                            }
                            break;
                        case Sensor.TYPE_AMBIENT_TEMPERATURE:
                        case Sensor.TYPE_TEMPERATURE:
                            v = event.values[0];
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                if (CPUID.m_iTemperatureUnit == 0) {
                                    item.m_ListItem.description = String.format("%.1f",v)+" \u00B0C";
                                }
                                else {
                                    // Celsius to Fahrenheit: 25 °C gives 32 + 45 = 77.0 °F. Any
                                    // unit value other than 0 selects Fahrenheit.
                                    v = 32+(v*1.8f);
                                    item.m_ListItem.description = String.format("%.1f",v)+" \u00B0F";
                                }
                            }
                            break;
                        case Sensor.TYPE_GRAVITY:
                        case Sensor.TYPE_LINEAR_ACCELERATION:
                            // Same rounding and layout as the accelerometer, since both types
                            // report m/s².
                            x = (float)(Math.round(event.values[0] * 10)/10.0);
                            y = (float)(Math.round(event.values[1] * 10)/10.0);
                            z = (float)(Math.round(event.values[2] * 10)/10.0);
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                item.m_ListItem.description = "X="+String.format("% .1f",x)+" m/s\u00B2   "
                                        + "Y="+String.format("% .1f",y)+" m/s\u00B2   "
                                        + "Z="+String.format("% .1f",z)+" m/s\u00B2";
                            }
                            break;
                        case Sensor.TYPE_GYROSCOPE:
                        case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                            // Calibrated and uncalibrated gyroscopes share this format.
                            // Uncalibrated events carry more values, but only the first three are
                            // shown.
                            x = (float)(Math.round(event.values[0] * 10)/10.0);
                            y = (float)(Math.round(event.values[1] * 10)/10.0);
                            z = (float)(Math.round(event.values[2] * 10)/10.0);
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                item.m_ListItem.description = "X="+String.format("% .1f",x)+" rad/s   "
                                        + "Y="+String.format("% .1f",y)+" rad/s   "
                                        + "Z="+String.format("% .1f",z)+" rad/s";
                            }
                            break;
                        case Sensor.TYPE_LIGHT:
                            v = event.values[0];
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                item.m_ListItem.description = String.format("%.1f",v)+" lux";
                            }
                            break;
                        case Sensor.TYPE_MAGNETIC_FIELD:
                        case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                            //We need to make the vector norm
                            v = (float)Math.sqrt(
                                    event.values[0] * event.values[0] +
                                            event.values[1] * event.values[1] +
                                            event.values[2] * event.values[2]);
                            // The norm above turns three axes into one field strength. For
                            // example, 30, 40 and 0 give the square root of 2500, which is 50.0
                            // µT. Uncalibrated events carry more values, but only the first three
                            // enter the sum.
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                item.m_ListItem.description = String.format("%.1f",v)+" \u00B5T";
                            }
                            break;
                        case Sensor.TYPE_PRESSURE:
                            v = event.values[0];
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                item.m_ListItem.description = String.format("%.1f",v)+" hPa";
                            }
                            break;
                        case Sensor.TYPE_RELATIVE_HUMIDITY:
                            v = event.values[0];
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                item.m_ListItem.description = String.format("%.1f",v)+" %";
                            }
                            break;
                        case Sensor.TYPE_ROTATION_VECTOR:
                        case Sensor.TYPE_GAME_ROTATION_VECTOR:
                        case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
                            // Rotation vectors have no unit, so only the axis labels are shown
                            // with the first three vector components.
                            x = (float)(Math.round(event.values[0] * 10)/10.0);
                            y = (float)(Math.round(event.values[1] * 10)/10.0);
                            z = (float)(Math.round(event.values[2] * 10)/10.0);
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                item.m_ListItem.description = "X="+String.format("% .1f",x)+"   "
                                        + "Y="+String.format("% .1f",y)+"   "
                                        + "Z="+String.format("% .1f",z);
                            }
                            break;
                        case Sensor.TYPE_PROXIMITY:
                            v = event.values[0];
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                item.m_ListItem.description = String.format("%.1f",v)+" cm";
                            }
                            break;
                        case Sensor.TYPE_STEP_COUNTER:
                        case Sensor.TYPE_STEP_DETECTOR:
                            v = event.values[0];
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                // "%.0f" drops the fraction, so a counter value of 1234.0 shows as
                                // "1234"; step detector events show their single value the same
                                // way.
                                item.m_ListItem.description = String.format("%.0f",v);
                            }
                            break;
                        case Sensor.TYPE_ORIENTATION:
                            // Orientation values are degrees for azimuth, pitch and roll, rounded
                            // like the other axes.
                            x = (float)(Math.round(event.values[0] * 10)/10.0);
                            y = (float)(Math.round(event.values[1] * 10)/10.0);
                            z = (float)(Math.round(event.values[2] * 10)/10.0);
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                item.m_ListItem.description = "Azimuth="+String.format("% .1f",x)+"   "
                                        + "Pitch="+String.format("% .1f",y)+"   "
                                        + "Roll="+String.format("% .1f",z);
                            }
                            break;
                        // Same unit rule as the ambient temperature case, applied to the first
                        // value of the event.
                        case 65538:
                        case 65539:
                            // Device-private sensor types shown as temperatures
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                if (CPUID.m_iTemperatureUnit == 0) {
                                    item.m_ListItem.description = String.format("%.1f", event.values[0]) + " \u00B0C";
                                } else {
                                    float f = 32 + (event.values[0] * 1.8f);
                                    item.m_ListItem.description = String.format("%.1f", f) + " \u00B0F";
                                }
                            }
                            break;

                        // Any other type shows its first value, its value count and its numeric
                        // type. A sensor with no case of its own still appears with raw data, such
                        // as "12.5 L=3 T=" followed by its type number.
                        default:
                            item = sensorsPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                item.m_ListItem.description = String.format("%.1f",event.values[0]) + " L=" + event.values.length + " T=" + event.sensor.getType();
                            }
                            break;
                    }
                    // One redraw per event, after the text has been updated, so every listed
                    // sensor's events trigger it while this page is current.
                    sensorsPage.refresh();
                }
                break;
            case PAGE_SYSTEM:
                break;
            case PAGE_DEVICE:
                break;
            case PAGE_THERMAL:
                // Only the two temperature types below are written here. This page is not redrawn
                // here; the new text appears at the next one-second main_update refresh.
                Page_thermal thermalPage = (Page_thermal) getPage(PAGE_THERMAL);
                if (thermalPage != null) {
                    // Any other sensor type matches no case and leaves the page unchanged.
                    switch (event.sensor.getType()) {
                        case 65538:
                        case 65539:
                            // Device-private sensor types shown as temperatures
                            SensorItem item = thermalPage.pFindSensorItem(event.sensor);
                            if (item != null) {
                                if (CPUID.m_iTemperatureUnit == 0) {
                                    item.m_ListItem.description = String.format("%.1f", event.values[0]) + " \u00B0C";
                                } else {
                                    float f = 32 + (event.values[0] * 1.8f);
                                    item.m_ListItem.description = String.format("%.1f", f) + " \u00B0F";
                                }
                            }
                            break;
                    }
                }
                break;
        }
    }
}
