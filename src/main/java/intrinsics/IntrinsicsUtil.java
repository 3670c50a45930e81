/*
 * Static wrappers, with no instances, that forward each call unchanged to its Kotlin or AndroidX
 * counterpart.
 */
package intrinsics;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * The null checks, view lookups and view model scope the Java files call, handed on to the Kotlin
 * runtime, ViewBindings and ViewModelKt.
 */
public final class IntrinsicsUtil {

    private IntrinsicsUtil() {
    }

    /**
     * Throws when value is null, naming paramName in the message; otherwise returns quietly.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * True when both are null, or when first is non-null and first.equals(second) holds.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Same call as throwUninitialized; both always throw UninitializedPropertyAccessException.
     */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /**
     * ViewModelKt gives the same scope for a view model on every call, cancelled when it is
     * cleared.
     */
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
