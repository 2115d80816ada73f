// Stand-in for the data-binding runtime's DataBindingComponent (android.databinding, not served): no binding adapters need one here.
package android.databinding;

public interface DataBindingComponent {
}
