package unnamed;

import androidx.activity.ComponentActivity;

/** An activity whose content is a composition set with ComposeHelper.setContent. */
public abstract class ComposeHostActivity extends ComponentActivity {
}
