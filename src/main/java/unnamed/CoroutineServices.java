/*
 * Supplies fixed single-element iterators of coroutine service providers, one for main-dispatcher
 * factories and one for exception handlers, in the shape a ServiceLoader lookup returns. Each call
 * builds fresh instances.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class CoroutineServices {
   public static Iterator loadDispatcherFactories() {
      try {
         return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
      } catch (Throwable e) {
         // Any failure while constructing the provider is rethrown as ServiceConfigurationError,
         // the error type ServiceLoader uses, keeping the original message and cause.
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }

   public static Iterator loadExceptionHandlers() {
      try {
         return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }
}
