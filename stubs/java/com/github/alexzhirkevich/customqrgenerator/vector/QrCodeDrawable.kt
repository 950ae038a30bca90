// Stand-in for QrCodeDrawable of custom-qr-generator
// (com.github.alexzhirkevich.customqrgenerator.vector), which no registry serves: a Drawable of
// the QR code of a text, encoded by zxing core and drawn with the shapes, colours and logo of
// its QrVectorOptions, scaled to the drawable's bounds.
package com.github.alexzhirkevich.customqrgenerator.vector

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.google.zxing.qrcode.encoder.Encoder

/**
 * Encodes the text once, at construction, into a zxing QR matrix and draws it as a square centred
 * in the bounds: first the dark modules outside the three 7x7 finder corners and the cleared logo
 * area, then each finder as a ring and a centre, then the logo on top.
 */
class QrCodeDrawable(data: () -> String, private val options: QrVectorOptions) : Drawable() {

    // With a logo covering the middle, the highest error correction keeps the code readable.
    private val matrix: ByteMatrix = Encoder.encode(
        data(),
        if (options.logo.drawable != null) ErrorCorrectionLevel.H else ErrorCorrectionLevel.M,
        mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
    ).matrix

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()
    private var drawAlpha = 255

    override fun draw(canvas: Canvas) {
        val size = minOf(bounds.width(), bounds.height()).toFloat()
        val count = matrix.width
        val module = size / count
        val left = bounds.left + (bounds.width() - size) / 2f
        val top = bounds.top + (bounds.height() - size) / 2f

        val logo = options.logo
        val logoSize = if (logo.drawable != null) size * logo.size else 0f
        val padding = (logo.padding as? QrVectorLogoPadding.Natural)?.padding ?: 0f
        val clearSize = logoSize * (1f + padding)
        val centre = size / 2f

        setPaintColor(options.colors.dark)
        for (y in 0 until count) {
            for (x in 0 until count) {
                if (matrix.get(x, y).toInt() != 1 || isInFinder(x, y, count)) continue
                val cx = (x + 0.5f) * module
                val cy = (y + 0.5f) * module
                if (clearSize > 0f && underLogo(cx - centre, cy - centre, clearSize / 2f, logo.shape)) continue
                drawModule(canvas, left + x * module, top + y * module, module)
            }
        }

        for ((fx, fy) in listOf(0 to 0, count - 7 to 0, 0 to count - 7)) {
            drawFinder(canvas, left + fx * module, top + fy * module, module)
        }

        logo.drawable?.let { drawable ->
            val logoLeft = left + centre - logoSize / 2f
            val logoTop = top + centre - logoSize / 2f
            canvas.save()
            if (logo.shape is QrVectorLogoShape.Circle) {
                val clip = Path()
                clip.addCircle(left + centre, top + centre, logoSize / 2f, Path.Direction.CW)
                canvas.clipPath(clip)
            }
            drawable.setBounds(
                logoLeft.toInt(), logoTop.toInt(),
                (logoLeft + logoSize).toInt(), (logoTop + logoSize).toInt()
            )
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    private fun drawModule(canvas: Canvas, x: Float, y: Float, module: Float) {
        // Any shape other than Circle is drawn as a plain square here, while the library draws
        // each of its pixel shapes.
        when (val shape = options.shapes.darkPixel) {
            is QrVectorPixelShape.Circle ->
                canvas.drawCircle(x + module / 2f, y + module / 2f, module * shape.size / 2f, paint)
            else -> canvas.drawRect(x, y, x + module, y + module, paint)
        }
    }

    private fun drawFinder(canvas: Canvas, x: Float, y: Float, module: Float) {
        val frameCorner = (options.shapes.frame as? QrVectorFrameShape.RoundCorners)?.corner ?: 0f
        val ring = Path()
        ring.fillType = Path.FillType.EVEN_ODD
        rect.set(x, y, x + 7 * module, y + 7 * module)
        ring.addRoundRect(rect, 7 * module * frameCorner, 7 * module * frameCorner, Path.Direction.CW)
        rect.set(x + module, y + module, x + 6 * module, y + 6 * module)
        ring.addRoundRect(rect, 5 * module * frameCorner, 5 * module * frameCorner, Path.Direction.CW)
        setPaintColor(options.colors.frame ?: options.colors.dark)
        canvas.drawPath(ring, paint)

        val ballCorner = (options.shapes.ball as? QrVectorBallShape.RoundCorners)?.corner ?: 0f
        rect.set(x + 2 * module, y + 2 * module, x + 5 * module, y + 5 * module)
        setPaintColor(options.colors.ball ?: options.colors.dark)
        canvas.drawRoundRect(rect, 3 * module * ballCorner, 3 * module * ballCorner, paint)
    }

    private fun isInFinder(x: Int, y: Int, count: Int): Boolean =
        (x < 7 && y < 7) || (x >= count - 7 && y < 7) || (x < 7 && y >= count - 7)

    private fun underLogo(dx: Float, dy: Float, half: Float, shape: QrVectorLogoShape?): Boolean =
        if (shape is QrVectorLogoShape.Circle) dx * dx + dy * dy <= half * half
        else Math.abs(dx) <= half && Math.abs(dy) <= half

    private fun setPaintColor(color: QrVectorColor) {
        // Only solid colours are drawn: any other QrVectorColor fails this cast, whereas the
        // library also paints gradient colours.
        val argb = (color as QrVectorColor.Solid).color
        paint.color = argb
        paint.alpha = android.graphics.Color.alpha(argb) * drawAlpha / 255
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
