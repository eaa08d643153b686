/*
 * Builds an edited profile and renders a bitmap from it: after a 150 ms pause it merges the stored
 * profile for the activity's id with the pending edits, runs ProfileBitmapTask on the background
 * dispatcher and writes the outcome into bitmapResult.
 */
package unnamed

import android.graphics.Bitmap
import com.game.studio.launcherwidgets.ui.ProfileEditorActivity
import java.util.LinkedHashMap

internal object ProfileBitmapLoader {
    suspend fun load(
        activity: ProfileEditorActivity,
        wallpaperDepth: com.calroro.computerlauncher2.depth.DepthWallpaper,
        glassIntensity: Float,
        profileSettings: ProfileSettings,
        bitmapResult: ValueState,
    ) {
        Timing.pause(150L)

        val profileData = LinkedHashMap<String, JsonNode>()
        val loaded = ProfileStore.load(activity, activity.profileId)
        if (loaded != null) {
            profileData.putAll(loaded.content)
        }

        // Blank edits remove the stored entry, the rest are stored trimmed.
        for (p in activity.textEdits.entries) {
            val v = p.value
            if (v.isBlank()) {
                profileData.remove(p.key)
            } else {
                val t = JsonValue(v.trim())
                profileData.put(p.key, t)
            }
        }

        // Raw edits are applied after text edits, stored untrimmed and win on a shared key; blank
        // raw values are kept.
        for (p in activity.rawEdits.entries) {
            val t = JsonValue(p.value)
            profileData.put(p.key, t)
        }

        val customProfile = JsonMap(profileData)

        val timer = DispatcherPool.background
        val showNotifications = ProfileBitmapTask(
            activity,
            wallpaperDepth,
            glassIntensity,
            customProfile,
            activity,
            profileSettings,
            null,
        )
        // A null render writes the state's previous bitmap back, so it stays unchanged.
        var bitmap = ContextRunner.runOn(timer, showNotifications) as Bitmap?
        if (bitmap == null) {
            bitmap = bitmapResult.getValue() as Bitmap?
        }

        bitmapResult.setValue(bitmap)
    }
}
