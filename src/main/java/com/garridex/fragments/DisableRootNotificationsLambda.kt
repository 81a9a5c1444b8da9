package com.garridex.fragments

import F0.f_2
import com.garridex.utilities.setRootNotificationSettings

/**
 * Only turns the root notification setting off, with no navigation or scope cancel.
 */
internal object DisableRootNotificationsLambda : Function1<f_2, Unit> {
    override fun invoke(it: f_2) {
        setRootNotificationSettings(false)
    }
}
