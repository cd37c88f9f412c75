// Stands in for the quick list adapter base under the package name the scroll helper imports (type check only).
package adapter

typealias ClickableAdapter = listadapter.ClickableAdapter<*, *>
