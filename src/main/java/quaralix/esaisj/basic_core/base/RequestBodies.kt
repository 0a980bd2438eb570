/*
 * Turns any value into an OkHttp request body through JsonUtil's shared Gson instance; the Map
 * extension goes through the same call with a media type of its own.
 */
package quaralix.esaisj.basic_core.base

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import quaralix.esaisj.basic_core.utils.JsonUtil

/**
 * JSON 请求体（Gson 序列化）
 */
object RequestBodies {
    private val JSON = "application/json;charset=utf-8".toMediaType()

    /**
     * JvmOverloads also gives Java callers a one-argument toJson that uses the JSON type.
     */
    @JvmStatic
    @JvmOverloads
    fun toJson(body: Any?, type: MediaType? = JSON): RequestBody = JsonUtil.getGson().toJson(body).toRequestBody(type)
}

fun Map<String, Any>.toJsonBody(mediaType: MediaType?): RequestBody = RequestBodies.toJson(this, mediaType)
