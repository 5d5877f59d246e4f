package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class SignalCollectorTest {

    @Test
    public void ordersDependenciesBeforeTheirDependents() {
        SignalCollector graph = new SignalCollector();
        // provider holds the edges, with each node mapped to the list of nodes it depends on.
        ArrayMap<Object, Object> edges = (ArrayMap<Object, Object>) graph.provider;
        edges.put("app", new ArrayList<>(Arrays.asList("net", "db")));
        edges.put("net", new ArrayList<>(Arrays.asList("io")));
        edges.put("db", new ArrayList<>(Arrays.asList("io")));
        ArrayList<Object> sorted = new ArrayList<>();
        graph.visitDependencies("app", sorted, new HashSet<>());
        // Depth-first: io is added once though both net and db need it, dependencies come in list
        // order, and app is last.
        assertEquals(List.of("io", "net", "db", "app"), sorted);
    }

    @Test
    public void rejectsACycle() {
        SignalCollector graph = new SignalCollector();
        ArrayMap<Object, Object> edges = (ArrayMap<Object, Object>) graph.provider;
        edges.put("a", new ArrayList<>(Arrays.asList("b")));
        edges.put("b", new ArrayList<>(Arrays.asList("a")));
        // a and b depend on each other, so the walk throws with this message.
        RuntimeException error = assertThrows(RuntimeException.class, () -> graph.visitDependencies("a", new ArrayList<>(), new HashSet<>()));
        assertEquals("This graph contains cyclic dependencies", error.getMessage());
    }
}
