package com.didiglobal.teemo

import java.net.InetAddress

/**
 * Sends the ping [pingId] to [address].
 */
internal suspend inline fun sendPingTo(address: InetAddress, pingId: Int) {
    // The argument order flips here: sendPing takes the ping id first, then the address.
    Detector.sendPing(pingId, address)
}
