// Stand-in for HtmlToPdfConvertor of html-to-pdf (io.github.mddanishansari.html_to_pdf), which no
// registry serves: renders an HTML string in an off-screen WebView and writes it, page by page,
// to a PDF file with android.graphics.pdf.PdfDocument.
package io.github.mddanishansari.html_to_pdf

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.File
import java.io.FileOutputStream

class HtmlToPdfConvertor(private val context: Context) {

    private var baseUrl: String? = null
    private var javaScriptEnabled = false

    /** Base URL against which relative links of the HTML (images, styles) are resolved. */
    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    fun setJavaScriptEnabled(enabled: Boolean) {
        javaScriptEnabled = enabled
    }

    /**
     * Loads [htmlString] and, once the page has finished loading, writes it to [pdfLocation] as
     * A4 pages. [onPdfGenerated] gets the file; [onPdfGenerationFailed] gets any error. Both are
     * called on the main thread.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun convert(
        pdfLocation: File,
        htmlString: String,
        onPdfGenerationFailed: (Exception) -> Unit,
        onPdfGenerated: (File) -> Unit
    ) {
        Handler(Looper.getMainLooper()).post {
            try {
                val webView = WebView(context)
                webView.settings.javaScriptEnabled = javaScriptEnabled
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        try {
                            writePdf(view, pdfLocation)
                            onPdfGenerated(pdfLocation)
                        } catch (e: Exception) {
                            onPdfGenerationFailed(e)
                        } finally {
                            view.destroy()
                        }
                    }
                }
                webView.loadDataWithBaseURL(baseUrl, htmlString, "text/html", "UTF-8", null)
            } catch (e: Exception) {
                onPdfGenerationFailed(e)
            }
        }
    }

    private fun writePdf(webView: WebView, pdfLocation: File) {
        // A4 at 72 points per inch; the page is laid out at that width in CSS pixels.
        val pageWidth = 595
        val pageHeight = 842
        webView.measure(
            View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val contentHeight = maxOf(webView.measuredHeight, webView.contentHeight, 1)
        webView.layout(0, 0, pageWidth, contentHeight)
        val document = PdfDocument()
        try {
            var top = 0
            var pageNumber = 1
            while (top < contentHeight) {
                val page = document.startPage(
                    PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
                )
                page.canvas.translate(0f, -top.toFloat())
                webView.draw(page.canvas)
                document.finishPage(page)
                top += pageHeight
                pageNumber++
            }
            pdfLocation.parentFile?.mkdirs()
            FileOutputStream(pdfLocation).use { document.writeTo(it) }
        } finally {
            document.close()
        }
    }
}
