package android.support.v4.app;

/**
 * Stand-in for the old Android support library's Fragment, named by a Glide 3.7 overload; the
 * app never passes one.
 */
public class Fragment {
}
