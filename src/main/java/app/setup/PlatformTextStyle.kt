/*
 * Pairs an optional platform span style with an optional platform paragraph style and gives the
 * pair value equality.
 */
package app.setup

import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformSpanStyle

/**
 * 平台文字样式属性
 *
 * 定义文本样式和段落样式的平台特定组件
 */
class PlatformTextStyle(
    val spanStyle: PlatformSpanStyle?,
    val paragraphStyle: PlatformParagraphStyle?
){
    override fun equals(other:Any?):Boolean{
        if (this === other) {return true}
        if (other !is PlatformTextStyle) { return false }
        if (this.paragraphStyle != other.paragraphStyle) { return false }
        if (this.spanStyle != other.spanStyle) { return false }
        return true
    }
    override fun hashCode(): Int{
        // Kotlin's `hashCode` on a nullable receiver returns 0 for null, so either style may be
        // absent.
        var result = spanStyle.hashCode()
        result = 31 * result + paragraphStyle.hashCode()
        return result
    }
    override fun toString():String{
        return "PlatformTextStyle(spanStyle=$spanStyle, paragraphSyle=$paragraphStyle)"
    }
}
