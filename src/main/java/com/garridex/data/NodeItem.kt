/*
 * One tree entry; every field defaults, so a node carries any mix of title, Evrak, EkEvrakListesi
 * and dosyaid.
 */
package com.garridex.data

import com.garridex.api.data.EkEvrakListesi
import com.garridex.api.data.Evrak

data class NodeItem(

    val rootTitle: Boolean = false,
    val title : String?  =null,
    val evrak: Evrak? = null,
    val evrakListesi:EkEvrakListesi?=null,
    val dosyaid:String?= null,
    val son20Evrak:Boolean = false

    )
