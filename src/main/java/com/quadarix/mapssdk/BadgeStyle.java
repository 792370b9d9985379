/*
 * Holds the settings for one map badge, copied field by field from a BadgeStyleBuilder when its
 * build method runs.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Typeface;

final class BadgeStyle {

  Bitmap icon;
  Bitmap image;
  String text;
  int backgroundColor;
  float padding;
  float borderWidth;
  int textColor;
  Typeface typeface;
  BadgePosition position;
  float textSize;
  float size;


  /**
   * Copies all eleven builder fields. A later change to a builder field does not reach this style,
   * but the bitmaps and typeface remain shared object references.
   */
  public BadgeStyle(BadgeStyleBuilder builder) {
    this.icon = builder.icon;
    this.text = builder.text;
    this.backgroundColor = builder.backgroundColor;
    this.padding = builder.padding;
    this.borderWidth = builder.borderWidth;
    this.textColor = builder.textColor;
    this.typeface = builder.typeface;
    this.position = builder.position;
    this.textSize = builder.textSize;
    this.size = builder.size;
    this.image = builder.image;

  }

}
