// Stands in for material's ShapePath.
package g4;

public class l_2 {
}
