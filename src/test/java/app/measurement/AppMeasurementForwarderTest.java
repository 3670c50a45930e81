/*
 * Checks that AppMeasurementForwarder passes every abstract method of AppMeasurementBase straight
 * to an AppMeasurementDelegate. The delegate is a dynamic proxy that records each method name and
 * its arguments and answers with a sample of the return type. Reflection calls each abstract
 * method on the forwarder with position-marked sample arguments, then compares what the delegate
 * saw with what came back.
 */
package app.measurement;

import static org.junit.Assert.*;

import analytics.AppMeasurementDelegate;
import android.os.Bundle;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementForwarderTest {
    /** A value of the type, told apart by its position. */
    private static Object sample(Class<?> type, int i) {
        if (type == String.class) return "s" + i;
        if (type == boolean.class) return true;
        if (type == int.class) return 25 + i;
        if (type == long.class) return 42L + i;
        if (type == Bundle.class) return new Bundle();
        if (type == Map.class) return Map.of("k", i);
        if (type == List.class) return List.of(i);
        return null;
    }

    @Test
    public void eachCallReachesTheDelegateUnchanged() throws Exception {
        List<Object> seen = new ArrayList<>();
        AppMeasurementDelegate delegate = (AppMeasurementDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AppMeasurementDelegate.class}, (proxy, m, args) -> {
                    seen.add(m.getName());
                    if (args != null) seen.addAll(Arrays.asList(args));
                    return sample(m.getReturnType(), 1);
                });
        AppMeasurementForwarder forwarder = new AppMeasurementForwarder(delegate);
        int count = 0;
        for (Method m : AppMeasurementBase.class.getDeclaredMethods()) {
            // Only abstract methods must be forwarded, so concrete ones are skipped.
            if (!Modifier.isAbstract(m.getModifiers())) continue;
            Object[] args = new Object[m.getParameterCount()];
            for (int i = 0; i < args.length; i++) args[i] = sample(m.getParameterTypes()[i], i);
            seen.clear();
            Object returned = m.invoke(forwarder, args);
            List<Object> expected = new ArrayList<>(List.of(m.getName()));
            expected.addAll(Arrays.asList(args));
            // Compared with equals; a bundle argument is the same object on both sides, so
            // Bundle's identity equality still holds.
            assertEquals(expected, seen); // the same name and the same argument objects
            assertEquals(m.getName(), sample(m.getReturnType(), 1), returned);
            count++;
        }
        // Pins the number of abstract methods, so a change in that number on the base class makes
        // this fail.
        assertEquals(13, count);
    }
}
