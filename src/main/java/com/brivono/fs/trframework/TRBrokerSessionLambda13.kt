/*
 * As a step callback, relays the result unchanged to target through notifyStep. As a
 * DoubleFunction, applies target's electro-optical transfer function to d. Target must match the
 * role in use.
 */
package com.brivono.fs.trframework

import android.graphics.ColorSpace

import androidx.compose.ui.graphics.colorspace.DoubleFunction
import com.brivono.fs.trframework.TRBrokerSession.StepCallback

class TRBrokerSessionLambda13(private val target: Any) : DoubleFunction, StepCallback {
    override fun onStepComplete(result: Int) {
        TRBrokerSession.notifyStep(result, this.target as StepCallback)
    }

    override fun invoke(d: Double): Double {
        return (this.target as ColorSpace.Rgb).eotf.applyAsDouble(d)
    }
}
