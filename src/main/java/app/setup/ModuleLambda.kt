/*
 * Picks one small function by a case index fixed at construction, so a single Function1 class can
 * stand in for many separate lambdas. Most cases rebuild text-styling values from saved lists:
 * each slot is either passed through its saver's restore function or, when false or null, left
 * empty, and the pieces are then put together into one style object. Other cases register Koin
 * singletons, build an image loader from a Context, set a JSON builder flag, set a semantics key,
 * run a held action, unwrap a ContextWrapper or create a view model. Branches that produce no
 * value fall through to the final return of Unit.
 */
package app.setup

import android.content.Context
import android.content.ContextWrapper
import com.dralavel.app.MainActivity
import com.dralavel.app.DralaVelApplication
import font.ColorRoles
import font.FontStyleValue
import font.FontSynthesisValue
import geometry.Offset
import graphics.ColorUtils
import graphics.ShadowValue
import image.ImageLoaderBuilder
import intl.AppLocale
import intl.AppLocaleList
import io.ktor.client.HttpClient
import java.util.Collections
import java.util.Locale
import json.JsonBuilder
import lambdas.BuilderLambda
import lifecycle.CreationContext
import loader.CacheFactory
import loader.Extras
import loader.ExtrasBuilder
import loader.ImageLoaderImpl
import loader.LoaderOptions
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import registry.ComponentRegistry
import request.RequestDefaults
import request.RequestExtras
import request.TransitionFactory
import request.TransitionKeys
import semantics.SemanticsDelegates
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import state.DefaultValues
import style.BaselineShiftValue
import style.GeometricTransform
import style.HyphensValue
import style.LineAlignment
import style.LineBreakValue
import style.LineHeightSpec
import style.LineMode
import style.LineTrim
import style.LinearityValue
import style.TextAlignment
import style.TextDecorationValue
import style.TextDirectionValue
import style.TextIndentValue
import style.TextMotionValue
import ui.ActionHolder
import unit.AndroidPowerHint
import unit.TextUnitValue
import viewmodel.AppViewModel
import viewmodel.StateHolder

/**
 * Function object whose behaviour is fixed by caseIndex for its whole life; the caller must pass
 * an input of the type that case casts to, or invoke throws ClassCastException (or
 * NullPointerException at a !! when a required slot is empty).
 */
class ModuleLambda(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            // Input 0 and input 1 each give their own packed hint; any other input, including null
            // or a non-Int, gives the hint built from 0L.
            0 -> return if (input == 0) AndroidPowerHint(8589934592L)
                else if (input == 1) AndroidPowerHint(4294967296L)
                else AndroidPowerHint(0L)

            1 -> {
                // The saved value false is restored as a fixed packed constant; any other input
                // must be a list whose first two entries are non-null Floats.
                val a_ = if (input == false) {
                    Offset(9205357640488583168L)
                } else {
                    val value = input as List<Any?>
                    // A null entry passes the nullable cast and then throws NullPointerException
                    // at !!, while a non-Float entry throws ClassCastException.
                    val x = (value[0] as Float?)!!
                    val y = (value[1] as Float?)!!
                    // Both floats packed into one long: x in the high, y in the low 32 bits
                    Offset(x.toRawBits().toLong() shl 32 or (y.toRawBits().toLong() and 0xffffffffL))
                }
                // Example: x = 1.0f has raw bits 0x3F800000, which end up in the high half of the
                // long, and y's bits fill the low half; masking y with 0xffffffff stops a negative
                // y's sign bit from spreading into the high half.
                return a_
            }

            2 -> {
                val value = input as List<Any?>
                // Restores each saved locale in list order into a list sized to the input up
                // front.
                val locales = ArrayList<AppLocale>(value.size)
                val size = value.size
                for (i in 0 until size) {
                    val item = value[i]
                    val saver = TextSavers.localeSaver
                    // A false or null entry gives null, and the !! on the next line then throws,
                    // so every slot must hold a restorable locale.
                    val locale = if (item == false || item == null) null
                        else (saver.restore as (Any?) -> Any?).invoke(item) as AppLocale?
                    locales.add(locale!!)
                }
                return AppLocaleList(locales)
            }

            3 -> {
                val tag = input as String
                // Locale.forLanguageTag does not throw on a malformed tag; it returns a locale
                // whose language tag is "und", and that locale is wrapped here as well.
                val locale = Locale.forLanguageTag(tag)
                locale.toLanguageTag() == "und"
                return AppLocale(locale)
            }

            4 -> {
                val value = input as List<Any?>
                // Slot 0 must be a non-null URL string; slot 1 holds saved link styles and stays
                // null when it is false or null.
                val url = (value[0] as String?)!!
                val second = value[1]
                val saver = TextSavers.linkStylesSaver
                val styles = if (second == false || second == null) null
                    else (saver.restore as (Any?) -> Any?).invoke(second) as LinkStyles?
                return Group3Factory(url, styles)
            }

            5 -> {
                // Restores a line-height spec from three slots (alignment, trim, mode), each
                // through its own saver; here only null is screened out, so a false slot is still
                // handed to the saver's restore.
                val value = input as List<Any?>
                val defaultSpec = LineHeightSpec.defaultSpec
                val first = value[0]
                val defaultAlignment = LineAlignment.defaultValue
                val alignmentSaver = TextSavers.lineAlignmentSaver
                first == false
                val alignment = (if (first != null) alignmentSaver.restore.invoke(first) as LineAlignment? else null)!!
                val second = value[1]
                val trimSaver = TextSavers.lineTrimSaver
                second == false
                val trim = (if (second != null) trimSaver.restore.invoke(second) as LineTrim? else null)!!
                val third = value[2]
                val modeSaver = TextSavers.lineModeSaver
                third == false
                val mode = (if (third != null) modeSaver.restore.invoke(third) as LineMode? else null)!!
                // Only the unwrapped primitive values of the three restored wrappers reach the
                // constructor.
                return LineHeightSpec(alignment.value, trim.value, mode.value)
            }

            6 -> {
                val floatValue = input as Float
                // The float is checked by LineAlignment.validate before the wrapper is built from
                // it.
                LineAlignment.validate(floatValue)
                return LineAlignment(floatValue)
            }

            // Wraps the saved Int directly; a null input fails the non-null cast.
            7 -> return LineTrim(input as Int)
            8 -> run {
                // Restores an annotated range: slot 0 names the kind, slot 1 holds the payload,
                // slots 2 and 3 the start and end, and slot 4 the tag; start, end and tag must all
                // be present.
                val value = input as List<Any?>
                val kind = (value[0] as Group1Factory?)!!
                val start = (value[2] as Int?)!!
                val end = (value[3] as Int?)!!
                val tag = (value[4] as String?)!!
                // The when is used as an expression with no else, so it covers every kind; each
                // branch restores slot 1 with the saver for that kind and builds a PhoneConnector
                // over the same start, end and tag.
                return when (kind) {
                    Group1Factory.Paragraph -> {
                        val item = value[1]
                        val saver = TextSavers.paragraphSaver
                        // A false or null payload gives null and the !! below throws, so a payload
                        // is required for every kind.
                        val style = if (item == false || item == null) null
                            else (saver.restore as (Any?) -> Any?).invoke(item) as ParagraphAttributes?
                        PhoneConnector(style!!, start, end, tag)
                    }
                    Group1Factory.Span -> {
                        val item = value[1]
                        val saver = TextSavers.spanSaver
                        val style = if (item == false || item == null) null
                            else (saver.restore as (Any?) -> Any?).invoke(item) as SpanAttributes?
                        PhoneConnector(style!!, start, end, tag)
                    }
                    Group1Factory.Tts -> {
                        val item = value[1]
                        val saver = TextSavers.ttsAnnotationSaver
                        val annotation = if (item == false || item == null) null
                            else (saver.restore as (Any?) -> Any?).invoke(item) as TtsAnnotation?
                        PhoneConnector(annotation!!, start, end, tag)
                    }
                    Group1Factory.Url -> {
                        val item = value[1]
                        val saver = TextSavers.urlAnnotationSaver
                        val annotation = if (item == false || item == null) null
                            else (saver.restore as (Any?) -> Any?).invoke(item) as UrlAnnotation?
                        PhoneConnector(annotation!!, start, end, tag)
                    }
                    Group1Factory.Clickable -> {
                        val item = value[1]
                        val saver = TextSavers.clickableLinkSaver
                        val link = if (item == false || item == null) null
                            else (saver.restore as (Any?) -> Any?).invoke(item) as ClickableLink?
                        PhoneConnector(link!!, start, end, tag)
                    }
                    Group1Factory.Link -> {
                        val item = value[1]
                        val saver = TextSavers.group3FactorySaver
                        val link = if (item == false || item == null) null
                            else (saver.restore as (Any?) -> Any?).invoke(item) as Group3Factory?
                        PhoneConnector(link!!, start, end, tag)
                    }
                    // The text kind keeps its payload as a plain string, wrapped in
                    // StringAnnotation with no saver involved.
                    Group1Factory.Text -> {
                        val text = (value[1] as String?)!!
                        PhoneConnector(StringAnnotation(text), start, end, tag)
                    }
                }
            }

            // Cases 9, 10 and 11 wrap the saved primitive directly; a null string throws at !!.
            9 -> return LineMode(input as Int)
            10 -> return TtsAnnotation((input as String?)!!)
            11 -> return UrlAnnotation((input as String?)!!)
            12 -> run {
                // Restores paragraph attributes from nine slots in fixed order. Slots 0, 1, 2, 6
                // and 7 are required and throw at !! when empty, while indent, platform style,
                // line-height spec and text motion may stay null.
                val value = input as List<Any?>
                val first = value[0]
                val alignSaver = TextSavers.textAlignSaver
                first == false
                val textAlign = (if (first != null) alignSaver.restore.invoke(first) as TextAlignment? else null)!!
                val second = value[1]
                val directionSaver = TextSavers.textDirectionSaver
                second == false
                val textDirection = (if (second != null) directionSaver.restore.invoke(second) as TextDirectionValue? else null)!!
                val third = value[2]
                val unitTypes = TextUnitValue.unitTypes
                val unitSaver = TextSavers.textUnitSaver
                third == false
                // The restored unit is passed on as its packed form, not as the wrapper.
                val lineHeight = (if (third != null) unitSaver.restore.invoke(third) as TextUnitValue? else null)!!
                val fourth = value[3]
                val noIndent = TextIndentValue.none
                val indentSaver = TextSavers.textIndentSaver
                val textIndent = if (fourth == false || fourth == null) null
                    else (indentSaver.restore as (Any?) -> Any?).invoke(fourth) as TextIndentValue?
                val fifth = value[4]
                val platformSaver = StyleSavers.platformStyleSaver
                val platformStyle = if (fifth == false || fifth == null) null
                    else (platformSaver.restore as (Any?) -> Any?).invoke(fifth) as PlatformStyle?
                val sixth = value[5]
                val defaultSpec = LineHeightSpec.defaultSpec
                val lineHeightSaver = TextSavers.lineHeightSpecSaver
                val lineHeightStyle = if (sixth == false || sixth == null) null
                    else (lineHeightSaver.restore as (Any?) -> Any?).invoke(sixth) as LineHeightSpec?
                val seventh = value[6]
                val lineBreakSaver = StyleSavers.lineBreakSaver
                // Unlike the saver calls just above, this one screens out false as well as null
                // before restoring, yet the result is still required.
                val lineBreak = (if (seventh == false || seventh == null) null
                    else (lineBreakSaver.restore as (Any?) -> Any?).invoke(seventh) as LineBreakValue?)!!
                val eighth = value[7]
                val hyphensSaver = TextSavers.hyphensSaver
                eighth == false
                val hyphens = (if (eighth != null) hyphensSaver.restore.invoke(eighth) as HyphensValue? else null)!!
                val ninth = value[8]
                val textMotionSaver = StyleSavers.textMotionSaver
                val textMotion = if (ninth == false || ninth == null) null
                    else (textMotionSaver.restore as (Any?) -> Any?).invoke(ninth) as TextMotionValue?
                return ParagraphAttributes(
                    textAlign.value,
                    textDirection.value,
                    lineHeight.packed,
                    textIndent,
                    platformStyle,
                    lineHeightStyle,
                    lineBreak.value,
                    hyphens.value,
                    textMotion
                )
            }

            // Restores span attributes from slots 0 to 13 in fixed order. Colour (0), font size
            // (1), letter spacing (7) and background (11) are required; the rest may stay null.
            // Slot 5 is not read, and the constructor's sixth argument is always null.
            13 -> run {
                val value = input as List<Any?>
                val first = value[0]
                val colorMarker = ColorUtils.stableMarker
                first == false
                // One colour restorer serves both the foreground colour in slot 0 and the
                // background in slot 11.
                val colorRestorer = ColorRestorer.instance
                val color = (if (first != null) colorRestorer.invoke(first) as ColorUtils? else null)!!
                val second = value[1]
                val unitTypes = TextUnitValue.unitTypes
                val unitSaver = TextSavers.textUnitSaver
                second == false
                // The same unit restore function is used for both font size and letter spacing
                // (slot 7).
                val restoreUnit = unitSaver.restore
                val fontSize = (if (second != null) restoreUnit.invoke(second) as TextUnitValue? else null)!!
                val third = value[2]
                val normalWeight = ColorRoles.normal
                val weightSaver = TextSavers.colorRolesSaver
                val fontWeight = if (third == false || third == null) null
                    else (weightSaver.restore as (Any?) -> Any?).invoke(third) as ColorRoles?
                val fourth = value[3]
                val fontStyleSaver = TextSavers.fontStyleSaver
                val fontStyle = if (fourth == false || fourth == null) null
                    else (fontStyleSaver.restore as (Any?) -> Any?).invoke(fourth) as FontStyleValue?
                val fifth = value[4]
                val synthesisSaver = TextSavers.fontSynthesisSaver
                val fontSynthesis = if (fifth == false || fifth == null) null
                    else (synthesisSaver.restore as (Any?) -> Any?).invoke(fifth) as FontSynthesisValue?
                val fontFeatureSettings = value[6] as String?
                val seventh = value[7]
                seventh == false
                val letterSpacing = (if (seventh != null) restoreUnit.invoke(seventh) as TextUnitValue? else null)!!
                val eighth = value[8]
                val baselineSaver = TextSavers.baselineShiftSaver
                val baselineShift = if (eighth == false || eighth == null) null
                    else (baselineSaver.restore as (Any?) -> Any?).invoke(eighth) as BaselineShiftValue?
                val ninth = value[9]
                val transformSaver = TextSavers.geometricTransformSaver
                val geometricTransform = if (ninth == false || ninth == null) null
                    else (transformSaver.restore as (Any?) -> Any?).invoke(ninth) as GeometricTransform?
                val tenth = value[10]
                val emptyLocales = AppLocaleList.empty
                val localeListSaver = TextSavers.localeListSaver
                val localeList = if (tenth == false || tenth == null) null
                    else (localeListSaver.restore as (Any?) -> Any?).invoke(tenth) as AppLocaleList?
                val eleventh = value[11]
                eleventh == false
                val background = (if (eleventh != null) colorRestorer.invoke(eleventh) as ColorUtils? else null)!!
                val twelfth = value[12]
                val decorationSaver = TextSavers.textDecorationSaver
                val textDecoration = if (twelfth == false || twelfth == null) null
                    else (decorationSaver.restore as (Any?) -> Any?).invoke(twelfth) as TextDecorationValue?
                val thirteenth = value[13]
                val noShadow = ShadowValue.none
                val shadowSaver = TextSavers.shadowSaver
                val shadow = if (thirteenth == false || thirteenth == null) null
                    else (shadowSaver.restore as (Any?) -> Any?).invoke(thirteenth) as ShadowValue?
                return SpanAttributes(
                    color.packed,
                    fontSize.packed,
                    fontWeight,
                    fontStyle,
                    fontSynthesis,
                    null,
                    fontFeatureSettings,
                    letterSpacing.packed,
                    baselineShift,
                    geometricTransform,
                    localeList,
                    background.packed,
                    textDecoration,
                    shadow,
                    49184
                )
            }

            14 -> {
                // Slot 0 is the required Boolean and slot 1 the required emoji-support value; the
                // constructor takes them in the reverse order.
                val value = input as List<Any?>
                val enabled = (value[0] as Boolean?)!!
                val second = value[1]
                val emojiSaver = StyleSavers.emojiSupportSaver
                val emojiSupport = (if (second == false || second == null) null
                    else (emojiSaver.restore as (Any?) -> Any?).invoke(second) as Group2Factory?)!!
                return PlatformStyle(emojiSupport.value, enabled)
            }

            15 -> return Group2Factory(input as Int)
            16 -> return LineBreakValue(input as Int)
            17 -> run {
                // Slot 0 is the required linearity, restored through its saver, and slot 1 the
                // required subpixel Boolean.
                val value = input as List<Any?>
                val first = value[0]
                val linearitySaver = StyleSavers.linearitySaver
                val linearity = (if (first == false || first == null) null
                    else (linearitySaver.restore as (Any?) -> Any?).invoke(first) as LinearityValue?)!!
                val subpixel = (value[1] as Boolean?)!!
                return TextMotionValue(linearity.value, subpixel)
            }

            18 -> return LinearityValue(input as Int)
            19 -> {
                // Sets the entry under testTagKey to true on the semantics receiver; case 20 does
                // exactly the same, and both fall through to return Unit.
                val value = input as SemanticsReceiver
                val flag = MainActivity.zeroFlag
                val properties = SemanticsDelegates.delegatedProperties
                val key = SemanticsKeys.testTagKey
                val property = SemanticsDelegates.delegatedProperties[0]
                value.set(key, true)
            }

            20 -> {
                val value = input as SemanticsReceiver
                val flag = MainActivity.zeroFlag
                val properties = SemanticsDelegates.delegatedProperties
                val key = SemanticsKeys.testTagKey
                val property = SemanticsDelegates.delegatedProperties[0]
                value.set(key, true)
            }

            21 -> {
                // Registers an HttpClient singleton and three String singletons on the Koin
                // module, each created by a DefinitionLambda with its own index. The three Strings
                // share one type, so their named qualifiers are what tell them apart when they are
                // looked up.
                val `$this$module` = input as Module
                val flag = DralaVelApplication.zeroFlag
                val definition = DefinitionLambda(17)
                `$this$module`.single<HttpClient>(definition = definition as Definition<HttpClient>)
                val definition1 = DefinitionLambda(18)
                `$this$module`.single<String>(
                    qualifier = named("firebaseApiKey"),
                    definition = definition1 as Definition<String>
                )
                val definition2 = DefinitionLambda(19)
                `$this$module`.single<String>(
                    qualifier = named("slackWebhookUrl"),
                    definition = definition2 as Definition<String>
                )
                val definition3 = DefinitionLambda(20)
                `$this$module`.single<String>(
                    qualifier = named("distributionChannel"),
                    definition = definition3 as Definition<String>
                )
            }

            22 -> run {
                // Runs the held action if there is one; a null action does nothing, and the case
                // returns Unit.
                val value = input as ActionHolder
                value.action?.invoke()
            }

            23 -> {
                // Builds an image loader from the Context: it adds a transition factory to the
                // builder's extras, freezes those extras, copies the builder's request defaults
                // with the frozen extras, and wraps everything in loader options with lazy caches
                // and an empty component registry.
                val context1 = input as Context
                return run {
                    val buildersBuilder = ImageLoaderBuilder(context1)
                    val initMarker = RequestExtras.initMarker
                    val transitionFactory = TransitionFactory(2)
                    val transitionKey = TransitionKeys.transitionFactory
                    val extrasBuilder = buildersBuilder.extras as ExtrasBuilder
                    // The entry must be put in before the snapshot below, because the loader only
                    // sees extras present when that copy is made.
                    extrasBuilder.data.put(transitionKey, transitionFactory)
                    val emptyExtras = Extras.empty
                    // The copy depends on the map's size: with only the transition entry (size 1)
                    // it becomes a singleton map, and with more a LinkedHashMap copy keeps
                    // insertion order and is wrapped read-only, so later writes to the builder do
                    // not reach the loader.
                    val data = extrasBuilder.data
                    // Immutable snapshot of the collected extras
                    val map: Map<*, *> = when (data.size) {
                        0 -> emptyMap<Any?, Any?>()
                        1 -> {
                            val entry = data.entries.first()
                            Collections.singletonMap(entry.key, entry.value)
                        }
                        else -> Collections.unmodifiableMap(LinkedHashMap(data))
                    }
                    val extras = Extras(map)
                    // Rebuilds the request defaults field by field from the builder's defaults,
                    // changing only the extras, which become the snapshot.
                    val defaults = buildersBuilder.defaults as RequestDefaults
                    val fileSystem = defaults.fileSystem
                    val defaultInstance = RequestDefaults.defaultInstance
                    val scale = defaults.scale
                    val precision = defaults.precision
                    val interceptorContext = defaults.interceptorContext
                    val fetcherContext = defaults.fetcherContext
                    val decoderContext = defaults.decoderContext
                    val memoryCachePolicy = defaults.memoryCachePolicy
                    val diskCachePolicy = defaults.diskCachePolicy
                    val networkCachePolicy = defaults.networkCachePolicy
                    val placeholderFactory = defaults.placeholderFactory
                    val errorFactory = defaults.errorFactory
                    val fallbackFactory = defaults.fallbackFactory
                    val sizeResolver = defaults.sizeResolver
                    val newDefaults = RequestDefaults(
                        fileSystem,
                        interceptorContext,
                        fetcherContext,
                        decoderContext,
                        memoryCachePolicy,
                        diskCachePolicy,
                        networkCachePolicy,
                        placeholderFactory,
                        errorFactory,
                        fallbackFactory,
                        sizeResolver,
                        scale,
                        precision,
                        extras
                    )
                    // Both caches are lazy, so neither is created until the loader first reads it;
                    // the memory cache factory is given the builder.
                    val memoryCacheLazy = lazy(BuilderLambda(6, buildersBuilder))
                    val diskCacheLazy = lazy(CacheFactory(0))
                    val empty = emptyList<Any>()
                    // All five lists of the component registry are the same empty list.
                    val components = ComponentRegistry(empty, empty, empty, empty, empty)
                    // The loader options use the builder's application context, not the Context
                    // passed in.
                    val application = buildersBuilder.application as Context
                    val options = LoaderOptions(application, newDefaults, memoryCacheLazy, diskCacheLazy, components)
                    // As the last expression of run, this loader is what the case returns.
                    ImageLoaderImpl(options)
                }
            }

            24 -> {
                // The cast succeeds only for null or a Void, and the case returns the shared empty
                // value from DefaultValues.
                input as Void?
                return DefaultValues.emptyValue
            }

            25 -> {
                val `$this$Json` = input as JsonBuilder
                // Sets ignoreUnknownKeys on the builder being configured; the case returns Unit.
                `$this$Json`.ignoreUnknownKeys = true
            }

            26 -> {
                // Unwraps one level: returns the base context of a ContextWrapper, or null for any
                // other Context; case 27 is identical.
                val base = input as Context
                return if (base is ContextWrapper) base.baseContext else null
            }

            27 -> {
                val base = input as Context
                return if (base is ContextWrapper) base.baseContext else null
            }

            28 -> {
                // The creation context is not read; each call makes a new AppViewModel.
                val `$this$initializer` = input as CreationContext
                return AppViewModel()
            }

            else -> {
                // Every index outside 0 to 28 lands here and reads the holder's current value; any
                // input that is not a StateHolder throws ClassCastException.
                val it = input as StateHolder
                return it.value
            }
        }
        // Reached only by cases 19, 20, 21, 22 and 25, whose branches do not return; a return
        // inside run leaves invoke itself, so the other cases never get here.
        return Unit
    }
}
