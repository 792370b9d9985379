/*
 * Renders a marker label into a bitmap. The text is word-wrapped to a maximum width, measured, and
 * drawn in bold black, with an optional icon at the left edge. Sizes live in static fields shared
 * by every call: init sets them from a given text size, and createTextBitmap falls back to a size
 * of 13, converted by DensityHelper, when textSize is still 0. MarkerIconFactory settings can add
 * a white shadow layer and override the typeface and label size.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Stack;

final class TextBitmapRenderer {

    private static int textSize = 0;
    private static int gap = 0;
    private static int shadowOffset = 0;
    private static int lineHeight = 0;

    private static String fontName;

    /**
     * Each value passes through DensityHelper before it is stored. Once textSize is non-zero,
     * createTextBitmap keeps these values.
     */
    public static void init(final int textSize) {
        TextBitmapRenderer.textSize = DensityHelper.toPixels(textSize);
        gap = DensityHelper.toPixels(5);
        shadowOffset = DensityHelper.toPixels(3);
        lineHeight = DensityHelper.toPixels(6);
    }

    /**
     * Wraps greedily: each word is added with a trailing space while the line stays within the
     * limit. Otherwise the line is emitted and the word retried on a fresh line. A lone word wider
     * than the limit is cut from its end until it fits or one character remains; the fitting part
     * becomes a line and the cut tail becomes the next word. Example: if three letters fit, abcdef
     * gives the line abc, then def is handled as a word.
     */
    private static String wrapText(String text, int maxTextWidth, Paint textPaint) {
        // A limit of 0 returns the text unchanged, with no newline added.
        if (maxTextWidth == 0) {
            return text;
        }

        // The limit is converted with DensityHelper before it is compared with measured pixel
        // widths.
        maxTextWidth = DensityHelper.toPixels(maxTextWidth);

        StringBuilder sb = new StringBuilder();

        String[] words = text.split(" ");
        String currentWord;

        ArrayList<String> lines = new ArrayList<>();

        for (String word : words) {
            word.intern();
        }

        for (int i = 0; i < words.length; i++) {
            currentWord = words[i];

            if (textPaint.measureText(sb.toString() + currentWord) <= maxTextWidth) {
                sb.append(currentWord);
                sb.append(" ");

                // The last line is added here once the final word fits. A final word too wide for
                // the limit adds its own line in the other branch.
                if (i == words.length - 1) {
                    lines.add(sb.toString());
                }
            } else {
                if (sb.toString().contains(" ")) {
                    lines.add(sb.toString());
                    sb = new StringBuilder();
                    // Try again with the current word.
                    i--;
                } else {
                    // A word that is longer than the max width of the text.
                    Stack<Character> restStack = new Stack<>();
                    while (textPaint.measureText(currentWord) >= maxTextWidth && currentWord.length() > 1) {
                        restStack.push(currentWord.charAt(currentWord.length() - 1));
                        currentWord = currentWord.substring(0, currentWord.length() - 1);
                    }
                    sb.append(currentWord);
                    lines.add(sb.toString());
                    sb = new StringBuilder();

                    String restWord = "";
                    while (!restStack.isEmpty()) {
                        restWord += restStack.pop();
                    }
                    if (!restWord.isEmpty()) {
                        // Insert the rest of the word right after the current one
                        String[] newWords = new String[words.length + 1];
                        for (int j = 0; j < words.length; j++) {
                            // Words after position i move up one slot, leaving slot i + 1 for the
                            // tail, so the loop visits the tail next.
                            newWords[j < i + 1 ? j : j + 1] = words[j];
                        }
                        newWords[i + 1] = restWord;
                        words = newWords;
                    }
                }
            }
        }

        sb = new StringBuilder();
        // Lines keep their trailing space. A newline follows each line unless the line already
        // contains one.
        for (String line : lines) {
            sb.append(line);
            if (!line.contains("\n")) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    public static Bitmap createTextBitmap(String text, Bitmap iconBitmap, final int maxTextWidth) {

        // Defaults are set here when init never ran; a textSize of 0 means unset.
        if (textSize == 0) {
            textSize = DensityHelper.toPixels(13);
            gap = DensityHelper.toPixels(5);
            shadowOffset = DensityHelper.toPixels(3);
            lineHeight = DensityHelper.toPixels(6);
        }


        Bitmap textBitmap;

        Paint textPaint = new Paint();
        textPaint.setAlpha(255);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);

        if (MarkerIconFactory.isEnabled()) {
            textPaint.setShadowLayer(5, 0, 0, Color.WHITE);
        }
        if (MarkerIconFactory.getTypeface() != null) {
            textPaint.setTypeface(MarkerIconFactory.getTypeface());
        }
        // A non-zero label size from MarkerIconFactory replaces textSize as given, without
        // DensityHelper conversion.
        if (MarkerIconFactory.getDefaultLabelSize() != 0) {
            textPaint.setTextSize(MarkerIconFactory.getDefaultLabelSize());
        }

        // Line break the text here
        text = wrapText(text, maxTextWidth, textPaint);

        Rect textBounds = new Rect();
        // For several lines, the widest line sets the text width. Its bounds also give the center
        // used to place every line.
        String[] textChunks = text.split("\n");
        boolean useMultipleLines = textChunks.length > 1;

        if (useMultipleLines) {
            // Find the widest chunk
            textBounds = new Rect();
            for (String textChunk : textChunks) {
                Rect chunkBounds = new Rect();
                textPaint.getTextBounds(textChunk, 0, textChunk.length(), chunkBounds);

                if (chunkBounds.width() > textBounds.width()) {
                    textBounds = chunkBounds;
                }
            }
        } else {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
        }

        int textareaWidth = textBounds.width() + gap;

        int textareaHeight = 0;

        Rect iconBounds;
        if (iconBitmap != null) {
            textareaWidth += iconBitmap.getWidth();
            textareaHeight = Math.max(iconBitmap.getHeight(), textBounds.height());

            // This rect runs from the icon's right edge plus gap to the full width, and the text
            // is centered in it.
            iconBounds = new Rect(iconBitmap.getWidth() + gap, 0, textareaWidth, textareaHeight);
        } else {
            // Kept at least 1 pixel high, because Bitmap.createBitmap rejects a height of 0.
            textareaHeight = Math.max(textBounds.height(), 1);
            iconBounds = new Rect(0, 0, textareaWidth, textareaHeight);
        }
        // Calculate total height of the wanted bitmap
        int textHeight = (int) (textPaint.descent() - textPaint.ascent());

        if (useMultipleLines && iconBitmap != null) {
            // Multi-line height is the descent plus one textHeight per line. Example: 3 lines of
            // 20 with descent 5 give 65, raised to the icon height if the icon is taller.
            textareaHeight = Math.max(iconBitmap.getHeight(), (int) textPaint.descent() + (textHeight * textChunks.length));
        } else if (useMultipleLines) {
            textareaHeight = (int) textPaint.descent() + (textHeight * textChunks.length);
        }

        textBitmap = Bitmap.createBitmap(textareaWidth, textareaHeight, Bitmap.Config.ARGB_8888);
        Canvas textCanvas = new Canvas(textBitmap);

        // This offset moves the measured text center onto the rect center. With several lines it
        // is the first baseline, and each following line sits textHeight lower.
        float x = (float) iconBounds.exactCenterX() - (float) textBounds.exactCenterX();
        float y = (float) iconBounds.exactCenterY() - (float) textBounds.exactCenterY();

        if (useMultipleLines) {
            for (String textChunk : text.split("\n")) {
                textCanvas.drawText(textChunk, x, y, textPaint);
                y += textHeight;
            }

        } else {
            float tX = (float) iconBounds.exactCenterX() - (float) textBounds.exactCenterX();
            float tY = (float) iconBounds.exactCenterY() - (float) textBounds.exactCenterY();
            textCanvas.drawText(text, tX, tY, textPaint);
        }

        if (iconBitmap != null) {
            float dX = 0;
            float dY = 0;
            if (useMultipleLines) {
                // After the loop, y has moved down one textHeight per line. dY therefore works out
                // to (lines × textHeight − first baseline) / 2.
                dY = (float) ((float) y / 2) - ((float) iconBounds.exactCenterY() - (float) textBounds.exactCenterY());
            }
            textCanvas.drawBitmap(iconBitmap, dX, dY, textPaint);
        }

        // Return the text bitmap.
        return textBitmap;
    }
}
