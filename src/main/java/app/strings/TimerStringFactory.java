/*
 * Turns an index into a StringResource for timer controls and settings, coaching tips,
 * signal-filter descriptions and a few session and settings labels. The index is fixed at
 * construction, and invoke reads it to pick one switch branch. Each branch builds a new
 * StringResource from a "string:"-prefixed id, the bare key, and what HashUtil.resource returns
 * for two long constants and the shared strings.commonMain.cvr path. As a Kotlin Function0 it fits
 * as the initializer of a kotlin.Lazy, which is how single-instance caching is obtained.
 */
package app.strings;

import kotlin.jvm.functions.Function0;
import hash.HashUtil;
import org.jetbrains.compose.resources.StringResource;

/**
 * Carries no state beyond index, so two instances with the same index are interchangeable.
 */
public final class TimerStringFactory implements Function0 {
   /**
    * Branch selector for invoke: 0 to 28 map to named cases, and every other int maps to the
    * default.
    */
   public final int index;

   /**
    * No range check is made. A bad index is noticed only as an unexpected label where the resource
    * is shown, never as an exception here.
    */
   public TimerStringFactory(int index) {
      super();
      this.index = index;
   }

   /**
    * Returns Object because Function0 is used as a raw type, so the caller casts to
    * StringResource.
    */
   @Override
   public final Object invoke() {
      StringResource stringResource;
      // Case numbers do not follow the key names. Cases 3 and 15 are session_timed entries, 8 and
      // 19 are signal_filter descriptions, and 27 is settings_advanced between the tip_ keys. Look
      // an index up by its case, not by its neighbours, and keep in mind that renumbering changes
      // what every existing holder of that index receives.
      switch(this.index) {
         case 0:
            // Example: index 0 gives id "string:timer_button_custom" with key
            // "timer_button_custom". In every branch the id is "string:" plus the key, and the
            // .cvr path never changes.
            stringResource = new StringResource("string:timer_button_custom", "timer_button_custom", HashUtil.resource(20392L, 43L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 1:
            stringResource = new StringResource("string:timer_button_off", "timer_button_off", HashUtil.resource(20436L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 2:
            stringResource = new StringResource("string:timer_cancel", "timer_cancel", HashUtil.resource(20473L, 28L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 3:
            stringResource = new StringResource("string:session_timed", "session_timed", HashUtil.resource(17909L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 4:
            stringResource = new StringResource("string:timer_duration_format", "timer_duration_format", HashUtil.resource(20502L, 49L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 5:
            stringResource = new StringResource("string:timer_haptic", "timer_haptic", HashUtil.resource(20614L, 44L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 6:
            stringResource = new StringResource("string:timer_haptic_desc", "timer_haptic_desc", HashUtil.resource(20552L, 61L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 7:
            stringResource = new StringResource("string:timer_long_press_hint", "timer_long_press_hint", HashUtil.resource(20659L, 73L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 8:
            stringResource = new StringResource("string:signal_filter_butterworth_desc", "signal_filter_butterworth_desc", HashUtil.resource(18339L, 94L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 9:
            stringResource = new StringResource("string:timer_off", "timer_off", HashUtil.resource(20733L, 21L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 10:
            stringResource = new StringResource("string:timer_par_warning_label", "timer_par_warning_label", HashUtil.resource(20755L, 47L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 11:
            stringResource = new StringResource("string:timer_preset_label", "timer_preset_label", HashUtil.resource(20803L, 34L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 12:
            stringResource = new StringResource("string:timer_save", "timer_save", HashUtil.resource(20838L, 26L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 13:
            stringResource = new StringResource("string:timer_seconds_format", "timer_seconds_format", HashUtil.resource(20865L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 14:
            stringResource = new StringResource("string:timer_settings_subtitle", "timer_settings_subtitle", HashUtil.resource(20902L, 87L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 15:
            stringResource = new StringResource("string:session_timed_format", "session_timed_format", HashUtil.resource(17864L, 44L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 16:
            stringResource = new StringResource("string:timer_settings_title", "timer_settings_title", HashUtil.resource(20990L, 48L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 17:
            stringResource = new StringResource("string:timer_start", "timer_start", HashUtil.resource(21039L, 27L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 18:
            stringResource = new StringResource("string:timer_subtitle", "timer_subtitle", HashUtil.resource(21067L, 86L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 19:
            stringResource = new StringResource("string:signal_filter_exponential_desc", "signal_filter_exponential_desc", HashUtil.resource(18434L, 86L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 20:
            stringResource = new StringResource("string:timer_title", "timer_title", HashUtil.resource(21154L, 35L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 21:
            // Cases 21 to 28, apart from 27, are tip_ keys. Cases 24 and 25 both hold drifting
            // tips under different keys, so swapping the numbers would swap the two messages for
            // their callers.
            stringResource = new StringResource("string:tip_breathe_steady", "tip_breathe_steady", HashUtil.resource(21190L, 78L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 22:
            stringResource = new StringResource("string:tip_breathing_rate", "tip_breathing_rate", HashUtil.resource(21269L, 90L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 23:
            stringResource = new StringResource("string:tip_check_position", "tip_check_position", HashUtil.resource(21360L, 58L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 24:
            stringResource = new StringResource("string:tip_drifting", "tip_drifting", HashUtil.resource(21502L, 64L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 25:
            stringResource = new StringResource("string:tip_drifting_direction", "tip_drifting_direction", HashUtil.resource(21419L, 82L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 26:
            stringResource = new StringResource("string:tip_high_wobble", "tip_high_wobble", HashUtil.resource(21567L, 67L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 27:
            stringResource = new StringResource("string:settings_advanced", "settings_advanced", HashUtil.resource(18022L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 28:
            stringResource = new StringResource("string:tip_relax", "tip_relax", HashUtil.resource(21635L, 57L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         // Catch-all branch. Index 29 returns tooltip_badge_avg_wobble_desc, and so do 30, 1000
         // and -5. Moving this key into its own numbered case would still leave any out-of-range
         // index landing on whatever the default then returns.
         default:
            stringResource = new StringResource("string:tooltip_badge_avg_wobble_desc", "tooltip_badge_avg_wobble_desc", HashUtil.resource(21693L, 153L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
      }

      // Not cached; repeated invoke calls build separate objects, so keep the factory behind a
      // Lazy wherever one shared instance is wanted.
      return stringResource;
   }
}
