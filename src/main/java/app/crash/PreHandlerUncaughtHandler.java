/*
 * Forwards uncaught coroutine exceptions to the platform's uncaught-exception pre-handler on SDK
 * levels below 28, where it serves as the coroutine context's CoroutineExceptionHandler element.
 * handleException delegates to handleUncaught and rethrows its checked reflective failures
 * unchecked. The Thread pre-handler getter is found by reflection on the first call, and the
 * result is cached in _preHandler for later calls. On SDK 28 and above nothing is done.
 */
package app.crash;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerUncaughtHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Holds this as a sentinel meaning "not looked up yet", and afterwards holds the Method or
     * null. It is volatile so other threads see a finished lookup, but two first calls at once may
     * each run the lookup and store their own result.
     */
    private volatile Object _preHandler = this;

    public PreHandlerUncaughtHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable th) {
        try {
            handleUncaught(context, th);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void handleUncaught(CoroutineContext crashReport, Throwable th) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 28) {
            // _preHandler still holds this until the reflective lookup has run once
            Object cached = this._preHandler;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method is accepted, because it is later invoked with a
                    // null receiver.
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        method = declaredMethod;
                    } else {
                        method = null;
                    }
                } catch (Throwable unused) {
                    method = null;
                }
                // Null is cached as well, so a failed lookup is not repeated on later exceptions.
                this._preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null) : null;
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
