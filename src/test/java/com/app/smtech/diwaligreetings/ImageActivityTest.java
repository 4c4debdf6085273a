/*
 * Builds ImageActivity in Robolectric and checks its toolbar, tabs and picture grid, reading each
 * grid cell's drawable back as the resource id it was created from. Night mode is checked through
 * a resource qualifier, which switches the toolbar colour.
 */
package com.app.smtech.diwaligreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    private ImageActivity activity;

    @Before
    public void open() {
        // tabIndex is static and survives between tests, so it is reset to the first tab before
        // each new activity is built.
        ImageGridFragment.tabIndex = 0;
        activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
    }

    private int toolbarColor() {
        Toolbar toolbar = activity.findViewById(R.id.toolbarImageActivity);
        return ((ColorDrawable) toolbar.getBackground()).getColor();
    }

    /** The pictures that the grid's first two cells show, as drawable ids. */
    private int[] shownPictures() {
        RecyclerView grid = activity.findViewById(R.id.recycler_view3);
        // The grid is expected to have two columns and two items in either tab.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        int[] ids = new int[2];
        for (int i = 0; i < 2; i++) {
            // Cells are created and bound by hand instead of through layout, so each position is
            // read even if it would never be laid out.
            RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(cell, i);
            // The shadow reports which drawable resource built the image, e.g. R.drawable.diwali1
            // for the first Diwali cell.
            ids[i] = shadowOf(((ImageView) cell.itemView).getDrawable()).getCreatedFromResId();
        }
        return ids;
    }

    @Test
    public void opensWithTitleBackIconToolbarColourTabsAndTheDiwaliGrid() {
        assertEquals("\tDiwali Images", activity.getSupportActionBar().getTitle());
        Toolbar toolbar = activity.findViewById(R.id.toolbarImageActivity);
        assertEquals(R.drawable.ic_back, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        assertEquals(0xFFE65100, toolbarColor());
        TabLayout tabs = activity.findViewById(R.id.simpleTabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Diwali Images", tabs.getTabAt(0).getText());
        assertEquals("Rangoli", tabs.getTabAt(1).getText());
        assertEquals(R.drawable.diwali1, shownPictures()[0]);
        assertEquals(R.drawable.diwali2, shownPictures()[1]);
    }

    @Test
    public void selectingATabShowsItsPictures() {
        TabLayout tabs = activity.findViewById(R.id.simpleTabLayout);
        tabs.getTabAt(1).select();
        // The looper is idled so that any work the selection posts has run before the grid is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.rangoli1, shownPictures()[0]);
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.diwali1, shownPictures()[0]);
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeTakesTheDarkTheme() {
        // Under the night qualifier the toolbar takes 0xFF311B92 instead of the day colour
        // 0xFFE65100.
        assertEquals(0xFF311B92, toolbarColor());
    }

    @Test
    public void backClosesTheScreen() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
