/*
 * Refreshes the watch-face frame list under a shared mutex, so one refresh runs at a time. An
 * empty in-memory list is first seeded from the cached JSON. A fetch happens only when the cache
 * file is missing, stale or a refresh is forced, and it sends the stored etag. The result is true
 * when no fetch was needed or the fetch succeeded or was not modified, and false when parsing or
 * the request failed.
 */
package unnamed

import android.util.Log
import java.io.File

internal object WatchFaceRefresher {
    suspend fun refresh(forceRefresh: Boolean): Boolean {
        val mutex = WatchFaceRepository.refreshMutex
        mutex.lock()
        // The unlock in finally releases the mutex even when a write or an unexpected result
        // throws.
        return try {
            val cacheFile = File(WatchFaceRepository.cacheDir(), "frames.json")
            val etagFile = File(WatchFaceRepository.cacheDir(), "frames.etag")
            val framesFlow = WatchFaceRepository.frames
            if ((framesFlow.value as List<*>).isEmpty()) {
                val cachedJson = WatchFaceRepository.readText(cacheFile)
                if (cachedJson != null) {
                    val cachedFrames = WatchFaceRepository.parseFrames(cachedJson)
                    if (cachedFrames != null) {
                        framesFlow.updateState(null, cachedFrames)
                    }
                }
            }
            var result = true
            // The cache is refreshed after three hours or on request.
            if (!cacheFile.isFile || System.currentTimeMillis() - cacheFile.lastModified() >= 10800000L || forceRefresh) {
                val etag = WatchFaceRepository.readText(etagFile)
                val api = WatchFaceRepository.api.fetch("https://api.backend.example/functions/v1/watchface-frames-api/api/watchface-frames", etag)
                if (api is FetchSuccess) {
                    val frameList = WatchFaceRepository.parseFrames(api.body)
                    if (frameList != null) {
                        for (frame in frameList) {
                            // A frame that fails to write is skipped; the list cache, etag and
                            // state are still updated.
                            runCatching {
                                WatchFaceRepository.writeText(
                                    WatchFaceRepository.frameFile(frame.id),
                                    WatchFaceRepository.json.encode(WatchFaceFrame.serializer(), frame),
                                )
                            }
                        }
                        WatchFaceRepository.writeText(cacheFile, api.body)
                        val newEtag = api.etag
                        if (newEtag != null) {
                            WatchFaceRepository.writeText(etagFile, newEtag)
                        } else {
                            // Without a new etag the old one is deleted, so a stale etag is not
                            // sent with the next request.
                            etagFile.delete()
                        }
                        framesFlow.updateState(null, frameList)
                    } else {
                        result = false
                    }
                } else if (api == NotModified.INSTANCE) {
                    // Touching the cache restarts the three-hour window without rewriting the
                    // file.
                    cacheFile.setLastModified(System.currentTimeMillis())
                } else {
                    if (api !is FetchFailure) {
                        throw UnexpectedResultException(5)
                    }
                    val errorMsg = api.code
                    Log.w("WatchFaceRepository", "frames: " + errorMsg + " " + api.message)
                    result = false
                }
            }
            result
        } finally {
            mutex.unlock(null)
        }
    }
}
