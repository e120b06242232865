/*
 * Declares an empty interface that the fragment's generated component is cast to.
 */
package app.attach;

public interface HiltFragmentComponent {
}
