/*
 * Exposes one shared static composition local, created once from Providers.TAG at class load.
 */
package app.holders;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class TagProviderHolder {
   public static final StaticProvidableCompositionLocal provider;

   static {
      provider = new StaticProvidableCompositionLocal(Providers.TAG);
   }

}
