/*
 * Delivers an event object to registered subscriber objects by reflection. chainProcess moves to
 * the IO dispatcher and walks the subscriber set. For each subscriber, every method carrying
 * Subscribe whose first parameter type has the same class name as the event's runtime class is
 * invoked on the main dispatcher. Objects take part only after register and stop after unRegister,
 * and the copy-on-write set lets registration change while a dispatch is iterating.
 */
package com.mc.cpyr.wxsdk.utils

import com.dn.vi.app.cm.log.VLog
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Subscribe

class RxBus {
    companion object {
        val instance: RxBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RxBus()
        }
    }

    /**
     * Because this is a set, registering the same object twice still delivers each event to it
     * once.
     */
    private val subscribers = CopyOnWriteArraySet<Any?>()

    private val log: VLog.Logger get() = VLog.scoped("RxBus")


    /**
     * 调用订阅者中带注解且参数类型匹配的方法（在主线程执行）
     *
     * @param target
     * @param data
     */
    private suspend fun callMethodByAnnotation(target: Any, data: Any) {
        // declaredMethods lists only methods declared on the subscriber's own class, so annotated
        // methods inherited from a superclass are never found.
        val methodArray = target.javaClass.declaredMethods
        var paramType: Class<*>
        for (i in methodArray.indices) {
            if (methodArray[i].isAnnotationPresent(Subscribe::class.java)) {
                paramType = methodArray[i].parameterTypes[0]
                log.i("param ->" + data.javaClass.name + " paramType ->" + paramType.name)
                // Names must match exactly, so an event of class B that extends A does not reach a
                // method whose parameter is A.
                if (data.javaClass.name == paramType.name) {
                    withContext(Dispatchers.Main) {
                        methodArray[i].invoke(target, data)
                    }
                }
            }
        }
    }

    /**
     * 流式处理
     *
     * @param any
     */
    suspend fun chainProcess(any: Any) {
        withContext(Dispatchers.IO) {
            // Subscriber methods run on the main thread in turn, and their exceptions reach these
            // catches.
            try {
                subscribers.forEach {
                    callMethodByAnnotation(it!!, any)
                }

            } catch (e: IllegalAccessException) {
                log.e("IllegalAccessException: " + e.message)
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                log.e("InvocationTargetException: " + e.message)
                e.printStackTrace()
            }
        }

    }

    /**
     * 注册
     *
     * @param subscriber
     */
    @Synchronized
    fun register(subscriber: Any?) {
        subscribers.add(subscriber)
        log.e("register: " + subscribers.size)
    }

    /**
     * 解注册
     *
     * @param subscriber
     */
    @Synchronized
    fun unRegister(subscriber: Any) {
        subscribers.remove(subscriber)
    }


}
