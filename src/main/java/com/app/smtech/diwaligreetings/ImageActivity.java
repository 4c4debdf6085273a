package com.app.smtech.diwaligreetings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.c_2;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.v_2;

import com.google.android.material.tabs.TabLayout;

import theme.ThemeHelper;

public class ImageActivity extends c_2 {

    TabLayout tabLayout;
    FrameLayout fragmentContainer;
    ThemeHelper themeHelper;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        j0.a_2.l(this);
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
        R(toolbar);

        // Black is used when the theme does not define the toolbar colour attribute.
        int toolbarBackground = o3.a_2.b(this, R.attr.toolbarBgColor, Color.BLACK);

        if (I() != null) {
            I().t(getResources().getDrawable(R.drawable.ic_back));
            I().s(true);
            I().q(new ColorDrawable(toolbarBackground));
            I().v("\tDiwali Images");
        }

        toolbar.setTitleTextColor(getResources().getColor(R.color.light));
        this.fragmentContainer = findViewById(R.id.simpleFrameLayout);
        this.tabLayout = findViewById(R.id.simpleTabLayout);

        TabLayout.g_2 tab1 = this.tabLayout.z(0);
        if (tab1 != null) {
            tab1.l();
        }
        TabLayout.g_2 firstTab = this.tabLayout.C();
        firstTab.n("Diwali Images");
        this.tabLayout.h(firstTab);
        TabLayout.g_2 secondTab = this.tabLayout.C();
        secondTab.n("Rangoli");
        this.tabLayout.h(secondTab);
        // Only on a fresh start; after recreation the fragment state is restored from the saved
        // state, so adding it again would put a second fragment in the container.
        if (savedInstanceState == null) {
            v_2 ft = z().l();
            ft.b(R.id.simpleFrameLayout, new ImageGridFragment());
            ft.g();
        }

        this.tabLayout.setOnTabSelectedListener(new TabLayout.d_2() {

            public void a(TabLayout.g_2 tab) {
            }

            public void b(TabLayout.g_2 tab) {
            }

            public void c(TabLayout.g_2 tab) {
                Bundle bundle = new Bundle();
                // A new fragment is built on every selection, and its tab position is passed as
                // tabNo. Positions other than 0 and 1 leave selectedFrag null. The first fragment
                // shown at startup gets no tabNo argument.
                int pos = tab.g();
                Fragment selectedFrag = null;
                if (pos != 0) {
                    if (pos == 1) {
                        selectedFrag = new ImageGridFragment();
                        bundle.putInt("tabNo", 1);
                        selectedFrag.w1(bundle);
                    }
                } else {
                    selectedFrag = new ImageGridFragment();
                    bundle.putInt("tabNo", 0);
                    selectedFrag.w1(bundle);
                }
                v_2 ft = ImageActivity.this.z().l();
                ft.n(R.id.simpleFrameLayout, selectedFrag);
                // fragment open transition
                ft.q(4097);
                ft.g();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
