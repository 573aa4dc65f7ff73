/*
 * Maps a small integer index to an org.jetbrains.compose.resources StringResource for a
 * statistics, sync, timer or settings label. The index is fixed at construction and read only when
 * invoke runs. Each call builds a new StringResource from three parts: a "string:"-prefixed id,
 * the bare key, and the value HashUtil.resource returns for two long constants and the shared
 * strings.commonMain.cvr path. Because the class implements Kotlin's Function0, an instance can
 * serve as the initializer of a kotlin.Lazy, so the resource is built only when first asked for.
 */
package app.strings;

import kotlin.jvm.functions.Function0;
import hash.HashUtil;
import org.jetbrains.compose.resources.StringResource;

/**
 * Holds no state besides its index. Two instances with the same index produce resources with the
 * same id and key, and no caching happens here; that is left to whatever wraps the instance.
 */
public final class StatStringFactory implements Function0 {
   /**
    * Selects the branch taken in invoke. Values 0 to 28 each pick one named entry, and any other
    * int, including negatives, falls to the default branch.
    */
   public final int index;

   /**
    * Stores the index without a range check, so a wrong value never raises an error; it only shows
    * up later as the default label.
    */
   public StatStringFactory(int index) {
      super();
      this.index = index;
   }

   /**
    * Declared to return Object because Function0 is used here as a raw type, so a caller has to
    * cast the result to StringResource itself.
    */
   @Override
   public final Object invoke() {
      StringResource stringResource;
      // Case numbers do not follow the alphabetical order of the keys. Case 5 is settings_title,
      // case 9 is session_stress_ratio, and 16 and 27 are settings_training entries, all placed
      // among the stat_ and sync_ keys. Read the mapping from the cases, never infer it from
      // neighbouring names. Renumbering a case changes what every holder of that index receives.
      switch(this.index) {
         case 0:
            // Every branch follows this pattern: the id is "string:" plus the key, and the .cvr
            // path is identical in each branch. Only the two long arguments vary from key to key.
            // For example, index 0 gives id "string:stat_avg_wobble" and key "stat_avg_wobble",
            // and index 3 gives "string:stat_in_threshold".
            stringResource = new StringResource("string:stat_avg_wobble", "stat_avg_wobble", HashUtil.resource(19476L, 39L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 1:
            stringResource = new StringResource("string:stat_best", "stat_best", HashUtil.resource(19516L, 25L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 2:
            stringResource = new StringResource("string:stat_duration_short", "stat_duration_short", HashUtil.resource(19542L, 39L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 3:
            stringResource = new StringResource("string:stat_in_threshold", "stat_in_threshold", HashUtil.resource(19582L, 41L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 4:
            stringResource = new StringResource("string:stat_in_zone_short", "stat_in_zone_short", HashUtil.resource(19624L, 38L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 5:
            stringResource = new StringResource("string:settings_title", "settings_title", HashUtil.resource(18167L, 34L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 6:
            stringResource = new StringResource("string:stat_last_5", "stat_last_5", HashUtil.resource(19663L, 27L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 7:
            stringResource = new StringResource("string:stat_sessions", "stat_sessions", HashUtil.resource(19691L, 33L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 8:
            stringResource = new StringResource("string:stat_shots", "stat_shots", HashUtil.resource(19758L, 26L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 9:
            stringResource = new StringResource("string:session_stress_ratio", "session_stress_ratio", HashUtil.resource(17784L, 44L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 10:
            stringResource = new StringResource("string:stat_shots_short", "stat_shots_short", HashUtil.resource(19725L, 32L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 11:
            stringResource = new StringResource("string:stat_threshold_short", "stat_threshold_short", HashUtil.resource(19785L, 40L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 12:
            stringResource = new StringResource("string:stat_time", "stat_time", HashUtil.resource(19826L, 25L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 13:
            stringResource = new StringResource("string:stat_wobble_short", "stat_wobble_short", HashUtil.resource(19852L, 33L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 14:
            // The shortest keys, sync here and test at case 22, follow the same id rule:
            // "string:sync" and "sync".
            stringResource = new StringResource("string:sync", "sync", HashUtil.resource(20026L, 20L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 15:
            stringResource = new StringResource("string:sync_days_ago", "sync_days_ago", HashUtil.resource(19886L, 33L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 16:
            stringResource = new StringResource("string:settings_training_setup", "settings_training_setup", HashUtil.resource(18287L, 51L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 17:
            stringResource = new StringResource("string:sync_hours_ago", "sync_hours_ago", HashUtil.resource(19920L, 34L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 18:
            stringResource = new StringResource("string:sync_just_now", "sync_just_now", HashUtil.resource(19955L, 33L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 19:
            stringResource = new StringResource("string:sync_minutes_ago", "sync_minutes_ago", HashUtil.resource(19989L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 20:
            stringResource = new StringResource("string:tap_to_exit_focus", "tap_to_exit_focus", HashUtil.resource(20047L, 65L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 21:
            stringResource = new StringResource("string:session_tags_label", "session_tags_label", HashUtil.resource(17829L, 34L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 22:
            stringResource = new StringResource("string:test", "test", HashUtil.resource(20113L, 20L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 23:
            stringResource = new StringResource("string:threshold_label", "threshold_label", HashUtil.resource(20134L, 35L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 24:
            stringResource = new StringResource("string:timer_audio_cues", "timer_audio_cues", HashUtil.resource(20170L, 40L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 25:
            stringResource = new StringResource("string:timer_audio_desc", "timer_audio_desc", HashUtil.resource(20211L, 68L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 26:
            stringResource = new StringResource("string:timer_button_120s", "timer_button_120s", HashUtil.resource(20280L, 37L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 27:
            stringResource = new StringResource("string:settings_training_setup_desc", "settings_training_setup_desc", HashUtil.resource(18202L, 84L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         case 28:
            stringResource = new StringResource("string:timer_button_60s", "timer_button_60s", HashUtil.resource(20318L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
            break;
         // Catch-all branch. Index 29 selects timer_button_90s, but so do 30, 500 and -1, since
         // nothing rejects them. Adding a case 29 for another key would take index 29 away from
         // timer_button_90s, leaving it reachable only through other out-of-range values.
         default:
            stringResource = new StringResource("string:timer_button_90s", "timer_button_90s", HashUtil.resource(20355L, 36L, "composeResources/dralavel.composeapp.generated.resources/values/strings.commonMain.cvr"));
      }

      // A fresh object on each call; wrapping the factory in a Lazy is what keeps a single shared
      // instance per index.
      return stringResource;
   }
}
