/*
 * Composable closure with two behaviours, chosen by kind, which each constructor fixes. Kind 0
 * restarts SensorUiKt.SensorScreen with the captured view models, recorder and callbacks. Kind 1
 * draws a padded column card: a heading from a string resource, then one info row each for a
 * calibration result's filter type, smoothing factor, cutoff frequency, baseline and noise. The
 * seven generic fields hold different types per kind and are cast back in invoke, so each must be
 * read the way its kind's constructor stored it.
 */
package app.sensor.ui;

import app.calibration.CalibrationResult;
import app.levelbar.LevelBarKt;
import app.camera.session.VideoRecorder;
import app.sensor.SensorViewModel;
import app.export.session.MountingProfileViewModel;
import app.export.session.RecordingViewModel;
import app.strings.StringResourceKeys;
import app.util2.StringResources;

import base.Unit;

import com.galvotix.sensorkit.filter.FilterConfig;
import com.dralavel.app.device.CalibrationConfig;

import functions.Action1;
import functions.ComposableFunction;
import functions.ValueProvider;

import layout.Arrangement;
import layout.ColumnLayout;
import layout.LayoutKt;
import layout.LayoutPolicy;
import layout.SizeModifiers;

import app.xray.ui.TextWidget;

import resources.StringResource;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerUtils;
import runtime.CompositionLocals;

import text.FontWeight;

import app.color.TimerColors;

import ui.Alignments;
import ui.Modifier;
import ui.Modifier2;
import ui.ModifierComposer;
import ui.node.ComposeNodeFactory;
import ui.node.ComposeNodeHolders;

import units.TextUnits;

import util.HashUtil;

public final class SettingsCardLambda implements ComposableFunction {
    /**
     * 0 selects the SensorScreen restart. Any other value takes the card-drawing branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Kind 0 constructor. The fields are cast back to these exact types in the first branch of
     * invoke.
     */
    public SettingsCardLambda(SensorViewModel viewModel, RecordingViewModel recordingViewModel, VideoRecorder videoRecorder, MountingProfileViewModel mountingProfileViewModel, ValueProvider primaryAction, Action1 onAction, ValueProvider secondaryAction, int flags) {
        this.kind = 0;
        this.first = viewModel;
        this.second = recordingViewModel;
        this.third = videoRecorder;
        this.fourth = mountingProfileViewModel;
        this.fifth = primaryAction;
        this.sixth = onAction;
        this.seventh = secondaryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming changed value is not used. The restart always passes
                // updateChangedFlags(1).
                int changedFlags = ComposerUtils.updateChangedFlags(1);
                SensorViewModel viewModel = (SensorViewModel) this.first;
                Action1 onAction = (Action1) this.sixth;
                ValueProvider secondaryAction = (ValueProvider) this.seventh;
                SensorUiKt.SensorScreen(viewModel, (RecordingViewModel) this.second, (VideoRecorder) this.third, (MountingProfileViewModel) this.fourth, (ValueProvider) this.fifth, onAction, secondaryAction, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // A changed value of 2 gives shouldRender false, so the card can be skipped. 0, 1
                // and 3 render. Bit 0 is passed separately as the force flag.
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
                    Modifier modifier = Modifier.INSTANCE;
                    Modifier2 paddedModifier = LayoutKt.padding(modifier, 16);
                    // The column uses top arrangement and start alignment. Its measure policy,
                    // composition locals, key hash and modifier are written into the node by the
                    // set calls below.
                    LayoutPolicy measurePolicy = ColumnLayout.measurePolicy(Arrangement.top, Alignments.start, composerImpl, 0);
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocals localMap = composerImpl.currentCompositionLocalMap();
                    Modifier2 materializedModifier = ModifierComposer.materialize(composerImpl, paddedModifier);
                    ComposeNodeFactory nodeFactory = ComposeNodeHolders.constructor;
                    // Must pair with the endNode call at the end of this block. A new node is
                    // created only while inserting; otherwise the existing node is reused.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerUtils.set(composerImpl, ComposeNodeHolders.setMeasurePolicy, measurePolicy);
                    ComposerUtils.set(composerImpl, ComposeNodeHolders.setLocalMap, localMap);
                    ComposerUtils.setKeyHash(composerImpl, keyHash, ComposeNodeHolders.setKeyHash);
                    ComposerUtils.applyKeyHash(composerImpl, ComposeNodeHolders.applyKeyHash);
                    ComposerUtils.set(composerImpl, ComposeNodeHolders.setModifier, materializedModifier);
                    String title = StringResources.stringResource((StringResource) StringResourceKeys.sectionTitle.getValue(), composerImpl);
                    long fontSize = TextUnits.sp(14);
                    FontWeight fontWeight = FontWeight.HEADING;
                    TextWidget.Text(title, null, TimerColors.accent, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 1597824, 0,
                            262058);
                    // An 8-unit spacer separates the heading from the info rows.
                    LayoutKt.Spacer(composerImpl, SizeModifiers.height(modifier, 8));
                    CalibrationResult result = (CalibrationResult) this.second;
                    FilterConfig filterConfig = result.filterConfig;
                    String filterType = filterConfig.getType().name();
                    // Each InfoRow pairs a captured label with a value. The filter type is shown
                    // as its enum name, unchanged.
                    LevelBarKt.InfoRow((String) this.first, filterType, composerImpl, 0);
                    String smoothing = LevelBarKt.formatDecimal(filterConfig.getSmoothingFactor(), 2);
                    LevelBarKt.InfoRow((String) this.third, smoothing, composerImpl, 0);
                    // Only the cutoff row takes its unit from a caller label. The noise row below
                    // appends a fixed m/s² suffix instead.
                    String cutoff = LevelBarKt.formatDecimal(filterConfig.getCutoffFrequencyHz(), 1) + " " + (String) this.fifth;
                    LevelBarKt.InfoRow((String) this.fourth, cutoff, composerImpl, 0);
                    CalibrationConfig calibrationConfig = result.calibrationConfig;
                    String baseline = LevelBarKt.formatDecimal(calibrationConfig.baseline, 4);
                    LevelBarKt.InfoRow((String) this.seventh, baseline, composerImpl, 0);
                    String noise = HashUtil.concat(LevelBarKt.formatDecimal(calibrationConfig.noise, 2), " m/s\u00b2");
                    LevelBarKt.InfoRow((String) this.sixth, noise, composerImpl, 0);
                    // Closes the column node opened by startReusableNode.
                    composerImpl.endNode(true);
                } else {
                    // A skipped pass must still move the composer to the group end, so the slot
                    // table stays in step with the previous composition.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1 constructor. noiseLabel is stored in sixth and baselineLabel in seventh, which
     * matches invoke, where seventh labels the baseline row and sixth the noise row.
     */
    public SettingsCardLambda(String filterTypeLabel, CalibrationResult recommendedConfig, String smoothingLabel, String cutoffLabel, String cutoffUnit, String baselineLabel, String noiseLabel) {
        this.kind = 1;
        this.first = filterTypeLabel;
        this.second = recommendedConfig;
        this.third = smoothingLabel;
        this.fourth = cutoffLabel;
        this.fifth = cutoffUnit;
        this.seventh = baselineLabel;
        this.sixth = noiseLabel;
    }
}
