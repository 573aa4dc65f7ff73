/*
 * Holds an immutable set of paragraph-level text attributes and rejects a specified negative line
 * height at construction. `merge` hands this style and each of the other style's fields to
 * ParagraphStyleMerger, and a null argument returns this style unchanged. Equality compares all
 * nine fields, using the unit helpers for the packed values, and `hashCode` and `toString` cover
 * the same fields in the same order.
 */
package app.setup

import app.precondition.Preconditions
import app.textstyle.Hyphenation
import app.textstyle.LineBreakMode
import app.textstyle.LineHeightOptions
import app.textstyle.TextAlignment
import app.textstyle.TextDirectionMode
import app.textstyle.TextIndentation
import app.textstyle.TextMotionMode
import app.units.PackedTextUnit

/**
 * 段落样式属性
 *
 * 这些属性可以应用于整个段落
 *
 * @property textAlign            文本对齐方式
 * @property textDirection        文本方向
 * @property lineHeight           行高
 * @property textIndent           文本缩进
 * @property platformStyle        平台特定的段落样式
 * @property lineHeightStyle      行高样式
 * @property lineBreak            换行策略
 * @property hyphens              连字符使用方式
 * @property textMotion           文本运动
 */
class ParagraphStyle(
    val textAlign: Int,
    val textDirection: Int,
    val lineHeight: Long,
    val textIndent: TextIndentation?,
    val platformStyle: PlatformParagraphOptions?,
    val lineHeightStyle: LineHeightOptions?,
    val lineBreak: Int,
    val hyphens: Int,
    val textMotion: TextMotionMode?
) : TextAnnotation {
    /**
     * The test is written as "not at least zero", so a NaN line height is rejected as well as a
     * negative one.
     */
    init {
        // 行高未指定时不做检查，否则不能为负
        if (!PackedTextUnit.areEqual(lineHeight, PackedTextUnit.UNSPECIFIED) &&
            !(PackedTextUnit.valueOf(lineHeight) >= 0.0f)
        ) {
            Preconditions.fail("lineHeight can't be negative (" + PackedTextUnit.valueOf(lineHeight) + ")")
        }
    }

    /**
     * How conflicting values are chosen is left to ParagraphStyleMerger; this method only passes
     * along each of the other style's nine fields.
     */
    fun merge(other: ParagraphStyle?): ParagraphStyle{
        if(other == null){
            return this
        }
        return ParagraphStyleMerger.merge(
            this,
            other.textAlign,
            other.textDirection,
            other.lineHeight,
            other.textIndent,
            other.platformStyle,
            other.lineHeightStyle,
            other.lineBreak,
            other.hyphens,
            other.textMotion
        )
    }

    /**
     * Packed values go through their type's `areEqual`, `lineBreak` is compared as a raw Int, and
     * nullable objects use their own `equals`, where two nulls are equal.
     */
    override fun equals(other: Any?): Boolean {
        // 快速判断，二者比较的是地址。如果相同那就必相同
        if (this === other) return true

        // 类型判断
        if (other !is ParagraphStyle) return false

        // 判断text align
        if (!TextAlignment.areEqual(this.textAlign, other.textAlign)) return false

        // 判断text direction
        if (!TextDirectionMode.areEqual(this.textDirection, other.textDirection)) return false

        // 判断 line height
        if (!PackedTextUnit.areEqual(this.lineHeight, other.lineHeight)) return false

        // 判断text indent
        if (this.textIndent != other.textIndent) return false

        // 判断 平台特定样式
        if (this.platformStyle != other.platformStyle) return false

        // 判断 行高样式
        if(this.lineHeightStyle != other.lineHeightStyle) return false

        // 判断 line break
        if (this.lineBreak != other.lineBreak) return false

        // 判断 hyphens
        if (!Hyphenation.areEqual(this.hyphens, other.hyphens)) return false

        // 判断text motion
        if (this.textMotion != other.textMotion) return false
        return true
    }
    // 计算段落样式的哈希值
    override fun hashCode(): Int {
        var result = textAlign.hashCode()  // 基于文本对齐方式计算哈希码
        result = 31 * result + textDirection.hashCode()  // 基于文本方向计算哈希码
        result = 31 * result + lineHeight.hashCode()  // 基于行高计算哈希码
        result = 31 * result + (textIndent?.hashCode() ?: 0)  // 如果textIndent不为null，则将其哈希码也计算在内
        result = 31 * result + (platformStyle?.hashCode() ?: 0)  // 如果platformStyle不为null，则将其哈希码也计算在内
        result = 31 * result + (lineHeightStyle?.hashCode() ?: 0)  // 如果lineHeightStyle不为null，则将其哈希码也计算在内
        result = 31 * result + lineBreak.hashCode()  // 基于line break类型计算哈希码
        result = 31 * result + hyphens.hashCode()  // 基于hyphens类型计算哈希码
        result = 31 * result + (textMotion?.hashCode() ?: 0)  // 如果textMotion不为null，则将其哈希码也计算在内
        return result
    }
    // 转换为字符串表示
    override fun toString(): String {
        // Packed Int and Long fields are printed through their `asString` helpers rather than as
        // raw numbers.
        return "ParagraphStyle(textAlign=${TextAlignment.asString(textAlign)}, " +
                "textDirection=${TextDirectionMode.asString(textDirection)}, " +
                "lineHeight=${PackedTextUnit.asString(lineHeight)}, " +
                "textIndent=$textIndent, " +
                "platformStyle=$platformStyle, " +
                "lineHeightStyle=$lineHeightStyle, " +
                "lineBreak=${LineBreakMode.asString(lineBreak)}, " +
                "hyphens=${Hyphenation.asString(hyphens)}, " +
                "textMotion=$textMotion)"
    }
}
