/*
 * Lets the user pick a photo from the gallery, type a greeting in a dialog, and touch the photo to
 * draw that greeting onto a copy of it, then save the result as a JPEG in the shared Pictures
 * collection. The picked photo stays unchanged in originalBitmap. Each qualifying touch makes a
 * fresh mutable copy in editedBitmap and draws the text there, so only the latest placement
 * survives. The dialog only stores text in textInput, which the touch listener reads, so text must
 * be entered and a photo picked before touches draw anything. Paint colour lives in the default
 * preferences and font size in the activity's private preferences, and both are restored at start.
 */
package com.app.smtech.diwaligreetings;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import theme.ThemeHelper;

public class Gallery_img extends Activity {
    /**
     * Request code sent with the gallery pick; onActivityResult does not check it and treats any
     * OK result as a picked image.
     */
    private final int pickRequestCode = 20;
    /**
     * Static, so the last picked image's Uri is shared by every instance of this activity rather
     * than held per screen.
     */
    static Uri savedImageUri;
    private AdView adView;
    /**
     * Copy of originalBitmap with the current text drawn on it; it stays null until a touch places
     * text after a pick, and Save refuses while it is null.
     */
    Bitmap editedBitmap;
    ImageView editImageView;
    ImageView closeButton;
    ImageView resetButton;
    ImageView colorButton;
    ImageView saveButton;
    ImageView textButton;
    TextPaint textPaint;
    Bitmap originalBitmap;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Text from the dialog's OK button; it stays null until first entered and keeps its value when
     * the dialog is cancelled.
     */
    String textInput;
    String currentText;
    SeekBar fontSizeSeekBar;
    ThemeHelper themeHelper;

    /**
     * Inserts a new MediaStore image row under Pictures/TestFlder and streams the bitmap into it
     * as JPEG at quality 100. The write happens only on Android 10 (Q) and later; on earlier
     * versions the method returns without writing and without any toast.
     */
    private void saveImage(Bitmap myBitmap) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image.jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                        + File.separator + "TestFlder");

                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                Toast.makeText(this, "Image Saved", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            Toast.makeText(this, "Image not Saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws str onto editedBitmap in place and returns that same bitmap, so editedBitmap must be
     * non-null and mutable for the Canvas. Because the paint is centre-aligned, each line is
     * centred horizontally on x, and y is the baseline of the first line. For example, with an
     * ascent of -30 and a descent of 8, a two-line greeting gets baselines at y and y + 38.
     */
    public Bitmap drawTextOnBitmap(float x, float y, String str) {
        Canvas myCanvas = new Canvas(this.editedBitmap);
        // x and y are already bitmap coordinates, mapped from the touch by the touch listener.
        float yPos = y;

        // A null text only shows a hint; the bitmap is returned unchanged.
        if (str == null) {
            Toast.makeText(this, "Insert the text to add on image!!!", Toast.LENGTH_SHORT).show();
        }
        if (str != null) {
            for (String s : str.split("\n")) {
                myCanvas.drawText(s, x, yPos, this.textPaint);
                // Advances by one line height: the extent above the baseline (-ascent, since
                // ascent is negative) plus the extent below it.
                yPos = yPos + (-this.textPaint.ascent()) + this.textPaint.descent();
            }
        }
        return this.editedBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String message = "You haven't picked Image";
        // Any non-OK result, such as backing out of the picker, falls through to the "not picked"
        // toast.
        if (resultCode == RESULT_OK) {
            try {
                this.savedImageUri = data.getData();
                InputStream in = getContentResolver().openInputStream(this.savedImageUri);
                // decodeStream returns null for content it cannot decode; the touch listener then
                // draws nothing because originalBitmap is null.
                this.originalBitmap = BitmapFactory.decodeStream(in);
                in.close();
                // Text placed on the previous photo is not saved with this one.
                this.editedBitmap = null;
                this.editImageView.setImageBitmap(this.originalBitmap);
                // Returning here skips the toast below, which is reached only on a non-OK result
                // or an IOException.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                message = "Something went wrong";
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeHelper = new ThemeHelper(this);
        // The theme must be set before setContentView so the inflated layout uses it.
        setTheme(themeHelper.isDarkTheme() ? R.style.DarkTheme : R.style.LightTheme);

        setContentView(R.layout.activity_gallery_img);

        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        prefsEditor = prefs.edit();
        adView = findViewById(R.id.banner_AdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        fontSizeSeekBar = findViewById(R.id.customSeekBar);
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        prefsEditor = prefs.edit();
        // From here prefs reads the activity's private preferences (the font size); the colour that
        // prefsEditor writes stays in the default preferences opened above and is read from there.
        prefs = getPreferences(MODE_PRIVATE);
        float fontsize = prefs.getFloat("fontsize", 12);
        // The saved size is a float and is truncated to the SeekBar's int progress, so 24.0
        // becomes 24; with nothing saved, the default 12 is used.
        fontSizeSeekBar.setProgress((int) fontsize);

        textPaint = new TextPaint();
        editImageView = findViewById(R.id.edimg);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Typeface ourCustomFont = Typeface.createFromAsset(getAssets(), "forte.ttf");
        Typeface typeface = Typeface.create(ourCustomFont, Typeface.BOLD);
        textPaint.setStyle(TextPaint.Style.FILL);
        // Reads the colour from the default preferences, where the colour listener writes it;
        // black when none is saved.
        textPaint.setColor(PreferenceManager.getDefaultSharedPreferences(this).getInt("color", Color.BLACK));
        textPaint.setTextSize(fontSizeSeekBar.getProgress());
        // Centre alignment makes the x passed to drawTextOnBitmap the middle of each line rather
        // than its left edge.
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        textPaint.setFlags(TextPaint.ANTI_ALIAS_FLAG);

        resetButton = findViewById(R.id.imgreset);
        colorButton = findViewById(R.id.imgcolor);
        closeButton = findViewById(R.id.imgecros);
        saveButton = findViewById(R.id.imgsave);
        textButton = findViewById(R.id.imgetxt);

        resetButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Starts a fresh pick; the chosen image arrives in onActivityResult, which
                // replaces the photo and clears any placed text.
                Intent chooserIntent = new Intent(Intent.ACTION_PICK);
                chooserIntent.setType("image/*");
                startActivityForResult(chooserIntent, pickRequestCode);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // editedBitmap is set only by a touch that drew text, and onActivityResult clears
                // it, so saving needs text placed on the current photo.
                if (editedBitmap == null) {
                    Toast.makeText(Gallery_img.this, "Image not Saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveImage(editedBitmap);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens IntroActivity on top without finishing this activity, so this screen stays
                // on the back stack.
                startActivity(new Intent(Gallery_img.this, IntroActivity.class));
            }
        });

        textButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View v) {
                LayoutInflater layoutInflater = LayoutInflater.from(Gallery_img.this);
                View dialogView = layoutInflater.inflate(R.layout.custom_dialog, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Gallery_img.this);
                alertDialogBuilder.setTitle("New Year Greetings");
                alertDialogBuilder.setIcon(R.mipmap.ic_launcher);

                alertDialogBuilder.setView(dialogView);
                final EditText editText = dialogView.findViewById(R.id.et_input);
                // The dialog is not cancellable, so only OK or Cancel closes it. OK just stores
                // the text, and nothing is drawn until the next touch on the photo.
                alertDialogBuilder.setCancelable(false)
                        .setPositiveButton("OK", (dialog, id) -> saveText(editText, dialog, id))
                        .setNegativeButton("Cancel", (dialog, id) -> cancelDialog(dialog, id));
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

            private void saveText(EditText editText, DialogInterface dialog, int id) {
                // Replaces any earlier text. An empty field stores an empty string, not null, so
                // touches still copy the photo into editedBitmap but draw nothing visible.
                textInput = editText.getText().toString();
            }

            private static void cancelDialog(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The picker starts at white. The chosen colour and the current greeting (under
                // "edit") are written with commit, which writes synchronously, and the paint
                // changes at once, so the next text drawn uses the new colour.
                new ColorPickerDialog(Gallery_img.this, Color.WHITE, new ColorPickerDialog.OnColorSelectedListener() {
                    public void onColorSelected(int colorCode) {
                        prefsEditor.putInt("color", colorCode);
                        prefsEditor.putString("edit", textInput);
                        prefsEditor.commit();
                        textPaint.setColor(colorCode);
                    }
                }).show();
            }
        });

        this.editImageView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // No text is drawn until text has been entered with the dialog's OK button and a
                // photo has been picked.
                currentText = textInput;
                if (currentText != null && originalBitmap != null) {
                    // Copying from the untouched original on every event erases the previous
                    // placement, so dragging moves the text instead of leaving a trail; the
                    // RGB_565 copy has no alpha channel.
                    editedBitmap = originalBitmap.copy(Bitmap.Config.RGB_565, true);
                    editImageView.setImageBitmap(editedBitmap);
                    // The touch is in view coordinates; the inverse of the image matrix maps it to
                    // the bitmap pixel under the finger, however the photo is scaled and placed.
                    Matrix toBitmap = new Matrix();
                    editImageView.getImageMatrix().invert(toBitmap);
                    float[] point = {event.getX(), event.getY()};
                    // For example, if the photo is drawn at half size and shifted 100 px down, a
                    // touch at (200, 300) maps to bitmap pixel (400, 400).
                    toBitmap.mapPoints(point);
                    float x = point[0];
                    float y = point[1];
                    Log.e("X and Y position =", "X=" + x + ", Y = " + y);
                    drawTextOnBitmap(x, y, currentText);
                }
                // Returning true consumes the down event, so move and up events keep arriving and
                // each one redraws the text under the finger.
                return true;
            }
        });

        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the paint changes here; text already drawn keeps its size until the next
                // touch redraws it from the original.
                textPaint.setTextSize(progress);
            }

            public void onStartTrackingTouch(SeekBar seek) {
            }

            public void onStopTrackingTouch(SeekBar seek) {
                // Saves the size only when the drag ends. It is stored as a float equal to the
                // progress, under the private key that onCreate reads.
                prefs = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor sped = prefs.edit();
                sped.putFloat("fontsize", Gallery_img.this.textPaint.getTextSize());
                sped.apply();
            }
        });
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so a colour saved while away is
        // applied. With no colour saved, the paint ends up magenta rather than the black set in
        // onCreate.
        textPaint.setColor(PreferenceManager.getDefaultSharedPreferences(this).getInt("color", Color.MAGENTA));
    }
}
