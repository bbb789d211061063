/*
 * Checks that each of CoroutineServices' two look-ups returns an iterator over exactly one Android
 * service.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

/** The fixed service lists that stand in for kotlinx-coroutines' ServiceLoader look-ups. */
class CoroutineServicesTest {
	@Test
	void eachLookUpYieldsItsOneAndroidService() {
		Iterator<?> factories = CoroutineServices.loadDispatcherFactories();
		assertInstanceOf(AndroidDispatcherFactory.class, factories.next());
		// No second element, so the look-up holds only the one factory.
		assertFalse(factories.hasNext());

		Iterator<?> handlers = CoroutineServices.loadExceptionHandlers();
		AndroidExceptionPreHandler handler = assertInstanceOf(AndroidExceptionPreHandler.class, handlers.next());
		// The handler must report CoroutineExceptionHandler.Key as its key, the key the coroutine
		// context looks up exception handlers by.
		assertSame(CoroutineExceptionHandler.Key, handler.getKey());
		assertFalse(handlers.hasNext());
	}
}
