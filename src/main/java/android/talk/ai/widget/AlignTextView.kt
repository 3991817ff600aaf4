/*
 * Draws the text itself, line by line, from the view's Layout, spreading the characters of each
 * wrapped line evenly across the view width; lines ending in a newline and the final line are
 * drawn left-aligned. onDraw tracks the baseline in currentY and hands it, with viewWidth, to
 * drawJustifiedLine, which draws one character at a time.
 */
package android.talk.ai.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView

class AlignTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var viewWidth = 0
    var logTag: String? = null
    /**
     * Must be assigned before the view draws, as every draw call dereferences it with !!.
     */
    var textPaint: TextPaint? = null
    /**
     * Baseline of the line being drawn; starts at textSize and grows by lineHeight per line.
     */
    private var currentY = 0

    override fun onDraw(canvas: Canvas) {
        currentY = 0
        viewWidth = measuredWidth
        currentY += textSize.toInt()
        val text = text.toString()
        val textLayout = layout
        val lineCount = textLayout.lineCount
        Log.d(logTag, "line count:$lineCount--$currentY")
        for (i in 0 until lineCount) {
            val lineStart = textLayout.getLineStart(i)
            val lineEnd = textLayout.getLineEnd(i)
            val lineString = text.substring(lineStart, lineEnd)
            // True when the layout broke this line by wrapping rather than at a newline.
            if (isWrappedLine(lineString)) {
                if (i == lineCount - 1) {
                    canvas.drawText(lineString, 0f, currentY.toFloat(), textPaint!!)
                } else {
                    val lineWidth = Layout.getDesiredWidth(text, lineStart, lineEnd, textPaint)
                    drawJustifiedLine(canvas, lineString, lineWidth)
                }
            } else {
                canvas.drawText(lineString, 0f, currentY.toFloat(), textPaint!!)
            }
            currentY += lineHeight
        }
    }

    private fun drawJustifiedLine(canvas: Canvas, line: String, width: Float) {
        var line = line
        var x = 0f
        if (hasIndent(line)) {
            val indent = "  "
            val spaceWidth = Layout.getDesiredWidth(indent, textPaint)
            canvas.drawText(indent, x, currentY.toFloat(), textPaint!!)
            x += spaceWidth
            line = line.substring(2)
        }
        // Spare width is split across the gaps between characters: with viewWidth 1000, a measured
        // width of 900 and 11 characters, each gap gets 100 / 10 = 10 pixels.
        val spacing = (viewWidth - width) / (line.length - 1)
        for (element in line) {
            val charWidth = Layout.getDesiredWidth(element.toString(), textPaint)
            canvas.drawText(element.toString(), x, currentY.toFloat(), textPaint!!)
            x += charWidth + spacing
        }
    }

    private fun isWrappedLine(line: String): Boolean {
        return line.isNotEmpty() && line[line.length - 1] != '\n'
    }

    private fun hasIndent(line: String): Boolean {
        return line.length > 3 && line[0] == ' ' && line[1] == ' '
    }
}
