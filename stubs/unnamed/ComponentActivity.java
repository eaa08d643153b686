package unnamed;

/**
 * Stand-in for AndroidX's ComponentActivity as the code reaches its internals by renamed
 * names: refreshState is the back press that no handler took, which ends the activity.
 */
public abstract class ComponentActivity extends androidx.activity.ComponentActivity {
    public static void refreshState(ComponentActivity activity) {
        activity.finish();
    }
}
