package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.DisplayMetrics;

/**
 * Renderer for generating a map icon + text bubble composite image
 */
final class BadgeRenderer
{
    /**
     * Render the defined image composition
     *
     * @param style A style definition for the composition
     * @param useNativeDensity Whether the density of the result is set from the style
     * @return A render Bitmap with the desired composition, or null if the style has neither text nor image
     */
    public static Bitmap render( BadgeStyle style, boolean useNativeDensity )
    {
        // style.icon must be non-null, even when only text or an image is drawn.
        Bitmap icon      = style.icon;
        // Multiplies every size below, and scales the bitmap density when useNativeDensity is
        // set.
        float  pixelDens = style.size;

        // icons no larger than 40 on both axes are stretched to 20 times the density
        Size2 iconSize = new Size2( icon.getWidth(), icon.getHeight() );
        if( (iconSize.width/2) <= 20 && (iconSize.height/2) <= 20) {
            // For example, a 32x40 icon at size 2 becomes 40x40. Larger icons keep their pixel
            // size and are not scaled by the density.
            iconSize.width = iconSize.height = 20 * pixelDens;
        }

        PointF anchor = style.position.point;

        Paint paint = new TextPaint();
        paint.setAntiAlias( true );
        paint.setTypeface( style.typeface );
        paint.setColor( style.textColor );
        paint.setTextSize( style.textSize * pixelDens );

        float padding = ( (float) style.padding ) * pixelDens;
        float doublePadding = padding * 2;
        int border = Math.round( style.borderWidth );

        Size2 contentSize;
        if ( style.text != null )
        {
            // Measure text
            Rect bounds = new Rect();
            paint.getTextBounds( style.text, 0, style.text.length(), bounds );
            // For example, text bounds of 30x12 with padding 4 at size 1 give a 38x20 bubble.
            contentSize = new Size2( bounds.width() + doublePadding, bounds.height() + doublePadding );

            // The bubble is never narrower than it is high
            if ( contentSize.width < contentSize.height )
            {
                contentSize.width = contentSize.height;
            }
        }
        else
        {
            if ( style.image == null )
            {
                return null;
            }
            Rect imageBounds = new Rect( 0, 0, style.image.getWidth(), style.image.getHeight() );
            // The image takes half its pixel size times the density, plus one padding per axis
            // instead of two.
            contentSize = new Size2( padding + ( (float) imageBounds.width() * pixelDens / 2.0f ), ( (float) imageBounds.height() * pixelDens / 2.0f ) + padding );
        }

        // the bubble is centered on the anchor point of the icon; whichever lies further left/up is shifted by the border only
        int iconX;
        int contentX;
        if ( anchor.x == BadgePosition.bottomLeft.point.x )
        {
            iconX = Math.round( (contentSize.width/2) - iconSize.width*anchor.x ) + border;
            contentX = border;
        }
        else
        {
            contentX = Math.round( iconSize.width*anchor.x - (contentSize.width/2) ) + border;
            iconX = border;
        }

        int iconY;
        int contentY;
        if ( anchor.y == BadgePosition.bottomLeft.point.y )
        {
            contentY = Math.round( iconSize.height*anchor.y - (contentSize.height/2) ) + border;
            iconY = border;
        }
        else
        {
            iconY = Math.round( (contentSize.height/2) - iconSize.height*anchor.y ) + border;
            contentY = border;
        }

        PointF contentOrigin = new PointF( contentX, contentY );

        // canvas size should contain icon as well as badge regardless of the anchor
        float borders = border*2;
        // For example, anchor (1, 0), a 40x40 icon, a 38x20 bubble and border 2 give 40+19+4 = 63
        // by 40+10+4 = 54.
        Size2 canvasSize = new Size2(
                Math.max(anchor.x, 1-anchor.x) *iconSize.width + (contentSize.width/2) + borders,
                Math.max(anchor.y, 1-anchor.y) *iconSize.height + (contentSize.height/2) + borders );

        int canvasWidth = Math.round( canvasSize.width );
        int canvasHeight = Math.round( canvasSize.height );

        // create a mutable bitmap
        Bitmap bitmap = Bitmap.createBitmap( canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( bitmap );

        // draw a bitmap version of the drawable in the canvas
        Bitmap resizedIcon = Bitmap.createScaledBitmap( style.icon, Math.round( iconSize.width ), Math.round( iconSize.height ), true );
        canvas.drawBitmap( resizedIcon, iconX, iconY, new Paint() );


        // draw bubble
        RectF bubbleBounds = new RectF( contentOrigin.x, contentOrigin.y, contentSize.width + contentOrigin.x, contentSize.height + contentOrigin.y );

        {
            Paint fillPaint = new Paint();

            fillPaint.setAntiAlias( true );
            fillPaint.setColor( style.backgroundColor );

            if (style.text != null)
            {
                Typeface typeface = style.typeface;

                Rect borderBounds = new Rect( Math.round( bubbleBounds.left ), Math.round( bubbleBounds.top ), Math.round( bubbleBounds.right ), Math.round( bubbleBounds.bottom ) );
                // Half the shorter side makes the ends fully round, giving a pill or a circle.
                float corner = Math.min(bubbleBounds.height(), bubbleBounds.width()) / 2;

                canvas.drawRoundRect( bubbleBounds, corner, corner, fillPaint );

                // borderBounds is reused for the text bounds, which overwrites its earlier bubble
                // values.
                paint.getTextBounds( style.text, 0, style.text.length(), borderBounds );
                paint.setTypeface( typeface );
                // Offsetting by the centre of the text bounds centres the glyphs in the bubble,
                // whatever their baseline.
                canvas.drawText(style.text, (bubbleBounds.centerX() - borderBounds.exactCenterX()), (bubbleBounds.centerY() - borderBounds.exactCenterY()), paint);

            }
            else
            {
                Bitmap image = style.image;
                float corner = Math.min(bubbleBounds.height(), bubbleBounds.width())/2.0f;
                canvas.drawRoundRect(bubbleBounds, corner, corner, fillPaint);

                Paint imagePaint = new Paint();
                imagePaint.setAntiAlias( true );
                imagePaint.setColor( Color.WHITE );
                // The image is stretched over the whole bubble, padding area included.
                canvas.drawBitmap( image, null, bubbleBounds, imagePaint );
            }

        }


        if ( useNativeDensity )
        {
            // Scaled from the default density and rounded, so a size of 2.5 gives density 400.
            bitmap.setDensity( Math.round( pixelDens * DisplayMetrics.DENSITY_DEFAULT ) );
        }

        return bitmap;
    }

    public static final class Size2
    {
        public Size2( float width, float height )
        {
            this.width = width;
            this.height = height;
        }

        public float width;
        public float height;

        @Override
        public String toString()
        {
            return "Size{" + "width=" + width + ", height=" + height + '}';
        }
    }
}
