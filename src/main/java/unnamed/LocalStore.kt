/*
 * Stores JSON text in the MMKV instance with id "local:store", converting through JsonUtils. Both
 * calls return Rx sources that touch storage only when subscribed.
 */
package unnamed

import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** Models stored on the device as JSON under a key. */
object LocalStore {
    /**
     * The instance is looked up on every access, not kept in a field.
     */
    private val store: MMKV
        get() = MMKV.mmkvWithID("local:store")

    /** The stored model; an error when nothing is stored under the key. */
    fun <T : Any> queryDB(key: String, type: Class<T>): Single<T> =
        Single.fromCallable { JsonUtils.fromJson(store.decodeString(key, null), type) ?: throw NoSuchElementException(key) }

    fun saveDB(key: String, value: Any): Completable? =
        Completable.fromAction { store.encode(key, JsonUtils.toJson(value)) }
}
