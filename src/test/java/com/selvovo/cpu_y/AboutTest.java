/*
 * Checks the About tab and the remove-ads offer of a freshly launched app. Each test starts from
 * AppTest's default settings on a phone that StartApp plays. The first test reads the version and
 * the link, then follows the FAQ and settings buttons to the intents they start. The second clicks
 * remove-ads, both as the button and as the menu item, and checks that nothing changes. The third
 * deletes the Play services package before launch and expects both remove-ads entries to be
 * hidden.
 */
package com.selvovo.cpu_y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

public class AboutTest extends AppTest {

    /** The menu the app built (the action bar's). */
    private static MenuItem removeAdsMenuItem(MainActivity activity) {
        // Reads the activity's private mOptionsMenu field by reflection, so renaming that field in
        // MainActivity breaks this helper, and a menu not yet built would make findItem throw.
        Menu menu = ReflectionHelpers.getField(activity, "mOptionsMenu");
        return menu.findItem(R.id.menu_removeads);
    }

    @Test
    public void aboutTabShowsVersionLinksAndButtons() {
        MainActivity activity = start(StartApp.MODEL);
        View about = StartApp.showTab(activity, MainActivity.PAGE_ABOUT).getView();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        Spanned link = (Spanned) ((TextView) about.findViewById(R.id.about_URL)).getText();
        // Index 0 takes the first URLSpan of the link text; if the text has no span, the array
        // access throws instead of failing the assertion.
        assertEquals("https://www.vendor.example/", link.getSpans(0, link.length(), URLSpan.class)[0].getURL());

        about.findViewById(R.id.about_faq).performClick();
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertTrue(faq.hasCategory(Intent.CATEGORY_BROWSABLE));
        // The FAQ button must start a browsable VIEW intent on the FAQ anchor, not a new activity
        // of the app.
        assertEquals("https://www.vendor.example/softwares/app-android.html#faq", faq.getDataString());

        about.findViewById(R.id.about_setting).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // Settings is started for a result with request code 2, so a different code fails here
        // even though settings would still open.
        assertEquals(2, settings.requestCode);
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
    }

    @Test
    public void removeAdsIsOfferedAndItsPurchaseFlowEndsUnpaid() {
        MainActivity activity = start(StartApp.MODEL);
        View about = StartApp.showTab(activity, MainActivity.PAGE_ABOUT).getView();
        View removeAds = about.findViewById(R.id.about_removeads);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        assertTrue(removeAdsMenuItem(activity).isVisible());

        // The billing stand-in answers unpaid: the flow ends without a purchase
        removeAds.performClick();
        // clickMenuItem returns true only if the activity handled the item, which shows that the
        // menu entry is wired as well as the button.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_removeads));
        // The button still shows and no activity was started, so the unpaid answer left the offer
        // as it was.
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutPlayServicesNoBillingAndNoRemoveAds() {
        StartApp.playPhone(StartApp.MODEL);
        // Deleting the package after playPhone but before launch means the app finds no Play
        // services when it starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.google.android.gms");
        MainActivity activity = StartApp.launch();
        Fragment about = StartApp.showTab(activity, MainActivity.PAGE_ABOUT);
        assertEquals(View.GONE, about.getView().findViewById(R.id.about_removeads).getVisibility());
        assertTrue(!removeAdsMenuItem(activity).isVisible());
    }
}
