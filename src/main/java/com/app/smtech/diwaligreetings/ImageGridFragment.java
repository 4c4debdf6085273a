/*
 * Each onCreateView reads the tab number, maps it to one of two image typed-array resources and
 * hands that array to an ImageAdapter laid out in a grid. The context saved in onCreate feeds both
 * the layout manager and the adapter.
 */
package com.app.smtech.diwaligreetings;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.ImageAdapter;

// Shows the images of the tab given by the "tabNo" argument in a two-column grid.

public class ImageGridFragment extends Fragment {

    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;

    Context context;
    TypedArray images;
    /**
     * Static, so all instances share it: a fragment created without arguments reuses the index of
     * the last one that had them, starting at 0.
     */
    static int tabIndex=0;
    TypedArray imageArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = getContext();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        if(getArguments()!=null)    {
            tabIndex = getArguments().getInt("tabNo");
        }
        // Tab 0 maps to imgarr1 and tab 1 to imgarr0; for any other index images is not assigned
        // here, so a new fragment passes null to the adapter.
        if(tabIndex==0)    {
            imageArray = view.getResources().obtainTypedArray(R.array.imgarr1);
            imageArray.getDrawable(0);
            images = imageArray;
        }
        else if(tabIndex==1)    {
            imageArray = view.getResources().obtainTypedArray(R.array.imgarr0);
            imageArray.getDrawable(0);
            images = imageArray;
        }
        recyclerView = view.findViewById(R.id.recycler_view3);
        recyclerView.setHasFixedSize(true);

        // Two spans per row, so items fill the grid in pairs, left to right.
        gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        ImageAdapter adapter = new ImageAdapter(context, images);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
