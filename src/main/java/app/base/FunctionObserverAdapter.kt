/*
 * Wraps a Kotlin function as a LiveData Observer that also implements FunctionAdapter, passing
 * each changed value straight to the function. Equality and hashing come from the wrapped function
 * rather than from the adapter instance. As a result, two adapters around the same function
 * compare equal, so an equality-based observer lookup can match a newly created wrapper. kind
 * picks a when branch in every method, but each branch, else included, behaves the same.
 */
package app.base

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(val function: (Any?) -> Unit, val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The value goes through unchanged, null included, for every kind.
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            7 -> function.invoke(value)
            8 -> function.invoke(value)
            9 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * This exposes the wrapped function so that another adapter's equals can compare against it.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> function
            1 -> function
            2 -> function
            3 -> function
            4 -> function
            5 -> function
            6 -> function
            7 -> function
            8 -> function
            9 -> function
            else -> function
        }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // For another adapter of this class, other.functionDelegate is its function, so
            // equality reduces to comparing the two functions. A null, or an Observer that is not
            // a FunctionAdapter, is never equal.
            0 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
            1 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
            2 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
            3 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
            4 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
            5 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
            6 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
            7 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
            8 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
            9 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
            else -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            // This is consistent with equals: equal adapters wrap equal functions and so share the
            // function's hashCode.
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            3 -> function.hashCode()
            4 -> function.hashCode()
            5 -> function.hashCode()
            6 -> function.hashCode()
            7 -> function.hashCode()
            8 -> function.hashCode()
            9 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
