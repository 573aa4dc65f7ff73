/*
 * Picks one of two box modifiers by variant and stacks the placeholder under the inner text field
 * in a start-aligned Box. The placeholder depends only on valueState, so it comes back whenever
 * the value is cleared.
 */
package app.levelbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.color.TimerColors

// Decoration box for a text field: a bordered box that shows the placeholder while the value is empty.
// Variants 0 and 1 have a 72 dp minimum height; any other variant has none and even 12 dp padding.
@Composable
fun TextFieldDecoration(
    variant: Int,
    placeholder: String,
    valueState: State<String>,
    innerTextField: @Composable () -> Unit,
) {
    // Both branches share the width, clip, background and border. They differ only in minimum
    // height and in padding: 12 by 10 dp versus 12 dp on every side.
    val boxModifier = if (variant == 0 || variant == 1) {
        Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 72.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(TimerColors.fieldBackground)
            .border(1.dp, TimerColors.outline, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp)
    } else {
        // Without a minimum height, the box is as tall as its content plus 24 dp of padding.
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(TimerColors.fieldBackground)
            .border(1.dp, TimerColors.outline, RoundedCornerShape(8.dp))
            .padding(12.dp)
    }
    // Box draws its children in order, so the inner text field lies on top of the placeholder.
    Box(modifier = boxModifier, contentAlignment = Alignment.CenterStart) {
        // Reading valueState here subscribes to it, so typing the first character recomposes the
        // box and removes the placeholder.
        if (valueState.value.isEmpty()) {
            Text(placeholder, color = TimerColors.placeholder, fontSize = 14.sp)
        }
        innerTextField()
    }
}
