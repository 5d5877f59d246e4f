package coroutines;

public class UnconfinedDispatcher extends BaseNode {
    @Override
    public final boolean isRemoved() {
        return false;
    }
}
