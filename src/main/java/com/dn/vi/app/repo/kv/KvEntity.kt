/*
 * A mutable record that KvLite serializes whole as JSON; int1 starts at 0.
 */
package com.dn.vi.app.repo.kv

/** One entry of KvLite: its key, text and int values, and when it was first and last written (ms, 0 when never). */
class KvEntity(var key: String) {
    var text: String? = null
    var int1: Int = 0
    var createdAt: Long = 0
    var updatedAt: Long = 0
}
