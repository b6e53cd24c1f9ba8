/*
 * Downloads a URL into a local file on the IO dispatcher and reports progress, failure or the
 * finished file through suspend callbacks. The flow body streams the response in 8 KB chunks and
 * emits a progress result after each write, then a success result holding the file. Any exception
 * is caught and emitted as a failure result. The results are collected in the caller's coroutine
 * context, and each one is routed to onError, onProcess or onSuccess.
 */
package com.ixrivio.mvvm.ext.download

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object KCHttpV2 {
    /**
     * Suspends until the download has finished or failed, because it collects the flow itself;
     * every callback defaults to a no-op.
     */
    suspend fun download(url:String,outputFile:String,onError:(suspend (throwable:Throwable)->Unit)={},
                         onProcess:(suspend (currentLength:Long,length:Long,process:Float)->Unit)={_,_,_->},
                         onSuccess:suspend (File)->Unit={}
    ){
        flow {
            try {
                var length = 0L
                var currentLength = 0L
                val respBody = HttpKit.downLoadService.downloadFile(url)
                length = respBody.contentLength()
                val inputStream = respBody.byteStream()
                val file = File(outputFile)
                val fileOutputStream = FileOutputStream(file)
                val tempBuf = ByteArray(8 * 1024)
                val bis = BufferedInputStream(inputStream, 8 * 1024)
                try {
                    while (true) {
                        val bytesRead = bis.read(tempBuf, 0, tempBuf.size)
                        if (bytesRead != -1) {
                            fileOutputStream.write(tempBuf, 0, bytesRead)
                            currentLength += bytesRead //累加已读取的文件长度
                            // Progress is the byte count so far divided by the reported content
                            // length; for example, 4096 of 16384 bytes gives 0.25.
                            emit(HttpResult.progress(currentLength,length,currentLength.toFloat()/length))
                        } else {
                            break
                        }
                    }
                } finally {
                    // The streams are closed when the loop finishes and also when a read or write
                    // throws.
                    bis.close()
                    fileOutputStream.close()
                    inputStream.close()
                }
                // Reached only after the loop sees end of stream and the streams have been closed.
                emit(HttpResult.success(file))
            }catch (e:Exception){
                // Exceptions from the request, from opening the file, or from reading and writing
                // end up here, so the caller receives them through onError.
                emit(HttpResult.failure(e))
            }
        }.flowOn(Dispatchers.IO).collect {
            if (it.isFailure()) {
                it.exceptionOrNull()?.let {
                    onError(it)
                }
            } else if (it.isLoading()) {
                // A loading result is expected to carry an HttpResult.Progress value.
                val progress = it.value as HttpResult.Progress
                onProcess(progress.currentLength, progress.length, progress.process)
            } else {
                    onSuccess(it.value as File)
                }
        }
    }
}
