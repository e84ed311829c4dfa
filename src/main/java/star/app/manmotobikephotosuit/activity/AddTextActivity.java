/*
 * Collects text from the user and hands it back as a bitmap through the static BitmapState rather
 * than the result intent, so the caller reads BitmapState after RESULT_OK. Only the done button is
 * wired up, and the seek bar is read once, at that moment.
 */
package star.app.manmotobikephotosuit.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import star.app.manmotobikephotosuit.R;
import util.BitmapState;

/**
 * Takes a text and its opacity. Done renders the text into BitmapState.bitmap, sets
 * BitmapState.opacity (0 to 255) and returns RESULT_OK; an empty text is refused.
 */
public class AddTextActivity extends AppCompatActivity implements View.OnClickListener {
    EditText textInput;
    SeekBar opacityBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        textInput = findViewById(R.id.text_input);
        opacityBar = findViewById(R.id.text_opacity);
        findViewById(R.id.text_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so text made only of spaces counts as empty.
        String text = textInput.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Please enter some text", Toast.LENGTH_SHORT).show();
            return;
        }
        BitmapState.bitmap = renderText(text);
        BitmapState.opacity = opacityBar.getProgress();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The text on a transparent bitmap just large enough to hold it.
     */
    static Bitmap renderText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // 48 pixels, not scaled by screen density.
        paint.setTextSize(48);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text));
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        // createBitmap rejects a width or height of zero, hence the floor of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        // Putting the baseline at -ascent places the top of the tallest glyphs at y 0; for an
        // ascent of -45, the baseline sits at 45.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
