/*
 * Contract for receivers declaring target message types and accepting typed DmcMessage values.
 */
package app.push

import app.message.DmcMessage

interface MessageReceiver<T> {
    fun onReceived(dmcMsg: DmcMessage<T>)
    fun getTargetMsgTypes(): IntArray
}
