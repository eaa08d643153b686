/*
 * Copies the settings of a SessionConfigBuilder into final fields in one step. The tags, flags and
 * permissions sets are wrapped in unmodifiable views of the builder's own sets, so they can't be
 * changed through this object. items and both Bundles are the builder's own objects. lastUpdate is
 * the only field not taken from the builder; it starts at 0 and can be changed.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class SessionConfig {
  public final String name;
  public final ArrayList items;
  public final Set tags;
  public final Bundle extras;
  public final String label;
  public final String summary;
  public final int count;
  public final Set flags;
  public final Bundle state;
  public final Set permissions;
  public final boolean enabled;
  public long lastUpdate = 0;

  public SessionConfig(SessionConfigBuilder builder) {
    this.name = builder.name;
    this.items = builder.items;
    // unmodifiableSet wraps the builder's set without copying it, so later changes to that set
    // still show through.
    this.tags = Collections.unmodifiableSet(builder.tags);
    this.extras = builder.extras;
    Collections.unmodifiableMap(builder.metadata);
    this.label = builder.label;
    this.summary = builder.summary;
    this.count = builder.count;
    this.flags = Collections.unmodifiableSet(builder.flags);
    this.state = builder.state;
    this.permissions = Collections.unmodifiableSet(builder.permissions);
    this.enabled = builder.enabled;
  }
}
