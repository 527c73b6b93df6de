/*
 * Emits a registration code unchanged into the calling flow collector.
 */
package wxlogin

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String>.doWechatRegister(code: String) {
    emit(code)
}
