/*
 * Navigation listener that prints every destination change to standard output, with its
 * controller, destination and arguments.
 */
package com.garridex.activities

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

object NavigationLogger : NavController.OnDestinationChangedListener {
  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    println("controller = [$controller], destination = [$destination], arguments = [$arguments]")
  }
}
