/*
 * Shows a themed toolbar with a back arrow and two tabs, Diwali Images and Rangoli, above a frame
 * that holds one ImageGridFragment at a time. Selecting a tab replaces the current fragment with a
 * new one whose "tabNo" argument is that tab's position, 0 or 1. The first fragment is added only
 * on a fresh start and carries no arguments.
 */
package com.app.smtech.diwaligreetings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import theme.ThemeHelper;

public class ImageActivity extends AppCompatActivity {

    TabLayout tabLayout;
    FrameLayout fragmentContainer;
    ThemeHelper themeHelper;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex as soon as the base context is attached, before onCreate runs.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(this);
        setTheme(themeHelper.isDarkTheme() ? R.style.DarkTheme : R.style.LightTheme);

        setContentView(R.layout.activity_image);

        Toolbar toolbar = findViewById(R.id.toolbarImageActivity);
        setSupportActionBar(toolbar);

        // Reads the toolbar colour from the current theme's toolbarBgColor attribute, falling back
        // to black if the theme does not resolve it.
        int toolbarBackground = com.google.android.material.color.MaterialColors.getColor(this, R.attr.toolbarBgColor, Color.BLACK);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(toolbarBackground));
            getSupportActionBar().setTitle("\tDiwali Images");
        }

        toolbar.setTitleTextColor(getResources().getColor(R.color.light));
        this.fragmentContainer = findViewById(R.id.simpleFrameLayout);
        this.tabLayout = findViewById(R.id.simpleTabLayout);

        // Selects the layout's first tab, if the layout declares one, before the two tabs below
        // are appended.
        TabLayout.Tab tab1 = this.tabLayout.getTabAt(0);
        if (tab1 != null) {
            tab1.select();
        }
        TabLayout.Tab firstTab = this.tabLayout.newTab();
        firstTab.setText("Diwali Images");
        this.tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = this.tabLayout.newTab();
        secondTab.setText("Rangoli");
        this.tabLayout.addTab(secondTab);
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a second grid in the frame.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.simpleFrameLayout, new ImageGridFragment());
            ft.commit();
        }

        // Attached only after the tabs are added, so selections made while building the tabs do
        // not swap the fragment.
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabSelected(TabLayout.Tab tab) {
                Bundle bundle = new Bundle();
                int pos = tab.getPosition();
                Fragment selectedFrag = null;
                // Position 0 maps to tabNo 0 and position 1 to tabNo 1; each selection builds a
                // new fragment rather than reusing the previous one.
                if (pos != 0) {
                    if (pos == 1) {
                        selectedFrag = new ImageGridFragment();
                        bundle.putInt("tabNo", 1);
                        selectedFrag.setArguments(bundle);
                    }
                } else {
                    selectedFrag = new ImageGridFragment();
                    bundle.putInt("tabNo", 0);
                    selectedFrag.setArguments(bundle);
                }
                FragmentTransaction ft = ImageActivity.this.getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment the frame holds, including the initial one
                // added without arguments.
                ft.replace(R.id.simpleFrameLayout, selectedFrag);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.commit();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
