// Stands in for kotlin.collections.ArrayDeque (final there).
package collections;

public class TaskDeque<E> extends java.util.ArrayDeque<E> {
}
