// Stands in for kotlin.ranges.IntRange (last is a getter there).
package o6;

public final class c_2 {
    public final int a;
    public final int c;

    public c_2(int first, int last) {
        this.a = first;
        this.c = last;
    }

    @Override
    public String toString() {
        return a + ".." + c;
    }
}
