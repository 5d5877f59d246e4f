// Stands in for kotlin.coroutines.jvm.internal.CoroutineStackFrame.
package jvm;

public interface StackFrame {
    StackFrame getCallerFrame();
}
