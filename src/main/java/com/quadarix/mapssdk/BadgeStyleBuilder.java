/*
 * Collects badge settings and turns them into a BadgeStyle through build. The defaults are a white
 * background, dark gray text, padding 4, no border, top-right position, text size 10 and a size
 * taken from DensityHelper.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

final class BadgeStyleBuilder {
  Bitmap icon;
  Bitmap image;
  String text;
  int backgroundColor = Color.WHITE;
  float padding = 4.0f;
  float borderWidth = 0f;
  int textColor = Color.DKGRAY;
  /**
   * Each new builder loads this typeface from a fixed system font file path.
   */
  Typeface typeface = Typeface.createFromFile("/system/fonts/DroidSans.ttf");
  BadgePosition position = BadgePosition.topRight;
  float textSize = 10f;
  float size = DensityHelper.getDensity();

  /**
   * The two constructors set either text or an image next to the icon, never both, so the other
   * field stays null.
   */
  public BadgeStyleBuilder(Bitmap icon, String text) {
    super();
    this.icon = icon;
    this.text = text;
  }
  public BadgeStyleBuilder(Bitmap icon, Bitmap image) {
    super();
    this.icon = icon;
    this.image = image;
  }

  public final BadgeStyle build(){
    return new BadgeStyle(this);
  }
}
