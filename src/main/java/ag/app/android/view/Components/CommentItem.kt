/*
 * Text-entry row for a special request, with the typed text exposed through specialRequest. The
 * constructor inflates comment_item, adds it as a child and binds to it, then injects through the
 * application component unless in layout preview. It then makes the field scroll vertically and,
 * while the field has focus, stops the parent from intercepting touches, so drags scroll the text
 * instead of an enclosing scroll container.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.aeroguest.databinding.CommentItemBinding
import android.annotation.SuppressLint
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.Scroller

class CommentItem : LinearLayout {

    val binding: CommentItemBinding

    /**
     * The text is read from the field on every access, so it always reflects the current input.
     */
    val specialRequest: String get() = binding.specialRequest.text.toString()

    constructor(
        context: Context,
    ) : this(
        context, null
    )

    @SuppressLint("ClickableViewAccessibility", "MissingInflatedId")
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(
        context,
        attrs
    ) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        // The layout is inflated with attachToRoot false and then added by hand, so binding is
        // bound to that child view.
        val view = inflater.inflate(
            R.layout.comment_item,
            this,
            false
        )
        addView(
            view
        )

        binding = CommentItemBinding.bind(
            view
        )

        // This early return in preview also skips the scrolling setup below.
        if (isInEditMode) {
            return
        } else {
            val application = context.applicationContext as AeroGuestApplication
            val component = application.component
            component.inject(this)
        }

        with(binding.specialRequest) {
            // Enable vertical scrolling
            setVerticalScrollBarEnabled(true)
            setScroller(
                Scroller(
                    this@CommentItem.context
                )
            )
            // ScrollingMovementMethod lets text taller than the field scroll within its bounds.
            setMovementMethod(
                ScrollingMovementMethod()
            )
            // Returning false leaves the event to the field's own handling, so cursor placement,
            // typing and scrolling still work.
            setOnTouchListener { v, event ->
                // Keep the parent from intercepting touches while the field has focus
                if (binding.specialRequest.hasFocus()) {
                    // Without this, a scrolling parent could take vertical drags away from the
                    // focused field.
                    v.parent.requestDisallowInterceptTouchEvent(
                        true
                    )
                    // ACTION_MASK strips the pointer-index bits so the comparison sees only the
                    // action type. An ACTION_SCROLL event lets the parent intercept again and is
                    // consumed.
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_SCROLL -> {
                            v.parent.requestDisallowInterceptTouchEvent(
                                false
                            )
                            return@setOnTouchListener true
                        }
                    }
                }
                false
            }
        }
    }
}
