/*
 * Stores and reads web resources in a disk LRU cache keyed by the MD5 hex of each key. init opens
 * the cache, get rebuilds a ResourceResponse from its two entries, and put writes both entries
 * through an editor. All three methods synchronize on the object. Before init, get returns null
 * and put does nothing.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.bumptech.glide.disklrucache.DiskLruCache
import hybrid.fusion.ENTRY_BODY
import hybrid.fusion.ENTRY_COUNT
import hybrid.fusion.ENTRY_METADATA
import hybrid.fusion.MAX_DIR_LEN_M
import hybrid.fusion.VERSION
import org.json.JSONObject
import resource.ResourceResponse
import java.io.File
import java.security.MessageDigest

/**
 * The web resources kept on disk (a DiskLruCache of at most MAX_DIR_LEN_M MB under the app's cache
 * dir): entry 0 holds the metadata (MIME, encoding, status, headers), entry 1 the body.
 */
object DiskCache {
    private var cache: DiskLruCache? = null

    @Synchronized
    fun init(dir: File) {
        // Closing first lets init run again, for example with another dir, without leaving the old
        // cache open.
        cache?.close()
        cache = DiskLruCache.open(dir, VERSION, ENTRY_COUNT, MAX_DIR_LEN_M * 1024L * 1024L)
    }

    @Synchronized
    fun get(key: String): ResourceResponse? {
        val snapshot = cache?.get(hash(key)) ?: return null
        val meta = JSONObject(snapshot.getString(ENTRY_METADATA))
        val headers = meta.optJSONObject("headers")
        // An empty mime or encoding, as put writes for null, turns back into null. A missing
        // status reads as 200 and a missing reason as OK.
        return ResourceResponse(
            meta.optString("mime").ifEmpty { null }, meta.optString("encoding").ifEmpty { null },
            snapshot.getFile(ENTRY_BODY).readBytes(), 2, meta.optInt("status", 200), meta.optString("reason", "OK"),
            headers?.keys()?.asSequence()?.associateWith { headers.getString(it) }
        )
    }

    /** Nothing is kept without a key, a body or a cache. */
    @Synchronized
    fun put(key: String?, response: ResourceResponse) {
        val body = response.body()
        val diskCache = cache
        if (key.isNullOrEmpty() || body == null || diskCache == null) return
        val meta = JSONObject().put("mime", response.getMimeType() ?: "").put("encoding", response.getEncoding() ?: "")
            .put("status", response.getStatusCode()).put("reason", response.getReasonPhrase() ?: "OK")
            .put("headers", JSONObject(response.getHeaders() ?: emptyMap<String, String>()))
        // edit returns null while another edit of the same key is open, and then this write is
        // dropped.
        val editor = diskCache.edit(hash(key)) ?: return
        editor.set(ENTRY_METADATA, meta.toString())
        editor.getFile(ENTRY_BODY).writeBytes(body)
        editor.commit()
    }

    private fun hash(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
}
