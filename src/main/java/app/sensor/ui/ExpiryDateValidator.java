/*
 * Parses the month and year text states and either reports an error through errorState or passes
 * both numbers to onValid. The month is checked first: text that is not a number, or that lies
 * outside 1 to 12, sets invalidMessage. Otherwise, a year that does not parse or that lies outside
 * 1900 to maxYear inclusive sets rangeMessage.
 */
package app.sensor.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * Validates a month and year pair and reports an error message when it is out of range
 */
public final class ExpiryDateValidator implements Function0 {
   public final String invalidMessage;
   public final int maxYear;
   public final String  rangeMessage;
   public final Function2 onValid;
   public final MutableState monthState;
   public final MutableState yearState;
   public final MutableState errorState;

   public ExpiryDateValidator(String str, int i, String str2, Function2 function2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
      this.invalidMessage = str;
      this.maxYear = i;
      this.rangeMessage = str2;
      this.onValid = function2;
      this.monthState = mutableState;
      this.yearState = mutableState2;
      this.errorState = mutableState3;

   }

   @Override
   public final Object invoke() {
      Integer overflowDemo = StringsKt.toIntOrNull((String) monthState.getValue());
      Integer percentage = StringsKt.toIntOrNull((String) yearState.getValue());

      // Examples: month "0" or "13" gives invalidMessage, and month "5" with year "" or "1899"
      // gives rangeMessage.
      if (overflowDemo != null){
         if (overflowDemo <= 0 || overflowDemo >= 13) {
            errorState.setValue(invalidMessage);
         }
         else if (percentage != null) {
            if (percentage<1900 || percentage > maxYear ) {
               errorState.setValue( rangeMessage);
            } else {

               // On success errorState is not written, so an earlier error message stays unless
               // onValid clears it.
               onValid.invoke(overflowDemo,percentage);
            }
         } else {

            errorState.setValue( rangeMessage);
         }
      }

      else {

         errorState.setValue( invalidMessage);
      }
      return Unit.INSTANCE;
   }
}
