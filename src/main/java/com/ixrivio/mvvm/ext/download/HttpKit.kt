package com.ixrivio.mvvm.ext.download

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit service for KCHttpV2.download. Calls take a full URL, so the base URL is never used.
 */
object HttpKit {
    val downLoadService: DownLoadService by lazy {
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(OkHttpClient())
            .build()
            .create(DownLoadService::class.java)
    }
}

interface DownLoadService {
    /**
     * The body is read as it arrives rather than buffered whole.
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody
}
