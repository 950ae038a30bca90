// Stand-in for QrVectorOptions and its builder DSL (createQrVectorOptions) of custom-qr-generator
// (com.github.alexzhirkevich.customqrgenerator.vector), which no registry serves: how a
// QrCodeDrawable looks (logo, colours, shapes).
package com.github.alexzhirkevich.customqrgenerator.vector

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

class QrVectorOptions internal constructor(
    val logo: QrVectorLogoBuilder,
    val colors: QrVectorColorsBuilder,
    val shapes: QrVectorShapesBuilder
)

class QrVectorLogoBuilder internal constructor() {
    /** Drawn in the middle of the code; none when null. */
    var drawable: Drawable? = null
    /** Width of the logo as a fraction of the code's width. */
    var size: Float = 0.25f
    var padding: QrVectorLogoPadding = QrVectorLogoPadding.Natural(0f)
    /** Outline the logo is cut to; null keeps it square. */
    var shape: QrVectorLogoShape? = null
}

class QrVectorColorsBuilder internal constructor() {
    var dark: QrVectorColor = QrVectorColor.Solid(Color.BLACK)
    /** Centres of the finder patterns; the dark colour when null. */
    var ball: QrVectorColor? = null
    /** Rings of the finder patterns; the dark colour when null. */
    var frame: QrVectorColor? = null
}

class QrVectorShapesBuilder internal constructor() {
    /** Shape of the dark modules; squares when null. */
    var darkPixel: QrVectorPixelShape? = null
    var ball: QrVectorBallShape = QrVectorBallShape.RoundCorners(0f)
    var frame: QrVectorFrameShape = QrVectorFrameShape.RoundCorners(0f)
}

class QrVectorOptionsBuilder internal constructor() {
    internal val logo = QrVectorLogoBuilder()
    internal val colors = QrVectorColorsBuilder()
    internal val shapes = QrVectorShapesBuilder()

    fun logo(block: QrVectorLogoBuilder.() -> Unit) = logo.block()

    fun colors(block: QrVectorColorsBuilder.() -> Unit) = colors.block()

    fun shapes(block: QrVectorShapesBuilder.() -> Unit) = shapes.block()
}

fun createQrVectorOptions(block: QrVectorOptionsBuilder.() -> Unit): QrVectorOptions {
    val builder = QrVectorOptionsBuilder().apply(block)
    return QrVectorOptions(builder.logo, builder.colors, builder.shapes)
}
