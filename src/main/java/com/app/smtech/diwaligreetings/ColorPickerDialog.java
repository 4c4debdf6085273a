/*
 * Builds a color chooser dialog. The constructor wraps a ColorPickerView, preset to the caller's
 * color, in a full-size RelativeLayout and wires both buttons to one shared click handler. When OK
 * is pressed, the handler reads the picker's current color and passes it to the listener given at
 * construction, so callers get the result only through OnColorSelectedListener.
 */
package com.app.smtech.diwaligreetings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import ui.ColorPickerView;

// Dialog showing a color picker; OK hands the chosen color to the listener, Cancel dismisses it.

@SuppressWarnings("ALL")
public class ColorPickerDialog extends AlertDialog{

    private ColorPickerView colorPicker;
    private OnColorSelectedListener colorSelectedListener;
    SharedPreferences preferences;
    String savedEdit;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener colorSelectedListener)
    {
        super(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        savedEdit = preferences.getString("edit", null);

        this.colorSelectedListener = colorSelectedListener;

        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        colorPicker = new ColorPickerView(context);
        colorPicker.setColor(initialColor);
        layout.addView(colorPicker, params);

        // buttonListener is a field initializer, so it is already assigned when these calls run,
        // because initializers run after super(context) and before the rest of the constructor.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), buttonListener);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), buttonListener);
        setView(layout);
    }
    DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialog, int which)
        {
            switch (which)
            {
                case BUTTON_POSITIVE:
                    // The color is read at click time, so the user's last choice wins; a null
                    // listener makes this throw a NullPointerException.
                    int colorSelected = colorPicker.getColor();
                    colorSelectedListener.onColorSelected(colorSelected);
                    break;
                case BUTTON_NEGATIVE:
                    // AlertDialog closes itself after a button click, so OK needs no dismiss; here
                    // Cancel dismisses explicitly.
                    dialog.dismiss();
                    break;
            }
        }
    };
    public interface OnColorSelectedListener {
        public void onColorSelected(int color);
    }
}
