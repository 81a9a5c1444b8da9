/*
 * Id and name pair whose toString yields only the name.
 */
package com.garridex.data

data class YargiTuru(val id:Int,val name:String){
    override fun toString(): String {
        return name
    }
}
