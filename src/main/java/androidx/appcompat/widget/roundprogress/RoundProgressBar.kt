/*
 * Draws a circular progress indicator with three parts: a background ring, a progress arc or pie
 * wedge that starts at the top, and either a percentage label or a drawable in the middle. The
 * constructor reads colors, sizes, style, cap and drawable once from styled attributes into
 * fields. onDraw then renders from those fields plus the current progress and max. setProgress
 * clamps its input to max and posts an invalidate, so a change of progress leads to a fresh
 * onDraw.
 */
package androidx.appcompat.widget.roundprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import unnamed.FontLoader
import unnamed.RoundProgressBarStyleable

class RoundProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    /**
     * One Paint is reused for the ring, the progress and the text. onDraw sets its color, style
     * and stroke width again before each stage, so the order of those assignments matters.
     */
    private val paint: Paint = Paint()

    /**
     * Anti-aliased paint used only for the dot drawn at the start of the arc when a centre
     * drawable is set.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 当前进度
     */
    private var progress: Int = 0

    var textFontId: Int = -1

    var circeColor: Int

    var circleProgressColor: Int

    private val textColor: Int

    var textSize: Float

    var roundWidth: Float

    /**
     * Upper bound for progress. setProgress clamps against it, and a value of 0 makes the stroke
     * arc sweep nothing.
     */
    private var max: Int

    val textIsDisplayable: Boolean

    /**
     * 圆环中央的图片
     */
    private val centerDrawable: Drawable?

    /**
     * 图片绘制边距
     */
    private val centerDrawablePadding: Int

    /**
     * 圆环的样式（空心或者实心）
     */
    val style: Int

    /**
     * 笔头样式：1 为平头，其他为圆头
     */
    val progressStyle: Int

    /**
     * Reads attributes by index from RoundProgressBarStyleable.ATTRS, using a default when one is
     * absent. The typed array is recycled only after every value has been copied into a field.
     */
    init {
        val typeArray = context.obtainStyledAttributes(attrs, RoundProgressBarStyleable.ATTRS)
        circeColor = typeArray.getColor(7, Color.RED)
        circleProgressColor =
            typeArray.getColor(8, Color.GREEN)
        textColor = typeArray.getColor(2, Color.GREEN)
        textSize = typeArray.getDimension(4, 15f)
        textFontId = typeArray.getResourceId(3, -1)
        roundWidth = typeArray.getDimension(9, 5f)
        max = typeArray.getInteger(5, 100)
        textIsDisplayable = typeArray.getBoolean(11, true)
        centerDrawable = typeArray.getDrawable(0)
        centerDrawablePadding =
            typeArray.getDimension(1, 10f).toInt()
        style = typeArray.getInt(10, STROKE)
        progressStyle = typeArray.getInt(6, 0)
        typeArray.recycle()
    }

    /**
     * Worked example: width 200 and roundWidth 10 give centre 100 and radius 95. The stroke is
     * centred on that radius, so it reaches exactly the view edge. Both centre coordinates come
     * from width, so in a view taller than wide the ring sits at the top.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /**
         * 画最外层的大圆环
         */
        val centre = width / 2 //获取圆心的x坐标
        //圆环的半径
        val radius = (centre - roundWidth / 2).toInt()
        //设置圆环的颜色
        paint.color = circeColor
        //设置空心
        paint.style = Paint.Style.STROKE
        //设置圆环的宽度
        paint.strokeWidth = roundWidth
        //设置抗锯齿
        paint.isAntiAlias = true
        //画出圆环
        canvas.drawCircle(centre.toFloat(), centre.toFloat(), radius.toFloat(), paint)
        //设置进度的颜色
        paint.color = circleProgressColor
        //设置笔头样式
        if (progressStyle == 1) {
            // BUTT ends the arc flat at its exact angles, while ROUND adds a half-stroke cap at
            // each end.
            paint.strokeCap = Paint.Cap.BUTT
        } else {
            paint.strokeCap = Paint.Cap.ROUND
        }

        val tempImage = centerDrawable

        // STROKE and FILL are 0 and 1. Any other style draws no progress, only the ring and the
        // text.
        when (style) {
            // The sweep uses integer math with the multiplication done first. Progress 25 and max
            // 100 give 25*360/100 = 90 degrees, drawn clockwise from -90, the top of the circle.
            STROKE -> {
                //用于定义的圆弧的形状和大小的界限
                val oval = RectF(
                    (centre - radius).toFloat(),
                    (centre - radius).toFloat(),
                    (centre + radius).toFloat(),
                    (centre + radius).toFloat()
                )
                //设置圆环的宽度
                paint.strokeWidth = roundWidth
                //设置空心
                paint.style = Paint.Style.STROKE

                // Places a filled dot of diameter roundWidth at the 12 o'clock point of the ring,
                // where the progress arc begins.
                if (tempImage != null) {
                    val x = centre
                    val y = (centre - radius).toFloat()
                    fillPaint.color = circleProgressColor
                    fillPaint.style = Paint.Style.FILL
                    val baiSui = (roundWidth / 2).toFloat()
                    canvas.drawCircle(x.toFloat(), y.toFloat(), baiSui, fillPaint)
                }
                //根据进度画圆弧
                canvas.drawArc(
                    oval,
                    (-90).toFloat(),
                    (if (max == 0) 0 else progress * 360 / max).toFloat(),
                    false,
                    paint
                )
            }
            // The wedge spans the whole 2*centre square, so it covers the ring instead of
            // following its radius. Passing true for useCenter makes it a pie slice.
            FILL -> {
                //用于定义的圆弧的形状和大小的界限
                val oval_fill = RectF(
                    0f,
                    0f,
                    (centre + centre).toFloat(),
                    (centre + centre).toFloat()
                )
                //设置为实心
                paint.style = Paint.Style.FILL
                //设置圆环的宽度
                paint.strokeWidth = roundWidth
                // Nothing is drawn at zero progress.
                if (progress != 0)
                    canvas.drawArc(oval_fill, (-90).toFloat(), (progress * 360 / max).toFloat(), true, paint)
            }
            else -> {
            }
        }

        if (textIsDisplayable) {
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 0f
            paint.color = textColor
            paint.textSize = textSize
            paint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)// 设置字体
            // Only a positive resource id replaces the default sans-serif face, so the default of
            // -1 keeps it.
            if (textFontId > 0)
                paint.typeface = FontLoader.loadFont(textFontId, context)

            // Worked example: progress 1 and max 3 give 33.33, which is truncated to 33.
            val percent = (progress.toFloat() / max.toFloat() * 100).toInt()  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
            val textWidth = paint.measureText("$percent%").toFloat()   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            // When a drawable is set, it takes the place of the percent text instead of being
            // drawn with it.
            if (tempImage != null) {
                // radius/1.414 is half the side of the square inscribed in the circle. Radius 95
                // gives 67, and a padding of 10 sets the bounds from centre-57 to centre+57.
                val img_center_distance = (radius.toFloat() / 1.414f).toInt()
                tempImage.setBounds(
                    centre - img_center_distance + centerDrawablePadding,
                    centre - img_center_distance + centerDrawablePadding,
                    centre + img_center_distance - centerDrawablePadding,
                    centre + img_center_distance - centerDrawablePadding
                )
                tempImage.draw(canvas)
            } else {
                // The text is centred horizontally by subtracting half its measured width. Its
                // baseline sits 2/5 of textSize below the centre, about 6 pixels for size 15,
                // which roughly centres the glyphs vertically.
                canvas.drawText(
                    "$percent%",
                    centre - textWidth / 2,
                    textSize * 2 / 5 + centre,
                    paint
                )  //画出进度百分比
            }
        }
    }

    /**
     * These accessors synchronize on the view instance, so progress and max can be read and
     * written from different threads.
     */
    @Synchronized
    fun getProgress(): Int {
        return progress
    }

    @Synchronized
    fun getMax(): Int {
        return max
    }

    /**
     * A negative value throws, and a value above max is clamped to max. postInvalidate schedules
     * the redraw and may be called off the UI thread.
     */
    @Synchronized
    fun setProgress(progress: Int) {
        var progress = progress
        if (progress < 0) {
            throw IllegalArgumentException("progress not less than 0")
        }
        if (progress > max) {
            progress = max
        }
        if (progress <= max) {
            this.progress = progress
            postInvalidate()
        }

    }

    /**
     * A negative value throws, while zero is accepted. Only the bound is stored.
     */
    @Synchronized
    fun setMax(max: Int) {
        if (max < 0) {
            throw IllegalArgumentException("max not less than 0")
        }
        this.max = max
    }

    companion object {

        /**
         * onDraw compares these against the style attribute, and STROKE is also its default.
         */
        private const val STROKE = 0
        private const val FILL = 1
    }

}
