package app.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import app.export.session.ShareCardData
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

/**
 * Draws the personal-best share card: the new score, its gain over the prior best and a line of
 * the recent scores, as a square PNG.
 */
class ShareCardGenerator {

    fun renderShareCard(data: ShareCardData): ByteArray {
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(17, 20, 24))

        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        val centre = SIZE / 2f
        text.textSize = 44f
        canvas.drawText("NEW PERSONAL BEST", centre, 170f, text)
        text.textSize = 280f
        canvas.drawText(data.currentScore.roundToInt().toString(), centre, 470f, text)
        text.textSize = 44f
        canvas.drawText("STEADINESS SCORE", centre, 550f, text)
        text.color = Color.rgb(76, 175, 80)
        text.textSize = 56f
        canvas.drawText("+${(data.delta * 10f).roundToInt() / 10f} over prior best", centre, 650f, text)

        // The recent sessions arrive newest first; the line runs oldest to newest, left to right.
        val scores = data.recentScores.mapNotNull { it.steadinessScore }.reversed()
        if (scores.size >= 2) {
            val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                style = Paint.Style.STROKE
                strokeWidth = 6f
            }
            val left = 140f
            val width = SIZE - 2 * left
            val top = 720f
            val height = 200f
            val path = Path()
            scores.forEachIndexed { index, score ->
                val x = left + index * width / (scores.size - 1)
                val y = top + (1f - score.coerceIn(0f, 100f) / 100f) * height
                if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            canvas.drawPath(path, line)
        }

        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        bitmap.recycle()
        return out.toByteArray()
    }

    private companion object {
        const val SIZE = 1080
    }
}
