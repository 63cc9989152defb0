/*
 * Stores each key as one KvEntity serialized to JSON in the MMKV instance with id kv:lite, which
 * the getter reopens on every access. The async API returns lazy Rx types. Reads decode the
 * entity. Writes read it, change it and encode it again.
 */
package com.dn.vi.app.repo.kv

import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.JsonUtils

/** The program's small key-value store on the device: one KvEntity per key, kept as JSON. */
object KvLite {
    /** Each operation runs when subscribed, on one background thread, in the order subscribed. */
    val async = Async()

    class Async internal constructor() {
        private val store: MMKV
            get() = MMKV.mmkvWithID("kv:lite")

        // When read gives null, fromCallable completes the Maybe empty instead of emitting.
        fun getKvRaw(key: String): Maybe<KvEntity> = Maybe.fromCallable<KvEntity> { read(key) }.subscribeOn(Schedulers.single())

        // An empty Maybe becomes defaultValue: a missing key with default 5 gives 5.
        fun getInt(key: String, defaultValue: Int): Single<Int> = getKvRaw(key).map { it.int1 }.defaultIfEmpty(defaultValue)

        fun putInt(key: String, value: Int): Single<KvEntity> = put(key) { int1 = value }

        fun putObj(key: String, value: Any): Single<KvEntity> = put(key) { text = JsonUtils.toJson(value) }

        fun remove(key: String): Completable = Completable.fromAction { store.removeValueForKey(key) }.subscribeOn(Schedulers.single())

        private fun read(key: String) = JsonUtils.fromJson(store.decodeString(key, null), KvEntity::class.java)

        // The read, the change and the write run in one callable on the single scheduler, so two
        // puts on the same key never interleave.
        private fun put(key: String, change: KvEntity.() -> Unit) = Single.fromCallable {
            val now = System.currentTimeMillis()
            // createdAt is set only when the key is new; updatedAt is set on every write.
            val entity = read(key) ?: KvEntity(key).apply { createdAt = now }
            entity.change()
            entity.updatedAt = now
            store.encode(key, JsonUtils.toJson(entity))
            entity
        }.subscribeOn(Schedulers.single())
    }
}
