/*
 * Runs both validation paths, About's validate button and the menu's validation items, through to
 * the page that the returned URL serves over HTTPS. Each test fills the dialog's text boxes in
 * layout order and confirms. openedPage then checks the VIEW intent and fetches the page, and the
 * test looks for table rows in it. The menu path also checks the saved name and email file, and
 * that a second dialog is prefilled from it.
 */
package com.selvovo.cpu_y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Online validation through the stand-in validation server. */
public class ValidationTest extends AppTest {

    /** The validation page that the app opened, as the server shows it. */
    private static String openedPage(MainActivity activity) throws Exception {
        Intent view = awaitStartedActivity(activity);
        // The app hands the result on as a VIEW intent, whose data must be the page URL with a
        // six-character id of capitals and digits.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().matches("https://valid\\.x86\\.fr/a/[A-Z0-9]{6}"));
        // The page is fetched for real over HTTPS with the JDK's URL stack, not through a shadow.
        try (InputStream in = new URL(view.getDataString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static List<EditText> editTexts(View view, List<EditText> found) {
        // This is a depth-first walk in child order, so the list follows the layout: the name box
        // comes first and the email box second, as the hint check in the menu test confirms.
        if (view instanceof EditText)
            found.add((EditText) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                editTexts(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    @Test
    public void aboutValidateWithoutANameStoresTheDeviceModel() throws Exception {
        MainActivity activity = start(StartApp.MODEL);
        StartApp.showTab(activity, MainActivity.PAGE_ABOUT).getView().findViewById(R.id.about_validate).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ShadowAlertDialog tracks the framework AlertDialog that this button opens, and that
        // dialog's view holds the boxes.
        List<EditText> boxes = editTexts(shadowOf(dialog).getView(), new ArrayList<>());
        // Only the second box, the email, is filled, so the empty name must come out as the device
        // model on the page.
        boxes.get(1).setText("ada@example.org");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String page = openedPage(activity);
        assertTrue(page, page.contains("<tr><th>Name</th><td>" + StartApp.MODEL + "</td></tr>"));
        assertTrue(page, page.contains("<tr><th>Version</th><td>1.0</td></tr>"));
    }

    @Test
    public void menuValidationRemembersNameAndEmail() throws Exception {
        MainActivity activity = start(StartApp.MODEL);
        shadowOf(activity).clickMenuItem(R.id.menu_validation1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The menu opens an AndroidX dialog, so it is found through ShadowDialog and its decor
        // view, and it is cast to the AndroidX AlertDialog type to reach the button.
        List<EditText> boxes = editTexts(dialog.getWindow().getDecorView(), new ArrayList<>());
        assertEquals("Name", boxes.get(0).getHint().toString());
        boxes.get(0).setText("Grace");
        boxes.get(1).setText("grace@example.org");
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String page = openedPage(activity);
        assertTrue(page, page.contains("<tr><th>Name</th><td>Grace</td></tr>"));
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cpuz03.dat");
        // The name and email are saved as two newline-terminated lines.
        assertEquals("Grace\ngrace@example.org\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        shadowOf(activity).clickMenuItem(R.id.menu_validation2);
        boxes = editTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        // The second menu item opens a dialog already filled with the saved values.
        assertEquals("Grace", boxes.get(0).getText().toString());
        assertEquals("grace@example.org", boxes.get(1).getText().toString());
    }
}
