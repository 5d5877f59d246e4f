// Stands in for material's CutCornerTreatment.
package g4;

public class d_2 extends androidx.activity.d0_2 {
}
