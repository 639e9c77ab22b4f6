/*
 * Names the two push providers; PushServiceHandler picks its token registration call by this
 * value.
 */
package com.zenvelio.iptv.push

enum class MessageServiceType {
    FCM, HCM
}
