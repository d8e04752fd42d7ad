/*
 * Stand-in for the key-report SDK's permission kinds (com.didi.sdk.keyreport.permission.Permisssion,
 * names as the SDK spells them): the permissions its explanation overlay describes.
 */
package com.didi.sdk.keyreport.permission

enum class Permisssion {
    LOCTION, CONTACT, RECORD_AUDIO, CAMERA, EXTERNAL_STORAGE
}
