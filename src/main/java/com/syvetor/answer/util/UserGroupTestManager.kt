/*
 * A lazily created singleton holds three nullable group strings that callers assign directly. Each
 * is-check passes one of them to matchesGroup, which splits the string with a decoded separator
 * pattern and reports whether any entry equals the string form of the current device digit. A null
 * or empty group always reads as not matching.
 */
package com.syvetor.answer.util

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.TokenCodec

class UserGroupTestManager private constructor(){
    companion object {

        /**
         * Built on first access; later calls return the same object.
         */
        val instance: UserGroupTestManager by lazy { UserGroupTestManager() }

    }
    var testGroup: String? = null
    var pendingGroup: String? = null
    var userGroup: String? = null

    fun isUserGroup(): Boolean {
        return matchesGroup(userGroup)
    }

    fun isTestGroup(): Boolean {
        return matchesGroup(testGroup)
    }

    fun isPendingGroup(): Boolean {
        return matchesGroup(pendingGroup)
    }

    // True when the device digit is one of the entries of the split group string
    fun matchesGroup(groupString: String?): Boolean{
        // Null or empty input returns false without reading the device digit.
        if(groupString == null || TextUtils.isEmpty(groupString) ) return false

        val userGroup = TokenCodec.currentDeviceDigit().toString()
        try {
            // dropLastWhile removes trailing empty entries. For example, with device digit 3 and
            // entries 1 and 3, the loop returns true at 3.
            val parts = groupString.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (part in parts) {
                if (userGroup == part) {
                    return true
                }
            }
        }catch (e:Exception){

        }
        // Also reached when decoding, regex compilation or splitting throws, so a failure reads as
        // no match.
        return false
    }
}
