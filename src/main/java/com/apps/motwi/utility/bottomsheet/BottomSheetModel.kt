/*
 * Holds an optional title, id and extra string, each mutable.
 */
package com.apps.motwi.utility.bottomsheet

class BottomSheetModel(var title:String?,  var id:String?, var extra:String?)
