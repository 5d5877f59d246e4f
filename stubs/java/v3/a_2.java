// Stands in for material's ElevationOverlayProvider.
package v3;

public class a_2 {
    public boolean a_4;
}
