/*
 * Builds a new OkHttpClient on every call, setting only connection-failure retry and redirect
 * following.
 */
package unnamed

import okhttp3.OkHttpClient

/** The HTTP clients of the program's services. */
object NetworkClients {
    @JvmStatic
    fun createClient(retryOnFailure: Boolean, followRedirects: Boolean): OkHttpClient =
        OkHttpClient.Builder().retryOnConnectionFailure(retryOnFailure).followRedirects(followRedirects).build()
}
