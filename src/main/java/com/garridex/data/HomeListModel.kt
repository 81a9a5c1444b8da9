/*
 * Pairs a navigation action type with an icon resource and label text.
 */
package com.garridex.data

import com.garridex.utilities.HomeFragmentNavActionType

data class HomeListModel(val navActionType: HomeFragmentNavActionType, val iconResource: Int, val text: String)
