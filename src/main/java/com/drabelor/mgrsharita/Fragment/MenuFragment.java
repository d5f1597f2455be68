/*
 * Runs the app's menu screen: it inflates the menu layout, binds the menu container and upgrade
 * button through ButterKnife, and wires the settings entry by hand in onCreateView. The click
 * handlers are reached through MenuFragment_ViewBinding. Each one either launches an outside
 * intent (store listing, mail composer, profile view) or builds an AboutPage view and shows it
 * inside a cancelable AlertDialog. The settings entry stacks a SettingsFragment over the parent's
 * rlMain container. When the fragment detaches, it asks the configured ad network to show an ad.
 */
package com.drabelor.mgrsharita.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabelor.mgrsharita.Activity.MapActivity;
import com.drabelor.mgrsharita.Eklenti.AdConfig;
import com.drabelor.mgrsharita.Eklenti.MopubAds;
import com.drabelor.mgrsharita.Eklenti.PrettyDialogHelper;
import com.drabelor.mgrsharita.R;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

import libs.mjn.prettydialog.PrettyDialogCallback;

public class MenuFragment extends Fragment {
    /**
     * Set in onCreateView, where its click listener is attached directly rather than through the
     * binder.
     */
    TextView settingsView;
    /**
     * Kept from onCreateView and passed to ButterKnife.bind as the view tree that the annotated
     * fields are looked up in.
     */
    View rootView;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;

    @BindView(R.id.btnGoPro)
    Button btnGoPro;


    /**
     * Builds a one-item AboutPage whose description is the pro feature list. Tapping the item
     * opens the pro app's store listing through ACTION_VIEW. The page view goes into an
     * AlertDialog that the back button can dismiss.
     */
    @OnClick
    void btnGoProClick(View v) {
        Element item;
        item = new Element();
        item.setTitle(getResources().getString(R.string.go_pro));
        item.setIconDrawable(R.drawable.ic_upgrade);
        item.setIconTint(R.color.IndianRed);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.mgrsutmmappro"));
                startActivity(intent);
            }
        });

        AboutPage proPage = new AboutPage(getActivity());
        proPage.setDescription(getResources().getString(R.string.pro_features_list));
        // Forces left-to-right layout for the page whatever the device locale is.
        proPage.isRTL(false);

        proPage.addItem(item);

        View pageView = proPage.create();
        new AlertDialog
                .Builder(getActivity())
                .setCancelable(true)
                .setView(pageView)
                .show();
    }

    @OnClick
    public void llMenuClick(LinearLayout llMenu) {
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binding has to follow inflation so that llMenu and btnGoPro resolve against this root
        // view.
        ButterKnife.bind(this, rootView);
        TextView tvBackup = rootView.findViewById(R.id.tvBackup);
        TextView tvRestore = rootView.findViewById(R.id.tvRestore);


        settingsView = rootView.findViewById(R.id.tvSettings);
        settingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(
                        R.animator.fragment_slide_left_enter,
                        R.animator.fragment_slide_left_exit);
                // Uses add rather than replace, so the menu stays in place beneath the settings
                // screen. The tag lets the fragment be found by name later.
                fragmentTransaction.add(R.id.rlMain, new SettingsFragment(), "settingsFragment");
                // Recording the transaction under the name "1" means a back press pops the
                // settings fragment off rlMain.
                fragmentTransaction.addToBackStack("1");
                fragmentTransaction.commit();
            }
        });
        return rootView;
    }


    /**
     * Reads the installed versionName to show after the app name. If the package lookup fails, the
     * version stays an empty string and the dialog still opens. The page gets a profile entry, a
     * contact-by-mail entry and a store entry for this package.
     */
    @OnClick
    public void tvAboutUsClick(TextView tt) {
        // Get Version from manifest
        String appVersion = "";
        try {
            appVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Element item1;
        item1 = new Element();
        item1.setTitle("Linkedin");
        item1.setIconDrawable(R.drawable.linkedin);
        item1.setIconTint(R.color.about_facebook_color);
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // linkedInIntent chooses between the app scheme and the web profile URL, depending
                // on whether any activity can handle the app scheme.
                startActivity(linkedInIntent(getActivity().getPackageManager(), "https://www.linkedin.com/in/jdoe-example"));
            }
        });

        Element item2;
        item2 = new Element();
        item2.setTitle(getResources().getString(R.string.about_contact_us));
        item2.setIconDrawable(R.drawable.about_icon_email);
        item2.setIconTint(R.color.about_youtube_color);
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // Each part is URI-encoded, so the subject "About Mgrs" becomes "About%20Mgrs".
                // ACTION_SENDTO with a mailto URI keeps the chooser to apps that handle mailto.
                String uriText = "mailto:" + Uri.encode("contact@mail.example") +
                        "?subject=" + Uri.encode("About Mgrs") +
                        "&body=" + Uri.encode("");

                Uri uri = Uri.parse(uriText);
                emailIntent.setData(uri);

                // The chooser title is empty here, while tvContactUsClick passes a visible title.
                startActivity(Intent.createChooser(emailIntent, ""));
            }
        });


        AboutPage aboutUsBuilder = new AboutPage(getActivity());
        aboutUsBuilder.setImage(R.mipmap.dakiktech);
        // The description is the about text, a blank line, then the app name, a space and the
        // version, which is empty if the lookup above failed.
        aboutUsBuilder.setDescription(getResources().getString(R.string.aboutas) + "\n\n" + getResources().getString(R.string.app_name) + " " + appVersion);
        aboutUsBuilder.isRTL(false);

        aboutUsBuilder.addItem(item1);
        aboutUsBuilder.addItem(item2);

        aboutUsBuilder.addPlayStore(getActivity().getPackageName());
        View pageView = aboutUsBuilder.create();
        new AlertDialog
                .Builder(getActivity())
                .setCancelable(true)
                .setView(pageView)
                .show();
    }

    @OnClick
    public void tvContactUsClick(TextView tt) {
        // Builds the same mailto URI as the contact entry in the about dialog, but shows it with a
        // titled chooser.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        String uriText = "mailto:" + Uri.encode("contact@mail.example") +
                "?subject=" + Uri.encode("About Mgrs") +
                "&body=" + Uri.encode("");

        Uri uri = Uri.parse(uriText);
        emailIntent.setData(uri);

        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    @OnClick
    public void tvRateUsClick(TextView tt) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The details URL is built from the running app's own package name.
        i.setData(Uri.parse("http://market.android.com/details?id=" + getActivity().getPackageName()));
        startActivity(i);
    }

    public static Intent linkedInIntent(PackageManager packageManager, String personalProfileUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://" + personalProfileUrl));
        try {
            if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.linkedin.com/profile/view?id=" + personalProfileUrl));
            }
        } catch (Exception e) {
            // keep the app intent if the lookup fails
        }
        return intent;
    }

    /**
     * Shows a PrettyDialog that explains the newer app. Its single button opens that app's store
     * listing and then dismisses the dialog through the helper's dialog field, which is why the
     * callback refers to prettyDialogHelper.
     */
    @OnClick
    public void tvtrynewClick(TextView tt) {

        PrettyDialogHelper prettyDialogHelper = new PrettyDialogHelper();
        prettyDialogHelper.create().setMessage(getString(R.string.hawk_explain));
        prettyDialogHelper.addButton(getString(R.string.try_new_version), R.color.DarkSeaGreen, new PrettyDialogCallback() {
            @Override
            public void onClick() {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.hawkmap"));
                startActivity(i);

                prettyDialogHelper.dialog.dismiss();
            }
        }).show();



    }


    @Override
    public void onDetach() {
        // Runs before super.onDetach(). Network names other than "admob" and "mopub" skip both branches.
        if (AdConfig.Companion.getAdNetwork().equals("admob")) {
            // rewardedAd is a static field on MapActivity and is shown only when it is non-null.
            if (MapActivity.rewardedAd != null)
                MapActivity.rewardedAd.show(getActivity());
        } else if (AdConfig.Companion.getAdNetwork().equals("mopub")) {
            MopubAds.getInstance(getActivity()).show(2);
        }
        super.onDetach();
    }
}
