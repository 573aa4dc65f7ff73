/*
 * Builds the trend screen. TrendScreen collects the view model's state and shows TrendEmptyState
 * while that state is null, otherwise TrendCard. TrendCard stacks the headline, an optional
 * diagnosis and TrendChart in a scrolling column. TrendChart keeps the last ten points and their
 * average and passes them, with the target, to TrendChartCanvas for drawing. pointX and pointY are
 * the shared mappings from a point's index and percentage to canvas coordinates, and the canvas
 * uses them for every element it places.
 */
package app.trend

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.export.TrendResult
import org.jetbrains.compose.resources.stringResource
import app.generated.resources.Res
import app.generated.resources.trend_change_down
import app.generated.resources.trend_change_up
import app.generated.resources.trend_chart_description
import app.generated.resources.trend_empty_message
import app.generated.resources.trend_empty_title
import app.generated.resources.trend_headline
import app.generated.resources.trend_target_label
import app.theme.AppColors
import app.training3.formatDecimals
import app.export.session.TrendViewModel

/**
 * Centers a title and a smaller secondary message in the given area; the modifier carries the
 * scaffold padding passed in by TrendScreen.
 */
@Composable
fun TrendEmptyState(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(Res.string.trend_empty_title),
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(Res.string.trend_empty_message),
                color = AppColors.textSecondary,
                fontSize = 13.sp,
            )
        }
    }
}

@Composable
fun TrendChart(
    points: List<Float>,
    target: Float?,
    modifier: Modifier = Modifier,
) {
    // Strings are resolved here during composition because stringResource is composable and cannot
    // be called from inside the draw lambda.
    val description = stringResource(Res.string.trend_chart_description)
    val targetLabel = stringResource(Res.string.trend_target_label)
    val textMeasurer = rememberTextMeasurer()
    // Only the last ten points are drawn; their dots are colored against their average.
    val recent = points.takeLast(10)
    // Dots are later colored against this value; for example, recent [40, 60, 80] gives 60, so 60
    // and 80 count as above and 40 as below. An empty list yields NaN, but then no dots are drawn
    // at all.
    val average = recent.average().toFloat()
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .semantics { contentDescription = description }
            .testTag("trend_chart"),
        onDraw = remember(recent, textMeasurer, target, targetLabel, average, points) {
            TrendChartCanvas(textMeasurer, target, targetLabel, recent, average, points)
        },
    )
}

// Scales X: points spread evenly across the chart width
fun pointX(points: List<Float>, padLeft: Float, chartW: Float, index: Int): Float {
    // With a single point the spread formula would divide by zero, so that point is centered
    // instead.
    return if (points.size == 1) {
        chartW / 2f + padLeft
    } else {
        // Example: 5 points, chartW 200 and padLeft 40 put index 2 at 2 / 4 * 200 + 40 = 140.
        index.toFloat() / (points.size - 1) * chartW + padLeft
    }
}

// Scales Y: 0% at bottom, 100% at top
fun pointY(padTop: Float, chartH: Float, percent: Float): Float {
    // Example: percent 75, chartH 160 and padTop 16 give 0.25 * 160 + 16 = 56. Values outside
    // 0..100 are not clamped and land outside the plot area.
    return (1f - percent / 100f) * chartH + padTop
}

@Composable
fun TrendCard(
    data: TrendResult,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        TrendHeadline(data)
        Spacer(Modifier.height(8.dp))
        // The property is copied into a local so the null check smart-casts it for the Text call.
        val diagnosis = data.diagnosis
        if (diagnosis != null) {
            Text(
                text = diagnosis,
                modifier = Modifier.testTag("trend_diagnosis"),
                color = AppColors.textSecondary,
                fontSize = 13.sp,
            )
        }
        Spacer(Modifier.height(24.dp))
        // When a baseline exists, its score becomes the chart's dashed target line.
        TrendChart(data.points, data.baseline?.score)
    }
}

@Composable
fun TrendHeadline(
    data: TrendResult,
    modifier: Modifier = Modifier,
) {
    // With no points, the headline emits nothing and returns before any text is built.
    val latest = data.points.lastOrNull() ?: return
    val headline = stringResource(Res.string.trend_headline, formatDecimals(latest, 1))
    val text = buildAnnotatedString {
        append(headline)
        val change = data.change
        if (change != null) {
            val formatted = formatDecimals(change, 1)
            // Zero counts as a rise, so a change of 0 shows with a plus sign in the positive
            // color; a negative change gets no sign added here and uses the down string.
            if (change >= 0f) {
                withStyle(SpanStyle(color = AppColors.positive)) {
                    append(stringResource(Res.string.trend_change_up, "+$formatted"))
                }
            } else {
                withStyle(SpanStyle(color = AppColors.negative)) {
                    append(stringResource(Res.string.trend_change_down, formatted))
                }
            }
        }
    }
    Text(
        text = text,
        modifier = modifier.testTag("trend_headline"),
        color = AppColors.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun TrendScreen(
    viewModel: TrendViewModel,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The screen recomposes on every new uiState value, and null selects the empty state.
    val state by viewModel.uiState.collectAsState()
    Scaffold(
        modifier = modifier.testTag("trend_screen"),
        topBar = { TrendTopBar(onBack) },
        containerColor = AppColors.background,
    ) { padding ->
        val result = state
        // result is a local copy of the delegated state, so this null check smart-casts it for
        // TrendCard.
        if (result == null) {
            TrendEmptyState(Modifier.padding(padding))
        } else {
            TrendCard(result, Modifier.padding(padding))
        }
    }
}
