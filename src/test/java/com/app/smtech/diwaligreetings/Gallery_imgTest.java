/*
 * Drives Gallery_img through Robolectric by clicking its views and feeding back results, then
 * checks the bitmaps, paint, preferences, toasts and saved media the screen leaves behind. Each
 * test gets a fresh editor from open(). The helpers pick a photo through the reset button's pick
 * request, type text through the text dialog, and send single touch-down events to the photo view.
 * Text drawing is observed through TextRecordingCanvas, which the class-level @Config installs for
 * every test here.
 */
package com.app.smtech.diwaligreetings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ui.ColorPickerView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Gallery_imgTest.TextRecordingCanvas.class)
public class Gallery_imgTest {
    /**
     * A content URI that pickPhoto registers with the shadow resolver, so opening it yields the
     * diwali1 resource.
     */
    private static final Uri PHOTO = Uri.parse("content://photos/diwali1");
    private ActivityController<Gallery_img> controller;
    private Gallery_img editor;

    /** Robolectric's canvas draws no text; this one notes each line and where it goes. */
    @Implements(Canvas.class)
    public static class TextRecordingCanvas extends ShadowLegacyCanvas {
        /**
         * Static, so it lives across tests; a test must clear it before the touch whose lines it
         * checks.
         */
        static final List<String> drawn = new ArrayList<>();

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            drawn.add(text + "@" + x + "," + y);
        }
    }

    @Before
    public void open() {
        // setup() runs create, start, post-create, resume and visible, leaving the editor ready
        // for clicks.
        controller = Robolectric.buildActivity(Gallery_img.class).setup();
        editor = controller.get();
    }

    private static void idle() {
        // Dialog button clicks reach their listeners through the main looper, so tests idle it
        // before checking the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(int resultCode, Intent data) {
        // The reset button is what starts the pick request. The started intent is then answered
        // with the given result code and data, as if the picker had returned.
        editor.findViewById(R.id.imgreset).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, resultCode, data);
    }

    private void pickPhoto() {
        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        // Each open of PHOTO gets a new stream on the raw resource, which decodes to a bitmap 160
        // pixels wide.
        resolver.registerInputStreamSupplier(PHOTO, () -> editor.getResources().openRawResource(R.drawable.diwali1));
        pick(Activity.RESULT_OK, new Intent().setData(PHOTO));
    }

    private androidx.appcompat.app.AlertDialog enterText(String text) {
        editor.findViewById(R.id.imgetxt).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        return dialog;
    }

    private void touchPhoto(float x, float y) {
        // Only a down event is sent, in the view's own coordinates; no move or up event follows.
        editor.findViewById(R.id.edimg).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private Bitmap shownBitmap() {
        return ((BitmapDrawable) editor.editImageView.getDrawable()).getBitmap();
    }

    @Test
    public void pickingAPhotoShowsItOrTellsWhyNot() {
        editor.findViewById(R.id.imgreset).performClick();
        Intent asked = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        assertEquals("image/*", asked.getType());

        pickPhoto();
        // A fresh pick is shown as the original bitmap object itself, not as a copy.
        assertSame(editor.originalBitmap, shownBitmap());
        assertEquals(160, shownBitmap().getWidth());

        pick(Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
        // A file URI to a missing path makes opening fail, and the editor is expected to report
        // this with a generic toast.
        pick(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/no/such/photo.png"))));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void okKeepsTheTextAndCancelKeepsTheEarlierOne() {
        androidx.appcompat.app.AlertDialog dialog = enterText("Happy Diwali");
        assertEquals("New Year Greetings", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK copies the typed text into textInput.
        assertEquals("Happy Diwali", editor.textInput);

        enterText("Other").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Happy Diwali", editor.textInput);
    }

    @Test
    public void thePickedColourIsStoredAndPaintedAlsoAfterResumeAndRestart() {
        editor.findViewById(R.id.imgcolor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = (ColorPickerView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        // Laying the picker out 360 pixels wide makes the hue equal x, so the touch at x=120 picks
        // hue 120, pure green.
        picker.layout(0, 0, 360, 200);
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 50, 0));
        assertEquals(0xFF00FF00, picker.getColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF00FF00, editor.textPaint.getColor());
        // The chosen colour is both applied to the text paint and stored under the preference key
        // color.
        assertEquals(0xFF00FF00, PreferenceManager.getDefaultSharedPreferences(editor).getInt("color", 0));

        controller.pause().resume();
        assertEquals(0xFF00FF00, editor.textPaint.getColor());
        // A newly built editor starts with the stored colour, so the colour is read back on
        // start-up.
        assertEquals(0xFF00FF00, Robolectric.buildActivity(Gallery_img.class).setup().get().textPaint.getColor());

        editor.findViewById(R.id.imgcolor).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the second picker dialog must leave the paint unchanged.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0xFF00FF00, editor.textPaint.getColor());
    }

    @Test
    public void theFontSizeFollowsTheBarAndIsRestoredAfterADrag() {
        SeekBar bar = editor.findViewById(R.id.customSeekBar);
        // The bar's progress becomes the text size one to one: progress 40 gives size 40.
        bar.setProgress(40);
        assertEquals(40f, editor.textPaint.getTextSize(), 0);
        // The listener's stop-tracking call is fired by hand, as a finished drag would fire it.
        // The new editor below then expects both progress and size to be 40.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        Gallery_img restarted = Robolectric.buildActivity(Gallery_img.class).setup().get();
        assertEquals(40, ((SeekBar) restarted.findViewById(R.id.customSeekBar)).getProgress());
        assertEquals(40f, restarted.textPaint.getTextSize(), 0);
    }

    @Test
    public void aTouchDrawsEachLineOfTheTextOnAFreshCopyOfThePhoto() {
        pickPhoto();
        // With no text entered, a touch leaves the original shown and creates no edited bitmap.
        touchPhoto(50, 80);
        assertSame(editor.originalBitmap, shownBitmap());
        assertNull(editor.editedBitmap);

        enterText("Happy\nDiwali").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        TextRecordingCanvas.drawn.clear();
        // The 160-pixel photo is shown twice as large, 75 pixels down in the 320x470 view.
        touchPhoto(100, 235);
        // The touch above at view point (100, 235) maps to bitmap point (100/2, (235-75)/2) = (50,
        // 80), where the first line starts.
        Bitmap first = shownBitmap();
        assertNotSame(editor.originalBitmap, first);
        assertSame(editor.editedBitmap, first);
        // Each further line sits one ascent-plus-descent lower, so Diwali is drawn at y = 80 +
        // lineHeight.
        float lineHeight = -editor.textPaint.ascent() + editor.textPaint.descent();
        assertArrayEquals(new Object[]{"Happy@50.0,80.0", "Diwali@50.0," + (80 + lineHeight)},
                TextRecordingCanvas.drawn.toArray());

        touchPhoto(60, 90);
        // Each touch renders onto a new copy, so the bitmap object changes.
        assertNotSame(first, shownBitmap());
    }

    @Test
    public void withoutAPhotoOrPlacedTextThereIsNothingToDrawOrSave() {
        // The text is set directly, skipping the dialog, so only the missing photo prevents the
        // draw.
        editor.textInput = "Happy Diwali";
        touchPhoto(50, 80);
        assertNull(editor.editedBitmap);
        pickPhoto();
        touchPhoto(50, 80);
        // Picking the photo again after text was placed leaves nothing to save, so saving reports
        // failure.
        pickPhoto();
        editor.findViewById(R.id.imgsave).performClick();
        assertEquals("Image not Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheEditedPictureAsAJpegThroughMediaStore() throws Exception {
        pickPhoto();
        editor.textInput = "Happy Diwali";
        touchPhoto(50, 80);
        // Android's media store keeps a name whose type it doesn't know; Robolectric's refuses it.
        shadowOf(MimeTypeMap.getSingleton()).clearMappings();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpg");

        editor.findViewById(R.id.imgsave).performClick();
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // Reads back the first media row's display name, relative folder and backing file path.
        try (Cursor saved = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DATA},
                null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals("Image.jpg", saved.getString(0));
            assertEquals("Pictures/TestFlder", saved.getString(1));
            try (InputStream jpeg = new FileInputStream(saved.getString(2))) {
                // JPEG data starts with the bytes 0xFF 0xD8, read here as one big-endian 16-bit
                // value.
                assertEquals(0xFFD8, jpeg.read() << 8 | jpeg.read());
            }
        }
    }

    @Test
    public void closeOpensTheLauncherAndBackClosesTheEditor() {
        editor.findViewById(R.id.imgecros).performClick();
        assertEquals(IntroActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        editor.onBackPressed();
        assertEquals(true, editor.isFinishing());
    }
}
