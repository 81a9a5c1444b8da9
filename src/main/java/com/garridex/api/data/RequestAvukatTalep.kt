/*
 * Mutable request body holding a file's ids, a hearing date string and a message.
 */
package com.garridex.api.data

class RequestAvukatTalep(var dosyaId:String, var dosyaNo:String, var birimId:String, var kayitId:String, var durusmaTrhStr:String, var talepMsg:String) {
}
