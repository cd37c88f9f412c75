// Stands in for the quick list adapter base under the obfuscated name one screen version uses.
package kb

typealias e_2<T, VH> = listadapter.ClickableAdapter<T, VH>
