// Stand-in for the style types of custom-qr-generator
// (com.github.alexzhirkevich.customqrgenerator.vector.style), which no registry serves: the
// colours and shapes a QrCodeDrawable draws its modules, eyes and logo with.
package com.github.alexzhirkevich.customqrgenerator.vector.style

/** Colour of a part of the code. */
interface QrVectorColor {
    class Solid(val color: Int) : QrVectorColor
}

/** Shape of one dark module; [size] is its diameter as a fraction of the module (0..1). */
interface QrVectorPixelShape {
    class Circle(val size: Float) : QrVectorPixelShape
}

/** Shape of the 3x3 centre of a finder pattern; [corner] is the corner radius fraction (0..0.5). */
interface QrVectorBallShape {
    class RoundCorners(val corner: Float) : QrVectorBallShape
}

/** Shape of the 7x7 ring of a finder pattern; [corner] is the corner radius fraction (0..0.5). */
interface QrVectorFrameShape {
    class RoundCorners(val corner: Float) : QrVectorFrameShape
}

/** Free space around the logo; [padding] is a fraction of the logo size. */
interface QrVectorLogoPadding {
    class Natural(val padding: Float) : QrVectorLogoPadding
}

/** Outline the logo is cut to. */
interface QrVectorLogoShape {
    object Circle : QrVectorLogoShape
}
