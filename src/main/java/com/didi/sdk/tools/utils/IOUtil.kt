/*
 * Reads a Reader or file into a String, copies bytes between streams, resolves a Uri to a
 * filesystem path, deletes files in a tree by age and writes bytes or streams to a path.
 * copyStream is the shared copy loop behind writeStreamToFile, and through it writeBytesToFile.
 * Several helpers report failures as null or false instead of throwing, while readAll, readFully
 * and copyStream let IOException reach the caller.
 */
package com.didi.sdk.tools.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

/**
 * 关闭并忽略所有异常，返回原对象
 */
fun Closeable?.closeQuietly(): Closeable? {
    // A null receiver yields null without any call, and any exception from close() is caught by
    // runCatching and dropped.
    return this?.apply {
        runCatching { close() }
    }
}

class IOUtil {
    companion object {

        @Throws(IOException::class)
        fun readAll(reader: Reader): String {
            // use closes the reader after reading, even when readFully throws, so the caller hands
            // over ownership of it.
            return reader.use {
                readFully(it)
            }
        }

        @Throws(IOException::class)
        fun readFully(reader: Reader): String {
            val buffer = CharArray(1024)
            val result = StringWriter()
            while (true) {
                val count = reader.read(buffer)
                if (count == -1) break
                result.write(buffer, 0, count)
            }
            return result.toString()
        }

        @JvmStatic
        fun readFileText(path: String): String?{
            var result: String? = null
            try {
                // Any error, such as a missing file, leaves result null. On success, surrounding
                // whitespace is trimmed from the text.
                result = readAll(FileReader(path)).trim()
            } catch (e: Throwable) {
            }
            return result
        }

        private const val BUFFER_SIZE: Int = 8 * 1024

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream): Int {
            // Sums the bytes actually written, and this sum is returned. Neither stream is closed
            // here.
            var count = 0;
            val buffer = ByteArray(BUFFER_SIZE)
            try {
                while (true) {
                    val n = input.read(buffer)
                    if (n == -1) {
                        break
                    }
                    count += n
                    output.write(buffer, 0, n)
                }
            } finally {
                // Flushing in finally pushes buffered bytes out even when a read or write throws
                // mid-copy.
                output.flush();
            }
            return count
        }

        @JvmStatic
        fun getFilePathFromUri(context: Context, uri: Uri): String? {
            // A file Uri carries the path directly, so no ContentResolver query is made for it.
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                return uri.path;
            }

            // A null cursor and an empty cursor both give a null result.
            val cursor = context.contentResolver.query(uri, null, null, null, null)
                ?: return null;
            try {
                if (!cursor.moveToFirst()) return null;
                // the path is read from the second column of the first row
                return cursor.getString(1);
            } finally  {
                cursor.close()
            }
        }
    }

    class FileHelper {
        companion object {
            /**
             * Walks [file] recursively and deletes every file whose last-modified time is accepted by [acceptAction].
             */
            @JvmStatic
            fun deleteTree(file: File?, acceptAction: (Long) -> Boolean) {
                // Only regular files reach deleteIfMatches. Directories are walked but left in
                // place, and a null from listFiles skips that directory.
                if (file == null) return
                if (file.exists()) {

                    if (file.isDirectory) {
                        file.listFiles()?.forEach {
                            deleteTree(it, acceptAction)
                        }
                    } else {
                        deleteIfMatches(file, acceptAction);
                    }
                }
            }

            @JvmStatic
            private fun deleteIfMatches(file: File, acceptAction: (Long) -> Boolean) {

                // acceptAction receives lastModified() in epoch milliseconds, and the file is
                // deleted only when it returns true.
                if (file.exists() && acceptAction.invoke(file.lastModified())) {
                    file.delete()
                }
            }

            @JvmStatic
            fun writeBytesToUri(uri: Uri, bytes: ByteArray?) {
                // The Uri's path component is opened as a local file path. IOExceptions are
                // printed and not rethrown.
                val path = uri.path
                var outputStream: OutputStream? = null
                try {
                    outputStream = BufferedOutputStream(FileOutputStream(path))
                    outputStream.write(bytes)
                    outputStream.flush()
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            @JvmStatic
            fun writeStreamToFile(inputStream: InputStream?, path: String?): Boolean {
                // Becomes true only after copyStream returns. Null arguments or a failure while
                // opening or copying leave it false, and the input stream is not closed here.
                var isSuccess = false
                if (inputStream != null && path != null) {
                    try {

                        FileOutputStream(path).use { fos ->
                            copyStream(inputStream, fos)
                            isSuccess = true
                        }

                    } catch (e: Throwable) {
                    }
                }
                return isSuccess
            }

            /**
             * 把字节数组保存为一个文件
             */
            @JvmStatic
            fun writeBytesToFile(bytes: ByteArray?, path: String?): Boolean {
                // Wrapping the bytes in a stream lets the write go through writeStreamToFile and
                // copyStream.
                return writeStreamToFile(ByteArrayInputStream(bytes), path)
            }
        }
    }

    class StreamHelper {
        companion object {
            @JvmStatic
            fun closeQuietly(closeable: Closeable?): Closeable? {
                return closeable.closeQuietly()
            }

            @JvmStatic
            fun openInputStream(context: Context, uri: Uri): InputStream? {
                return try {
                    // Only FileNotFoundException is turned into null; other exceptions from
                    // openInputStream reach the caller.
                    context.getContentResolver().openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    null
                }

            }
        }
    }
}
