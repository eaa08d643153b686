package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the launcher's screens (the home screen, games, tools and depth preview): an
 * AppCompat activity, so they share the app theme's action bar handling and fragment support.
 */
public class BaseActivity extends AppCompatActivity {
}
