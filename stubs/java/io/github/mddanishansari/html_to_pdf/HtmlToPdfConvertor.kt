// Stand-in for HtmlToPdfConvertor of html-to-pdf (io.github.mddanishansari.html_to_pdf), which no
// registry serves. The library renders the HTML in a WebView and prints it with PdfDocument; no
// web or PDF renderer runs here, so this writes the PDF file itself: the HTML's text
// (Html.fromHtml), broken into lines, on A4 pages of a minimal PDF 1.4 file with the standard
// Helvetica font (WinAnsi, characters outside Latin-1 become '?'). Images, styles and scripts of
// the HTML are not drawn; the base URL and JavaScript settings are kept but have nothing to act on.
package io.github.mddanishansari.html_to_pdf

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import java.io.ByteArrayOutputStream
import java.io.File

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
     * Writes the text of [htmlString] to [pdfLocation] as A4 pages. [onPdfGenerated] gets the
     * file; [onPdfGenerationFailed] gets any error. Both are called on the main thread.
     */
    fun convert(
        pdfLocation: File,
        htmlString: String,
        onPdfGenerationFailed: (Exception) -> Unit,
        onPdfGenerated: (File) -> Unit
    ) {
        Handler(Looper.getMainLooper()).post {
            try {
                val text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY).toString()
                pdfLocation.parentFile?.mkdirs()
                pdfLocation.writeBytes(pdf(text.lines().flatMap { wrap(it.trimEnd()) }))
                onPdfGenerated(pdfLocation)
            } catch (e: Exception) {
                onPdfGenerationFailed(e)
            }
        }
    }

    /** A line cut at the last space before [CHARS] characters (or at [CHARS] when it has none). */
    private fun wrap(line: String): List<String> {
        val out = ArrayList<String>()
        var rest = line
        while (rest.length > CHARS) {
            val cut = rest.lastIndexOf(' ', CHARS).takeIf { it > 0 } ?: CHARS
            out.add(rest.substring(0, cut)); rest = rest.substring(cut).trimStart()
        }
        out.add(rest)
        return out
    }

    /** Objects: 1 catalog, 2 pages, 3 font, then a page and its content stream per page. */
    private fun pdf(lines: List<String>): ByteArray {
        val pages = lines.chunked(LINES_PER_PAGE).ifEmpty { listOf(emptyList()) }
        val objects = ArrayList<ByteArray>()
        objects.add("<< /Type /Catalog /Pages 2 0 R >>".toByteArray())
        objects.add(("<< /Type /Pages /Count ${pages.size} /Kids [" +
            pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" } + "] >>").toByteArray())
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>".toByteArray())
        pages.forEachIndexed { i, page ->
            objects.add(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] " +
                "/Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>").toByteArray())
            val content = ByteArrayOutputStream()
            content.write("BT /F1 11 Tf 14 TL 50 792 Td\n".toByteArray())
            page.forEach { content.write(latin1("(" + escape(it) + ") Tj T*\n")) }
            content.write("ET\n".toByteArray())
            objects.add("<< /Length ${content.size()} >>\nstream\n".toByteArray() + content.toByteArray() + "\nendstream".toByteArray())
        }
        val out = ByteArrayOutputStream()
        out.write("%PDF-1.4\n".toByteArray())
        val offsets = objects.mapIndexed { i, body ->
            out.size().also { out.write("${i + 1} 0 obj\n".toByteArray()); out.write(body); out.write("\nendobj\n".toByteArray()) }
        }
        val xref = out.size()
        out.write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { out.write(String.format("%010d 00000 n \n", it).toByteArray()) }
        out.write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        return out.toByteArray()
    }

    private fun escape(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")

    private fun latin1(s: String) = ByteArray(s.length) { i -> s[i].let { if (it.code in 32..255 || it == '\n') it.code.toByte() else '?'.code.toByte() } }

    private companion object {
        const val CHARS = 90
        const val LINES_PER_PAGE = 54
    }
}
