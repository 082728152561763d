/*
 * Builds the About tab, which wires four buttons and two links. Validate opens a dialog with name
 * and e-mail fields and passes both to a Validation object that runs the online check. Setting
 * starts SettingActivity through the host activity, and FAQ opens a web page in a browser. Remove
 * Ads asks the host MainActivity to start a purchase. That button's visibility comes from a static
 * flag, so a value set by ShowRemoveAds while no view exists is applied when the view is next
 * built.
 */
package com.selvovo.cpu_y;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class Page_about extends Fragment {


    /**
     * Static, so the choice outlives a recreated fragment or view and is shared by every instance.
     */
    private static boolean bShowRemoveAds = true;

    /**
     * Records the flag first, then updates the button at once only if the view exists. With no
     * view yet, onCreateView applies the stored flag later.
     */
    public void ShowRemoveAds(boolean bShow)
    {
        bShowRemoveAds = bShow;
        View view = getView();
        if (view == null)
            return;
        Button removeAds = view.findViewById(R.id.about_removeads);
        if (removeAds == null)
            return;
        if (bShow)
            removeAds.setVisibility(View.VISIBLE);
        else
            removeAds.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.page_about, container, false);

        Button validate = view.findViewById(R.id.about_validate);
        Button setting = view.findViewById(R.id.about_setting);
        Button faq = view.findViewById(R.id.about_faq);
        Button removeAds = view.findViewById(R.id.about_removeads);
        // Applies the flag stored by ShowRemoveAds, which may have been set while no view existed.
        if (bShowRemoveAds)
            removeAds.setVisibility(View.VISIBLE);
        else
            removeAds.setVisibility(View.GONE);

        // Respond to click event of the "validate" button
        validate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                FragmentActivity Activity = getActivity();
                AlertDialog.Builder alert = new AlertDialog.Builder(Activity);

                alert.setTitle("CPU-Z Validation Information");
                alert.setMessage("Please enter a name for the validation, and optionally your e-mail if you want to receive the validation link. Please note that these information will NOT be published anywhere.");

                // Set an EditText view to get user input
                LinearLayout lay = new LinearLayout(Activity);
                // Stacks the two input fields vertically so both fit in the dialog's single custom
                // view slot.
                lay.setOrientation(lay.VERTICAL);
                final EditText nameBox = new EditText(Activity);
                nameBox.setHint("Name");
                lay.addView(nameBox);
                final EditText emailBox = new EditText(Activity);
                emailBox.setHint("e-mail (optional)");
                lay.addView(emailBox);
                alert.setView(lay);

                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Start Validation Process
                        Validation validation = new Validation(getActivity());
                        // The text is read when OK is pressed, not when the dialog opens.
                        validation.m_szName = nameBox.getEditableText().toString();
                        validation.m_szEmail = emailBox.getEditableText().toString();
                        validation.bValidateOnline();
                    }
                });

                alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancelled.
                        dialog.cancel();
                    }
                });

                alert.create().show();
            }

        });

        // Respond to click event of the "setting" button
        setting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Start Settings Activity
                Intent intent = new Intent(getActivity(),SettingActivity.class);
                // Started from the host activity, so the result with request code 2 goes to the
                // activity's onActivityResult rather than to this fragment.
                getActivity().startActivityForResult(intent, 2);
            }

        });


        // Respond to click event of the "faq" button
        faq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Start Browser Activity
                String url = "https://www.vendor.example/softwares/app-android.html#faq";
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // CATEGORY_BROWSABLE limits the match to activities that can open web links.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }

        });


        // Respond to click event of the "remove ads" button
        removeAds.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Start Purchase Flow
                MainActivity activity = (MainActivity)getActivity();
                activity.StartPurchase();
            }

        });

        // clickable URL
        TextView www = view.findViewById(R.id.about_URL);
        // Html.fromHtml turns the anchor into a link span, and LinkMovementMethod makes it respond
        // to taps. Without the movement method, the text would show but not open.
        www.setText(Html.fromHtml("<a href=https://www.vendor.example/>Vendor Web Page</a>"));
        www.setMovementMethod(LinkMovementMethod.getInstance());
        TextView valid = view.findViewById(R.id.about_URL_2);
        valid.setText(Html.fromHtml("<a href=https://validation.example//>Validation Web Page</a>"));
        valid.setMovementMethod(LinkMovementMethod.getInstance());

        // app version
        PackageInfo pInfo;
        try {
            // Reads the installed version name at runtime. The catch only logs, leaving the
            // version text as the layout defines it.
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
            TextView version = view.findViewById(R.id.about_version);
            version.setText("Version " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return view;
    }

}
