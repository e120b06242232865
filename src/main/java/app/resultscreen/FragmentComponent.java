package app.resultscreen;

// Injector for the result screen fragment.
public interface FragmentComponent {}
