package unnamed;

import android.content.Intent;
import android.os.Bundle;

/** A full-screen ad overlay as its host activity drives it: its life cycle, results and state. */
public interface AdOverlayListener {
    void onRelease();

    boolean isReady();

    void onStart();

    void onStop();

    void onBackPressed();

    void onRestart();

    void onUserLeave();

    void onResume();

    void onPause();

    void onDestroy();

    void onCreate(Bundle bundle);

    void onResult(ResultData resultData);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void fillState(Bundle bundle);
}
