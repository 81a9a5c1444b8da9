/*
 * Holds a named list of options and the chosen index, where -1 means none.
 */
package app.settings.selection

data class SingleSelection<out T>(
  val name: String,
  val options: List<T>,
  var selectedIndex: Int = -1
)
