// Stands in for material's CornerTreatment.
package g4;

public class h_2 extends androidx.activity.d0_2 {
}
