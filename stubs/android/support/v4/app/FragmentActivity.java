package android.support.v4.app;

/**
 * Stand-in for the old Android support library's FragmentActivity, which Glide 3.7 names in
 * an overload and an instanceof check. The app's screens are AndroidX ones, so nothing is ever
 * an instance of this class and Glide takes its android.app.Activity path.
 */
public class FragmentActivity extends android.app.Activity {
}
