/*
 * Captures data collection settings for one application context and an optional start and end
 * time. The constructor needs a non-null context whose application context is also non-null. It
 * copies the enabled flag, time and name from the optional settings object. Without settings, the
 * field defaults stay in place: enabled true, time 0, name and default flag null.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

public final class DataCollectionState {
  /** Data collection setting */
  public boolean dataCollectionEnabled = true;

  /** Value of "dataCollectionDefaultEnabled" from the settings extras. */
  public Boolean defaultDataCollectionEnabled;

  public long settingsTime;

  public String settingsName;

  public final Context appContext;
  public final Long startTime;
  public final Long endTime;

  public CollectionSettings settings;

  /** Completed when a valid data collection token arrives. */
  public final TaskSource tokenWaiter = new TaskSource();

  public DataCollectionState(
          Context context,
          CollectionSettings settings,
          Long startTime,
          Long endTime) {
    Preconditions2.checkNotNull(context);

    // The application context is stored rather than the given context, and it is checked for null
    // on its own.
    Context applicationContext = context.getApplicationContext();
    Preconditions2.checkNotNull(applicationContext);
    this.appContext = applicationContext;
    this.startTime = startTime;
    this.endTime = endTime;
    if (settings != null) {
      this.settings = settings;

      // These fields change from their defaults only when settings is non-null.
      dataCollectionEnabled = settings.dataCollectionEnabled;
      settingsTime = settings.settingsTime;
      settingsName = settings.settingsName;
      BaseBundle extras = settings.extras;
      if (extras != null) {
        // getBoolean falls back to true when the key is missing, so this field stays null only
        // when settings or its extras are null.
        defaultDataCollectionEnabled = extras.getBoolean("dataCollectionDefaultEnabled", true);
      }
    }
  }
}
